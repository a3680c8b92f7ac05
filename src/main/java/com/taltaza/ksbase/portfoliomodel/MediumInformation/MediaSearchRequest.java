package com.taltaza.ksbase.portfoliomodel.MediumInformation;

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
 *         &lt;element name="QueryString" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Language" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *       &lt;attribute name="version" type="{http://www.w3.org/2001/XMLSchema}string" default="1.0" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "queryString",
        "language"
})
@XmlRootElement(name = "MediaSearchRequest")
public class MediaSearchRequest {

    // Required by the schema; propOrder puts QueryString before Language in the output, so
    // reordering fields alone does not change the XML.
    @XmlElement(name = "QueryString", required = true)
    protected String queryString;
    @XmlElement(name = "Language", required = true)
    protected String language;
    // Attribute left null when absent; only getVersion supplies the schema default.
    @XmlAttribute(name = "version")
    protected String version;

    /**
     * Gets the value of the queryString property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getQueryString() {
        return queryString;
    }

    /**
     * Sets the value of the queryString property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setQueryString(String value) {
        this.queryString = value;
    }

    /**
     * Gets the value of the language property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getLanguage() {
        return language;
    }

    /**
     * Sets the value of the language property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setLanguage(String value) {
        this.language = value;
    }

    /**
     * Gets the value of the version property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getVersion() {
        // Falls back to the schema default "1.0" when no attribute was read or set, so callers
        // never see null here.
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
        // Setting null restores the default for getVersion but leaves the attribute out when
        // marshalled.
        this.version = value;
    }

}
