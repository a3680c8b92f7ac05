package com.taltaza.ksbase.portfoliomodel.UnitService;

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
 *         &lt;element name="Units">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;extension base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="Unit" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/extension>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="ErrorMsg" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="SystemOfUnits" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Group" type="{http://www.w3.org/2001/XMLSchema}string"/>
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
@XmlRootElement(name = "GetUnitsResponse")
public class GetUnitsResponse {

    // Units is required even when it holds no Unit entries. Leaving this field null omits the
    // element entirely.
    @XmlElement(name = "Units", required = true)
    protected GetUnitsResponse.Units units;
    @XmlElement(name = "ErrorMsg")
    protected String errorMsg;
    // SystemOfUnits and Group are required in the response, but nothing checks that they are not
    // null before marshalling.
    @XmlElement(name = "SystemOfUnits", required = true)
    protected String systemOfUnits;
    @XmlElement(name = "Group", required = true)
    protected String group;
    @XmlAttribute(name = "version")
    protected String version;

    /**
     * Gets the value of the units property.
     *
     * @return
     *     possible object is
     *     {@link GetUnitsResponse.Units }
     *
     */
    public GetUnitsResponse.Units getUnits() {
        return units;
    }

    /**
     * Sets the value of the units property.
     *
     * @param value
     *     allowed object is
     *     {@link GetUnitsResponse.Units }
     *
     */
    public void setUnits(GetUnitsResponse.Units value) {
        this.units = value;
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
     * Gets the value of the version property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getVersion() {
        // A null version field means the attribute was absent, so the schema default 1.0 is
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


    /**
     * <p>Java class for anonymous complex type.
     *
     * <p>The following schema fragment specifies the expected content contained within this class.
     *
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;extension base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="Unit" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/extension>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     *
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "unit"
    })
    public static class Units {

        // Unit entries are optional and unbounded, so an empty list is allowed.
        @XmlElement(name = "Unit")
        protected List<String> unit;

        /**
         * Gets the value of the unit property.
         *
         * <p>This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the unit property.
         *
         * <p>For example, to add a new item, do as follows:
         * <pre>
         *    getUnit().add(newItem);
         * </pre>
         *
         *
         * <p>Objects of the following type(s) are allowed in the list
         * {@link String }
         *
         *
         * @return
         *     The value of the unit property.
         */
        public List<String> getUnit() {
            // The list is created on first access, so the getter never returns null. There is no
            // setter for it.
            if (unit == null) {
                unit = new ArrayList<String>();
            }
            // The live list is returned, and changes to it are marshalled directly.
            return unit;
        }

    }

}
