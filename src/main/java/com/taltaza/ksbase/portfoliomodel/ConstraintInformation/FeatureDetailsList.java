/*
 * Carries a JAXB-bound response under the root element FeatureDetailsList: a list of per-feature
 * details, or an error message. Each FeatureDetails entry holds four string properties that JAXB
 * reads and writes directly through the fields. The outer list is created on first access, so
 * callers fill it by adding to the returned list. The version attribute falls back to a fixed
 * default when absent.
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
    "featureDetails",
    "errorMsg"
})
@XmlRootElement(name = "FeatureDetailsList")
public class FeatureDetailsList {

    // Unmarshalling fills this field directly, and it stays null until a FeatureDetails element
    // arrives or the getter is called.
    @XmlElement(name = "FeatureDetails")
    protected List<FeatureDetails> featureDetails;
    @XmlElement(name = "ErrorMsg")
    protected String errorMsg;
    @XmlAttribute(name = "version")
    protected String version;

    
    public List<FeatureDetails> getFeatureDetails() {
        // Returns the live list rather than a copy, so the caller's additions are what gets
        // marshalled; there is no setter.
        if (featureDetails == null) {
            featureDetails = new ArrayList<FeatureDetails>();
        }
        return this.featureDetails;
    }

    
    public String getErrorMsg() {
        return errorMsg;
    }

    
    public void setErrorMsg(String value) {
        this.errorMsg = value;
    }

    
    public String getVersion() {
        // The default is only reported, not stored, so a null field stays null and the version
        // attribute is left out when marshalling.
        if (version == null) {
            return "2.0";
        } else {
            return version;
        }
    }

    
    public void setVersion(String value) {
        this.version = value;
    }

    

    // The empty propOrder lets the four child elements appear in any order instead of a fixed
    // sequence.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {

    })
    public static class FeatureDetails {

        @XmlElement(name = "Identifier", required = true)
        protected String identifier;
        @XmlElement(name = "DataType", required = true)
        protected String dataType;
        @XmlElement(name = "Unit", required = true)
        protected String unit;
        @XmlElement(name = "UnitGroup", required = true)
        protected String unitGroup;

        public String getIdentifier() {
            return identifier;
        }

        public void setIdentifier(String value) {
            this.identifier = value;
        }

        public String getDataType() {
            return dataType;
        }

        public void setDataType(String value) {
            this.dataType = value;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String value) {
            this.unit = value;
        }

        public String getUnitGroup() {
            return unitGroup;
        }

        public void setUnitGroup(String value) {
            this.unitGroup = value;
        }

    }

}
