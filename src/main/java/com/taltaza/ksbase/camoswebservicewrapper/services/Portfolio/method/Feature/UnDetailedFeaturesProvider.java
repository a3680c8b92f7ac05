/*
 * Fetches the plain feature list for a product family name through the
 * FeatureListRequest/FeatureListResponse wrapper. getSupplier checks the query, takes the wrapper
 * from the base client's factory, and returns a supplier that sends one request and returns the
 * parsed answer. getSync runs that supplier directly on the calling thread, with no timeout.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.Feature;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.AEndpointProxy;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapper;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.portfoliomodel.ConstraintInformation.FeatureList;

import java.util.Optional;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;
import java.util.function.Supplier;

public class UnDetailedFeaturesProvider extends AEndpointProxy<String, FeatureList> {

	@Override
	public Supplier<FeatureList> getSupplier(Optional<String> query) throws CamosWebServiceWrapperException {

		if (!query.isPresent()) {
			throw new CamosWebServiceWrapperException("no paramtere given", 16119);
		}

			// The wrapper is obtained once per getSupplier call, outside the supplier, and every
			// get on that supplier reuses it.
			CamosWebServiceWrapper<FeatureListRequest,FeatureListResponse> instance = baseClient.getWrapperFactory().get(FeatureListRequest.class,FeatureListResponse.class);

			return new Supplier<FeatureList>() {
			@Override
			public FeatureList get() {

				FeatureList result = null;
				FeatureListResponse response = null;
				try {
					FeatureListRequest request = new FeatureListRequest(query.get());
					
					response = instance.fetch(request);
					// An invalid response is turned into an exception so the catch below handles
					// it like a failed fetch. A null response also lands there, through the
					// NullPointerException from isValid.
					if(response.isValid()) {
						return response.getAnswer();	
					} else {
						throw new CamosWebServiceWrapperException("Response is not a valid one", response.getLastError(), 29331);
					}

				} catch(Exception ex) {
					// any failure yields an empty feature list
					logger.error(ex.getMessage());
					result = new FeatureList();
				}

				return result;
			}
		};
	}



	@Override
	public FeatureList getSync(Optional<String> query) throws TimeoutException, ExecutionException, InterruptedException, CamosWebServiceWrapperException {
		// Only the empty-query CamosWebServiceWrapperException from getSupplier can escape,
		// because the supplier catches everything else.
		Supplier<FeatureList> x = getSupplier(query);

		return x.get();
	}
}
