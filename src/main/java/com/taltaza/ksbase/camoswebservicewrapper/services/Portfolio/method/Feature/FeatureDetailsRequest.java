package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.Feature;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.BaseRequest;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.CamosCallException;
import com.taltaza.ksbase.portfoliomodel.ConstraintInformation.GetFeatureDetailsRequest;

import java.util.ArrayList;

/**
 * Request to get details from KSB related features
 */
public class FeatureDetailsRequest extends BaseRequest<GetFeatureDetailsRequest> {
    /**
     * list of features to get information for
     */
    private ArrayList<String> featureNames;

    /**
     * facade for GetFeatureDetailsRequest of the _mapping_ project
     * @param featureNames the names of the camos feature with the KSBase extension
     */
    public FeatureDetailsRequest(ArrayList<String> featureNames) {
        this.featureNames = featureNames;
        this.setStartMethod("getFeatureDetails");
    }

    @Override
    public String getStartMethodParameter() throws CamosWebServiceWrapperException {
        // The parameter is wrapped in single quotes and its tags are entity-escaped so that it
        // fits inside the CAMOS method call. The \r\n is a literal backslash sequence, not a line
        // break.
        StringBuffer b = new StringBuffer();

        // escaped request with one FeatureName element per feature
        b.append("'&lt;getFeatureDetailsRequest&gt;\\r\\n");
        featureNames.forEach((f) -> {
            b.append("&lt;FeatureName&gt;");
            // Feature names are appended unescaped, so a name containing markup characters changes
            // the request.
            b.append(f);
            b.append("&lt;/FeatureName&gt;\\r\\n");
        });
        b.append("\\r\\n&lt;/getFeatureDetailsRequest&gt;'");
        return b.toString();
    }

    @Override
    public boolean isFilled() {
        // An empty list still counts as filled, so a request with no FeatureName elements can be
        // sent.
        return this.featureNames != null;
    }

    @Override
    public String getStartMethod() throws CamosCallException {
        return "getFeatureDetails";
    }
}
