/*
 * Loads the list of product families through the ProductFamilyRequest/ProductFamilyResponse
 * wrapper, optionally in a language taken from the search query. getSupplier reads the source
 * system from the effective configuration properties, falling back to Eureka, then fetches the
 * wrapper and returns a supplier. The supplier maps the query's Language attribute through
 * eLanguages, builds a request with that code or with the default, and returns the parsed answer.
 * Wrapper errors are stored in lastError and rethrown unchecked.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.ProductFamily;

import com.taltaza.ksbase.camoswebservicewrapper.constraints.eConfigProperties;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.AEndpointProxy;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapper;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.enums.eKSBASEMerkmale;
import com.taltaza.ksbase.enums.eLanguages;
import com.taltaza.ksbase.enums.eSourceSystem;
import com.taltaza.ksbase.portfoliomodel.ApplicationStructure.ProductFamilyList;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.util.CommonUtil;

import java.util.Optional;
import java.util.function.Supplier;

import org.checkerframework.checker.nullness.qual.Nullable;

public class ProductFamilyProvider extends AEndpointProxy<SearchQuery, ProductFamilyList>
{
	/**
	 * This is reassigned on every getSupplier call and read by the suppliers when they log. A
	 * later call therefore changes the value that earlier suppliers use.
	 */
	private String sourceSystem;
    
	@Override
	public Supplier<ProductFamilyList> getSupplier(Optional<SearchQuery> query)
	{
		sourceSystem = this.baseClient.getConfiguration().getPropertiesEffective().getProperty(eConfigProperties.SourceSystem.toString()); 
	    if (sourceSystem == null)
        {
	        logger.error("SourceSystem is not defined in properties");
	        sourceSystem = eSourceSystem.Eureka.toString();
        }
	    
		CamosWebServiceWrapper<ProductFamilyRequest, ProductFamilyResponse> instance = this.baseClient.getWrapperFactory()
		        .get(ProductFamilyRequest.class, ProductFamilyResponse.class);

		return new Supplier<ProductFamilyList>() {
			
			@Nullable
			private String getLanguage (Optional<SearchQuery> query)
			{
                String val = null;
				String languageAttr = null;
				if (query.isPresent())
				{
					// A missing Language attribute yields null, which falls back to the default language.
					languageAttr = Optional.ofNullable(query.get().getAttributes().getAttributeByName(eKSBASEMerkmale.Language.toString()))
					        .map(a -> (String) a.getValue()).orElse(null);
                    if ( languageAttr!= null)
                    {
                        try
                        {
                            // An unknown language value makes fromValue throw. That is logged and
                            // leaves val null, so the default-language request is used instead.
                            val = eLanguages.fromValue(languageAttr).toString();
                        } catch (Exception ex)
                        {
                            logger.error("Invalid language parameter: " + languageAttr);
                        }
                    }
				}
				logger.debug(
				        val != null ? String.format("Try the query with the language of: %s (%s)", languageAttr, val) :
				                "Failed to construct a language driven query, try next time, in meantime we take default language"
				        );
				return val;
			}
			
			@Override
			@Nullable
			public ProductFamilyList get()
			{
				ProductFamilyList result = null;
				ProductFamilyResponse response = null;
				String currLang = getLanguage (query);
				ProductFamilyRequest request;
				// currLang is null when there is no query, no Language attribute, or an
				// unrecognised one. In that case the no-argument constructor sends "001".
				if (currLang != null)
				{
                    request = new ProductFamilyRequest(currLang);
                }else
                {
                    logger.debug("Query for Product Families with default language");
                    request = new ProductFamilyRequest();
                }
                request.setIsPreEncoded(false);
                
				try
				{
					// Logging context is set before the fetch, using the proxy's uuid, its start
					// time, the source system and "getProductFamily".
					CommonUtil.initLogInfo(getUuid(), getStartTime(), sourceSystem, request.getStartMethod());
					response = instance.fetch(request);
					// A null response and an invalid one both become a
					// CamosWebServiceWrapperException with code 29331.
					if (response == null)
					{
						throw new CamosWebServiceWrapperException("KSBASE-29331 there was empty response returned ", 29331);
					}
					if (response.isValid())
					{
						result = response.getAnswer();
						return result;
					} else
					{
						throw new CamosWebServiceWrapperException("KSBASE-29331 Response is not a valid one", response.getLastError(), 29331);
					}
				} catch (CamosWebServiceWrapperException e)
				{
					// The cause is recorded in lastError before being wrapped, because
					// Supplier.get cannot throw checked exceptions.
					lastError = e;
				    throw new RuntimeException(e);
				}
			}
		};
	}

}
