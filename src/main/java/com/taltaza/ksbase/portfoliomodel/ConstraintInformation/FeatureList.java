/*
 * Wraps a JAXB response holding a flat list of feature identifier strings plus an optional error
 * message. Its version attribute reports a default when unset.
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
    "identifier",
    "errorMsg"
})
@XmlRootElement(name = "FeatureList")
public class FeatureList {

    @XmlElement(name = "Identifier")
    protected List<String> identifier;
    @XmlElement(name = "ErrorMsg")
    protected String errorMsg;
    @XmlAttribute(name = "version")
    protected String version;

    
    public List<String> getIdentifier() {
        if (identifier == null) {
            identifier = new ArrayList<String>();
        }
        return this.identifier;
    }

    
    public String getErrorMsg() {
        return errorMsg;
    }

    
    public void setErrorMsg(String value) {
        this.errorMsg = value;
    }

    
    public String getVersion() {
        // The default is not stored, so a null field still leaves the attribute out when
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
