/*
 * Typed response for the performance chart call. getAnswer unmarshalls the stored reply into a
 * GetPerformanceChartResponse only when isValid passes, and otherwise throws with code 29331.
 * PerformanceChartProvider checks isValid before calling it, so the throw matters mainly for other
 * callers.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.performancecurve;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.BaseResponse;
import com.taltaza.ksbase.portfoliomodel.PerformanceCurve.GetPerformanceChartResponse;

public class PerformanceChartResponse extends BaseResponse<GetPerformanceChartResponse> {

    public PerformanceChartResponse() {
        super(GetPerformanceChartResponse.class);
    }

    @Override
    public GetPerformanceChartResponse getAnswer() throws CamosWebServiceWrapperException {
        GetPerformanceChartResponse ret;
        if(isValid()) {
            ret = unmarshall(GetPerformanceChartResponse.class);
            logger.debug("GetPerformanceChartResponse Answer seems to be parsable");
        }
        else {
            throw new CamosWebServiceWrapperException("GetPerformanceChartResponse answer not valid", 29331);
        }
        return ret;
    }
}
