/*
 * Wraps a string content in a Spring HATEOAS resource so links can be attached; Jackson builds it
 * from the "content" property, and the content is fixed after construction.
 */
package com.taltaza.ksbase.searchermodel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.springframework.hateoas.ResourceSupport;

public class SearchResultListResource extends ResourceSupport
{
  private SearchResultList objectData;

  final private String content;

  @JsonCreator
  public SearchResultListResource(@JsonProperty("content") String content)
  {
	this.content = content;
  }

  public String getContent()
  {
	return content;
  }

}
