/*
 * Defines the JAXB request body for a constrained feature domain lookup keyed by a type series. It
 * carries an optional language, a set of feature constraints, relationship strings, and the
 * feature name being asked about. Its FeatureConstraints and FeatureRelationships classes are
 * nested copies, separate from those of the product-family request, so instances cannot be shared
 * between the two. Callers create each holder, add entries through the lazily created lists, and
 * set the holder on the request; unmarshalling instead fills every field directly.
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
    "featureConstraints",
    "featureRelationships",
    "featureName"
})
@XmlRootElement(name = "getConstrainedTSGFeatureDomainRequest")
public class GetConstrainedTSGFeatureDomainRequest {

    // Required in the schema but unchecked here; a null value is simply left out when marshalling.
    @XmlElement(name = "TypeSeries", required = true)
    protected String typeSeries;
    @XmlElement(name = "Language")
    protected String language;
    // No lazy creation: the getter returns null until a holder is set or unmarshalled.
    @XmlElement(name = "FeatureConstraints", required = true)
    protected FeatureConstraints featureConstraints;
    @XmlElement(name = "FeatureRelationships", required = true)
    protected FeatureRelationships featureRelationships;
    // Typed as Object, so its content has no static type, and callers cast according to what they
    // set.
    @XmlElement(name = "FeatureName", required = true)
    protected Object featureName;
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
        // The default is only reported; the field stays null and no version attribute is
        // marshalled.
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

        // Returns the live list, whose order is the order in which FeatureConstraint elements are
        // written and read.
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

            // propOrder writes every name before any value, so names [X] and values [P, Q] marshal
            // as FeatureName X, FeatureValue P, FeatureValue Q. The two lists are not kept the
            // same length.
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

        // Optional element; when none arrive, the field stays null and the getter supplies an
        // empty list.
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
