package com.taltaza.ksbase.searcherservice.query;

import com.taltaza.ksbase.searchermodel.SearchResultList;

import org.springframework.hateoas.ResourceSupport;

/**
 * Resource wrapping a SearchResultList together with its links
 * @see SearchResultListAssembler
 */
public class SearchResultListResource extends ResourceSupport {
	/**
	 * The wrapped list and an error slot, serialized as public fields next to the links.
	 */
	public SearchResultList entity;
	public Exception lastError;
}
