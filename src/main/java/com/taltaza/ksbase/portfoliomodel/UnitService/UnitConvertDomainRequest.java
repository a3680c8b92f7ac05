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
 *         &lt;element name="FeatureConversion" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;extension base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;all>
 *                   &lt;element name="origin_unit_id" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                   &lt;element name="target_unit_id" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                   &lt;element name="feature_name" type="{http://www.w3.org/2001/XMLSchema}string"/>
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
@XmlRootElement(name = "UnitConvertDomainRequest")
public class UnitConvertDomainRequest {

    // FeatureConversion has minOccurs 0, so null is valid here and leaves the element out. In
    // UnitConvertRequest, by contrast, it is required.
    @XmlElement(name = "FeatureConversion")
    protected UnitConvertDomainRequest.FeatureConversion featureConversion;
    // The field stays null until the attribute is set, and getVersion supplies 1.0 in that case.
    @XmlAttribute(name = "version")
    protected String version;

    /**
     * Gets the value of the featureConversion property.
     *
     * @return
     *     possible object is
     *     {@link UnitConvertDomainRequest.FeatureConversion }
     *
     */
    public UnitConvertDomainRequest.FeatureConversion getFeatureConversion() {
        return featureConversion;
    }

    /**
     * Sets the value of the featureConversion property.
     *
     * @param value
     *     allowed object is
     *     {@link UnitConvertDomainRequest.FeatureConversion }
     *
     */
    public void setFeatureConversion(UnitConvertDomainRequest.FeatureConversion value) {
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
        // An absent version attribute is reported as the schema default 1.0, and the field is not
        // changed.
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
     *         &lt;element name="feature_name" type="{http://www.w3.org/2001/XMLSchema}string"/>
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

        // The element names are written in snake_case, origin_unit_id, target_unit_id and
        // feature_name, while the Java fields are camelCase. A changed name would no longer match
        // the wire format.
        @XmlElement(name = "origin_unit_id", required = true)
        protected String originUnitId;
        @XmlElement(name = "target_unit_id", required = true)
        protected String targetUnitId;
        // All three strings are required by the schema, but a null value is only left out when
        // marshalling, not rejected.
        @XmlElement(name = "feature_name", required = true)
        protected String featureName;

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

    }

}
