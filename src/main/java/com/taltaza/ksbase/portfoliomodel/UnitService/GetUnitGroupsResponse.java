package com.taltaza.ksbase.portfoliomodel.UnitService;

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
 *     &lt;extension base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="UnitGroups">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;extension base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="UnitGroup" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/extension>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="ErrorMsg" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="version" type="{http://www.w3.org/2001/XMLSchema}string" default="1.0" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "unitGroups",
        "errorMsg"
})
@XmlRootElement(name = "GetUnitGroupsResponse")
public class GetUnitGroupsResponse {

    // UnitGroups is required even when it holds no groups. To send an empty result, set an empty
    // UnitGroups object here rather than leaving the field null.
    @XmlElement(name = "UnitGroups", required = true)
    protected GetUnitGroupsResponse.UnitGroups unitGroups;
    // ErrorMsg is optional. Callers should test it for null before reading unitGroups as a
    // successful result.
    @XmlElement(name = "ErrorMsg")
    protected String errorMsg;
    // The field stays null until the attribute is set or unmarshalled, and getVersion falls back
    // to the default.
    @XmlAttribute(name = "version")
    protected String version;

    /**
     * Gets the value of the unitGroups property.
     *
     * @return
     *     possible object is
     *     {@link GetUnitGroupsResponse.UnitGroups }
     *
     */
    public GetUnitGroupsResponse.UnitGroups getUnitGroups() {
        return unitGroups;
    }

    /**
     * Sets the value of the unitGroups property.
     *
     * @param value
     *     allowed object is
     *     {@link GetUnitGroupsResponse.UnitGroups }
     *
     */
    public void setUnitGroups(GetUnitGroupsResponse.UnitGroups value) {
        this.unitGroups = value;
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
        // A null version means no attribute was present. The schema default 1.0 is returned, and
        // the field is not updated.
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
     * <p>The following schema fragment specifies the expected content contained within this class.
     *
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;extension base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="UnitGroup" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/extension>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     *
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "unitGroup"
    })
    public static class UnitGroups {

        // The UnitGroup elements are optional and unbounded, so an empty list is valid and
        // marshals as an empty UnitGroups element.
        @XmlElement(name = "UnitGroup")
        protected List<String> unitGroup;

        /**
         * Gets the value of the unitGroup property.
         *
         * <p>This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the unitGroup property.
         *
         * <p>For example, to add a new item, do as follows:
         * <pre>
         *    getUnitGroup().add(newItem);
         * </pre>
         *
         *
         * <p>Objects of the following type(s) are allowed in the list
         * {@link String }
         *
         *
         * @return
         *     The value of the unitGroup property.
         */
        public List<String> getUnitGroup() {
            // The list is allocated on first access, so callers never get null. There is no
            // setter, so this getter is the only way to fill the list.
            if (unitGroup == null) {
                unitGroup = new ArrayList<String>();
            }
            // This is the live list, so items that callers add are marshalled in the order they
            // were added.
            return unitGroup;
        }

    }

}
