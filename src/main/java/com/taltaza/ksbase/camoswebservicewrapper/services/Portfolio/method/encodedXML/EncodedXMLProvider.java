/*
 * Fetches the encoded XML for a query from a remote endpoint and wraps it in a single-entry
 * SearchResultList. getSupplier checks the query and resolves the source system from the client
 * configuration into a field. It then obtains a wrapper typed on EncodedXMLRequest and
 * EncodedXMLResponse and returns a lazy Supplier. Its get() fetches and, on a valid response,
 * hands the typed answer to convert. The field supplies the source system for logging, errors and
 * the result.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.encodedXML;

import com.taltaza.ksbase.camoswebservicewrapper.constraints.eConfigProperties;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.AEndpointProxy;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapper;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.enums.eExpandableAttr;
import com.taltaza.ksbase.enums.eSourceSystem;
import com.taltaza.ksbase.portfoliomodel.TypeSeriesInformation.EncodedXMLResult;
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
 * GetEncodedXML
 *
 */
public class EncodedXMLProvider extends AEndpointProxy<SearchQuery, SearchResultList> {
	private static final Logger logger = LoggerFactory.getLogger(EncodedXMLProvider.class);
	/**
	 * Written by getSupplier and read later by the supplier and by convert, so it holds whatever
	 * the most recent getSupplier call resolved.
	 */
	private String sourceSystem;

	/**
	 * gives a supplier of searchresults which represent encoded xml results
	 */
	@Override
	public Supplier<SearchResultList> getSupplier(Optional<SearchQuery> query)
			throws CamosWebServiceWrapperException {
		if (!query.isPresent())
			throw new CamosWebServiceWrapperException("no parameters given", 16119);

		sourceSystem = baseClient.getConfiguration().getPropertiesEffective()
				.getProperty(eConfigProperties.SourceSystem.toString());

		// Without a SourceSystem property the value falls back to eSourceSystem.Eureka after
		// logging, so later messages and the result never carry a null source.
		if(sourceSystem == null) {
			logger.error("SourceSystem is not defined in properties");
			sourceSystem = eSourceSystem.Eureka.toString();
		}
		
		final CamosWebServiceWrapper<EncodedXMLRequest, EncodedXMLResponse> instance = baseClient
				.getWrapperFactory().get(EncodedXMLRequest.class, EncodedXMLResponse.class);

		return new Supplier<SearchResultList>() {
			@Nullable
			@Override
			public SearchResultList get() {
				EncodedXMLResponse response = null;
				SearchResultList result = null;

				// Only logged; a null instance makes get() skip the fetch and return null.
				if (instance == null || instance.getConfiguration() == null) {
					logger.error("Cannot load configuration for endpoint");
				}

				if (query != null && instance != null) {
					EncodedXMLRequest request = new EncodedXMLRequest(query.get(), instance.getConfiguration());
					try {
						CommonUtil.initLogInfo(getUuid(), getStartTime(), sourceSystem, request.getStartMethod());

						logger.debug(String.format("SourceSystem: %s - Start fetch solutions", sourceSystem));

						response = instance.fetch(request);

						logger.debug(String.format("SourceSystem: %s - End fetch solutions", sourceSystem));

						// getAnswer runs only after isValid, as it throws for an invalid body.
						if (response != null && response.isValid()) {
							logger.debug("Valid answer found");

							// transform to answer entity model
							com.taltaza.ksbase.portfoliomodel.TypeSeriesInformation.EncodedXMLResult encodedXMLResult = response
									.getAnswer();

							// transform to internal model
							result = convert(encodedXMLResult);

							logger.debug("Result converted successfully");
						} else {
							String errorMsg = null;
							CamosWebServiceWrapperException cwswe = null;
							// Null responses get code 16105 and invalid ones 29331; either way
							// callers receive an empty list carrying the error rather than null.
							if (response == null) {
								errorMsg = " Response is null";
								cwswe = new CamosWebServiceWrapperException(
										sourceSystem + errorMsg,
										16105);
							} else {
								// An invalid response without a stored error gets an empty message here.
								errorMsg = " Response is not a valid one: "
										+ Optional.ofNullable(response.getLastError()).map(Throwable::getMessage).orElse("");
								cwswe = new CamosWebServiceWrapperException(
										sourceSystem + errorMsg,
										29331);
							}

							logger.error("KSBASE-29331"
									+ " Remote system (" + sourceSystem + ") did  not answer," + errorMsg);

							result = new SearchResultList();
							result.setLastError(cwswe);
						}
					} catch (CamosWebServiceWrapperException e) {
						// Wrapper exceptions from fetch, getAnswer or convert end up in lastError
						// while the result stays null; other exceptions are not caught here.
						logger.error(String.format("SourceSystem: %s - %s", sourceSystem, e.getMessage()), e);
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
	 * @param encodedXMLResult external data model
	 * @return internal result model
	 * @throws CamosWebServiceWrapperException
	 */
	private SearchResultList convert(EncodedXMLResult encodedXMLResult)
			throws CamosWebServiceWrapperException {
		// Always yields exactly one SearchResult, tagged with the resolved source system and
		// linked to the list through setPapa. Its ENCODED_XML attribute holds the answer's encoded
		// XML string.
		SearchResultList result = new SearchResultList();

		result.setResultsDetailLevel(1);

		SearchResult searchResult = new SearchResult();

		searchResult.setPapa(result);
		searchResult.setSourceSystem(sourceSystem);
		
		searchResult.addAttribute(eExpandableAttr.ENCODED_XML.toString(), encodedXMLResult.getEncodedXML());

		result.addResult(searchResult);

		
		return result;
	}
}
