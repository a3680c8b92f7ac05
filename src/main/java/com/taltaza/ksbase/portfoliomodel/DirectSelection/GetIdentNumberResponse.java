/*
 * Response carrying an optional output language, an IdentNumberList of value/description pairs and
 * an optional error message, under the root element getIdentNumberResponse with a version
 * attribute. Callers reach the entries through getIdentNumberList().getIdentnumber(). The outer
 * getter does not create the wrapper, so it returns null when the element was absent.
 */
package com.taltaza.ksbase.portfoliomodel.DirectSelection;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="", propOrder={})
@XmlRootElement(name="getIdentNumberResponse")
public class GetIdentNumberResponse
{

    @XmlElement(name="OutputLanguage")
    protected String outputLanguage;
    @XmlElement(name="IdentNumberList", required=true)
    protected IdentNumberList identNumberList;
    @XmlElement(name="ErrorMsg")
    protected String errorMsg;
    @XmlAttribute(name="version")
    protected String version;

    public GetIdentNumberResponse()
    {
    }

    public String getOutputLanguage()
    {
        return outputLanguage;
    }

    public void setOutputLanguage(String value)
    {
        outputLanguage = value;
    }

    public IdentNumberList getIdentNumberList()
    {
        return identNumberList;
    }

    public void setIdentNumberList(IdentNumberList value)
    {
        identNumberList = value;
    }

    public String getErrorMsg()
    {
        return errorMsg;
    }

    public void setErrorMsg(String value)
    {
        errorMsg = value;
    }

    // Returns "6.7" when no version attribute is present.
    public String getVersion()
    {
        if(version == null)
            return "6.7";
        else
            return version;
    }

    public void setVersion(String value)
    {
        version = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name="", propOrder={"identnumber"})
    public static class IdentNumberList
    {

        @XmlElement(name="Identnumber", required=true)
        protected List<Identnumber> identnumber;

        public IdentNumberList()
        {
        }

        public List<Identnumber> getIdentnumber()
        {
            // Lazily creates the list and hands back the same live instance, so entries are added
            // with getIdentnumber().add(...). This list has no setter.
            if(identnumber == null)
                identnumber = new ArrayList<Identnumber>();
            return identnumber;
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name="", propOrder={})
        public static class Identnumber
        {

            // With no name given, the element names default to the field names, value and
            // description. description has no annotation but is still mapped as an optional
            // element because access is by field. The empty propOrder lets the two appear in
            // either order.
            @XmlElement(required=true)
            protected String value;
            protected String description;

            public Identnumber()
            {
            }

            public String getValue()
            {
                return value;
            }

            public void setValue(String value)
            {
                this.value = value;
            }

            public String getDescription()
            {
                return description;
            }

            public void setDescription(String value)
            {
                description = value;
            }
        }
    }
}
