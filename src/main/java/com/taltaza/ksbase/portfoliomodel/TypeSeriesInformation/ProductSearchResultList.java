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
 * Field access means JAXB reads and writes the fields directly and skips the accessors, so the
 * defaults in the getters never reach the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "productSearchResult",
    "errorMsg"
})
@XmlRootElement(name = "ProductSearchResultList")
public class ProductSearchResultList {

    // Each result is a repeated ProductSearchResult element; with no results the list stays null
    // until it is first read.
    @XmlElement(name = "ProductSearchResult")
    protected List<ProductSearchResultList.ProductSearchResult> productSearchResult;
    // Written after the results because of propOrder; when unset, no ErrorMsg element is written.
    @XmlElement(name = "ErrorMsg")
    protected String errorMsg;
    // Stays null when the attribute is absent; only getVersion supplies the default.
    @XmlAttribute(name = "version")
    protected String version;

    /**
     * Gets the value of the productSearchResult property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the productSearchResult property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getProductSearchResult().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ProductSearchResultList.ProductSearchResult }
     *
     *
     */
    public List<ProductSearchResultList.ProductSearchResult> getProductSearchResult() {
        // Created lazily, so a result list with no entries still returns an empty, live list
        // instead of null.
        if (productSearchResult == null) {
            productSearchResult = new ArrayList<ProductSearchResultList.ProductSearchResult>();
        }
        return this.productSearchResult;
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
        // An absent attribute reads as "6.5". Since the field stays null, marshalling still leaves
        // the attribute out, and a set version of null also reads back as "6.5".
        if (version == null) {
            return "6.5";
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

    })
    public static class ProductSearchResult {

        // The empty propOrder in this type leaves child order open, so name, description and the
        // rest may come in any order. Required only controls the schema; unmarshalling does not
        // reject a missing element, which then leaves the field null.
        @XmlElement(required = true)
        protected String name;
        @XmlElement(required = true)
        protected String description;
        @XmlElement(required = true)
        protected String outputLanguage;
        @XmlElement(required = true)
        protected String productFamily;
        @XmlElement(required = true)
        protected String productClass;
        // Not annotated, so the element name is the field name, "attributes", in lower case,
        // unlike the capitalised ResultInfo.
        protected ProductSearchResultList.ProductSearchResult.Attributes attributes;
        // Both annotated and plain fields bind because access is by field.
        @XmlElement(name = "ResultInfo", required = true)
        protected ProductSearchResultList.ProductSearchResult.ResultInfo resultInfo;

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
         * Gets the value of the productClass property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getProductClass() {
            return productClass;
        }

        /**
         * Sets the value of the productClass property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setProductClass(String value) {
            this.productClass = value;
        }

        /**
         * Gets the value of the attributes property.
         *
         * @return
         *     possible object is
         *     {@link ProductSearchResultList.ProductSearchResult.Attributes }
         *
         */
        public ProductSearchResultList.ProductSearchResult.Attributes getAttributes() {
            // May be null when the response carries no attributes element.
            return attributes;
        }

        /**
         * Sets the value of the attributes property.
         *
         * @param value
         *     allowed object is
         *     {@link ProductSearchResultList.ProductSearchResult.Attributes }
         *
         */
        public void setAttributes(ProductSearchResultList.ProductSearchResult.Attributes value) {
            this.attributes = value;
        }

        /**
         * Gets the value of the resultInfo property.
         *
         * @return
         *     possible object is
         *     {@link ProductSearchResultList.ProductSearchResult.ResultInfo }
         *
         */
        public ProductSearchResultList.ProductSearchResult.ResultInfo getResultInfo() {
            // May be null even though it is required, if the incoming XML leaves it out.
            return resultInfo;
        }

        /**
         * Sets the value of the resultInfo property.
         *
         * @param value
         *     allowed object is
         *     {@link ProductSearchResultList.ProductSearchResult.ResultInfo }
         *
         */
        public void setResultInfo(ProductSearchResultList.ProductSearchResult.ResultInfo value) {
            this.resultInfo = value;
        }


        /**
         * <p>Java class for anonymous complex type.
         *
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "item"
        })
        public static class Attributes {

            // The items bind as repeated "item" elements, using the field name because there is no
            // annotation.
            protected List<ProductSearchResultList.ProductSearchResult.Attributes.Item> item;

            /**
             * Gets the value of the item property.
             *
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the item property.
             *
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getItem().add(newItem);
             * </pre>
             *
             *
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link ProductSearchResultList.ProductSearchResult.Attributes.Item }
             *
             *
             */
            public List<ProductSearchResultList.ProductSearchResult.Attributes.Item> getItem() {
                // Lazy creation gives callers an empty list when no items came in, so they can add
                // to it without a null check.
                if (item == null) {
                    item = new ArrayList<ProductSearchResultList.ProductSearchResult.Attributes.Item>();
                }
                return this.item;
            }


