/*
 * Fetches a performance chart from the remote web service and turns it into a search result list.
 * getSupplier checks the query, reads the source system name and gets a typed wrapper. The
 * returned Supplier builds a PerformanceChartRequest from the query and the wrapper's
 * configuration, fetches the reply, unmarshalls a GetPerformanceChartResponse and passes it to
 * convert. A null or invalid response comes back as an empty SearchResultList that carries the
 * error, and is not thrown. Exceptions from the fetch, the unmarshalling or convert are logged and
 * stored in lastError, and they leave the result null.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.performancecurve;

import com.taltaza.ksbase.attributes.structure.BytesAttribute;
import com.taltaza.ksbase.attributes.structure.IBaseAttribute;
import com.taltaza.ksbase.camoswebservicewrapper.constraints.eConfigProperties;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.AEndpointProxy;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapper;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.enums.ePerformanceCurve;
import com.taltaza.ksbase.enums.eSourceSystem;
import com.taltaza.ksbase.portfoliomodel.PerformanceCurve.GetPerformanceChartResponse;
import com.taltaza.ksbase.portfoliomodel.PerformanceCurve.GetPerformanceChartResponse.Graphics;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.SearchResult;
import com.taltaza.ksbase.searchermodel.SearchResultList;
import com.taltaza.ksbase.util.CommonUtil;

import java.util.Optional;
import java.util.function.Supplier;

import org.checkerframework.checker.nullness.qual.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PerformanceChartProvider extends AEndpointProxy<SearchQuery,SearchResultList> {

    private static final Logger logger = LoggerFactory.getLogger(PerformanceChartProvider.class);
    /**
     * Each getSupplier call sets this field, and it is read later by the supplier and by convert,
     * which tags the chart result with it.
     */
    private String sourceSystem;

    @Override
    public Supplier<SearchResultList> getSupplier(Optional<SearchQuery> query) throws CamosWebServiceWrapperException {
        // check what we have
        if(!query.isPresent()) {
            throw new CamosWebServiceWrapperException("no parameters given", 16119);
        }
        // retrieve name of remote system
        sourceSystem = baseClient.getConfiguration().getPropertiesEffective().getProperty(eConfigProperties.SourceSystem.toString());
        if(sourceSystem==null) {
            logger.error("SourceSystem is not defined in properties");
            sourceSystem = eSourceSystem.Eureka.toString();
        }
        // create web service client
        final CamosWebServiceWrapper<PerformanceChartRequest, PerformanceChartResponse> instance = baseClient.getWrapperFactory().get(PerformanceChartRequest.class, PerformanceChartResponse.class);
        // plug the objects into the supplier
        return new Supplier<SearchResultList>() {
            @Override
            @Nullable
            public SearchResultList get() {
                PerformanceChartResponse response = null;
                SearchResultList result = null;
                // This only logs and does not stop the run, so the request is still built with
                // whatever configuration the wrapper returns.
                if(instance == null || instance.getConfiguration() == null) {
                    logger.error("Cannot load configuration for endpoint");
                }
                if(query!=null && instance!=null) {
                    // The request gets the configuration so that it can read the source system
                    // property on its own and select the query attributes for that system.
                    PerformanceChartRequest request = new PerformanceChartRequest(query.get(),instance.getConfiguration());
                    try {
                        CommonUtil.initLogInfo(getUuid(), getStartTime(), sourceSystem, request.getStartMethod());
                        logger.debug(String.format("SourceSystem: %s - Start fetch solutions", sourceSystem));
                        response = instance.fetch(request);
                        logger.debug(String.format("SourceSystem: %s - End fetch solutions", sourceSystem));
                        if(response!=null && response.isValid()) {
                            logger.debug("Valid answer found");
                            GetPerformanceChartResponse getPerformanceChartResponse = response.getAnswer();
                            result = convert(getPerformanceChartResponse);
                            logger.debug("Result converted successfully");
                        } 
                        else {
                            CamosWebServiceWrapperException cwswe = null;
                            String errorMsg = null;
                            if (response == null) {
                                errorMsg = " Response is null";
                                cwswe =  new CamosWebServiceWrapperException(sourceSystem + errorMsg, 16105);
                            } else {
                                // All response lines are joined with no separator, so the full raw
                                // reply lands in a single log entry.
                                logger.error(String.format("Response is not a valid one. Full response: %s",response.getLines().stream().reduce("", String::concat)));
                                // An invalid response without a stored error gets an empty
                                // message here.
                                errorMsg = " Response is not a valid one: " + Optional.ofNullable(response.getLastError()).map(Throwable::getMessage).orElse("");
                                cwswe = new CamosWebServiceWrapperException(sourceSystem + errorMsg, 29331);
                            }
                            logger.error("KSBASE-29331 Remote system (" + sourceSystem + ") did  not answer," + errorMsg);
                            // Callers get a non-null list with no results, and its lastError tells
                            // them why the call failed, instead of an exception.
                            result = new SearchResultList();
                            result.setLastError(cwswe);
                        }
                    } 
                    catch(CamosWebServiceWrapperException e) {
                        logger.error(String.format("SourceSystem: %s - %s", sourceSystem, e.getMessage()), e);
                        // result stays null here because it is assigned only after getAnswer and
                        // convert have both succeeded.
                        lastError = e;
                    }
                }
                // This is null when no wrapper was obtained or an exception was caught, and
                // otherwise a list that may be empty.
                return result;
            }
        };
    }

    /**
     * Builds a list at detail level 1 that holds at most one result. When the chart has graphics,
     * that result is one SearchResult linked back to the list through setPapa, tagged with the
     * source system and holding the bytes of graphics.getGraphic() as a BytesAttribute named after
     * ePerformanceCurve.GRAPHIC. With no graphics, the list is returned empty.
     */
    private SearchResultList convert(GetPerformanceChartResponse getPerformanceChartResponse) throws CamosWebServiceWrapperException {
        SearchResultList result = new SearchResultList();
        result.setResultsDetailLevel(1);
        Graphics graphics = getPerformanceChartResponse.getGraphics();
		if(graphics!=null) {
			SearchResult searchResult = new SearchResult();
			searchResult.setPapa(result);
			searchResult.setSourceSystem(sourceSystem);
			searchResult.addAttribute( (IBaseAttribute) new BytesAttribute(ePerformanceCurve.GRAPHIC.toString(), graphics.getGraphic().getBytes()) );
			result.addResult(searchResult);
		}
        return result;
    }
    
}
