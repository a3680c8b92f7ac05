/*
 * Typed response for the unit metadata call; the constructor hands GetUnitMetadataResponse.class
 * to BaseResponse, and UnitsProvider reads getAnswer as that type.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.units;

import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.BaseResponse;
import com.taltaza.ksbase.portfoliomodel.UnitService.GetUnitMetadataResponse;

public class UnitMetadataResponse extends BaseResponse<GetUnitMetadataResponse> {
     public UnitMetadataResponse() {
        super(GetUnitMetadataResponse.class);
     }
}