            /**
             * <p>Java class for anonymous complex type.
             *
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {

            })
            public static class Item {

                @XmlElement(required = true)
                protected String name;
                @XmlElement(required = true)
                protected String value;
                // Unit and display are optional and stay null when absent.
                protected String unit;
                protected String display;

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
                 * Gets the value of the value property.
                 *
                 * @return
                 *     possible object is
                 *     {@link String }
                 *
                 */
                public String getValue() {
                    return value;
                }

                /**
                 * Sets the value of the value property.
                 *
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *
                 */
                public void setValue(String value) {
                    this.value = value;
                }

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
                 * Gets the value of the display property.
                 *
                 * @return
                 *     possible object is
                 *     {@link String }
                 *
                 */
                public String getDisplay() {
                    return display;
                }

                /**
                 * Sets the value of the display property.
                 *
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *
                 */
                public void setDisplay(String value) {
                    this.display = value;
                }

            }

        }

        /**
         * <p>Java class for anonymous complex type.
         *
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {

        })
        public static class ResultInfo {

            // A primitive, so a missing Discarded element reads as false, and false cannot be told
            // apart from no value.
            @XmlElement(name = "Discarded")
            protected boolean discarded;
            @XmlElement(name = "DiscardedReason")
            protected String discardedReason;
            @XmlElement(name = "DiscardedMainTopic")
            protected String discardedMainTopic;
            // The current, minimum and maximum values are kept as text; any number parsing falls
            // to the caller.
            @XmlElement(name = "DiscardedCurrentValue")
            protected String discardedCurrentValue;
            @XmlElement(name = "DiscardedMinValue")
            protected String discardedMinValue;
            @XmlElement(name = "DiscardedMaxValue")
            protected String discardedMaxValue;

            /**
             * Gets the value of the discarded property.
             *
             */
            public boolean isDiscarded() {
                return discarded;
            }

            /**
             * Sets the value of the discarded property.
             *
             */
            public void setDiscarded(boolean value) {
                this.discarded = value;
            }

            /**
             * Gets the value of the discardedReason property.
             *
             * @return
             *     possible object is
             *     {@link String }
             *
             */
            public String getDiscardedReason() {
                return discardedReason;
            }

            /**
             * Sets the value of the discardedReason property.
             *
             * @param value
             *     allowed object is
             *     {@link String }
             *
             */
            public void setDiscardedReason(String value) {
                this.discardedReason = value;
            }

            /**
             * Gets the value of the discardedMainTopic property.
             *
             * @return
             *     possible object is
             *     {@link String }
             *
             */
            public String getDiscardedMainTopic() {
                return discardedMainTopic;
            }

            /**
             * Sets the value of the discardedMainTopic property.
             *
             * @param value
             *     allowed object is
             *     {@link String }
             *
             */
            public void setDiscardedMainTopic(String value) {
                this.discardedMainTopic = value;
            }

            /**
             * Gets the value of the discardedCurrentValue property.
             *
             * @return
             *     possible object is
             *     {@link String }
             *
             */
            public String getDiscardedCurrentValue() {
                return discardedCurrentValue;
            }

            /**
             * Sets the value of the discardedCurrentValue property.
             *
             * @param value
             *     allowed object is
             *     {@link String }
             *
             */
            public void setDiscardedCurrentValue(String value) {
                this.discardedCurrentValue = value;
            }

            /**
             * Gets the value of the discardedMinValue property.
             *
             * @return
             *     possible object is
             *     {@link String }
             *
             */
            public String getDiscardedMinValue() {
                return discardedMinValue;
            }

            /**
             * Sets the value of the discardedMinValue property.
             *
             * @param value
             *     allowed object is
             *     {@link String }
             *
             */
            public void setDiscardedMinValue(String value) {
                this.discardedMinValue = value;
            }

            /**
             * Gets the value of the discardedMaxValue property.
             *
             * @return
             *     possible object is
             *     {@link String }
             *
             */
            public String getDiscardedMaxValue() {
                return discardedMaxValue;
            }

            /**
             * Sets the value of the discardedMaxValue property.
             *
             * @param value
             *     allowed object is
             *     {@link String }
             *
             */
            public void setDiscardedMaxValue(String value) {
                this.discardedMaxValue = value;
            }

        }

    }

}
