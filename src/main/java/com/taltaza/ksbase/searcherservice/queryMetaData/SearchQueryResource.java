/*
 * Response body holding the SearchQuery array together with the link list inherited from
 * ResourceSupport.
 */
package com.taltaza.ksbase.searcherservice.queryMetaData;

import com.taltaza.ksbase.searchermodel.SearchQuery;

import org.springframework.hateoas.ResourceSupport;

public class SearchQueryResource extends ResourceSupport {
	public SearchQuery entity[];
}
