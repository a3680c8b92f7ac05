/*
 * Turns a list of product variant ids into a ProductVariantIDRessource whose links are derived
 * from ProductVariantController mappings. toResource stores the list, then adds a self link to the
 * id-list endpoint, a Swagger link under the current mapping, and a next link to the by-id
 * endpoint for the first id. Any exception, including the one from get(0) on an empty or null
 * list, makes it return null.
 */
package com.taltaza.ksbase.searcherservice.productVariantData;

import java.util.List;
import java.util.Optional;

import org.springframework.hateoas.Link;
import org.springframework.hateoas.mvc.BasicLinkBuilder;
import org.springframework.hateoas.mvc.ControllerLinkBuilder;
import org.springframework.hateoas.mvc.ResourceAssemblerSupport;
import org.springframework.http.ResponseEntity;

public class ProductVariantIdListAssembler extends ResourceAssemblerSupport<List<Long>, ProductVariantIDRessource> {

	public ProductVariantIdListAssembler() {
		super(ProductVariantController.class, ProductVariantIDRessource.class);
	}

	@Override
	public ProductVariantIDRessource toResource(List<Long> data) {

		try {
			ProductVariantIDRessource  resource = instantiateResource(data);
			resource.data=data;
			// methodOn records the call on a proxy instead of running the handler, so linkTo can
			// build the URL of the id-list mapping.
			ResponseEntity<?> selfMethod = ControllerLinkBuilder.methodOn(ProductVariantController.class)
							.getResultIds();		
			Link self = ControllerLinkBuilder.linkTo(selfMethod).withSelfRel();
			resource.add(self);			

			Link baseL = BasicLinkBuilder.linkToCurrentMapping().withSelfRel();
			Link swagger = new Link(baseL.getHref() + "/swagger-ui.html",
					"Swagger");
			resource.add(swagger);	

			// Uses the first id and empty strings for context and username to build the link to
			// the by-id lookup.
			ResponseEntity<?> dataMethod = ControllerLinkBuilder.methodOn(ProductVariantController.class)
					.productVariantById(data.get(0), Optional.of(""), Optional.of(""));			
			Link nextLink = ControllerLinkBuilder.linkTo(dataMethod).withRel("next");//gives the next service to query
			resource.add(nextLink);
			
			return resource;
		} catch (Exception e) {
			return null;
		}

	}
}
