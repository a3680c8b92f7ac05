/*
 * Fetches speed and pole-number pairs from a remote endpoint for a search query and turns them
 * into a SearchResultList. getSupplier checks the query, obtains a wrapper typed on
 * SpeedPolesRequest and SpeedPolesResponse, and returns a lazy Supplier, so nothing is sent until
 * get() runs. get() builds the request and fetches. A valid answer goes through convert; a missing
 * or invalid response yields an empty list carrying the error. A caught wrapper exception lands in
 * the inherited lastError and leaves the result null.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.directselection;

import com.taltaza.ksbase.attributes.structure.AttributeList;
import com.taltaza.ksbase.attributes.structure.BigDecimalAttribute;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.AEndpointProxy;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapper;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.enums.eDirectSelection;
import com.taltaza.ksbase.portfoliomodel.DirectSelection.GetSpeedPolesResponse;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.SearchResult;
import com.taltaza.ksbase.searchermodel.SearchResultList;
import com.taltaza.ksbase.util.CommonUtil;

import java.util.Optional;
import java.util.function.Supplier;

import org.checkerframework.checker.nullness.qual.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * getSpeedPoles
 *
 */
public class SpeedPolesProvider extends AEndpointProxy<SearchQuery, SearchResultList> {
	private static final Logger logger = LoggerFactory.getLogger(SpeedPolesProvider.class);

	/**
	 * gives a supplier of searchresults which represent speed and pole results
	 */
	@Override
	public Supplier<SearchResultList> getSupplier(Optional<SearchQuery> query)
			throws CamosWebServiceWrapperException {
		// An empty Optional fails here, before any wrapper lookup, so the supplier's later
		// query.get() always finds a value.
		if (!query.isPresent())
			throw new CamosWebServiceWrapperException("no parameters given", 16119);

		// The wrapper is resolved once and captured by the supplier, so every get() call reuses
		// the same instance.
		final CamosWebServiceWrapper<SpeedPolesRequest, SpeedPolesResponse> instance = baseClient
				.getWrapperFactory().get(SpeedPolesRequest.class, SpeedPolesResponse.class);

		return new Supplier<SearchResultList>() {
			@Nullable
			@Override
			public SearchResultList get() {
				SpeedPolesResponse response = null;
				SearchResultList result = null;

				// A missing instance or configuration is only logged; with a null instance the
				// fetch block is skipped and get() returns null.
				if (instance == null || instance.getConfiguration() == null) {
					logger.error("Cannot load configuration for endpoint");
				}

				if (query != null && instance != null) {
					SpeedPolesRequest request = new SpeedPolesRequest(query.get(), instance.getConfiguration());
					try {
						// Log context is set up with the remote method name before the fetch
						// messages below are written.
						CommonUtil.initLogInfo(getUuid(), getStartTime(), getSourceSystem(), request.getStartMethod());

						logger.debug(String.format("SourceSystem: %s - Start fetch solutions", getSourceSystem()));

						response = instance.fetch(request);

						logger.debug(String.format("SourceSystem: %s - End fetch solutions", getSourceSystem()));

						// getAnswer is called only after isValid, because it throws for an invalid
						// response.
						if (response != null && response.isValid()) {
							logger.debug("Valid answer found");

							// transform to answer entity model
							com.taltaza.ksbase.portfoliomodel.DirectSelection.GetSpeedPolesResponse speedPolesResultResult = response
									.getAnswer();

							// transform to internal model
							result = convert(speedPolesResultResult);

							logger.debug("Result converted successfully");
						} else {
							String errorMsg = null;
							CamosWebServiceWrapperException cwswe = null;
							// A null response gets code 16105 and an invalid one 29331. Either way
							// the caller receives an empty list with the error attached rather
							// than null.
							if (response == null) {
								errorMsg = " Response is null";
								cwswe = new CamosWebServiceWrapperException(
										getSourceSystem() + errorMsg,
										16105);
							} else {
								// An invalid response without a stored error gets an empty message here.
								errorMsg = " Response is not a valid one: "
										+ Optional.ofNullable(response.getLastError()).map(Throwable::getMessage).orElse("");
								cwswe = new CamosWebServiceWrapperException(
										getSourceSystem() + errorMsg,
										29331);
							}

							logger.error("KSBASE-29331"
									+ " Remote system (" + getSourceSystem() + ") did  not answer," + errorMsg);

							result = new SearchResultList();
							result.setLastError(cwswe);
						}
					} catch (CamosWebServiceWrapperException e) {
						// Only CamosWebServiceWrapperException is caught; it is kept in lastError
						// and the result stays null. Other exceptions are not caught here.
						logger.error(String.format("SourceSystem: %s - %s", getSourceSystem(), e.getMessage()), e);
						lastError = e;
					}
				}

				return result;
			}
		};
	}

	/**
	 * converts the parsed external model to internal model data
	 * 
	 * @param getSpeedPolesResponse external data model
	 * @return internal result model
	 * @throws CamosWebServiceWrapperException
	 */
	private SearchResultList convert(
			com.taltaza.ksbase.portfoliomodel.DirectSelection.GetSpeedPolesResponse getSpeedPolesResponse)
			throws CamosWebServiceWrapperException {
		// Each entry of the answer's result list becomes one SearchResult holding two BigDecimal
		// attributes, effective speed and pole number, linked back to this list via setPapa. Three
		// entries give three results with two attributes each; an empty list gives an empty result
		// list at detail level 1.
		SearchResultList result = new SearchResultList();

		result.setResultsDetailLevel(1);

		getSpeedPolesResponse.getResults().getResult().forEach(responseResult -> {
			SearchResult searchResult = new SearchResult();

			searchResult.setPapa(result);
			searchResult.setSourceSystem(getSourceSystem());

			AttributeList attrs = searchResult.getAttributes();

			BigDecimalAttribute attr = new BigDecimalAttribute();
			attr.setName(eDirectSelection.MTR_EFFCTV_SPD.toString());
			attr.setValue(responseResult.getSpeed());
			attrs.addAttribute(attr);

			attr = new BigDecimalAttribute();
			attr.setName(eDirectSelection.POLE_NMBR_MTR.toString());
			attr.setValue(responseResult.getPoleNumber());
			attrs.addAttribute(attr);

			result.addResult(searchResult);
		});

		return result;
	}
}
