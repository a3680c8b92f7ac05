/*
 * Response holding a DiameterList of diameter strings under the root element
 * getDiameterListResponse, with an optional version attribute. The DiameterList wrapper is an
 * anonymous nested type used only inside this response.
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
@XmlType(name="", propOrder={"diameterList"})
@XmlRootElement(name="getDiameterListResponse")
public class GetDiameterListResponse
{

    @XmlElement(name="DiameterList", required=true)
    protected DiameterList diameterList;
    @XmlAttribute(name="version")
    protected String version;

    public GetDiameterListResponse()
    {
    }

    public DiameterList getDiameterList()
    {
        return diameterList;
    }

    public void setDiameterList(DiameterList value)
    {
        diameterList = value;
    }

    // Falls back to "6.7" when the attribute is absent. The default is returned only, never
    // written back into the field.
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
    @XmlType(name="", propOrder={"diameter"})
    public static class DiameterList
    {

        @XmlElement(name="Diameter", required=true)
        protected List<String> diameter;

        public DiameterList()
        {
        }

        //Gets the value of the diameter property.
        public List<String> getDiameter()
        {
            // Creates the list on first access and returns the live list, so callers add diameters
            // through it rather than through a setter. A wrapper whose list was never touched has
            // a null field and marshals no Diameter elements.
            if(diameter == null)
                diameter = new ArrayList<String>();
            return diameter;
        }
    }
}
