/*
 * JAXB binding for the GetTypeSeriesRequest XML document, which carries one or more product family
 * names, an output language and a version attribute. JAXB fills the fields directly, and the
 * product families are kept in a lazily created list inside a nested wrapper.
 */
package com.taltaza.ksbase.portfoliomodel.TypeSeriesInformation;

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
    
})
@XmlRootElement(name = "GetTypeSeriesRequest")
public class GetTypeSeriesRequest {

    @XmlElement(name = "ProductFamilies", required = true)
    protected GetTypeSeriesRequest.ProductFamilies productFamilies;
    @XmlElement(name = "OutputLanguage", required = true)
    protected String outputLanguage;
    @XmlAttribute(name = "version")
    protected String version;

    public GetTypeSeriesRequest.ProductFamilies getProductFamilies() {
        return productFamilies;
    }

    public void setProductFamilies(GetTypeSeriesRequest.ProductFamilies value) {
        this.productFamilies = value;
    }

    public String getOutputLanguage() {
        return outputLanguage;
    }

    public void setOutputLanguage(String value) {
        this.outputLanguage = value;
    }

    // Returns "6.6" when no version was set or unmarshalled, without storing it, so the marshalled
    // XML still omits the attribute.
    public String getVersion() {
        if (version == null) {
            return "6.6";
        } else {
            return version;
        }
    }

    public void setVersion(String value) {
        this.version = value;
    }


    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "productFamily"
    })
    public static class ProductFamilies {

        @XmlElement(name = "ProductFamily", required = true)
        protected List<String> productFamily;

        // Creates the list on first use and returns the live reference; there is no setter, so
        // callers add family names through it.
        public List<String> getProductFamily() {
            if (productFamily == null) {
                productFamily = new ArrayList<String>();
            }
            return this.productFamily;
        }

    }

}
