/*
 * Pairs a request model under construction with its source SearchQuery; step functions read query
 * and write model directly through the public fields.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.TypeSeries;

import com.taltaza.ksbase.searchermodel.SearchQuery;

public class RequestDataContainer<R> {
	
	public R model;
	public SearchQuery query; 
	
	public RequestDataContainer (R model, SearchQuery query) {
		this.model = model;
		this.query = query;
	}
	
}
