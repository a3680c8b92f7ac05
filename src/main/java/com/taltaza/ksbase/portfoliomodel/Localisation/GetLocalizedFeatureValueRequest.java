/*
 * Binds the request XML for one localized feature value: four required child elements (product
 * family, feature value, language and feature name) plus an optional version attribute. The empty
 * propOrder lets the child elements arrive in any order. Each accessor reads or writes its field
 * directly, except getVersion, which reports "2.0" when no version was set or received.
 */
package com.taltaza.ksbase.portfoliomodel.Localisation;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Get Localized Feature Value request.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {

})
@XmlRootElement(name = "getLocalizedFeatureValueRequest")
public class GetLocalizedFeatureValueRequest {

    // These elements are marked required only in the binding metadata; the setters below accept
    // null without checking.
    @XmlElement(name = "ProductFamily", required = true)
    protected String productFamily;
    @XmlElement(name = "FeatureValue", required = true)
    protected String featureValue;
    @XmlElement(name = "Language", required = true)
    protected String language;
    @XmlElement(name = "FeatureName", required = true)
    protected String featureName;
    @XmlAttribute(name = "version")
    protected String version;

    public String getProductFamily() {
        return productFamily;
    }

    public void setProductFamily(String value) {
        this.productFamily = value;
    }

    public String getFeatureValue() {
        return featureValue;
    }

    public void setFeatureValue(String value) {
        this.featureValue = value;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String value) {
        this.language = value;
    }

    public String getFeatureName() {
        return featureName;
    }

    public void setFeatureName(String value) {
        this.featureName = value;
    }

    /**
     * Version of services (now 2.0)
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVersion() {
        // Binding uses field access, so marshalling reads the field rather than this getter: a
        // null version is left out of the XML, while callers still see "2.0".
        if (version == null) {
            return "2.0";
        } else {
            return version;
        }
    }

    /**
     * Version of services (now 2.0)
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVersion(String value) {
        // Passing null brings back the "2.0" fallback in getVersion.
        this.version = value;
    }

}
