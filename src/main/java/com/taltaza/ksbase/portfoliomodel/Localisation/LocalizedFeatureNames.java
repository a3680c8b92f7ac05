package com.taltaza.ksbase.portfoliomodel.Localisation;

import java.math.BigInteger;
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
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="Language"/>
 *         &lt;element ref="LocalizedFeatureName" maxOccurs="unbounded"/>
 *         &lt;element ref="ErrorMsg" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "language",
    "localizedFeatureName",
    "errorMsg"
})
@XmlRootElement(name = "LocalizedFeatureNames")
public class LocalizedFeatureNames {

    // The language is a BigInteger here, while the requests carry it as a String, so callers have
    // to convert between the two forms.
    @XmlElement(name = "Language", required = true)
    protected BigInteger language;
    // The schema sets maxOccurs unbounded with no minOccurs, so at least one entry is expected,
    // yet an empty list is still accepted by this class.
    @XmlElement(name = "LocalizedFeatureName", required = true)
    protected List<LocalizedFeatureNames.LocalizedFeatureName> localizedFeatureName;
    // ErrorMsg is optional and, following propOrder, is written after every LocalizedFeatureName
    // entry.
    @XmlElement(name = "ErrorMsg")
    protected String errorMsg;

    /**
     * Gets the value of the language property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getLanguage() {
        // This may be null when the Language element was absent from unmarshalled input.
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
     * Gets the value of the localizedFeatureName property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the localizedFeatureName property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLocalizedFeatureName().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LocalizedFeatureNames.LocalizedFeatureName }
     * 
     * 
     */
    public List<LocalizedFeatureNames.LocalizedFeatureName> getLocalizedFeatureName() {
        // The list is created lazily, so this getter never returns null; entries added to the
        // returned list are written on marshal.
        if (localizedFeatureName == null) {
            localizedFeatureName = new ArrayList<LocalizedFeatureNames.LocalizedFeatureName>();
        }
        return this.localizedFeatureName;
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
        // A null value means no ErrorMsg element was present, or none will be written.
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
        "translation"
    })
    public static class LocalizedFeatureName {

        // Identifier is required, so it should be set before marshalling; this class does not
        // check it.
        @XmlElement(name = "Identifier", required = true)
        protected String identifier;
        // Translation is optional, so a null value means the entry has no translated text.
        @XmlElement(name = "Translation")
        protected LocalizedFeatureNames.LocalizedFeatureName.Translation translation;
        // The version is set per entry, not on the LocalizedFeatureNames root.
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
         *     {@link LocalizedFeatureNames.LocalizedFeatureName.Translation }
         *     
         */
        public LocalizedFeatureNames.LocalizedFeatureName.Translation getTranslation() {
            return translation;
        }

        /**
         * Sets the value of the translation property.
         * 
         * @param value
         *     allowed object is
         *     {@link LocalizedFeatureNames.LocalizedFeatureName.Translation }
         *     
         */
        public void setTranslation(LocalizedFeatureNames.LocalizedFeatureName.Translation value) {
            this.translation = value;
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
            // When the attribute is absent, "2.0" is returned, which matches the default declared
            // in the schema.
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
         *         &lt;element ref="Text" minOccurs="0"/>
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

            // Text is optional inside an all group, so it may be null even when a Translation
            // element is present.
            @XmlElement(name = "Text")
            protected String text;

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

}
