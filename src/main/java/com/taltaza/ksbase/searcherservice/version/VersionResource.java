/*
 * Hypermedia resource holding a Version in a public field beside its links.
 */
package com.taltaza.ksbase.searcherservice.version;

import org.springframework.hateoas.ResourceSupport;

public class VersionResource extends ResourceSupport {
	public Version entity;

	public VersionResource() {}
}
