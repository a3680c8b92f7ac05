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
 *         &lt;element name="Configuration">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="configurationXML" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="Curves">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="Curve" maxOccurs="unbounded">
 *                     &lt;complexType>
 *                       &lt;complexContent>
 *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                           &lt;sequence>
 *                             &lt;element name="CurveXML" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                             &lt;element name="CurveColor">
 *                               &lt;complexType>
 *                                 &lt;complexContent>
 *                                   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                                     &lt;sequence>
 *                                       &lt;element name="Red" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                                       &lt;element name="Green" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                                       &lt;element name="Blue" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                                     &lt;/sequence>
 *                                   &lt;/restriction>
 *                                 &lt;/complexContent>
 *                               &lt;/complexType>
 *                             &lt;/element>
 *                           &lt;/sequence>
 *                         &lt;/restriction>
 *                       &lt;/complexContent>
 *                     &lt;/complexType>
 *                   &lt;/element>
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
        "configuration",
        "curves"
})
@XmlRootElement(name = "GetPerformanceChartRequest")
public class GetPerformanceChartRequest {

    // Required wrapper; null if the element was missing, so callers should check it before reading
    // configurationXML.
    @XmlElement(name = "Configuration", required = true)
    protected Configuration configuration;
    // Required wrapper around one or more Curve elements.
    @XmlElement(name = "Curves", required = true)
    protected Curves curves;
    // Null when absent; getVersion substitutes "1.0".
    @XmlAttribute(name = "version")
    protected String version;

    /**
     * Gets the value of the configuration property.
     *
     * @return possible object is
     * {@link Configuration }
     */
    public Configuration getConfiguration() {
        return configuration;
    }

    /**
     * Sets the value of the configuration property.
     *
     * @param value allowed object is
     *              {@link Configuration }
     */
    public void setConfiguration(Configuration value) {
        // No copy is taken; the request keeps a reference to the caller's object.
        this.configuration = value;
    }

    /**
     * Gets the value of the curves property.
     *
     * @return possible object is
     * {@link Curves }
     */
    public Curves getCurves() {
        return curves;
    }

    /**
     * Sets the value of the curves property.
     *
     * @param value allowed object is
     *              {@link Curves }
     */
    public void setCurves(Curves value) {
        // Keeps a reference to the given Curves; later changes to it show up in this request.
        this.curves = value;
    }

