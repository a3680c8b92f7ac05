package com.taltaza.ksbase.portfoliomodel.ConstraintInformation;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Inquiry data with its attribute items. The three types are only registered in the ObjectFactory;
 * no caller sends, reads or fills them, so they carry no elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "InquiryData")
public class InquiryData {


    /**
     * Neither nested type has fields, so each one marshals as an empty element.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Attributes {


        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Item {

        }

    }

}
