/*
 * Requests feature domains for a type series rather than a product family, with an optional
 * language and a nested FeatureNameList holder whose string list the getter creates on demand. The
 * holder is its own nested class, distinct from the family-based request's holder, so the two
 * cannot be swapped.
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
    "typeSeries",
    "language",
    "featureNameList"
})
@XmlRootElement(name = "getTSGFeatureDomainRequest")
public class GetTSGFeatureDomainRequest {

    @XmlElement(name = "TypeSeries", required = true)
    protected String typeSeries;
    @XmlElement(name = "Language")
    protected String language;
    // getFeatureNameList returns null until a holder is set, so create one, add names to its list,
    // and then set it.
    @XmlElement(name = "FeatureNameList", required = true)
    protected FeatureNameList featureNameList;
    @XmlAttribute(name = "version")
    protected String version;

    public String getTypeSeries() {
        return typeSeries;
    }

    public void setTypeSeries(String value) {
        this.typeSeries = value;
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
        // The default is returned without being stored, which leaves the attribute absent when
        // marshalling.
        if (version == null) {
            return "6.6";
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