    /**
     * Gets the value of the version property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getVersion() {
        // Schema default "1.0" is returned when the attribute is unset.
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
        // Null removes the attribute from output while the getter still reports "1.0".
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
     *         &lt;element name="configurationXML" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "configurationXML"
    })
    public static class Configuration {

        // No name is given, so the element name is taken from the field, "configurationXML",
        // matching the schema's case exactly; renaming the field would change the XML.
        @XmlElement(required = true)
        protected String configurationXML;

        /**
         * Gets the value of the configurationXML property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getConfigurationXML() {
            return configurationXML;
        }

        /**
         * Sets the value of the configurationXML property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setConfigurationXML(String value) {
            // Stored verbatim; the content is not parsed or checked here.
            this.configurationXML = value;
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
     *       &lt;sequence>
     *         &lt;element name="Curve" maxOccurs="unbounded">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;sequence>
     *                   &lt;element name="CurveXML" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *                   &lt;element name="CurveColor">
     *                     &lt;complexType>
     *                       &lt;complexContent>
     *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                           &lt;sequence>
     *                             &lt;element name="Red" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *                             &lt;element name="Green" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *                             &lt;element name="Blue" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *                           &lt;/sequence>
     *                         &lt;/restriction>
     *                       &lt;/complexContent>
     *                     &lt;/complexType>
     *                   &lt;/element>
     *                 &lt;/sequence>
     *               &lt;/restriction>
     *             &lt;/complexContent>
     *           &lt;/complexType>
     *         &lt;/element>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "curve"
    })
    public static class Curves {

        // The schema demands at least one Curve, but the list can be empty in Java; an empty list
        // marshals with no Curve child.
        @XmlElement(name = "Curve", required = true)
        protected List<Curves.Curve> curve;

        /**
         * Gets the value of the curve property.
         * <p/>
         * <p/>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getCurve().add(newItem);
         * </pre>
         * <p/>
         * <p/>
         * Objects of the following type(s) are allowed in the list
         * {@link Curves.Curve }
         */
        public List<Curves.Curve> getCurve() {
            // Lazily created so callers can always add; there is no setter.
            if (curve == null) {
                curve = new ArrayList<Curves.Curve>();
            }
            // Returns the live list; order of insertion is the order of output.
            return this.curve;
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
         *         &lt;element name="CurveXML" type="{http://www.w3.org/2001/XMLSchema}string"/>
         *         &lt;element name="CurveColor">
         *           &lt;complexType>
         *             &lt;complexContent>
         *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *                 &lt;sequence>
         *                   &lt;element name="Red" type="{http://www.w3.org/2001/XMLSchema}string"/>
         *                   &lt;element name="Green" type="{http://www.w3.org/2001/XMLSchema}string"/>
         *                   &lt;element name="Blue" type="{http://www.w3.org/2001/XMLSchema}string"/>
         *                 &lt;/sequence>
         *               &lt;/restriction>
         *             &lt;/complexContent>
         *           &lt;/complexType>
         *         &lt;/element>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
                "curveXML",
                "curveColor"
        })
        public static class Curve {

            // Curve data carried as an XML string, escaped on output like configurationXML.
            @XmlElement(name = "CurveXML", required = true)
            protected String curveXML;
            // Required colour; null if missing from the input.
            @XmlElement(name = "CurveColor", required = true)
            protected Curves.Curve.CurveColor curveColor;

            /**
             * Gets the value of the curveXML property.
             *
             * @return possible object is
             * {@link String }
             */
            public String getCurveXML() {
                return curveXML;
            }

            /**
             * Sets the value of the curveXML property.
             *
             * @param value allowed object is
             *              {@link String }
             */
            public void setCurveXML(String value) {
                this.curveXML = value;
            }

            /**
             * Gets the value of the curveColor property.
             *
             * @return possible object is
             * {@link Curves.Curve.CurveColor }
             */
            public Curves.Curve.CurveColor getCurveColor() {
                return curveColor;
            }

            /**
             * Sets the value of the curveColor property.
             *
             * @param value allowed object is
             *              {@link Curves.Curve.CurveColor }
             */
            public void setCurveColor(Curves.Curve.CurveColor value) {
                this.curveColor = value;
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
             *         &lt;element name="Red" type="{http://www.w3.org/2001/XMLSchema}string"/>
             *         &lt;element name="Green" type="{http://www.w3.org/2001/XMLSchema}string"/>
             *         &lt;element name="Blue" type="{http://www.w3.org/2001/XMLSchema}string"/>
             *       &lt;/sequence>
             *     &lt;/restriction>
             *   &lt;/complexContent>
             * &lt;/complexType>
             * </pre>
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                    "red",
                    "green",
                    "blue"
            })
            public static class CurveColor {

                // Colour components are Strings, so no numeric range such as 0 to 255 is checked
                // here.
                @XmlElement(name = "Red", required = true)
                protected String red;
                @XmlElement(name = "Green", required = true)
                protected String green;
                @XmlElement(name = "Blue", required = true)
                protected String blue;

                /**
                 * Gets the value of the red property.
                 *
                 * @return possible object is
                 * {@link String }
                 */
                public String getRed() {
                    return red;
                }

                /**
                 * Sets the value of the red property.
                 *
                 * @param value allowed object is
                 *              {@link String }
                 */
                public void setRed(String value) {
                    // Stored as given with no parsing.
                    this.red = value;
                }

                /**
                 * Gets the value of the green property.
                 *
                 * @return possible object is
                 * {@link String }
                 */
                public String getGreen() {
                    return green;
                }

                /**
                 * Sets the value of the green property.
                 *
                 * @param value allowed object is
                 *              {@link String }
                 */
                public void setGreen(String value) {
                    this.green = value;
                }

                /**
                 * Gets the value of the blue property.
                 *
                 * @return possible object is
                 * {@link String }
                 */
                public String getBlue() {
                    return blue;
                }

                /**
                 * Sets the value of the blue property.
                 *
                 * @param value allowed object is
                 *              {@link String }
                 */
                public void setBlue(String value) {
                    this.blue = value;
                }

            }

        }

    }

}
