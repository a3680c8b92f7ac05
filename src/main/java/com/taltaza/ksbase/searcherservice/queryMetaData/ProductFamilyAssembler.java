/*
 * Wraps an array of search queries in a resource with three links: a self link to
 * getProductFamilies for the stored language, a "Swagger" link below the current mapping, and a
 * "metadataperProductType" link. Any exception during assembly returns null.
 */
package com.taltaza.ksbase.searcherservice.queryMetaData;

import com.taltaza.ksbase.searchermodel.SearchQuery;

import org.springframework.hateoas.Link;
import org.springframework.hateoas.mvc.BasicLinkBuilder;
import org.springframework.hateoas.mvc.ControllerLinkBuilder;
import org.springframework.hateoas.mvc.ResourceAssemblerSupport;
import org.springframework.http.ResponseEntity;

public class ProductFamilyAssembler extends ResourceAssemblerSupport<SearchQuery[], SearchQueryResource>{
	/**
	 * Defaults to "en", but the only constructor overwrites it, so passing null leaves it null.
	 */
	public String language = "en";
	
	public ProductFamilyAssembler(String language) {
		super(QueryMetaDataController.class, SearchQueryResource.class);
		this.language = language;
	}

	@Override
	public SearchQueryResource toResource(SearchQuery[] data) {
		try {
			SearchQueryResource resource = instantiateResource(data);
			resource.entity = data;

			ResponseEntity<?> selfMethod = ControllerLinkBuilder.methodOn(QueryMetaDataController.class).getProductFamilies(language);
			Link self = ControllerLinkBuilder.linkTo(selfMethod).withSelfRel();
			resource.add(self);
			
			Link baseL = BasicLinkBuilder.linkToCurrentMapping().withSelfRel();
			Link swagger = new Link(baseL.getHref()+"/swagger-ui.html", "Swagger");
			resource.add(swagger);
			
			
			
			// The next-step link always uses the fixed family "CENTRI_PMP", whatever the data
			// holds.
			ResponseEntity<?> nextMethod = ControllerLinkBuilder.methodOn(QueryMetaDataController.class).metaDataPerProductType(language, "CENTRI_PMP");
			Link nextLink = ControllerLinkBuilder.linkTo(nextMethod).withRel("metadataperProductType");					
			resource.add(nextLink);
			
			return resource;
		} catch (Exception e) {
			return null;
		}
	}

}
