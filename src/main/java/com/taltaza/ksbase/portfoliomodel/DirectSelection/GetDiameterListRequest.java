/*
 * Request carrying type series, type series size, frequency, pole number, speed, product design
 * concept and specification standard. It maps by field access to the root element
 * getDiameterListRequest, with an optional version attribute. Callers fill it through the setters,
 * but JAXB reads and writes the fields directly, so getter logic has no effect on marshalling.
 */
package com.taltaza.ksbase.portfoliomodel.DirectSelection;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="", propOrder={"typeSeries", "typeSeriesSize", "frequency", "poleNumber", "speed", "productDesignConcept", "specificationAccordingToStandard"})
@XmlRootElement(name="getDiameterListRequest")
public class GetDiameterListRequest
{

    @XmlElement(name="TypeSeries", required=true)
    protected String typeSeries;
    @XmlElement(name="TypeSeriesSize", required=true)
    protected String typeSeriesSize;
    // Numeric values are BigDecimal and keep the scale they were parsed with. So 50 and 50.0 are
    // not equal() even though compareTo returns 0. The setters accept null and do no range check.
    @XmlElement(name="Frequency", required=true)
    protected BigDecimal frequency;
    @XmlElement(name="PoleNumber", required=true)
    protected BigDecimal poleNumber;
    @XmlElement(name="Speed", required=true)
    protected BigDecimal speed;
    @XmlElement(name="ProductDesignConcept", required=true)
    protected String productDesignConcept;
    @XmlElement(name="SpecificationAccordingToStandard", required=true)
    protected String specificationAccordingToStandard;
    @XmlAttribute(name="version")
    protected String version;

    public GetDiameterListRequest()
    {
    }

    public String getTypeSeries()
    {
        return typeSeries;
    }

    public void setTypeSeries(String value)
    {
        typeSeries = value;
    }

    public String getTypeSeriesSize()
    {
        return typeSeriesSize;
    }

    public void setTypeSeriesSize(String value)
    {
        typeSeriesSize = value;
    }

    public BigDecimal getFrequency()
    {
        return frequency;
    }

    public void setFrequency(BigDecimal value)
    {
        frequency = value;
    }

    public BigDecimal getPoleNumber()
    {
        return poleNumber;
    }

    public void setPoleNumber(BigDecimal value)
    {
        poleNumber = value;
    }

    public BigDecimal getSpeed()
    {
        return speed;
    }

    public void setSpeed(BigDecimal value)
    {
        speed = value;
    }

    public String getProductDesignConcept()
    {
        return productDesignConcept;
    }

    public void setProductDesignConcept(String value)
    {
        productDesignConcept = value;
    }

    public String getSpecificationAccordingToStandard()
    {
        return specificationAccordingToStandard;
    }

    public void setSpecificationAccordingToStandard(String value)
    {
        specificationAccordingToStandard = value;
    }

    // Returns "6.9" when no version was set or unmarshalled. Because access is by field, a null
    // version is simply left out when marshalling, and only callers of this getter see the
    // default.
    public String getVersion()
    {
        if(version == null)
            return "6.9";
        else
            return version;
    }

    public void setVersion(String value)
    {
        version = value;
    }
}
