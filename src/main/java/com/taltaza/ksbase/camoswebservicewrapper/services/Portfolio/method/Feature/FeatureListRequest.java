package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.Feature;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.BaseRequest;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.CamosCallException;
import com.taltaza.ksbase.portfoliomodel.ConstraintInformation.GetFeatureDetailsRequest;

public class FeatureListRequest extends BaseRequest<GetFeatureDetailsRequest> {

    /**
     * Not checked for null when building the body, so a null family is formatted as the text
     * "null".
     */
    private String productFamily; // CENTRI_PMP

    /**
     * Generate a request to get all feature names for a specific
     * product family
     *
     * @param productFamily the family of products to get a feature list from
     */
    public FeatureListRequest(String productFamily) {
        // complete request body; the first %s is the KNB version, the second the product family
        this.requestBodyTemplate = "<?xml version=\"1.0\"?>\r\n"
                + "  <CWQ Action=\"CallStateless\" TargetContent=\"XML\">\r\n"
                + "    <KNB>PortfolioWebservice</KNB>\r\n"
                + "    <Ver>%s</Ver>\r\n"
                + "    <Start>PortfolioWebservice</Start>\r\n"
                // get featurelist - the request parameter is escaped inside the method section
                + "    <Method>getFeatureList('&lt;getFeaturelistRequest&gt;\r\n  &lt;ProductFamily&gt;%s&lt;/ProductFamily&gt;\r\n&lt;/getFeaturelistRequest&gt;')</Method>\r\n"
                + "</CWQ>";

        this.productFamily = productFamily;
    }

    @Override
    public String getBody() {
        // Order matters: the KNB version fills the first %s and the product family the second.
        return String.format(this.requestBodyTemplate, this.getKNBVersion(), this.productFamily);
    }


    @Override
    public String getStartMethodParameter() throws CamosWebServiceWrapperException {
        // A fixed parameter with the family hard-coded to CENTRI_PMP, independent of
        // productFamily.
        return "getFeatureList('<getFeaturelistRequest> <ProductFamily>CENTRI_PMP</ProductFamily>" +
                " </getFeaturelistRequest>')";
    }

    @Override
    public boolean isFilled() {
        // Only null counts as unfilled, so an empty family passes.
        return this.productFamily != null;
    }

    public String getProductFamily() {
        return productFamily;
    }

    public void setProductFamily(String productFamily) {
        this.productFamily = productFamily;
    }

    @Override
    public String getStartMethod() throws CamosCallException {
        return "getFeatureList";
    }
}
