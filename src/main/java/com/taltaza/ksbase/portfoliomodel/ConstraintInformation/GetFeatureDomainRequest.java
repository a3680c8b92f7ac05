/*
 * Builds a JAXB request for the domains of named features within one product family, optionally in
 * a given language. The feature names live in a nested FeatureNameList holder, which must be
 * created and set explicitly. The holder's own string list is created on first access.
 */
package com.taltaza.ksbase.portfoliomodel.ConstraintInformation;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "productFamily",
    "language",
    "featureNameList"
})
@XmlRootElement(name = "getFeatureDomainRequest")
public class GetFeatureDomainRequest {

    @XmlElement(name = "ProductFamily", required = true)
    protected String productFamily;
    @XmlElement(name = "Language")
    protected String language;
    // Not created lazily: getFeatureNameList returns null until a holder is set or unmarshalled,
    // so callers must set one before adding names.
    @XmlElement(name = "FeatureNameList", required = true)
    protected FeatureNameList featureNameList;
    @XmlAttribute(name = "version")
    protected String version;

    
    public String getProductFamily() {
        return productFamily;
    }

    
    public void setProductFamily(String value) {
        this.productFamily = value;
    }

    
    public String getLanguage() {
        return language;
    }

    
    public void setLanguage(String value) {
        this.language = value;
    }

    
    public FeatureNameList getFeatureNameList() {
        return featureNameList;
    }

    
    public void setFeatureNameList(FeatureNameList value) {
        this.featureNameList = value;
    }

    
    public String getVersion() {
        // Returns the default without assigning it, so the field stays null and the attribute is
        // not marshalled.
        if (version == null) {
            return "2.0";
        } else {
            return version;
        }
    }

    
    public void setVersion(String value) {
        this.version = value;
    }

    

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "featureName"
    })
    public static class FeatureNameList {

        @XmlElement(name = "FeatureName", required = true)
        protected List<String> featureName;

        
        public List<String> getFeatureName() {
            if (featureName == null) {
                featureName = new ArrayList<String>();
            }
            return this.featureName;
        }

    }

}
