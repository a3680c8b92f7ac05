/*
 * Builds a lazy supplier that sends a type-series search through a remote wrapper and turns the
 * answer into a SearchResultList. getSupplier picks the wrapper and logs its first timing marks
 * right away, but no call is made until get() runs. get() asks the subclass for a request through
 * createRequest, fetches a response, and either converts the product results in convertModels or
 * returns an empty list that carries an error. A null or invalid response, a remote error message
 * or a CamosWebServiceWrapperException each end in a returned list with lastError set, not in a
 * thrown exception.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.TypeSeries;

import com.taltaza.ksbase.attributes.structure.BooleanAttribute;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.AEndpointProxy;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapper;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.enums.eKSBASEMerkmale;
import com.taltaza.ksbase.portfoliomodel.TypeSeriesInformation.ProductSearchResultList;
import com.taltaza.ksbase.runtimemeasure.RuntimeMeasureService;
import com.taltaza.ksbase.runtimemeasure.RuntimeMesaureEnum;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.SearchResult;
import com.taltaza.ksbase.searchermodel.SearchResultList;
import com.taltaza.ksbase.util.CommonUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

import org.checkerframework.checker.nullness.qual.NonNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractTypeSeriesProvider <Q extends AbstractTypeSeriesRequest<?>> extends AEndpointProxy<SearchQuery, SearchResultList> {

	private static final Logger logger = LoggerFactory.getLogger(AbstractTypeSeriesProvider.class);
	
	@Override
	public Supplier<SearchResultList> getSupplier(Optional<SearchQuery> query){
		// The query must be present: Optional.get() on an empty Optional throws here, before any
		// supplier exists.
		final RuntimeMeasureService threadRuntime=RuntimeMeasureService.create(query.get().getRuntimeMeasureService());
		// The wrapper is looked up once and shared by every get() call on the returned supplier.
		final CamosWebServiceWrapper<Q, TypeSeriesResponse> instance = baseClient.getWrapperFactory().get(AbstractTypeSeriesRequest.class, TypeSeriesResponse.class);
		threadRuntime.logRunningTime(RuntimeMesaureEnum._3);
		threadRuntime.logRunningTime(RuntimeMesaureEnum._4,getSourceSystem());
		return new Supplier<SearchResultList>() {
		    // Pairs each product result with the next entry of originalParams, in order, so
		    // originalParams must hold at least as many entries as there are product results.
		    private SearchResultList convertModels(ProductSearchResultList camosResult, List<String> originalParams) throws CamosWebServiceWrapperException {

		        final SearchResultList hydraResult = new SearchResultList();
		        hydraResult.setResultsDetailLevel(0);

		        // A non-empty remote error message wins: no results are added even if product
		        // results are present, and the list carries error code 19331.
		        if(camosResult!=null && camosResult.getErrorMsg()!=null && camosResult.getErrorMsg().length()>0) {
		            logger.error(
							String.format("SourceSystem: %s - Error reported on remote side: %s",getSourceSystem(),camosResult.getErrorMsg()));
		            hydraResult.setLastError(new CamosWebServiceWrapperException(camosResult.getErrorMsg(), 19331));
		        } else {
		        	
		            final Iterator<String> iter=originalParams.iterator();
		            // A null camosResult with no error yields an empty list with no lastError.
		            if(camosResult!=null) {
		                camosResult.getProductSearchResult().forEach(cr -> {
		                    SearchResult hr = new SearchResult();
		                    // For example, the third product result gets the third original answer
		                    // string.
		                    hr.setOriginalAnswer(iter.next());
		                    hr.setPapa(hydraResult);
		                    hr.setSourceSystem(getSourceSystem());
		                    hr.setName(cr.getName());
		                    hr.setDescription(cr.getDescription());
		                    hr.setProductFamily(cr.getProductFamily());
		                    ProductSearchResultList.ProductSearchResult.ResultInfo resultInfo=cr.getResultInfo();
		                    // Without result info only the discarded flag is set, to false; the
		                    // reason, min, max, actual value and main topic attributes are left
		                    // out.
		                    if(resultInfo==null)
		                    	hr.addAttribute(new BooleanAttribute(eKSBASEMerkmale.IS_DISCARDED_SEARCH_RESULT.toString(),Boolean.valueOf(false)));
		                    if(resultInfo!=null) {
		                        hr.addAttribute(new BooleanAttribute(eKSBASEMerkmale.IS_DISCARDED_SEARCH_RESULT.toString(),Boolean.valueOf(resultInfo.isDiscarded())));
		                        hr.addAttribute(eKSBASEMerkmale.REASON_FOR_DISCARDING.toString(),resultInfo.getDiscardedReason());
		                        hr.addAttribute(eKSBASEMerkmale.MIN_VALUE.toString(),resultInfo.getDiscardedMinValue());
		                        hr.addAttribute(eKSBASEMerkmale.MAX_VALUE.toString(),resultInfo.getDiscardedMaxValue());
		                        hr.addAttribute(eKSBASEMerkmale.ACTUAL_VALUE.toString(),resultInfo.getDiscardedCurrentValue());
		                        hr.addAttribute(eKSBASEMerkmale.MAIN_TOPIC.toString(),resultInfo.getDiscardedMainTopic());
		                    }
		                    // The product class is added whether or not result info exists.
		                    hr.addAttribute(eKSBASEMerkmale.PRODUCT_CLASS.toString(),cr.getProductClass());
		                    hydraResult.addResult(hr);
		                });
		            }
		        }
		        return hydraResult;
		    }		    

			@Override
			public @NonNull SearchResultList get() {
				SearchResultList result = null;
		    	try {
		            threadRuntime.logRunningTime(RuntimeMesaureEnum._5, getSourceSystem());
					// A fresh request is built on each get(), so calling the supplier twice sends
					// two requests.
					final Q request = createRequest(query, instance);
					CommonUtil.initLogInfo(getUuid(), getStartTime(), getSourceSystem(), request.getStartMethodName());
		    	    threadRuntime.logRunningTime(RuntimeMesaureEnum._8, getSourceSystem());
					final TypeSeriesResponse response = instance.fetch(request, threadRuntime);        
		        // Only a non-null, valid response reaches conversion; every other response becomes
		        // an empty list with an error.
		        if(response!=null && response.isValid()) {
		            final ProductSearchResultList camosResult = response.getAnswer();
		            result = convertModels(camosResult, response.originalParams(false));
		        } else {
		        	String errorMsg = null;
		        	CamosWebServiceWrapperException cwswe = null;
		        	// A null response uses error code 16105, and an invalid one uses 29331.
		        	if(response == null) {
		        		errorMsg = " Response is null";
		        		cwswe = new CamosWebServiceWrapperException(getSourceSystem()+errorMsg,16105);
		        	}
		        	else {
		        		// The response lines are joined with no separator, so line breaks are lost
		        		// in the log.
		        		logger.error(String.format("Response is not a valid one. Full response: %s", response.getLines().stream().reduce("", String::concat)));
			        	// The response's own last error message is appended if there is one,
			        	// otherwise nothing.
			        	errorMsg = " Response is not a valid one: "+ Optional.ofNullable(response.getLastError()).map(Throwable::getMessage).orElse("");
		        		cwswe = new CamosWebServiceWrapperException(getSourceSystem()+errorMsg,29331);
		        	}
		        	logger.error(String.format("KSBASE-29331 %s - Remote system did not answer. Error message: %s", getSourceSystem(), errorMsg));
					result = new SearchResultList();
		            result.setLastError(cwswe);
		        }
		    	} catch(CamosWebServiceWrapperException ex) {
		    		logger.error(String.format("SourceSystem: %s - Error message: %s, Cause error message: %s", getSourceSystem(),  ex.getMessage(), ex.getCause() != null ? ex.getCause().getMessage() : null), ex);					
						result = new SearchResultList();
						result.setLastError(ex);
		    	}
		        // The closing timing mark is logged on every path that returns a list.
		        threadRuntime.logRunningTime(RuntimeMesaureEnum._14, getSourceSystem());
				return result;
			}
		};
	}
	
	/**
	 * Subclasses build the concrete request from the query, with access to the shared wrapper
	 * instance.
	 */
	protected abstract Q createRequest(Optional<SearchQuery> query, final CamosWebServiceWrapper<Q, TypeSeriesResponse> instance);

}
