/*
 * Turns a Version into a VersionResource that carries the entity plus a self link built from the
 * controller's base mapping and the entity id.
 */
package com.taltaza.ksbase.searcherservice.version;

import org.springframework.hateoas.Link;
import org.springframework.hateoas.mvc.ControllerLinkBuilder;
import org.springframework.hateoas.mvc.ResourceAssemblerSupport;

public class VersionAssembler extends ResourceAssemblerSupport<Version, VersionResource> {
	public VersionAssembler() {
		super(VersionController.class, VersionResource.class);
	}

	@Override
	public VersionResource toResource(Version entity) {
		try {
			VersionResource resource = instantiateResource(entity);
			resource.entity = entity;

			// For id 3 the self link ends in /version/3.
			Link link = ControllerLinkBuilder.linkTo(VersionController.class)
					.slash(entity.getId())
					.withSelfRel();
			resource.add(link);

			return resource;
		} catch (Exception e) {
			// Any exception while building the resource yields null instead of a resource.
			return null;
		}
	}

}
