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
 *       &lt;sequence>
 *         &lt;element name="DestinationSystemOfUnit" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Units">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;extension base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="Unit" maxOccurs="unbounded">
 *                     &lt;complexType>
 *                       &lt;complexContent>
 *                         &lt;extension base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                           &lt;all>
 *                             &lt;element name="CurrentUnitName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                             &lt;element name="CurrentUnitGroup" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                             &lt;element name="PreferredUnitName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                           &lt;/all>
 *                         &lt;/extension>
 *                       &lt;/complexContent>
 *                     &lt;/complexType>
 *                   &lt;/element>
 *                 &lt;/sequence>
 *               &lt;/extension>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="ErrorMsg" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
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
        "destinationSystemOfUnit",
        "units",
        "errorMsg"
})
@XmlRootElement(name = "GetPreferredUnits")
public class GetPreferredUnits {

    // The required flag only shapes the generated schema and the marshalling output. JAXB does not
    // reject a null value here, so callers must set destinationSystemOfUnit themselves.
    @XmlElement(name = "DestinationSystemOfUnit", required = true)
    protected String destinationSystemOfUnit;
    // Units is a required element whose schema needs at least one Unit. Leaving this field null
    // marshals no Units element at all, which does not fit the schema.
    @XmlElement(name = "Units", required = true)
    protected GetPreferredUnits.Units units;
    // ErrorMsg is optional, so null here means the element is left out. When it is present, it
    // comes after Units, as propOrder and the schema sequence require.
    @XmlElement(name = "ErrorMsg")
    protected String errorMsg;
    // The version attribute has a schema default of 1.0, but the field stays null unless the
    // attribute was read or set. getVersion supplies the default only on reading.
    @XmlAttribute(name = "version")
    protected String version;

    /**
     * Gets the value of the destinationSystemOfUnit property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getDestinationSystemOfUnit() {
        return destinationSystemOfUnit;
    }

    /**
     * Sets the value of the destinationSystemOfUnit property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDestinationSystemOfUnit(String value) {
        this.destinationSystemOfUnit = value;
    }

    /**
     * Gets the value of the units property.
     *
     * @return
     *     possible object is
     *     {@link GetPreferredUnits.Units }
     *
     */
    public GetPreferredUnits.Units getUnits() {
        return units;
    }

    /**
     * Sets the value of the units property.
     *
     * @param value
     *     allowed object is
     *     {@link GetPreferredUnits.Units }
     *
     */
    public void setUnits(GetPreferredUnits.Units value) {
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
     * Gets the value of the version property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getVersion() {
        // A null field means the attribute was absent, and callers then see the schema default.
        // The field itself stays null, so a null version is still marshalled without the
        // attribute.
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
     *         &lt;element name="Unit" maxOccurs="unbounded">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;extension base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;all>
     *                   &lt;element name="CurrentUnitName" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *                   &lt;element name="CurrentUnitGroup" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *                   &lt;element name="PreferredUnitName" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *                 &lt;/all>
     *               &lt;/extension>
     *             &lt;/complexContent>
     *           &lt;/complexType>
     *         &lt;/element>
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

        // This field is never assigned by a setter. JAXB fills it while unmarshalling, and callers
        // add to it through getUnit.
        @XmlElement(name = "Unit", required = true)
        protected List<GetPreferredUnits.Units.Unit> unit;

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
         * {@link GetPreferredUnits.Units.Unit }
         *
         *
         * @return
         *     The value of the unit property.
         */
        public List<GetPreferredUnits.Units.Unit> getUnit() {
            // The list is created lazily, so an empty Units never holds null. The first call to
            // the getter allocates the list and stores it in the field.
            if (unit == null) {
                unit = new ArrayList<GetPreferredUnits.Units.Unit>();
            }
            // This returns the live list, not a copy, so changes made by callers go straight into
            // what is marshalled. If the list is empty, Units marshals with no Unit children,
            // although the schema needs at least one.
            return unit;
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
         *         &lt;element name="CurrentUnitName" type="{http://www.w3.org/2001/XMLSchema}string"/>
         *         &lt;element name="CurrentUnitGroup" type="{http://www.w3.org/2001/XMLSchema}string"/>
         *         &lt;element name="PreferredUnitName" type="{http://www.w3.org/2001/XMLSchema}string"/>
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
        public static class Unit {

            // All three strings are required by the schema, but nothing here checks for null. A
            // null field is simply left out when marshalling.
            @XmlElement(name = "CurrentUnitName", required = true)
            protected String currentUnitName;
            @XmlElement(name = "CurrentUnitGroup", required = true)
            protected String currentUnitGroup;
            @XmlElement(name = "PreferredUnitName", required = true)
            protected String preferredUnitName;

            /**
             * Gets the value of the currentUnitName property.
             *
             * @return
             *     possible object is
             *     {@link String }
             *
             */
            public String getCurrentUnitName() {
                return currentUnitName;
            }

            /**
             * Sets the value of the currentUnitName property.
             *
             * @param value
             *     allowed object is
             *     {@link String }
             *
             */
            public void setCurrentUnitName(String value) {
                this.currentUnitName = value;
            }

            /**
             * Gets the value of the currentUnitGroup property.
             *
             * @return
             *     possible object is
             *     {@link String }
             *
             */
            public String getCurrentUnitGroup() {
                return currentUnitGroup;
            }

            /**
             * Sets the value of the currentUnitGroup property.
             *
             * @param value
             *     allowed object is
             *     {@link String }
             *
             */
            public void setCurrentUnitGroup(String value) {
                this.currentUnitGroup = value;
            }

            /**
             * Gets the value of the preferredUnitName property.
             *
             * @return
             *     possible object is
             *     {@link String }
             *
             */
            public String getPreferredUnitName() {
                return preferredUnitName;
            }

            /**
             * Sets the value of the preferredUnitName property.
             *
             * @param value
             *     allowed object is
             *     {@link String }
             *
             */
            public void setPreferredUnitName(String value) {
                this.preferredUnitName = value;
            }

        }

    }

}
