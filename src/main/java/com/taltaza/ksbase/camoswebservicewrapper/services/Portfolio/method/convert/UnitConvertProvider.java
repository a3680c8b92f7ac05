/*
 * Runs a unit conversion against the remote endpoint and returns the outcome as a
 * SearchResultList. getSupplier() checks the query, resolves the source system name and gets the
 * wrapper that pairs DoUnitConvertRequest with GetUnitConvertResponse. The returned Supplier only
 * fetches when get() is called. A valid answer is turned by convert() into one search result per
 * feature conversion. The source system is held in a field that getSupplier() sets and that both
 * the supplier and convert() read, so getSupplier() must run first.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.convert;

import com.taltaza.ksbase.attributes.structure.AttributeList;
import com.taltaza.ksbase.attributes.structure.BaseAttribute;
import com.taltaza.ksbase.attributes.structure.BigDecimalAttribute;
import com.taltaza.ksbase.camoswebservicewrapper.constraints.eConfigProperties;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.AEndpointProxy;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapper;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.enums.eSourceSystem;
import com.taltaza.ksbase.enums.eUnit;
import com.taltaza.ksbase.portfoliomodel.UnitService.UnitConvertResponse;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.SearchResult;
import com.taltaza.ksbase.searchermodel.SearchResultList;

import java.util.Optional;
import java.util.function.Supplier;

import org.checkerframework.checker.nullness.qual.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UnitConvertProvider extends AEndpointProxy<SearchQuery, SearchResultList> {
    private static final Logger logger = LoggerFactory.getLogger(UnitConvertProvider.class);
    /**
     * Set on each getSupplier() call from the SourceSystem property, falling back to
     * eSourceSystem.Eureka when the property is missing.
     */
    private String sourceSystem;

    @Override
    public Supplier<SearchResultList> getSupplier(Optional<SearchQuery> query) throws CamosWebServiceWrapperException {

        // An empty query fails here, before any supplier exists, rather than later inside get().
        if (!query.isPresent()) {
            throw new CamosWebServiceWrapperException("no parameters given", 16119);
        }

        sourceSystem = baseClient.getConfiguration().getPropertiesEffective().getProperty(eConfigProperties.SourceSystem.toString());
        if (sourceSystem == null) {
            logger.error("SourceSystem is not defined in properties");
            sourceSystem = eSourceSystem.Eureka.toString();
        }

        CamosWebServiceWrapper<DoUnitConvertRequest, GetUnitConvertResponse> instance = baseClient.getWrapperFactory().get(DoUnitConvertRequest.class, GetUnitConvertResponse.class);

        return new Supplier<SearchResultList>() {
            @Override
            public @Nullable SearchResultList get() {
                // Stays null unless the fetch and the conversion both succeed. Any exception
                // inside the try ends in the catch, including those raised below for a null or
                // invalid response. The catch logs only the message, so callers get null on
                // failure.
                SearchResultList result = null;
                try {
                    GetUnitConvertResponse response = null;

                    if (instance == null || instance.getConfiguration() == null) {
                        logger.error("Cannot load configuration for endpoint");
                    }

                    if (query == null || instance == null) {
                        throw new CamosWebServiceWrapperException("Query or instance is null", 16105);
                    }

                    DoUnitConvertRequest request = new DoUnitConvertRequest(query.get().getAttributes(), instance.getConfiguration());

                    logger.debug("Start query");
                    response = instance.fetch(request);
                    logger.debug("End query");

                    if (response == null || !response.isValid()) {
                        String errorMsg = null;
                        CamosWebServiceWrapperException cwswe = null;
                        if (response == null) {
                            errorMsg = " Response is null";
                            cwswe = new CamosWebServiceWrapperException(sourceSystem + errorMsg, 16105);
                        } else {
                            // When the response has no last error, the map is empty and the
                            // message ends in the text "null", e.g. "Eureka Response is not a
                            // valid one: null".
                            errorMsg = " Response is not a valid one: " + Optional.ofNullable(response.getLastError()).map(Throwable::getMessage).orElse(null);
                            cwswe = new CamosWebServiceWrapperException(sourceSystem + errorMsg, 29331);
                        }
                        logger.error("KSBASE-29331 Remote system (" + sourceSystem + ") did  not answer," + errorMsg);
                        throw cwswe;
                    } else {
                        logger.debug("Valid answer found");
                        UnitConvertResponse unitConvertResponse = response.getAnswer();
                        result = convert(query.get().getAttributes(), unitConvertResponse);
                        logger.debug("Result converted successfully");
                    }


                } catch (Exception ex) {
                    getLogger().error(ex.getMessage());
                }

                return result;
            }

        };
    }

    private SearchResultList convert(AttributeList attributeList, UnitConvertResponse unitConvertResponse) throws CamosWebServiceWrapperException {
        SearchResultList result = new SearchResultList();
        // Each FeatureConversion becomes one SearchResult holding two BigDecimal attributes,
        // CONVERTED_VALUE and ORIGINAL_VALUE. A response with three conversions gives three
        // results in the same order, each linked back to the list via setPapa and stamped with the
        // current source system.
        for (UnitConvertResponse.FeatureConversion featureConversion: unitConvertResponse.getFeatureConversion()) {
            SearchResult searchResult = new SearchResult();
            searchResult.setPapa(result);
            searchResult.setSourceSystem(sourceSystem);
            AttributeList attrs = searchResult.getAttributes();
            BigDecimalAttribute attr = new BigDecimalAttribute();
            attr.setName(eUnit.CONVERTED_VALUE.toString());
            attr.setValue(featureConversion.getConvertedValue());
            attrs.addAttribute((BaseAttribute) attr);

            attr = new BigDecimalAttribute();
            attr.setName(eUnit.ORIGINAL_VALUE.toString());
            attr.setValue(featureConversion.getOriginalValue());
            attrs.addAttribute((BaseAttribute) attr);

            result.addResult(searchResult);
        }
        return result;
    }
}
