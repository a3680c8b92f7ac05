package com.taltaza.ksbase.portfoliomodel.TypeSeriesInformation;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The empty propOrder leaves QueryString and OutputLanguage free to come in either order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {

})
@XmlRootElement(name = "SearchSelectionRequest")
public class SearchSelectionRequest {

    // Required only in the schema sense; the field is not checked and may be null after
    // unmarshalling.
    @XmlElement(name = "QueryString", required = true)
    protected String queryString;
    @XmlElement(name = "OutputLanguage")
    protected String outputLanguage;
    @XmlAttribute(name = "version")
    protected String version;

    /**
     * Gets the value of the queryString property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getQueryString() {
        return queryString;
    }

    /**
     * Sets the value of the queryString property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setQueryString(String value) {
        this.queryString = value;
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
     * Gets the value of the version property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getVersion() {
        // An absent or null version reads as "1.0", but with field access the null field means the
        // attribute is still left out when written.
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

}
