/*
 * Typed response for the units-of-a-group call; the constructor gives BaseResponse the
 * GetUnitsResponse class, which UnitsProvider reads back through getAnswer.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.units;

import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.BaseResponse;
import com.taltaza.ksbase.portfoliomodel.UnitService.GetUnitsResponse;

public class UnitsResponse extends BaseResponse<GetUnitsResponse> {
    
   public UnitsResponse() {
        super(GetUnitsResponse.class);
     }
    
}
