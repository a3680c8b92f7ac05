/*
 * Holds a JAXB request naming the features whose details are wanted, as a list of FeatureName
 * strings, with a version attribute that defaults when unset.
 */
package com.taltaza.ksbase.portfoliomodel.ConstraintInformation;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "featureName"
})
@XmlRootElement(name = "getFeatureDetailsRequest")
public class GetFeatureDetailsRequest {

    // There is no setter, so callers add names through the list that the getter creates and
    // returns.
    @XmlElement(name = "FeatureName", required = true)
    protected List<String> featureName;
    @XmlAttribute(name = "version")
    protected String version;

    public List<String> getFeatureName() {
        if (featureName == null) {
            featureName = new ArrayList<String>();
        }
        return this.featureName;
    }

    
    public String getVersion() {
        // The default is only returned, not stored, so the attribute stays omitted when
        // marshalling.
        if (version == null) {
            return "2.0";
        } else {
            return version;
        }
    }

    
    public void setVersion(String value) {
        this.version = value;
    }

}
