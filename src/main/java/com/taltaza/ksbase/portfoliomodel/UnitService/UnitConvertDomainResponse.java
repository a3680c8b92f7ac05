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
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;all>
 *         &lt;element name="FeatureConversionElement" maxOccurs="unbounded" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;extension base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;all>
 *                   &lt;element name="value" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *                   &lt;element name="converted_value" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *                 &lt;/all>
 *               &lt;/extension>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="FeatureName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ProductFamily" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ErrorMsg" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/all>
 *       &lt;attribute name="version" type="{http://www.w3.org/2001/XMLSchema}string" default="1.0" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {

})
@XmlRootElement(name = "UnitConvertDomainResponse")
public class UnitConvertDomainResponse {

    // FeatureConversionElement is optional and unbounded, so it maps to a list with no wrapper
    // element. Each entry is marshalled as a sibling element.
    @XmlElement(name = "FeatureConversionElement")
    protected List<UnitConvertDomainResponse.FeatureConversionElement> featureConversionElement;
    // FeatureName and ProductFamily are required, but a null value is not checked and is simply
    // left out.
    @XmlElement(name = "FeatureName", required = true)
    protected String featureName;
    @XmlElement(name = "ProductFamily", required = true)
    protected String productFamily;
    @XmlElement(name = "ErrorMsg")
    protected String errorMsg;
    @XmlAttribute(name = "version")
    protected String version;

    /**
     * Gets the value of the featureConversionElement property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the featureConversionElement property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getFeatureConversionElement().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link UnitConvertDomainResponse.FeatureConversionElement }
     *
     *
     * @return
     *     The value of the featureConversionElement property.
     */
    public List<UnitConvertDomainResponse.FeatureConversionElement> getFeatureConversionElement() {
        // The list is allocated on first access, so an empty response still returns an empty list
        // rather than null.
        if (featureConversionElement == null) {
            featureConversionElement = new ArrayList<UnitConvertDomainResponse.FeatureConversionElement>();
        }
        // This returns the live list, not a copy. Entries that callers add are marshalled in
        // insertion order.
        return featureConversionElement;
    }

    /**
     * Gets the value of the featureName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getFeatureName() {
        return featureName;
    }

    /**
     * Sets the value of the featureName property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setFeatureName(String value) {
        this.featureName = value;
    }

    /**
     * Gets the value of the productFamily property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getProductFamily() {
        return productFamily;
    }

    /**
     * Sets the value of the productFamily property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setProductFamily(String value) {
        this.productFamily = value;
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
        // A null version means the attribute was absent, so the schema default 1.0 is returned.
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
        this.version = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     *
     * <p>The following schema fragment specifies the expected content contained within this class.
     *
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;extension base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;all>
     *         &lt;element name="value" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
     *         &lt;element name="converted_value" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
     *       &lt;/all>
     *     &lt;/extension>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     *
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {

    })
    public static class FeatureConversionElement {

        // No name is given, so the element name comes from the field and is written as value.
        // Renaming the field would change the wire name.
        @XmlElement(required = true)
        protected BigDecimal value;
        // Both numbers are BigDecimal, which keeps the full precision of xs:decimal. Compare them
        // with compareTo, because equals also compares scale.
        @XmlElement(name = "converted_value", required = true)
        protected BigDecimal convertedValue;

        /**
         * Gets the value of the value property.
         *
         * @return
         *     possible object is
         *     {@link BigDecimal }
         *
         */
        public BigDecimal getValue() {
            return value;
        }

        /**
         * Sets the value of the value property.
         *
         * @param value
         *     allowed object is
         *     {@link BigDecimal }
         *
         */
        public void setValue(BigDecimal value) {
            this.value = value;
        }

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

    }

}
