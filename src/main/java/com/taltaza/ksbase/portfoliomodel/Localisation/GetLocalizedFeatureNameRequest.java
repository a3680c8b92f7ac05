package com.taltaza.ksbase.portfoliomodel.Localisation;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Get Localized FeatureName request: a language and a list of feature names.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "language",
    "featureName"
})
@XmlRootElement(name = "getLocalizedFeatureNameRequest")
public class GetLocalizedFeatureNameRequest {

    // Marshalled as the Language element, which is written first because propOrder lists language
    // before featureName.
    @XmlElement(name = "Language", required = true)
    protected String language;
    // Each string in the list is written as its own FeatureName element, so an empty list writes
    // no FeatureName at all even though the element is marked required.
    @XmlElement(name = "FeatureName", required = true)
    protected List<String> featureName;
    // A null field means no version attribute is written, while getVersion still reports the
    // default.
    @XmlAttribute(name = "version")
    protected String version;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String value) {
        this.language = value;
    }

    /**
     * Gets the value of the featureName property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the featureName property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFeatureName().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getFeatureName() {
        // The list is created lazily, so this getter never returns null and callers add names to
        // the live list.
        if (featureName == null) {
            featureName = new ArrayList<String>();
        }
        return this.featureName;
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
        // When the attribute is absent, "2.0" is returned; setVersion(null) restores this default,
        // so callers cannot tell an explicit "2.0" from a missing attribute.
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
        this.version = value;
    }

}
