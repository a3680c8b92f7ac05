/*
 * Fetches a list of diameters for a search query from the remote endpoint and returns them as a
 * SearchResultList. getSupplier() checks the query, resolves the source system name and gets the
 * wrapper that pairs DiameterListRequest with DiameterListResponse. The Supplier builds the
 * request, fetches and converts only when get() runs. An absent or invalid response yields an
 * empty list carrying the error. A CamosWebServiceWrapperException thrown during the call is
 * stored in the inherited lastError, and get() returns null. getSupplier() writes the source
 * system field, which the supplier and convert() then read.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.directselection;

import com.taltaza.ksbase.attributes.structure.IBaseAttribute;
import com.taltaza.ksbase.attributes.structure.StringAttribute;
import com.taltaza.ksbase.camoswebservicewrapper.constraints.eConfigProperties;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.AEndpointProxy;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapper;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.enums.eDirectSelection;
import com.taltaza.ksbase.enums.eSourceSystem;
import com.taltaza.ksbase.portfoliomodel.DirectSelection.GetDiameterListResponse;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.SearchResult;
import com.taltaza.ksbase.searchermodel.SearchResultList;
import com.taltaza.ksbase.util.CommonUtil;

import java.util.Optional;
import java.util.function.Supplier;

import org.checkerframework.checker.nullness.qual.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DiameterListProvider extends AEndpointProxy<SearchQuery, SearchResultList> {

    private static final Logger logger = LoggerFactory.getLogger(DiameterListProvider.class);
    /**
     * Holds the SourceSystem property, or eSourceSystem.Eureka when the property is missing; it is
     * used in log lines, in CommonUtil.initLogInfo and on every result.
     */
    private String sourceSystem;

    @Override
    public Supplier<SearchResultList> getSupplier(Optional<SearchQuery> query) throws CamosWebServiceWrapperException {
        if (!query.isPresent()) {
            throw new CamosWebServiceWrapperException("no parameters given", 16119);
        }

        sourceSystem = baseClient.getConfiguration().getPropertiesEffective().getProperty(eConfigProperties.SourceSystem.toString());
        if (sourceSystem == null) {
            logger.error("SourceSystem is not defined in properties");
            sourceSystem = eSourceSystem.Eureka.toString();
        }

        CamosWebServiceWrapper<DiameterListRequest, DiameterListResponse> instance = baseClient.getWrapperFactory().get(DiameterListRequest.class, DiameterListResponse.class);

        return new Supplier<SearchResultList>() {
            @Override
            public @Nullable SearchResultList get() {
                DiameterListResponse response = null;
                SearchResultList result = null;

                if (instance == null || instance.getConfiguration() == null) {
                    logger.error("Cannot load configuration for endpoint");
                }

                // Without a wrapper instance no request is made, no error is recorded and get()
                // returns null.
                if (query != null && instance != null) {
                    DiameterListRequest request = new DiameterListRequest(query.get(), instance.getConfiguration());
                    try {
                        CommonUtil.initLogInfo(getUuid(), getStartTime(), sourceSystem, request.getStartMethod());
                        logger.debug(String.format("SourceSystem: %s - Start fetch solutions", sourceSystem));
                        response = instance.fetch(request);
                        logger.debug(String.format("SourceSystem: %s - End fetch solutions", sourceSystem));
                        if (response == null || !response.isValid()) {
                            String errorMsg = null;
                            CamosWebServiceWrapperException cwswe = null;
                            if (response == null) {
                                errorMsg = " Response is null";
                                cwswe = new CamosWebServiceWrapperException(sourceSystem + errorMsg, 16105);
                            }
                            else {
                                errorMsg = " Response is not a valid one: " + Optional.ofNullable(response.getLastError()).map(Throwable::getMessage).orElse(null);
                                cwswe = new CamosWebServiceWrapperException(sourceSystem + errorMsg, 29331);
                            }
                            logger.error("KSBASE-29331 Remote system (" + sourceSystem + ") did  not answer," + errorMsg);
                            // A null or invalid response is not thrown. It comes back as an empty
                            // list whose last error holds the exception, with 16105 for null and
                            // 29331 for invalid, so callers must check that error and not only
                            // test for null.
                            result = new SearchResultList();
                            result.setLastError(cwswe);

                        } else {
                            logger.debug("Valid answer found");
                            GetDiameterListResponse getDiameterListResponse = response.getAnswer();
                            result = convert(getDiameterListResponse);
                            logger.debug("Result converted successfully");
                        }
                    } catch (CamosWebServiceWrapperException e) {
                        logger.error(String.format("SourceSystem: %s - %s", sourceSystem, e.getMessage()), e);
                        lastError = e;
                    }
                }
                return result;
            }
        };
    }

    private SearchResultList convert(GetDiameterListResponse getDiameterListResponse) throws CamosWebServiceWrapperException {
        SearchResultList result = new SearchResultList();

        // Level 1 is set on every list built here, including one with no diameters.
        result.setResultsDetailLevel(1);

        // Each diameter string becomes one SearchResult with a single StringAttribute named
        // HDRLC_IMPLLR_DMTR. Diameters "200" and "250" give two results in that order, each linked
        // to the list and stamped with the source system.
        getDiameterListResponse.getDiameterList().getDiameter().forEach(diameter -> {
            SearchResult searchResult = new SearchResult();
            searchResult.setPapa(result);
            searchResult.setSourceSystem(sourceSystem);
            searchResult.addAttribute((IBaseAttribute) new StringAttribute(eDirectSelection.HDRLC_IMPLLR_DMTR.toString(), diameter));
            result.addResult(searchResult);
        });

        return result;
    }
}
