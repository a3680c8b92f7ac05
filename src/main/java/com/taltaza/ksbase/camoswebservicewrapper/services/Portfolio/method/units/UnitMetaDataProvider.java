/*
 * Looks up the physical units for a UnitsQuery. getSupplier takes the UnitsRequest wrapper from
 * the base client's factory, and the supplier sends the query and converts a valid answer into a
 * UnitsPerUnitGroupResult. That result holds either the remote error message or a list of
 * PhysicalUnit built from each unit's string form. getSync limits the wait to the proxy's timeout.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.units;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.AEndpointProxy;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapper;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.portfoliomodel.UnitService.GetUnitsResponse;
import com.taltaza.ksbase.searchermodel.units.PhysicalUnit;
import com.taltaza.ksbase.searchermodel.units.UnitsPerUnitGroupResult;
import com.taltaza.ksbase.searchermodel.units.UnitsQuery;

import java.util.ArrayList;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UnitMetaDataProvider extends AEndpointProxy<UnitsQuery, UnitsPerUnitGroupResult> {
	private static final Logger	logger	= LoggerFactory.getLogger(UnitMetaDataProvider.class);

	@Override
	public Supplier<UnitsPerUnitGroupResult> getSupplier(Optional<UnitsQuery> query) {
		CamosWebServiceWrapper<UnitsRequest, UnitsResponse> instance = baseClient.getWrapperFactory().get(UnitsRequest.class,
				UnitsResponse.class);
		return new Supplier<UnitsPerUnitGroupResult>() {
			@Override
			public UnitsPerUnitGroupResult get() {
				// Returned as null for an invalid response or a caught wrapper exception.
				UnitsPerUnitGroupResult result = null;
				try {
					//Create a request
					UnitsRequest request = new UnitsRequest(query.get(), instance.getConfiguration());

					//Send the request
					UnitsResponse response = instance.fetch(request);

					if (response.isValid()) {
						GetUnitsResponse camosResult = response.getAnswer();
						return convertModels(camosResult);
					} else {
						logger.error("Response is not a valid one", 29331);
					}
				} catch (CamosWebServiceWrapperException ex) {
					logger.error(ex.getMessage(), ex);
				}
				return result;
			}

			private UnitsPerUnitGroupResult convertModels(GetUnitsResponse camosResult) {
				UnitsPerUnitGroupResult ret = new UnitsPerUnitGroupResult();
				// A non-empty error message wins: units is then left unset, so a caller sees
				// errmsg or units, never both.
				if (camosResult.getErrorMsg() != null && camosResult.getErrorMsg().length() > 0) {
					ret.errmsg = camosResult.getErrorMsg();
					logger.error("Camos Produced an error:" + ret.errmsg);

				} else {
					ret.units = new ArrayList<>();
					camosResult.getUnits().getUnit().forEach(u -> {
						// Units whose string form is null are skipped.
						if (u.toString() != null) {
							ret.units.add(new PhysicalUnit(u.toString()));
						}
					});
				}
				return ret;
			}
		};
	}

	@Override
	public UnitsPerUnitGroupResult getSync(Optional<UnitsQuery> query) throws TimeoutException, ExecutionException, InterruptedException, CamosWebServiceWrapperException {
		CompletableFuture<UnitsPerUnitGroupResult> future = get(query);
		// Waits at most getTimeoutMillseconds; when the wait runs out, a TimeoutException is
		// thrown.
		return future.get(getTimeoutMillseconds(), TimeUnit.MILLISECONDS);
	}
}
