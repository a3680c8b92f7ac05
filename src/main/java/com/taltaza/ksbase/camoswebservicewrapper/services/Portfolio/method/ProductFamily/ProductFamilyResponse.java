/*
 * Response type for getProductFamily. getAnswer unmarshalls the body into ProductFamilyList only
 * when isValid holds, logs how many top-level portfolio families were found, and otherwise throws
 * with code 29331.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.ProductFamily;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.BaseResponse;
import com.taltaza.ksbase.portfoliomodel.ApplicationStructure.ProductFamilyList;

public class ProductFamilyResponse extends BaseResponse<ProductFamilyList>
{

	public ProductFamilyResponse()
	{
		super(com.taltaza.ksbase.portfoliomodel.ApplicationStructure.ProductFamilyList.class);
	}

	@Override
	public ProductFamilyList getAnswer () throws CamosWebServiceWrapperException
	{
		if (isValid())
		{
			ProductFamilyList ret = unmarshall(ProductFamilyList.class);
			// Only the number of first-level families is logged, at debug level, not their
			// contents.
			logger.debug("ProductFamily answer is parseable yet with errors, first level Entities found: " + ret.getPortfolioFamily().size());
			return ret;
		} else
		{
			throw new CamosWebServiceWrapperException("ProductFamily answer not valid", 29331);
		}
	}

}
