package com.taltaza.ksbase.portfoliomodel.UnitService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {})
@XmlRootElement(name = "UnitConvertResponse")
public class UnitConvertResponse {

    // Each FeatureConversion element pairs an original_value with its converted_value; the list
    // keeps document order.
    @XmlElement(name = "FeatureConversion")
    protected List<UnitConvertResponse.FeatureConversion> featureConversion;
    @XmlElement(name = "ErrorMsg")
    protected String errorMsg;
    @XmlAttribute(name = "version")
    protected String version;

    /**
     * Gets the value of the featureConversion property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the featureConversion property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFeatureConversion().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link UnitConvertResponse.FeatureConversion }
     * 
     * 
     * @return
     *     The value of the featureConversion property.
     */
    public List<UnitConvertResponse.FeatureConversion> getFeatureConversion() {
        // The list is created on first access, so callers never get null and an empty response
        // yields an empty list.
        if (featureConversion == null) {
            featureConversion = new ArrayList<FeatureConversion>();
        }
        return this.featureConversion;
    }

    /**
     * Gets the value of the errorMsg property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Sets the value of the errorMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setErrorMsg(String value) {
        this.errorMsg = value;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVersion() {
        // When the version attribute is absent from the XML, callers see "1.0" rather than null;
        // the field itself stays null.
        if (version == null) {
            return "1.0";
        } else {
            return version;
        }
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVersion(String value) {
        // Setting null restores the "1.0" default seen through getVersion.
        this.version = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {})
    public static  class FeatureConversion {

        // Both values are required elements; BigDecimal keeps the exact decimal digits from the
        // XML without binary rounding.
        @XmlElement(name = "converted_value", required = true)
        protected BigDecimal convertedValue;
        @XmlElement(name = "original_value", required = true)
        protected BigDecimal originalValue;

        /**
         * Gets the value of the convertedValue property.
         * 
         * @return
         *     possible object is
         *     {@link BigDecimal }
         *     
         */
        public BigDecimal getConvertedValue() {
            return convertedValue;
        }

        /**
         * Sets the value of the convertedValue property.
         * 
         * @param value
         *     allowed object is
         *     {@link BigDecimal }
         *     
         */
        public void setConvertedValue(BigDecimal value) {
            this.convertedValue = value;
        }

        /**
         * Gets the value of the originalValue property.
         * 
         * @return
         *     possible object is
         *     {@link BigDecimal }
         *     
         */
        public BigDecimal getOriginalValue() {
            return originalValue;
        }

        /**
         * Sets the value of the originalValue property.
         * 
         * @param value
         *     allowed object is
         *     {@link BigDecimal }
         *     
         */
        public void setOriginalValue(BigDecimal value) {
            this.originalValue = value;
        }

    }

}
