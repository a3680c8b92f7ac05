/*
 * Binds the request XML for one localized medium description: required language and medium variant
 * id elements, plus an optional version attribute. The empty propOrder lets the two elements
 * appear in either order. getVersion answers "1.0" when the attribute is unset, unlike the "2.0"
 * fallback of the feature requests.
 */
package com.taltaza.ksbase.portfoliomodel.Localisation;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Get Localized Medium Description request.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {

})
@XmlRootElement(name = "getLocalizedMediumDescriptionRequest")
public class GetLocalizedMediumDescriptionRequest {

    @XmlElement(name = "Language", required = true)
    protected String language;
    // The id is kept as a plain string, and nothing here checks its format.
    @XmlElement(name = "MediumVariantId", required = true)
    protected String mediumVariantId;
    @XmlAttribute(name = "version")
    protected String version;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String value) {
        this.language = value;
    }

    public String getMediumVariantId() {
        return mediumVariantId;
    }

    public void setMediumVariantId(String value) {
        this.mediumVariantId = value;
    }

    /**
     * Version of services (now 1.0)
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVersion() {
        // Marshalling reads the field, not this getter, so a null version writes no attribute;
        // only callers of getVersion see "1.0".
        if (version == null) {
            return "1.0";
        } else {
            return version;
        }
    }

    /**
     * Version of services (now 1.0)
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVersion(String value) {
        // Setting null restores the "1.0" fallback.
        this.version = value;
    }

}
