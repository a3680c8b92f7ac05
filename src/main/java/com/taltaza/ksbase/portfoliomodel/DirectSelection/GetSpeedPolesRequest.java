/*
 * Request carrying type series, type series size, frequency, product design concept and
 * specification standard. It maps to the root element getSpeedPolesRequest with a version
 * attribute. Its fields match GetDiameterListRequest minus PoleNumber and Speed, the two values
 * that GetSpeedPolesResponse lists in each Result.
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
@XmlType(name="", propOrder={"typeSeries", "typeSeriesSize", "frequency", "productDesignConcept", "specificationAccordingToStandard"})
@XmlRootElement(name="getSpeedPolesRequest")
public class GetSpeedPolesRequest
{

    @XmlElement(name="TypeSeries", required=true)
    protected String typeSeries;
    @XmlElement(name="TypeSeriesSize", required=true)
    protected String typeSeriesSize;
    @XmlElement(name="Frequency", required=true)
    protected BigDecimal frequency;
    @XmlElement(name="ProductDesignConcept", required=true)
    protected String productDesignConcept;
    @XmlElement(name="SpecificationAccordingToStandard", required=true)
    protected String specificationAccordingToStandard;
    @XmlAttribute(name="version")
    protected String version;

    public GetSpeedPolesRequest()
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

    // Defaults to "6.9" when unset, the same as GetDiameterListRequest. JAXB writes the raw field,
    // so no attribute is emitted for null.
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
