package com.taltaza.ksbase.portfoliomodel.TypeSeriesInformation;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Generations come before ErrorMsg in the output, as propOrder fixes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "typeSeriesGeneration",
    "errorMsg"
})
@XmlRootElement(name = "SearchSelectionResult")
public class SearchSelectionResult {

    // Marked required, yet nothing enforces at least one entry; an empty list writes no
    // TypeSeriesGeneration elements.
    @XmlElement(name = "TypeSeriesGeneration", required = true)
    protected List<SearchSelectionResult.TypeSeriesGeneration> typeSeriesGeneration;
    @XmlElement(name = "ErrorMsg")
    protected String errorMsg;
    @XmlAttribute(name = "version")
    protected String version;

    /**
     * Gets the value of the typeSeriesGeneration property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the typeSeriesGeneration property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTypeSeriesGeneration().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SearchSelectionResult.TypeSeriesGeneration }
     *
     *
     */
    public List<SearchSelectionResult.TypeSeriesGeneration> getTypeSeriesGeneration() {
        // Lazily created, so a result without generations gives an empty, live list rather than
        // null.
        if (typeSeriesGeneration == null) {
            typeSeriesGeneration = new ArrayList<SearchSelectionResult.TypeSeriesGeneration>();
        }
        return this.typeSeriesGeneration;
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
        // Defaults to "1.0" on read only, unlike ProductSearchResultList, which defaults to "6.5";
        // the written attribute reflects just the field.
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
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "name",
        "productFamily",
        "description",
        "outputLanguage"
    })
    public static class TypeSeriesGeneration {

        // Unlike ProductSearchResult, this type fixes element order: name, productFamily,
        // description, outputLanguage.
        @XmlElement(required = true)
        protected String name;
        @XmlElement(required = true)
        protected String productFamily;
        @XmlElement(required = true)
        protected String description;
        // Optional; it stays null when the element is absent.
        protected String outputLanguage;

        /**
         * Gets the value of the name property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getName() {
            return name;
        }

        /**
         * Sets the value of the name property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setName(String value) {
            this.name = value;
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
         * Gets the value of the description property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getDescription() {
            return description;
        }

        /**
         * Sets the value of the description property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setDescription(String value) {
            this.description = value;
        }

        /**
         * Gets the value of the outputLanguage property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getOutputLanguage() {
            return outputLanguage;
        }

        /**
         * Sets the value of the outputLanguage property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setOutputLanguage(String value) {
            this.outputLanguage = value;
        }

    }

}
