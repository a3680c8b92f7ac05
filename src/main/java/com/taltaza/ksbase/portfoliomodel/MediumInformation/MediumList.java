package com.taltaza.ksbase.portfoliomodel.MediumInformation;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for anonymous complex type.
 * <p/>
 * The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}Medium" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="ErrorMsg" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="version" type="{http://www.w3.org/2001/XMLSchema}string" default="1.0" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "medium",
        "errorMsg"
})
@XmlRootElement(name = "MediumList")
public class MediumList {

    // Zero or more Medium elements; stays null until getMedium is first called or unmarshalling
    // fills it.
    @XmlElement(name = "Medium")
    protected List<MediumList.Medium> medium;
    @XmlElement(name = "ErrorMsg")
    protected String errorMsg;
    // Null when absent; getVersion reports "1.0" in that case.
    @XmlAttribute(name = "version")
    protected String version;

    /**
     * Gets the value of the medium property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMedium().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link MediumList.Medium }
     */
    public List<MediumList.Medium> getMedium() {
        // Created on first access so callers can always add to the returned list; there is no
        // setter, so the live list is the only way to change the contents.
        if (medium == null) {
            medium = new ArrayList<MediumList.Medium>();
        }
        // Returns the internal list itself, not a copy; changes made by callers are what gets
        // marshalled.
        return this.medium;
    }

    /**
     * Gets the value of the errorMsg property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Sets the value of the errorMsg property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setErrorMsg(String value) {
        this.errorMsg = value;
    }

    /**
     * Gets the value of the version property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getVersion() {
        // Applies the schema default "1.0" when the attribute was never set.
        if (version == null) {
            return "1.0";
        } else {
            return version;
        }
    }

    /**
     * Sets the value of the version property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setVersion(String value) {
        // A null value hides the attribute on output while getVersion still returns "1.0".
        this.version = value;
    }


    /**
     * Java class for anonymous complex type.
     * <p/>
     * The following schema fragment specifies the expected content contained within this class.
     * <p/>
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="MediumName" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         &lt;element name="MediumNumber" type="{http://www.w3.org/2001/XMLSchema}int"/>
     *         &lt;element ref="{}MediumVariant" maxOccurs="unbounded" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "mediumName",
            "mediumNumber",
            "mediumVariant"
    })
    public static class Medium {

        @XmlElement(name = "MediumName", required = true)
        protected String mediumName;
        // Primitive int, so a missing MediumNumber reads as 0 and cannot be told apart from a real
        // 0.
        @XmlElement(name = "MediumNumber")
        protected int mediumNumber;
        // Zero or more MediumVariant elements, created lazily by getMediumVariant.
        @XmlElement(name = "MediumVariant")
        protected List<MediumList.Medium.MediumVariant> mediumVariant;

        /**
         * Gets the value of the mediumName property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getMediumName() {
            return mediumName;
        }

        /**
         * Sets the value of the mediumName property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setMediumName(String value) {
            this.mediumName = value;
        }

        /**
         * Gets the value of the mediumNumber property.
         */
        public int getMediumNumber() {
            return mediumNumber;
        }

        /**
         * Sets the value of the mediumNumber property.
         */
        public void setMediumNumber(int value) {
            // Any int is accepted; no range is checked.
            this.mediumNumber = value;
        }

        /**
         * Gets the value of the mediumVariant property.
         * <p/>
         * <p/>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getMediumVariant().add(newItem);
         * </pre>
         * <p/>
         * <p/>
         * Objects of the following type(s) are allowed in the list
         * {@link MediumList.Medium.MediumVariant }
         */
        public List<MediumList.Medium.MediumVariant> getMediumVariant() {
            // Lazy creation keeps the getter non-null; an empty list marshals to no MediumVariant
            // elements.
            if (mediumVariant == null) {
                mediumVariant = new ArrayList<MediumList.Medium.MediumVariant>();
            }
            // Live internal list; callers edit it directly instead of going through a setter.
            return this.mediumVariant;
        }


        /**
         * Java class for anonymous complex type.
         * <p/>
         * The following schema fragment specifies the expected content contained within this class.
         * <p/>
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element name="MediumVariantName" type="{http://www.w3.org/2001/XMLSchema}string"/>
         *         &lt;element name="MediumVariantNumber" type="{http://www.w3.org/2001/XMLSchema}string"/>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
                "mediumVariantName",
                "mediumVariantNumber"
        })
        public static class MediumVariant {

            @XmlElement(name = "MediumVariantName", required = true)
            protected String mediumVariantName;
            // Kept as a String although named a number, so values are passed through unparsed and
            // may carry leading zeros or non-digits.
            @XmlElement(name = "MediumVariantNumber", required = true)
            protected String mediumVariantNumber;

            /**
             * Gets the value of the mediumVariantName property.
             *
             * @return possible object is
             * {@link String }
             */
            public String getMediumVariantName() {
                return mediumVariantName;
            }

            /**
             * Sets the value of the mediumVariantName property.
             *
             * @param value allowed object is
             *              {@link String }
             */
            public void setMediumVariantName(String value) {
                this.mediumVariantName = value;
            }

            /**
             * Gets the value of the mediumVariantNumber property.
             *
             * @return possible object is
             * {@link String }
             */
            public String getMediumVariantNumber() {
                return mediumVariantNumber;
            }

            /**
             * Sets the value of the mediumVariantNumber property.
             *
             * @param value allowed object is
             *              {@link String }
             */
            public void setMediumVariantNumber(String value) {
                this.mediumVariantNumber = value;
            }

        }

    }

}
