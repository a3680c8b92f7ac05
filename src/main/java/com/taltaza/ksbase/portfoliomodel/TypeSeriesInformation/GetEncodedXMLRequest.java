package com.taltaza.ksbase.portfoliomodel.TypeSeriesInformation;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element asking for the encoded XML of one configured product, named by the GUID that an
 * earlier solutions answer returned.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "queryGUID"
})
@XmlRootElement(name = "GetEncodedXMLRequest")
public class GetEncodedXMLRequest {

    // A null GUID leaves the element out of the output.
    @XmlElement(name = "QueryGUID", required = true)
    protected String queryGUID;

    // With field access, JAXB marshals the field itself, so the value set here becomes the
    // QueryGUID element and no getter is needed.
    public void setQueryGUID(String value) {
        this.queryGUID = value;
    }

}
