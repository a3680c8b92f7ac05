package com.taltaza.ksbase.portfoliomodel.PerformanceCurve;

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
 *         &lt;element name="ErrorMsg" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Graphics">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="Graphic" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *       &lt;attribute name="version" type="{http://www.w3.org/2001/XMLSchema}string" default="1.0" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "errorMsg",
        "graphics"
})
@XmlRootElement(name = "GetPerformanceChartResponse")
public class GetPerformanceChartResponse {

    // Optional error text; null when the response carries no error.
    @XmlElement(name = "ErrorMsg")
    protected String errorMsg;
    // Required wrapper that is present even when it holds no Graphic, since Graphic is optional
    // inside it.
    @XmlElement(name = "Graphics", required = true)
    protected Graphics graphics;
    // Null when absent; getVersion gives "1.0".
    @XmlAttribute(name = "version")
    protected String version;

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
     * Gets the value of the graphics property.
     *
     * @return possible object is
     * {@link Graphics }
     */
    public Graphics getGraphics() {
        return graphics;
    }

    /**
     * Sets the value of the graphics property.
     *
     * @param value allowed object is
     *              {@link Graphics }
     */
    public void setGraphics(Graphics value) {
        this.graphics = value;
    }

    /**
     * Gets the value of the version property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getVersion() {
        // Applies the schema default "1.0" for a missing attribute.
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
        // Null removes the attribute on output but getVersion still returns "1.0".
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
     *       &lt;sequence>
     *         &lt;element name="Graphic" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "graphic"
    })
    public static class Graphics {

        // At most one Graphic, kept as a String; null when the element is absent.
        @XmlElement(name = "Graphic")
        protected String graphic;

        /**
         * Gets the value of the graphic property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getGraphic() {
            return graphic;
        }

        /**
         * Sets the value of the graphic property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setGraphic(String value) {
            this.graphic = value;
        }

    }

}
