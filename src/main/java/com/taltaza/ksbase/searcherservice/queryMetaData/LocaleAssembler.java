/*
 * Turns an array of locales into a resource that carries the array plus links. It adds a self link
 * to the controller's getLocales endpoint, a "Swagger" link under the current mapping, and a
 * "productFamilies" link built from the first locale's language. Any exception raised while
 * building returns null instead of a resource.
 */
package com.taltaza.ksbase.searcherservice.queryMetaData;

import java.util.Locale;

import org.springframework.hateoas.Link;
import org.springframework.hateoas.mvc.BasicLinkBuilder;
import org.springframework.hateoas.mvc.ControllerLinkBuilder;
import org.springframework.hateoas.mvc.ResourceAssemblerSupport;
import org.springframework.http.ResponseEntity;

public class LocaleAssembler extends ResourceAssemblerSupport<Locale[], LocaleResource>{
	

	public LocaleAssembler() {
		super(QueryMetaDataController.class, LocaleResource.class);
	}

	@Override
	public LocaleResource toResource(Locale[] data) {
		try {
			LocaleResource resource = instantiateResource(data);
			resource.entity = data;
			
			ResponseEntity<LocaleResource> selfMethod = ControllerLinkBuilder.methodOn(QueryMetaDataController.class).getLocales();
			Link self = ControllerLinkBuilder.linkTo(selfMethod).withSelfRel();
			resource.add(self);
			
			Link baseL = BasicLinkBuilder.linkToCurrentMapping().withSelfRel();
			Link swagger = new Link(baseL.getHref()+"/swagger-ui.html", "Swagger");
			resource.add(swagger);
			

			// Only data[0] feeds this link. An empty array throws here, and the catch turns that
			// into a null return.
			ResponseEntity<?> productFamiliesMethod = ControllerLinkBuilder.methodOn(QueryMetaDataController.class).getProductFamilies(data[0].getLanguage());
			Link productFamiliesLink = ControllerLinkBuilder.linkTo(productFamiliesMethod).withRel("productFamilies");					
			resource.add(productFamiliesLink);
			
			
			
			return resource;
		} catch (Exception e) {
			return null;
		}
	}

}
