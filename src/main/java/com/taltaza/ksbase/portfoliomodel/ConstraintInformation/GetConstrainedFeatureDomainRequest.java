/*
 * Defines the JAXB request body that asks for a feature's domain under given constraints, scoped
 * to a product family and an optional language. FeatureConstraints groups FeatureConstraint
 * entries, each holding parallel lists of names and values, and FeatureRelationships carries plain
 * strings. The nested holders are assigned through setters, while their inner lists are created
 * lazily by getters. A caller therefore builds each holder, fills its lists, and sets it on the
 * request before marshalling.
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
    "featureConstraints",
    "featureRelationships",
    "featureName"
})
@XmlRootElement(name = "getConstrainedFeatureDomainRequest")
public class GetConstrainedFeatureDomainRequest {

    @XmlElement(name = "ProductFamily", required = true)
    protected String productFamily;
    @XmlElement(name = "Language")
    protected String language;
    // Required by the schema but not created lazily; it stays null until set, and the getter
    // returns null rather than an empty holder.
    @XmlElement(name = "FeatureConstraints", required = true)
    protected FeatureConstraints featureConstraints;
    @XmlElement(name = "FeatureRelationships", required = true)
    protected FeatureRelationships featureRelationships;
    // Declared as Object, so the getter gives no static type, and callers must know what they
    // stored or what unmarshalling produced.
    @XmlElement(name = "FeatureName", required = true)
    protected Object featureName;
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

    public FeatureConstraints getFeatureConstraints() {
        return featureConstraints;
    }

    public void setFeatureConstraints(FeatureConstraints value) {
        this.featureConstraints = value;
    }

    public FeatureRelationships getFeatureRelationships() {
        return featureRelationships;
    }

    public void setFeatureRelationships(FeatureRelationships value) {
        this.featureRelationships = value;
    }

    public Object getFeatureName() {
        return featureName;
    }

    public void setFeatureName(Object value) {
        this.featureName = value;
    }

    public String getVersion() {
        // Reported when the attribute is absent, without being written back, so marshalling an
        // unset request omits the attribute.
        if (version == null) {
            return "6.9";
        } else {
            return version;
        }
    }

    public void setVersion(String value) {
        this.version = value;
    }

    

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "featureConstraint"
    })
    public static class FeatureConstraints {

        // The getter returns the live list, and each added FeatureConstraint is marshalled in list
        // order.
        @XmlElement(name = "FeatureConstraint", required = true)
        protected List<FeatureConstraint> featureConstraint;

        public List<FeatureConstraint> getFeatureConstraint() {
            if (featureConstraint == null) {
                featureConstraint = new ArrayList<FeatureConstraint>();
            }
            return this.featureConstraint;
        }

        

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "featureName",
            "featureValue"
        })
        public static class FeatureConstraint {

            // Because propOrder puts featureName before featureValue, all names are written first:
            // names [A, B] and values [1, 2] marshal as FeatureName A, FeatureName B, FeatureValue
            // 1, FeatureValue 2. Nothing here keeps the two lists the same length.
            @XmlElement(name = "FeatureName", required = true)
            protected List<String> featureName;
            @XmlElement(name = "FeatureValue", required = true)
            protected List<String> featureValue;

            public List<String> getFeatureName() {
                if (featureName == null) {
                    featureName = new ArrayList<String>();
                }
                return this.featureName;
            }

            public List<String> getFeatureValue() {
                if (featureValue == null) {
                    featureValue = new ArrayList<String>();
                }
                return this.featureValue;
            }

        }

    }

    

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "featureRelationship"
    })
    public static class FeatureRelationships {

        // Not marked required, so FeatureRelationship elements may be absent, in which case the
        // getter still returns an empty list.
        @XmlElement(name = "FeatureRelationship")
        protected List<String> featureRelationship;

        public List<String> getFeatureRelationship() {
            if (featureRelationship == null) {
                featureRelationship = new ArrayList<String>();
            }
            return this.featureRelationship;
        }

    }

}
