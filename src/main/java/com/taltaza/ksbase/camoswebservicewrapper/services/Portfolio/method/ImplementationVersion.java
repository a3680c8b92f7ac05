/*
 * Asks the Camos service for its implementation version through the getImplementationVersion start
 * method and returns the plain-text response. Null and invalid responses are turned into a fresh
 * response that carries the error instead of raising it, so callers check getLastError. getSync
 * waits on the asynchronous future for at most the configured timeout.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method;

import com.taltaza.ksbase.camoswebservicewrapper.constraints.eConfigProperties;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.AEndpointProxy;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.method.Raw.ParameterRequest;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapper;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.PlainTextResponse;

import java.util.Optional;
import java.util.Properties;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Supplier;

public class ImplementationVersion extends AEndpointProxy<ParameterRequest, PlainTextResponse> {

	protected CamosWebServiceWrapper<ParameterRequest, PlainTextResponse> getWrapperInstance() {
		CamosWebServiceWrapper<ParameterRequest, PlainTextResponse> instance = baseClient.getWrapperFactory()
				.get(ParameterRequest.class, PlainTextResponse.class);
		return instance;
	}

	@Override
	public Supplier<PlainTextResponse> getSupplier(Optional<ParameterRequest> dummy) {

		CamosWebServiceWrapper<ParameterRequest, PlainTextResponse> instance = baseClient.getWrapperFactory()
				.get(ParameterRequest.class, PlainTextResponse.class);
		return new Supplier<PlainTextResponse>() {

			@Override
			public PlainTextResponse get() {
				PlainTextResponse response = null;
				try {
					Properties prop = new Properties();
					// The enum constant itself is used as the property key, not its string form.
					prop.put(eConfigProperties.StartMethod,"getImplementationVersion");
					ParameterRequest request=new ParameterRequest(prop);
					request.setIsPreEncoded(true);
					response = instance.fetch(request);
					// Null and invalid responses each raise an exception with their own code, and
					// the catch below turns them into an error response.
					if (response == null) {
						throw new CamosWebServiceWrapperException("ImplementationVersion Response is null", 16105);
					} else if (!response.isValid()) {
						throw new CamosWebServiceWrapperException("ImplementationVersion Response is not a valid one", 29331);
					}
				} catch (CamosWebServiceWrapperException ex) {
					// Only CamosWebServiceWrapperException is converted this way; other exceptions
					// from fetch propagate out of the supplier.
					response = new PlainTextResponse();
					response.setLastError(ex);
				}
				return response;
			}
		};
	}

	@Override
	public PlainTextResponse getSync(Optional<ParameterRequest> dummy)
			throws TimeoutException, ExecutionException, InterruptedException, CamosWebServiceWrapperException {
		CompletableFuture<PlainTextResponse> future = get(dummy);
		// A null future yields a null result; otherwise the wait is limited to
		// getTimeoutMillseconds() milliseconds, and TimeoutException is thrown when it runs out.
		return future != null ? future.get(this.getTimeoutMillseconds(), TimeUnit.MILLISECONDS) : null;
	}

}
