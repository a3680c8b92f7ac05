/*
 * Response body for the locale list: the Locale array plus the links inherited from
 * ResourceSupport.
 */
package com.taltaza.ksbase.searcherservice.queryMetaData;

import java.util.Locale;

import org.springframework.hateoas.ResourceSupport;

public class LocaleResource extends ResourceSupport {
	public Locale entity[];
}
