/*
 * Represents a JAXB request for the feature list of one product family, with a version attribute
 * that reports a default when unset.
 */
package com.taltaza.ksbase.portfoliomodel.ConstraintInformation;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The empty propOrder leaves the child element order unspecified, which has no effect on output
 * with a single element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {

})
@XmlRootElement(name = "getFeaturelistRequest")
public class GetFeaturelistRequest {

    @XmlElement(name = "ProductFamily", required = true)
    protected String productFamily;
    @XmlAttribute(name = "version")
    protected String version;

    public String getProductFamily() {
        return productFamily;
    }

    
    public void setProductFamily(String value) {
        this.productFamily = value;
    }

    
    public String getVersion() {
        // The default is only reported, so the null field keeps the attribute out of marshalled
        // output.
        if (version == null) {
            return "3.0";
        } else {
            return version;
        }
    }

    
    public void setVersion(String value) {
        this.version = value;
    }

}
