package com.taltaza.ksbase.portfoliomodel.PerformanceCurve;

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
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}ProductSearchResult" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="ErrorMsg" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="version" type="{http://www.w3.org/2001/XMLSchema}string" default="6.5" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "productSearchResult",
        "errorMsg"
})
@XmlRootElement(name = "ProductSearchResultList")
public class ProductSearchResultList {

    // Zero or more results; the list is created lazily by getProductSearchResult.
    @XmlElement(name = "ProductSearchResult")
    protected List<ProductSearchResultList.ProductSearchResult> productSearchResult;
    @XmlElement(name = "ErrorMsg")
    protected String errorMsg;
    // Null when absent; getVersion substitutes this type's own default, "6.5".
    @XmlAttribute(name = "version")
    protected String version;

    /**
     * Gets the value of the productSearchResult property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getProductSearchResult().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link ProductSearchResultList.ProductSearchResult }
     */
    public List<ProductSearchResultList.ProductSearchResult> getProductSearchResult() {
        // Lazy creation keeps the getter non-null; there is no setter, so callers change the live
        // list.
        if (productSearchResult == null) {
            productSearchResult = new ArrayList<ProductSearchResultList.ProductSearchResult>();
        }
        // Internal list returned directly; insertion order is the output order.
        return this.productSearchResult;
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
        // This type defaults to "6.5", not "1.0" as the other types here do; keep the two separate
        // if defaults are ever unified.
        if (version == null) {
            return "6.5";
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
        // Null hides the attribute on output while the getter still reports "6.5".
        this.version = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * <p/>
     * <p>The following schema fragment specifies the expected content contained within this class.
     * <p/>
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;all>
     *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         &lt;element name="outputLanguage" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         &lt;element name="productFamily" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         &lt;element name="productClass" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         &lt;element name="attributes" minOccurs="0">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;sequence>
     *                   &lt;element name="item" maxOccurs="unbounded" minOccurs="0"/>
     *                 &lt;/sequence>
     *               &lt;/restriction>
     *             &lt;/complexContent>
     *           &lt;/complexType>
     *         &lt;/element>
     *         &lt;element name="ResultInfo">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;all>
     *                   &lt;element name="Discarded" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
     *                   &lt;element name="DiscardedReason" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *                   &lt;element name="DiscardedMainTopic" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *                   &lt;element name="DiscardedCurrentValue" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *                   &lt;element name="DiscardedMinValue" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *                   &lt;element name="DiscardedMaxValue" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *                 &lt;/all>
     *               &lt;/restriction>
     *             &lt;/complexContent>
     *           &lt;/complexType>
     *         &lt;/element>
     *       &lt;/all>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {})
    public static class ProductSearchResult {

        // Empty propOrder matches the schema's xs:all, so child elements may come in any order and
        // the field order here fixes only the output order.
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
        // No annotation, so the element name is the field name "attributes"; it is optional and
        // null when absent.
        protected ProductSearchResultList.ProductSearchResult.Attributes attributes;
        // Explicit name needed because the schema's element is capitalised "ResultInfo" while the
        // field is not.
        @XmlElement(name = "ResultInfo", required = true)
        protected ProductSearchResultList.ProductSearchResult.ResultInfo resultInfo;

        /**
         * Gets the value of the name property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getName() {
            return name;
        }

        /**
         * Sets the value of the name property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setName(String value) {
            this.name = value;
        }

        /**
         * Gets the value of the description property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getDescription() {
            return description;
        }

        /**
         * Sets the value of the description property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setDescription(String value) {
            this.description = value;
        }

        /**
         * Gets the value of the outputLanguage property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getOutputLanguage() {
            return outputLanguage;
        }

        /**
         * Sets the value of the outputLanguage property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setOutputLanguage(String value) {
            this.outputLanguage = value;
        }

        /**
         * Gets the value of the productFamily property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getProductFamily() {
            return productFamily;
        }

        /**
         * Sets the value of the productFamily property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setProductFamily(String value) {
            this.productFamily = value;
        }

        /**
         * Gets the value of the productClass property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getProductClass() {
            return productClass;
        }

        /**
         * Sets the value of the productClass property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setProductClass(String value) {
            this.productClass = value;
        }

        /**
         * Gets the value of the attributes property.
         *
         * @return possible object is
         * {@link ProductSearchResultList.ProductSearchResult.Attributes }
         */
        public ProductSearchResultList.ProductSearchResult.Attributes getAttributes() {
            return attributes;
        }

        /**
         * Sets the value of the attributes property.
         *
         * @param value allowed object is
         *              {@link ProductSearchResultList.ProductSearchResult.Attributes }
         */
        public void setAttributes(ProductSearchResultList.ProductSearchResult.Attributes value) {
            // Null removes the attributes element entirely; an empty Attributes writes the element
            // with no items.
            this.attributes = value;
        }

        /**
         * Gets the value of the resultInfo property.
         *
         * @return possible object is
         * {@link ProductSearchResultList.ProductSearchResult.ResultInfo }
         */
        public ProductSearchResultList.ProductSearchResult.ResultInfo getResultInfo() {
            return resultInfo;
        }

        /**
         * Sets the value of the resultInfo property.
         *
         * @param value allowed object is
         *              {@link ProductSearchResultList.ProductSearchResult.ResultInfo }
         */
        public void setResultInfo(ProductSearchResultList.ProductSearchResult.ResultInfo value) {
            this.resultInfo = value;
        }


        /**
         * <p>Java class for anonymous complex type.
         * <p/>
         * <p>The following schema fragment specifies the expected content contained within this class.
         * <p/>
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element name="item" maxOccurs="unbounded" minOccurs="0"/>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
                "item"
        })
        public static class Attributes {

            // No annotation, so each element is named "item" after the field; zero or more are
            // allowed.
            protected List<ProductSearchResultList.ProductSearchResult.Attributes.Item> item;

            /**
             * Gets the value of the item property.
             * <p/>
             * <p/>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getItem().add(newItem);
             * </pre>
             * <p/>
             * <p/>
             * Objects of the following type(s) are allowed in the list
             * {@link ProductSearchResultList.ProductSearchResult.Attributes.Item }
             */
            public List<ProductSearchResultList.ProductSearchResult.Attributes.Item> getItem() {
                // Created on first access; an empty list writes no item elements.
                if (item == null) {
                    item = new ArrayList<ProductSearchResultList.ProductSearchResult.Attributes.Item>();
                }
                // Live list; callers add items directly.
                return this.item;
            }


            /**
             * <p>Java class for anonymous complex type.
             * <p/>
             * <p>The following schema fragment specifies the expected content contained within this class.
             * <p/>
             * <pre>
             * &lt;complexType>
             *   &lt;complexContent>
             *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
             *       &lt;all>
             *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
             *         &lt;element name="value" type="{http://www.w3.org/2001/XMLSchema}string"/>
             *         &lt;element name="unit" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
             *         &lt;element name="display" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
             *       &lt;/all>
             *     &lt;/restriction>
             *   &lt;/complexContent>
             * &lt;/complexType>
             * </pre>
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {})
            public static class Item {

                // Children may come in any order under xs:all; name and value are required, unit
                // and display optional.
                @XmlElement(required = true)
                protected String name;
                @XmlElement(required = true)
                protected String value;
                // Optional with a default element name of "unit"; null when absent.
                protected String unit;
                // Optional with a default element name of "display"; null when absent.
                protected String display;

                /**
                 * Gets the value of the name property.
                 *
                 * @return possible object is
                 * {@link String }
                 */
                public String getName() {
                    return name;
                }

                /**
                 * Sets the value of the name property.
                 *
                 * @param value allowed object is
                 *              {@link String }
                 */
                public void setName(String value) {
                    this.name = value;
                }

                /**
                 * Gets the value of the value property.
                 *
                 * @return possible object is
                 * {@link String }
                 */
                public String getValue() {
                    return value;
                }

                /**
                 * Sets the value of the value property.
                 *
                 * @param value allowed object is
                 *              {@link String }
                 */
                public void setValue(String value) {
                    // The parameter hides the field, so the this qualifier is needed for the
                    // assignment.
                    this.value = value;
                }

                /**
                 * Gets the value of the unit property.
                 *
                 * @return possible object is
                 * {@link String }
                 */
                public String getUnit() {
                    return unit;
                }

                /**
                 * Sets the value of the unit property.
                 *
                 * @param value allowed object is
                 *              {@link String }
                 */
                public void setUnit(String value) {
                    this.unit = value;
                }

                /**
                 * Gets the value of the display property.
                 *
                 * @return possible object is
                 * {@link String }
                 */
                public String getDisplay() {
                    return display;
                }

                /**
                 * Sets the value of the display property.
                 *
                 * @param value allowed object is
                 *              {@link String }
                 */
                public void setDisplay(String value) {
                    this.display = value;
                }

            }

        }


