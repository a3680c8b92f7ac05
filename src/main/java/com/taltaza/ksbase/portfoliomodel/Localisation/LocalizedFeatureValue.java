package com.taltaza.ksbase.portfoliomodel.Localisation;

import java.math.BigInteger;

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
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="Identifier"/>
 *         &lt;element ref="Translation" minOccurs="0"/>
 *         &lt;element ref="ErrorMsg" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="version" type="{http://www.w3.org/2001/XMLSchema}string" default="2.0" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "identifier",
    "translation",
    "errorMsg"
})
@XmlRootElement(name = "LocalizedFeatureValue")
public class LocalizedFeatureValue {

    // Identifier comes first in the sequence and is required; this class does not enforce it.
    @XmlElement(name = "Identifier", required = true)
    protected String identifier;
    // A null Translation is allowed because minOccurs is 0; ErrorMsg can then describe why it is
    // missing.
    @XmlElement(name = "Translation")
    protected LocalizedFeatureValue.Translation translation;
    @XmlElement(name = "ErrorMsg")
    protected String errorMsg;
    // A null field leaves the attribute out of the output, while the getter still reports the
    // default.
    @XmlAttribute(name = "version")
    protected String version;

    /**
     * Gets the value of the identifier property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIdentifier() {
        return identifier;
    }

    /**
     * Sets the value of the identifier property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIdentifier(String value) {
        this.identifier = value;
    }

    /**
     * Gets the value of the translation property.
     * 
     * @return
     *     possible object is
     *     {@link LocalizedFeatureValue.Translation }
     *     
     */
    public LocalizedFeatureValue.Translation getTranslation() {
        return translation;
    }

    /**
     * Sets the value of the translation property.
     * 
     * @param value
     *     allowed object is
     *     {@link LocalizedFeatureValue.Translation }
     *     
     */
    public void setTranslation(LocalizedFeatureValue.Translation value) {
        this.translation = value;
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
     * Version of services (now 2.0)
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVersion() {
        // When the attribute is absent, "2.0" is returned, which matches the schema default.
        if (version == null) {
            return "2.0";
        } else {
            return version;
        }
    }

    /**
     * Version of services (now 2.0)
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
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;all>
     *         &lt;element ref="Language"/>
     *         &lt;element ref="Text"/>
     *       &lt;/all>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {

    })
    public static class Translation {

        // The empty propOrder reflects the all group, so Language and Text may be in either order
        // on input.
        @XmlElement(name = "Language", required = true)
        protected BigInteger language;
        // Unlike in LocalizedMediumDescription.Translation, Text is required here, yet a null
        // value is still not rejected by this class.
        @XmlElement(name = "Text", required = true)
        protected String text;

        /**
         * Gets the value of the language property.
         * 
         * @return
         *     possible object is
         *     {@link BigInteger }
         *     
         */
        public BigInteger getLanguage() {
            // This may be null if the element was missing from the input.
            return language;
        }

        /**
         * Sets the value of the language property.
         * 
         * @param value
         *     allowed object is
         *     {@link BigInteger }
         *     
         */
        public void setLanguage(BigInteger value) {
            this.language = value;
        }

        /**
         * Gets the value of the text property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getText() {
            return text;
        }

        /**
         * Sets the value of the text property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setText(String value) {
            this.text = value;
        }

    }

}
