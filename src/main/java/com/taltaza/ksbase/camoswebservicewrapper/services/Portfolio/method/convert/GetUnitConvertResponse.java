/*
 * Typed response for the unit conversion call. getAnswer() unmarshals the payload into a
 * UnitConvertResponse only when the base class reports it valid; otherwise it throws a
 * CamosWebServiceWrapperException carrying 29331.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.convert;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.BaseResponse;
import com.taltaza.ksbase.portfoliomodel.UnitService.UnitConvertResponse;

public class GetUnitConvertResponse extends BaseResponse<UnitConvertResponse> {

    public GetUnitConvertResponse() {
        super(UnitConvertResponse.class);
    }

    @Override
    public UnitConvertResponse getAnswer() throws CamosWebServiceWrapperException {
        if (isValid()) {
            UnitConvertResponse ret = unmarshall(UnitConvertResponse.class);
            logger.debug("UnitConvertResponse Answer seems to be parsable");
            return ret;
        } else {
            throw new CamosWebServiceWrapperException("UnitConvertResponse answer not valid", 29331);
        }
    }

}
