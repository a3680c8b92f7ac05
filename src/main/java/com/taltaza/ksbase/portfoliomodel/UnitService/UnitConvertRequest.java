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
 *         &lt;element name="FeatureConversion">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;extension base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;all>
 *                   &lt;element name="origin_unit_id" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                   &lt;element name="target_unit_id" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                   &lt;element name="ValueList">
 *                     &lt;complexType>
 *                       &lt;complexContent>
 *                         &lt;extension base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                           &lt;sequence>
 *                             &lt;element name="value" type="{http://www.w3.org/2001/XMLSchema}decimal" maxOccurs="unbounded" minOccurs="0"/>
 *                           &lt;/sequence>
 *                         &lt;/extension>
 *                       &lt;/complexContent>
 *                     &lt;/complexType>
 *                   &lt;/element>
 *                 &lt;/all>
 *               &lt;/extension>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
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
@XmlRootElement(name = "UnitConvertRequest")
public class UnitConvertRequest {

    // FeatureConversion is required here, unlike in UnitConvertDomainRequest. A null value is
    // still not rejected; the element is just omitted.
    @XmlElement(name = "FeatureConversion", required = true)
    protected UnitConvertRequest.FeatureConversion featureConversion;
    @XmlAttribute(name = "version")
    protected String version;

    /**
     * Gets the value of the featureConversion property.
     *
     * @return
     *     possible object is
     *     {@link UnitConvertRequest.FeatureConversion }
     *
     */
    public UnitConvertRequest.FeatureConversion getFeatureConversion() {
        return featureConversion;
    }

    /**
     * Sets the value of the featureConversion property.
     *
     * @param value
     *     allowed object is
     *     {@link UnitConvertRequest.FeatureConversion }
     *
     */
    public void setFeatureConversion(UnitConvertRequest.FeatureConversion value) {
        this.featureConversion = value;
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
        // An absent version attribute is reported as 1.0, while the field itself remains null.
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
     *         &lt;element name="origin_unit_id" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         &lt;element name="target_unit_id" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         &lt;element name="ValueList">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;extension base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;sequence>
     *                   &lt;element name="value" type="{http://www.w3.org/2001/XMLSchema}decimal" maxOccurs="unbounded" minOccurs="0"/>
     *                 &lt;/sequence>
     *               &lt;/extension>
     *             &lt;/complexContent>
     *           &lt;/complexType>
     *         &lt;/element>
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
    public static class FeatureConversion {

        // The snake_case names origin_unit_id and target_unit_id are the names used on the wire.
        // Java field names do not affect them.
        @XmlElement(name = "origin_unit_id", required = true)
        protected String originUnitId;
        @XmlElement(name = "target_unit_id", required = true)
        protected String targetUnitId;
        // ValueList is required even when it holds no values. Set an empty ValueList here rather
        // than null to keep the element in the output.
        @XmlElement(name = "ValueList", required = true)
        protected UnitConvertRequest.FeatureConversion.ValueList valueList;

        /**
         * Gets the value of the originUnitId property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getOriginUnitId() {
            return originUnitId;
        }

        /**
         * Sets the value of the originUnitId property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setOriginUnitId(String value) {
            this.originUnitId = value;
        }

        /**
         * Gets the value of the targetUnitId property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getTargetUnitId() {
            return targetUnitId;
        }

        /**
         * Sets the value of the targetUnitId property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setTargetUnitId(String value) {
            this.targetUnitId = value;
        }

        /**
         * Gets the value of the valueList property.
         *
         * @return
         *     possible object is
         *     {@link UnitConvertRequest.FeatureConversion.ValueList }
         *
         */
        public UnitConvertRequest.FeatureConversion.ValueList getValueList() {
            return valueList;
        }

        /**
         * Sets the value of the valueList property.
         *
         * @param value
         *     allowed object is
         *     {@link UnitConvertRequest.FeatureConversion.ValueList }
         *
         */
        public void setValueList(UnitConvertRequest.FeatureConversion.ValueList value) {
            this.valueList = value;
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
         *         &lt;element name="value" type="{http://www.w3.org/2001/XMLSchema}decimal" maxOccurs="unbounded" minOccurs="0"/>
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
                "value"
        })
        public static class ValueList {

            // This field has no @XmlElement annotation, so FIELD access maps it to repeated value
            // elements with the default name. Each BigDecimal keeps the scale it was parsed or set
            // with.
            protected List<BigDecimal> value;

            /**
             * Gets the value of the value property.
             *
             * <p>This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the value property.
             *
             * <p>For example, to add a new item, do as follows:
             * <pre>
             *    getValue().add(newItem);
             * </pre>
             *
             *
             * <p>Objects of the following type(s) are allowed in the list
             * {@link BigDecimal }
             *
             *
             * @return
             *     The value of the value property.
             */
            public List<BigDecimal> getValue() {
                // The list is created on first access, so an empty ValueList never returns null.
                // There is no setter, so values are added through this getter.
                if (value == null) {
                    value = new ArrayList<BigDecimal>();
                }
                // The live list is returned, and its order is the order in which values are
                // marshalled.
                return value;
            }

        }

    }

}
