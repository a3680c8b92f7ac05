/*
 * Response listing Result entries, each a PoleNumber and Speed pair, inside a Results wrapper
 * under the root element getSpeedPolesResponse with a version attribute. Reading goes through
 * getResults(), which may return null if the element was absent, then getResult(), which always
 * returns a list.
 */
package com.taltaza.ksbase.portfoliomodel.DirectSelection;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="", propOrder={"results"})
@XmlRootElement(name="getSpeedPolesResponse")
public class GetSpeedPolesResponse
{

    @XmlElement(name="Results", required=true)
    protected Results results;
    @XmlAttribute(name="version")
    protected String version;

    public GetSpeedPolesResponse()
    {
    }

    public Results getResults()
    {
        return results;
    }

    public void setResults(Results value)
    {
        results = value;
    }

    public String getVersion()
    {
        // Returns "6.7" when the attribute was not present.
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
    @XmlType(name="", propOrder={"result"})
    public static class Results
    {

        @XmlElement(name="Result", required=true)
        protected List<Result> result;

        public Results()
        {
        }

        public List<Result> getResult()
        {
            // The list is created on first call and returned live. Adding to it is the only way to
            // fill Results, e.g. getResult().add(r) for each pole/speed pair, and entries are
            // marshalled in the order added.
            if(result == null)
                result = new ArrayList<Result>();
            return result;
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name="", propOrder={"poleNumber", "speed"})
        public static class Result
        {

            // Both values are BigDecimal with no range check, and the setters accept null.
            @XmlElement(name="PoleNumber", required=true)
            protected BigDecimal poleNumber;
            @XmlElement(name="Speed", required=true)
            protected BigDecimal speed;

            public Result()
            {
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
        }
    }
}
