package com.taltaza.ksbase.portfoliomodel.UnitService;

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
 *         &lt;element name="Unit" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Group" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="SystemOfUnits" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="DecimalPlaces" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Denominator" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Exponent" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Numerator" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ErrorMsg" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Offset" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="SignificantPlaces" type="{http://www.w3.org/2001/XMLSchema}string"/>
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
@XmlRootElement(name = "GetUnitMetadataResponse")
public class GetUnitMetadataResponse {

    @XmlElement(name = "Unit", required = true)
    protected String unit;
    @XmlElement(name = "Group", required = true)
    protected String group;
    @XmlElement(name = "SystemOfUnits", required = true)
    protected String systemOfUnits;
    // DecimalPlaces, Denominator, Exponent, Numerator, Offset and SignificantPlaces are all
    // carried as strings, as the schema declares. Any parsing into numbers is left to callers, and
    // none is done here.
    @XmlElement(name = "DecimalPlaces", required = true)
    protected String decimalPlaces;
    @XmlElement(name = "Denominator", required = true)
    protected String denominator;
    @XmlElement(name = "Exponent", required = true)
    protected String exponent;
    @XmlElement(name = "Numerator", required = true)
    protected String numerator;
    // ErrorMsg is the only optional element. Every other element is marked required, but each can
    // still be null if it was never set or the reply left it out.
    @XmlElement(name = "ErrorMsg")
    protected String errorMsg;
    @XmlElement(name = "Offset", required = true)
    protected String offset;
    @XmlElement(name = "SignificantPlaces", required = true)
    protected String significantPlaces;
    @XmlAttribute(name = "version")
    protected String version;

    /**
     * Gets the value of the unit property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getUnit() {
        return unit;
    }

    /**
     * Sets the value of the unit property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setUnit(String value) {
        this.unit = value;
    }

    /**
     * Gets the value of the group property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getGroup() {
        return group;
    }

    /**
     * Sets the value of the group property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setGroup(String value) {
        this.group = value;
    }

    /**
     * Gets the value of the systemOfUnits property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getSystemOfUnits() {
        return systemOfUnits;
    }

    /**
     * Sets the value of the systemOfUnits property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setSystemOfUnits(String value) {
        this.systemOfUnits = value;
    }

    /**
     * Gets the value of the decimalPlaces property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getDecimalPlaces() {
        return decimalPlaces;
    }

    /**
     * Sets the value of the decimalPlaces property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDecimalPlaces(String value) {
        this.decimalPlaces = value;
    }

    /**
     * Gets the value of the denominator property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getDenominator() {
        return denominator;
    }

    /**
     * Sets the value of the denominator property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDenominator(String value) {
        this.denominator = value;
    }

    /**
     * Gets the value of the exponent property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getExponent() {
        return exponent;
    }

    /**
     * Sets the value of the exponent property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setExponent(String value) {
        this.exponent = value;
    }

    /**
     * Gets the value of the numerator property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getNumerator() {
        return numerator;
    }

    /**
     * Sets the value of the numerator property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setNumerator(String value) {
        this.numerator = value;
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
     * Gets the value of the offset property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getOffset() {
        return offset;
    }

    /**
     * Sets the value of the offset property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setOffset(String value) {
        this.offset = value;
    }

    /**
     * Gets the value of the significantPlaces property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getSignificantPlaces() {
        return significantPlaces;
    }

    /**
     * Sets the value of the significantPlaces property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setSignificantPlaces(String value) {
        this.significantPlaces = value;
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
        // A null version field means the attribute was absent, and the schema default 1.0 is
        // returned.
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

}
