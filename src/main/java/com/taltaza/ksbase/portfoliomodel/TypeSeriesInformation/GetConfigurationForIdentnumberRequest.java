package com.taltaza.ksbase.portfoliomodel.TypeSeriesInformation;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element of a configuration-by-ident-number request. It is only registered in the
 * ObjectFactory; no caller sends it or sets any content, so it carries no elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "GetConfigurationForIdentnumberRequest")
public class GetConfigurationForIdentnumberRequest {

}