        /**
         * <p>Java class for anonymous complex type.
         * <p/>
         * <p>The following schema fragment specifies the expected content contained within this class.
         * <p/>
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;all>
         *         &lt;element name="Discarded" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
         *         &lt;element name="DiscardedReason" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
         *         &lt;element name="DiscardedMainTopic" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
         *         &lt;element name="DiscardedCurrentValue" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
         *         &lt;element name="DiscardedMinValue" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
         *         &lt;element name="DiscardedMaxValue" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
         *       &lt;/all>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {})
        public static class ResultInfo {

            // Primitive boolean, so a missing Discarded reads as false even though the schema
            // requires it.
            @XmlElement(name = "Discarded")
            protected boolean discarded;
            // Optional detail texts; each is null when its element is absent, which is usual when
            // discarded is false.
            @XmlElement(name = "DiscardedReason")
            protected String discardedReason;
            @XmlElement(name = "DiscardedMainTopic")
            protected String discardedMainTopic;
            @XmlElement(name = "DiscardedCurrentValue")
            protected String discardedCurrentValue;
            @XmlElement(name = "DiscardedMinValue")
            protected String discardedMinValue;
            @XmlElement(name = "DiscardedMaxValue")
            protected String discardedMaxValue;

            /**
             * Gets the value of the discarded property.
             */
            public boolean isDiscarded() {
                return discarded;
            }

