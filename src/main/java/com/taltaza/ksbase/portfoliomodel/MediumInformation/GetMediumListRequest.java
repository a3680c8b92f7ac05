package com.taltaza.ksbase.portfoliomodel.MediumInformation;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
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
 *         &lt;element name="Language" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="UserDefinedMedia" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="UserName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="UserRole" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "language",
        "userDefinedMedia",
        "userName",
        "userRole"
})
@XmlRootElement(name = "GetMediumListRequest")
public class GetMediumListRequest {

    // Marked required, so the schema expects a Language element; JAXB does not enforce this while
    // unmarshalling unless a schema is attached, so the field can still be null.
    @XmlElement(name = "Language", required = true)
    protected String language;
    // Boxed Integer rather than int so that an absent optional element stays null and can be told
    // apart from an explicit 0.
    @XmlElement(name = "UserDefinedMedia")
    protected Integer userDefinedMedia;
    // Optional element; the field is null when the element is missing from the request.
    @XmlElement(name = "UserName")
    protected String userName;
    // Optional element; null means no role was sent, and it is then left out when marshalled.
    @XmlElement(name = "UserRole")
    protected String userRole;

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
        // Stored as given with no trimming or validation; a null value makes the Language element
        // disappear on output.
        this.language = value;
    }

    /**
     * Gets the value of the userDefinedMedia property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getUserDefinedMedia() {
        return userDefinedMedia;
    }

    /**
     * Sets the value of the userDefinedMedia property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setUserDefinedMedia(Integer value) {
        // Passing null removes the UserDefinedMedia element from marshalled output rather than
        // writing 0.
        this.userDefinedMedia = value;
    }

    /**
     * Gets the value of the userName property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getUserName() {
        return userName;
    }

    /**
     * Sets the value of the userName property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setUserName(String value) {
        this.userName = value;
    }

    /**
     * Gets the value of the userRole property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getUserRole() {
        return userRole;
    }

    /**
     * Sets the value of the userRole property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setUserRole(String value) {
        this.userRole = value;
    }

}
