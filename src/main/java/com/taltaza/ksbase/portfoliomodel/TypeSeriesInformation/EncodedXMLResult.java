package com.taltaza.ksbase.portfoliomodel.TypeSeriesInformation;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Answer to the encoded XML request. The encoded XML is opaque text that is passed on unchanged,
 * for example as the curve input of a performance chart request.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "encodedXML"
})
@XmlRootElement(name = "EncodedXMLResult")
public class EncodedXMLResult {

    // Stays null when the EncodedXML element is absent.
    @XmlElement(name = "EncodedXML")
    protected String encodedXML;

    // Returned as received; nothing here decodes or checks it.
    public String getEncodedXML() {
        return encodedXML;
    }

}
