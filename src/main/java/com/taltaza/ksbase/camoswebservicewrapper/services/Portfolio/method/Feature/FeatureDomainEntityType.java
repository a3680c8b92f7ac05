/*
 * Names the two entities a feature domain can be requested for. Each one pairs the XML element
 * name with the webservice prefix.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.Feature;

public enum FeatureDomainEntityType {
    /**
     * Product family has an empty prefix, so plain domain requests get no prefix added.
     */
    PRODUCT_FAMILY("ProductFamily", ""),
    TYPE_SERIE("TypeSeries", "Tsg");

    private final String xmlElementName;
    private final String webservicePrefix;

    FeatureDomainEntityType(String xmlElementName, String webservicePrefix) {
        this.xmlElementName = xmlElementName;
        this.webservicePrefix = webservicePrefix;
    }

    public String getXmlElementName() {
        return xmlElementName;
    }

    public String getWebservicePrefix() {
        return webservicePrefix;
    }

    /**
     * Returns the XML element name, for example "TypeSeries", not the constant name.
     */
    @Override
    public String toString() {
        return xmlElementName;
    }
}
