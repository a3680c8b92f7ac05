/*
 * Builds the resource for per-product-type metadata: the query array plus a self link to
 * metaDataPerProductType, a "Swagger" link, and a "query" link to
 * QueryController.postResultByParameters. Both the self link and the query link are derived from
 * the first query only.
 */
package com.taltaza.ksbase.searcherservice.queryMetaData;

import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searcherservice.query.QueryController;

import org.springframework.hateoas.Link;
import org.springframework.hateoas.mvc.BasicLinkBuilder;
import org.springframework.hateoas.mvc.ControllerLinkBuilder;
import org.springframework.hateoas.mvc.ResourceAssemblerSupport;
import org.springframework.http.ResponseEntity;

public class SearchQueryMetaDataAssembler extends ResourceAssemblerSupport<SearchQuery[], SearchQueryResource> {
	private final String language;

	public SearchQueryMetaDataAssembler(String language) {
		super(QueryMetaDataController.class, SearchQueryResource.class);
		this.language = language;
	}

	@Override
	public SearchQueryResource toResource(SearchQuery[] entity) {

		// There is no catch here, so an empty array makes entity[0] throw
		// ArrayIndexOutOfBoundsException to the caller.
		SearchQueryResource resource = instantiateResource(entity);
		resource.entity = entity;

		ResponseEntity<?> selfMethod = ControllerLinkBuilder.methodOn(QueryMetaDataController.class).metaDataPerProductType(language,entity[0].getProductFamily());
		Link self = ControllerLinkBuilder.linkTo(selfMethod).withSelfRel();
		resource.add(self);
		
		Link baseL = BasicLinkBuilder.linkToCurrentMapping().withSelfRel();
		Link swagger = new Link(baseL.getHref()+"/swagger-ui.html", "Swagger");
		resource.add(swagger);
		
		// The query link passes the first query's toString() as its request argument.
		ResponseEntity<?> queryMethod = ControllerLinkBuilder.methodOn(QueryController.class).postResultByParameters(entity[0].toString());
		Link queryLink = ControllerLinkBuilder.linkTo(queryMethod).withRel("query");					
		resource.add(queryLink);

		return resource;
	}

}
