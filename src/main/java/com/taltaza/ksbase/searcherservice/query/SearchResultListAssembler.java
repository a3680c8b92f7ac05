package com.taltaza.ksbase.searcherservice.query;

import static org.springframework.hateoas.mvc.BasicLinkBuilder.linkToCurrentMapping;
import static org.springframework.hateoas.mvc.ControllerLinkBuilder.linkTo;
import static org.springframework.hateoas.mvc.ControllerLinkBuilder.methodOn;

import com.taltaza.ksbase.searchermodel.SearchResultList;

import org.springframework.hateoas.Link;
import org.springframework.hateoas.mvc.ResourceAssemblerSupport;
import org.springframework.http.ResponseEntity;

/**
 * Wraps a SearchResultList into a resource carrying HATEOAS links to the query endpoints.
 */
public class SearchResultListAssembler extends ResourceAssemblerSupport<SearchResultList, SearchResultListResource> {
	public SearchResultListAssembler() {
		super(QueryController.class, SearchResultListResource.class);
	}

	@Override
	public SearchResultListResource toResource(SearchResultList data) {
		try {
			// Any failure, including a null list at the first-result link, makes this
			// return null instead of throwing. An empty list gets no first-result link.
			SearchResultListResource resource = instantiateResource(data);
			resource.entity = data;
	
			// Link 1: self link
			ResponseEntity<?> selfMethod =  methodOn(QueryController.class).postResultByParameters("");
			Link self = linkTo(selfMethod).withSelfRel();
			resource.add(self);
	
			// Link 2: swagger
			Link baseL = linkToCurrentMapping().withSelfRel();
			Link swagger = new Link(baseL.getHref() + "/swagger-ui.html", "Swagger");
			resource.add(swagger);
	
			// Link 3: existing datasets
			ResponseEntity<?> cachedMethod =  methodOn(QueryController.class).getCachedResults();
			Link existingsLink = linkTo(cachedMethod).withRel("allCached");
			resource.add(existingsLink);
	
			// Link 4: existing dataset by the id of the first result
			if (!data.getResults().isEmpty()) {
				ResponseEntity<?> existingDataSetMethod =  methodOn(QueryController.class).getResult(data.getResults().get(0).getId());
				Link existingDataSetLink = linkTo(existingDataSetMethod).withRel("cachedById");
				resource.add(existingDataSetLink);
			}
	
			// Link 5: next link
			Link nextLink = linkTo(selfMethod).withRel("next");
			resource.add(nextLink);
	
			return resource;
		} catch (Exception e) {
			return null;
		}
	}	
}
