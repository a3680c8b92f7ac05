/*
 * Response holder for getUnitGroups that has the base class unmarshal answers as
 * GetUnitGroupsResponse.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.units;

import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.BaseResponse;
import com.taltaza.ksbase.portfoliomodel.UnitService.GetUnitGroupsResponse;

public class UnitGroupResponse extends BaseResponse<GetUnitGroupsResponse> {
	public UnitGroupResponse() {
		super(GetUnitGroupsResponse.class);
	}
}
