/*
 * Models a JAXB response that maps feature identifiers to their allowed domain values, with an
 * optional error message. Data nests three levels: the root holds FeatureDomainInformation
 * entries, each entry holds FeatureDomainValue items, and each item may hold one Translation with
 * a numeric language and a text. Both list levels are created lazily by their getters, so callers
 * build the tree by adding to the returned lists. The version attribute reports a default when
 * unset.
 */
package com.taltaza.ksbase.portfoliomodel.ConstraintInformation;

import java.math.BigInteger;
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
    "featureDomainInformation",
    "errorMsg"
})
@XmlRootElement(name = "FeatureDomainList")
public class FeatureDomainList {

    // Unmarshalling assigns this field directly, so the getter's lazy creation only matters for
    // objects built in code.
    @XmlElement(name = "FeatureDomainInformation")
    protected List<FeatureDomainInformation> featureDomainInformation;
    @XmlElement(name = "ErrorMsg")
    protected String errorMsg;
    @XmlAttribute(name = "version")
    protected String version;

    
    public List<FeatureDomainInformation> getFeatureDomainInformation() {
        // Creating the list here means an empty result and an absent element look the same to
        // callers, because both yield an empty list.
        if (featureDomainInformation == null) {
            featureDomainInformation = new ArrayList<FeatureDomainInformation>();
        }
        return this.featureDomainInformation;
    }

    
    public String getErrorMsg() {
        return errorMsg;
    }

    
    public void setErrorMsg(String value) {
        this.errorMsg = value;
    }

    
    public String getVersion() {
        // Only reported when the attribute is absent; the field is left null, so marshalling a
        // fresh object omits the attribute.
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
        "featureIdentifier",
        "featureDomainValue"
    })
    public static class FeatureDomainInformation {

        @XmlElement(name = "FeatureIdentifier", required = true)
        protected String featureIdentifier;
        // Optional and repeatable: a feature with no listed values unmarshals with this field
        // null, and the getter turns that into an empty list.
        @XmlElement(name = "FeatureDomainValue")
        protected List<FeatureDomainValue> featureDomainValue;

        public String getFeatureIdentifier() {
            return featureIdentifier;
        }

        public void setFeatureIdentifier(String value) {
            this.featureIdentifier = value;
        }

        public List<FeatureDomainValue> getFeatureDomainValue() {
            if (featureDomainValue == null) {
                featureDomainValue = new ArrayList<FeatureDomainValue>();
            }
            return this.featureDomainValue;
        }

        

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "identifier",
            "translation"
        })
        public static class FeatureDomainValue {

            @XmlElement(name = "Identifier", required = true)
            protected String identifier;
            // Not marked required, so this may be null after unmarshalling; callers must check it
            // before reading the language or text.
            @XmlElement(name = "Translation")
            protected Translation translation;

            public String getIdentifier() {
                return identifier;
            }

            public void setIdentifier(String value) {
                this.identifier = value;
            }

            public Translation getTranslation() {
                return translation;
            }

            public void setTranslation(Translation value) {
                this.translation = value;
            }

            // The empty propOrder lets Language and Text appear in either order.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {

            })
            public static class Translation {

                @XmlElement(name = "Language")
                protected BigInteger language;
                @XmlElement(name = "Text")
                protected String text;

                public BigInteger getLanguage() {
                    return language;
                }

                public void setLanguage(BigInteger value) {
                    this.language = value;
                }

                public String getText() {
                    return text;
                }

                public void setText(String value) {
                    this.text = value;
                }

            }

        }

    }

}
