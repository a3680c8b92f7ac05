/*
 * Turns a SearchQuery into a list of search results by calling the remote doSearchSelection method
 * through a wrapper from the base client's factory. getSupplier checks the query, resolves the
 * source system name from configuration and fetches the wrapper at once, then returns a Supplier
 * that builds a DoSearchSelectionRequest, fetches the response and converts it on each get call.
 * Remote failures are not thrown to the caller. A null or invalid response is returned as an empty
 * SearchResultList carrying lastError. A CamosWebServiceWrapperException raised in the fetch or
 * conversion is stored in the proxy's lastError, and get returns null. The sourceSystem field is
 * written by getSupplier and read later by the supplier and by convert.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.searchselection;

import com.taltaza.ksbase.camoswebservicewrapper.constraints.eConfigProperties;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.AEndpointProxy;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapper;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.enums.eSourceSystem;
import com.taltaza.ksbase.portfoliomodel.TypeSeriesInformation.SearchSelectionResult;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.SearchResult;
import com.taltaza.ksbase.searchermodel.SearchResultList;
import com.taltaza.ksbase.util.CommonUtil;

import java.util.Optional;
import java.util.function.Supplier;

import org.checkerframework.checker.nullness.qual.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SearchSelectionProvider extends AEndpointProxy<SearchQuery, SearchResultList> {
    private static final Logger logger = LoggerFactory.getLogger(SearchSelectionProvider.class);
    /**
     * Set on each getSupplier call and read when get runs, so every supplier built from this
     * instance sees the value from the latest getSupplier call.
     */
    private String sourceSystem;

    @Override
    public Supplier<SearchResultList> getSupplier(Optional<SearchQuery> query) throws CamosWebServiceWrapperException {
        // An empty Optional fails at once with code 16119, before any configuration or wrapper
        // lookup.
        if(!query.isPresent())
            throw new CamosWebServiceWrapperException("no parameters given", 16119);

        // Read from the effective properties on each getSupplier call; it labels log lines, error
        // messages and each SearchResult.
        sourceSystem =  baseClient.getConfiguration().getPropertiesEffective().getProperty(eConfigProperties.SourceSystem.toString());
        if (sourceSystem == null) {
            logger.error("SourceSystem is not defined in properties");
            sourceSystem = eSourceSystem.Eureka.toString(); // fallback for compatibility
        }

        // Resolved when the supplier is created, not when get runs, so every get call reuses this
        // one wrapper.
        final CamosWebServiceWrapper<DoSearchSelectionRequest, SearchSelectionResponse> instance =
                baseClient.getWrapperFactory().get(DoSearchSelectionRequest.class, SearchSelectionResponse.class);

        return new Supplier<SearchResultList>() {
            @Override
            public @Nullable SearchResultList get() {
                SearchSelectionResponse response = null;
                SearchResultList result = null;
                // Only logs. A null wrapper is then skipped by the next check, so get returns
                // null. A wrapper with a null configuration still goes on to build the request.
                if(instance == null || instance.getConfiguration() == null) {
                    logger.error("Cannot load configuration for endpoint");
                }

                // The query was already checked present in getSupplier, so query.get() here
                // returns the caller's SearchQuery.
                if (query != null && instance != null ) {
                    DoSearchSelectionRequest request =
                             new DoSearchSelectionRequest(query.get(), instance.getConfiguration());

                    try {
                        logger.debug(String.format("SourceSystem: %s - Start fetch solutions", sourceSystem));
                        // Passes the proxy's uuid, start time, source system and the request's
                        // method name, doSearchSelection, to CommonUtil.initLogInfo before the
                        // fetch starts.
                        CommonUtil.initLogInfo(getUuid(), getStartTime(), sourceSystem, request.getStartMethod());
                        response = instance.fetch(request);
                        logger.debug(String.format("SourceSystem: %s - End fetch solutions", sourceSystem));

                        // Only a non-null, valid response is unmarshalled. getAnswer throws code
                        // 29331 for an invalid one, so checking isValid first keeps that case out
                        // of the catch block.
                        if(response != null && response.isValid()) {
                            logger.debug("Valid answer found");
                            SearchSelectionResult searchSelectionResult = response.getAnswer();
                            result = convert(searchSelectionResult);
                            logger.debug("Result converted successfully");
                        } else {
                            // Builds an error result instead of throwing: code 16105 when no
                            // response came back, 29331 when it came back invalid, with the source
                            // system in front; with sourceSystem "S1" the message reads "S1
                            // Response is null".
                            String errorMsg = null;
                            CamosWebServiceWrapperException cwswe = null;
                            if(response == null) {
                                errorMsg = " Response is null";
                                cwswe = new CamosWebServiceWrapperException(sourceSystem + errorMsg, 16105); // no response
                            } else {
                                // An invalid response without a stored error gets an empty message here.
                                errorMsg = " Response is not a valid one: " + Optional.ofNullable(response.getLastError()).map(Throwable::getMessage).orElse("");
                                cwswe = new CamosWebServiceWrapperException(sourceSystem + errorMsg, 29331); // response present but not valid
                            }

                            // The log text carries the KSBASE-29331 tag on both branches,
                            // including the 16105 null-response case.
                            logger.error("KSBASE-29331 Remote system (" + sourceSystem + ") did  not answer," + errorMsg);

                            // The caller gets an empty list whose lastError holds the exception,
                            // rather than null.
                            result = new SearchResultList();
                            result.setLastError(cwswe);
                        }

                    } catch (CamosWebServiceWrapperException e) {
                        // Exceptions from fetch, getAnswer or convert land here. The error is kept
                        // in the proxy's lastError and result stays null, so get returns null.
                        logger.error(String.format("SourceSystem: %s - %s", sourceSystem, e.getMessage()), e);
                        lastError = e;
                    }
                }
                return result;
            }
        };
    }

    /**
     * Helper function to convert the deserialized datastructures returned by the web service into an application specific datastructure
     * @param searchSelectionResult result from the web service response
     * @return result list for local use
     */
    private SearchResultList convert(SearchSelectionResult searchSelectionResult) throws CamosWebServiceWrapperException {
        // Maps each type series generation to one SearchResult at detail level 0. A non-empty
        // remote error message instead yields an empty list carrying that message under code
        // 19331.
        SearchResultList result = new SearchResultList();
        result.setResultsDetailLevel(0);

        // A null or empty errorMsg counts as success; errorMsg "" goes to the else branch and the
        // generations are listed.
        if ((searchSelectionResult != null) && (searchSelectionResult.getErrorMsg() != null && searchSelectionResult.getErrorMsg().length() > 0) ) {
            logger.error(String.format("SourceSystem: %s - Error reported on remote side: %s", sourceSystem, searchSelectionResult.getErrorMsg()));
            result.setLastError( new CamosWebServiceWrapperException(searchSelectionResult.getErrorMsg(), 19331));
        } else {
            searchSelectionResult.getTypeSeriesGeneration()
                    .forEach(typeSeriesGeneration -> {
                        SearchResult searchResult = new SearchResult();
                        // Each result links back to its parent list through setPapa and is tagged
                        // with the source system held in the field.
                        searchResult.setPapa(result);
                        searchResult.setSourceSystem(sourceSystem);
                        searchResult.setName(typeSeriesGeneration.getName());
                        searchResult.setDescription (typeSeriesGeneration.getDescription());
                        searchResult.setProductFamily ( typeSeriesGeneration.getProductFamily());
                        result.addResult(searchResult);
                    });
        }

        return result;
    }
}