            /**
             * Sets the value of the discarded property.
             */
            public void setDiscarded(boolean value) {
                // Any value is accepted; the optional Discarded fields are not cleared when this
                // is set to false.
                this.discarded = value;
            }

            /**
             * Gets the value of the discardedReason property.
             *
             * @return possible object is
             * {@link String }
             */
            public String getDiscardedReason() {
                return discardedReason;
            }

            /**
             * Sets the value of the discardedReason property.
             *
             * @param value allowed object is
             *              {@link String }
             */
            public void setDiscardedReason(String value) {
                this.discardedReason = value;
            }

            /**
             * Gets the value of the discardedMainTopic property.
             *
             * @return possible object is
             * {@link String }
             */
            public String getDiscardedMainTopic() {
                return discardedMainTopic;
            }

            /**
             * Sets the value of the discardedMainTopic property.
             *
             * @param value allowed object is
             *              {@link String }
             */
            public void setDiscardedMainTopic(String value) {
                this.discardedMainTopic = value;
            }

            /**
             * Gets the value of the discardedCurrentValue property.
             *
             * @return possible object is
             * {@link String }
             */
            public String getDiscardedCurrentValue() {
                return discardedCurrentValue;
            }

            /**
             * Sets the value of the discardedCurrentValue property.
             *
             * @param value allowed object is
             *              {@link String }
             */
            public void setDiscardedCurrentValue(String value) {
                this.discardedCurrentValue = value;
            }

            /**
             * Gets the value of the discardedMinValue property.
             *
             * @return possible object is
             * {@link String }
             */
            public String getDiscardedMinValue() {
                return discardedMinValue;
            }

            /**
             * Sets the value of the discardedMinValue property.
             *
             * @param value allowed object is
             *              {@link String }
             */
            public void setDiscardedMinValue(String value) {
                this.discardedMinValue = value;
            }

            /**
             * Gets the value of the discardedMaxValue property.
             *
             * @return possible object is
             * {@link String }
             */
            public String getDiscardedMaxValue() {
                return discardedMaxValue;
            }

            /**
             * Sets the value of the discardedMaxValue property.
             *
             * @param value allowed object is
             *              {@link String }
             */
            public void setDiscardedMaxValue(String value) {
                this.discardedMaxValue = value;
            }

        }

    }

}
