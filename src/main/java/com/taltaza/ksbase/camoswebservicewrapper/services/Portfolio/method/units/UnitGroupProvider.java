/*
 * Fetches the list of unit group names from the remote endpoint. getSupplier resolves the source
 * system and the typed wrapper eagerly, then returns a supplier that sends a UnitGroupRequest with
 * no input and turns each unit group of a valid answer into a string. getSync waits on get for at
 * most the proxy's timeout.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.units;

import com.taltaza.ksbase.camoswebservicewrapper.constraints.eConfigProperties;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.AEndpointProxy;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapper;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.enums.eSourceSystem;
import com.taltaza.ksbase.portfoliomodel.UnitService.GetUnitGroupsResponse;
import com.taltaza.ksbase.util.MDCUtil;

import java.util.ArrayList;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Supplier;

import org.checkerframework.checker.nullness.qual.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UnitGroupProvider extends AEndpointProxy<Object, String[]> {
	private static final Logger	logger	= LoggerFactory.getLogger(UnitGroupProvider.class);

	/**
	 * Overwritten on every getSupplier call and read later by the supplier, so it is state shared
	 * across the provider instance.
	 */
	private String sourceSystem;

	@Override
	public Supplier<String[]> getSupplier(Optional<Object> nonNeeded) {
		sourceSystem = baseClient.getConfiguration().getPropertiesEffective().getProperty(eConfigProperties.SourceSystem.toString());
		if (sourceSystem == null) {
			logger.error("SourceSystem is not defined in properties");
			// The fallback keeps the label built in get() from holding null.
			sourceSystem = eSourceSystem.Eureka.toString();
		}

		CamosWebServiceWrapper<UnitGroupRequest, UnitGroupResponse> instance = baseClient.getWrapperFactory().get(UnitGroupRequest.class,
				UnitGroupResponse.class);
		return new Supplier<String[]>() {
			@Override
			public String[] get() {
				// Stays null for an invalid response or a caught wrapper exception; only a valid
				// answer returns an array.
				String[] result = null;

				try {
					//Create a request
					UnitGroupRequest request = new UnitGroupRequest(instance.getConfiguration());

					// With the fallback, the label reads "Eureka - getUnitGroups".
					MDCUtil.addRequestNameWithNewIndex(String.format("%s - %s", sourceSystem, request.getStartMethod()));

					//Send the request
					UnitGroupResponse response = instance.fetch(request);

					if (response.isValid()) {
						GetUnitGroupsResponse camosResult = response.getAnswer();
						return convertModels(camosResult);
					} else {
						logger.error("Response is not a valid one", 29331);
					}
				} catch (CamosWebServiceWrapperException ex) {
					logger.error(ex.getMessage() + (ex.getCause() != null ? ex.getCause().getMessage() : ""));
				}
				return result;
			}

			private String[] convertModels(@Nullable GetUnitGroupsResponse camosResult) {
				ArrayList<String> ret = new ArrayList<>();
				// Each group's toString becomes one entry, in the answer's order; an empty group
				// list gives an empty array.
				camosResult.getUnitGroups().getUnitGroup().forEach(ug -> ret.add(ug.toString()));
				return ret.toArray(new String[ret.size()]);
			}
		};
	}

	@Override
	public String[] getSync(Optional<Object> notNeeded) throws TimeoutException, ExecutionException, InterruptedException, CamosWebServiceWrapperException {
		CompletableFuture<String[]> future = get(notNeeded);
		// A slow endpoint surfaces as a TimeoutException once getTimeoutMillseconds milliseconds
		// pass.
		return future.get(getTimeoutMillseconds(), TimeUnit.MILLISECONDS);
	}
}
