/*
 * Defines how a search query is run against a backend through a query delegate, returning the
 * results asynchronously as a future. Implementers must supply only the two-argument method. The
 * overload that takes a parallel query id forwards to it, and the cache name and customization
 * mode have fixed defaults.
 */
package com.taltaza.ksbase.repository;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.enums.eCustomizationMode;
import com.taltaza.ksbase.repository.query.IQueryDelegate;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.SearchResultList;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

public interface CallFunction {
	 CompletableFuture<SearchResultList> executeBackendQuery(
		        final IQueryDelegate queryDelegate,
		        final SearchQuery searchQuery)
		        throws CamosWebServiceWrapperException, RepositoryException, 
		               InterruptedException, ExecutionException;

	 
	 	default CompletableFuture<SearchResultList> executeBackendQuery(
	 			final IQueryDelegate queryDelegate,
	 			final SearchQuery searchQuery,
	 			final String parallelQueryId)
	 					throws CamosWebServiceWrapperException, RepositoryException, 
	 					InterruptedException, ExecutionException {
	 		// The parallel query id is dropped by default. An implementation must override this
	 		// overload to make use of it.
	 		return executeBackendQuery(queryDelegate, searchQuery);
	 	}
	 
	 	/**
	 	 * This is the cache name used unless an implementation overrides it.
	 	 */
	 	default String getCacheName() {
	 		return "expertSelectionCache";
	 	}
	    
	    default eCustomizationMode getCustomizationMode(){
	        return eCustomizationMode.NO_CUSTOMIZATION;
	    }

}
