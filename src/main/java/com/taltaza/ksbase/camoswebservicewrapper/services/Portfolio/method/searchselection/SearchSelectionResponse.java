/*
 * Response wrapper for doSearchSelection. When the inherited validity check passes, it unmarshalls
 * the body into a SearchSelectionResult; otherwise it throws code 29331 instead of returning null.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.searchselection;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.BaseResponse;
import com.taltaza.ksbase.portfoliomodel.TypeSeriesInformation.SearchSelectionResult;

public class SearchSelectionResponse extends BaseResponse<SearchSelectionResult> {

    public SearchSelectionResponse() { super(SearchSelectionResult.class); }

    @Override
    public SearchSelectionResult getAnswer() throws CamosWebServiceWrapperException {
        // Validity comes from the inherited isValid, which this class does not override.
        if(isValid()) {
            SearchSelectionResult ret = unmarshall(SearchSelectionResult.class);
            logger.debug("SearchSelectionResult Answer seems to be parsable");
            return ret;
        } else {
            throw new CamosWebServiceWrapperException("SearchSelectionResult answer not valid", 29331);
        }
    }
}
