/*
 * One found item of a search, with attributes inherited from the base class, a lazily loaded raw
 * answer text and an expanded flag. Each result links to its owning SearchResultList through the
 * PARENT_ID column; setResults and addResult set that link.
 */
package com.taltaza.ksbase.searchermodel;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.taltaza.ksbase.attributes.structure.AttributeList;
import com.taltaza.ksbase.util.ISearchResult;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;

import javax.persistence.Basic;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlTransient;

import org.checkerframework.checker.nullness.qual.NonNull;

/**
 * The Class SearchResult. One Result of the search.
 */
@Entity(name = "SearchResult")
public class SearchResult extends SearchDescriptionBase implements ISearchResult, Serializable
{

  @Transient
  @JsonIgnore protected final static long serialVersionUID = 1L;

  /**
   * Defaults to false; clone copies it.
   */
  private boolean isExpanded = false;
  
  /**
   * Raw answer text, stored as a lazily fetched large object and left out of JSON and XML.
   */
  private String originalAnswer;

  public SearchResult()
  {
  }

  /**
   * productFamily must not be null, because toString() is called on it; the same holds for the
   * other constructors.
   */
  public SearchResult(long id, String productFamily, String name)
  {
	this.setId(id);
	this.setProductFamily(productFamily.toString());
	this.setName(name);
  }

  public SearchResult(String productFamily, String name)
  {
	this.setProductFamily(productFamily.toString());
	this.setName(name);
  }

  public SearchResult(String productFamily, String name, AttributeList attributes)
  {
	this.setProductFamily(productFamily.toString());
	this.setName(name);
	// This takes over the argument's attributes into the new result.
	this.attributes.setAttributes(attributes.getAttributes());
  }

  /**
   * A null original leaves this object unchanged. Otherwise the base fields are copied first, then
   * the raw answer and the expanded flag; listparent is not copied.
   */
  public void clone(@NonNull SearchResult original) throws InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException, NoSuchMethodException, SecurityException
  {
	if (original != null)
	{
	  super.clone(original);

	  this.setOriginalAnswer(original.getOriginalAnswer());
	  this.setExpanded(original.isExpanded());
	}
  }

  /**
   * Looks only at this result's own attribute list; true once an attribute with that name is
   * present.
   */
  @Override
  public boolean exists(String name)
  {
	return attributes.getAttributeByName(name) != null;
  }

  // link to the parent list via id
  private SearchResultList listparent;

  /**
   * Owning side of SearchResultList.results. It is hidden from JSON and XML, which keeps
   * serialization from going from a result back to its list.
   */
  @ApiModelProperty(value = "link to the parent list via id, maybe null", example = "55")
  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "PARENT_ID")
  @JsonIgnore @XmlTransient
  public SearchResultList getListparent()
  {
	return this.listparent;
  }

  public void setListparent(SearchResultList listparent)
  {
	this.listparent = listparent;
  }

  @Lob
  @Basic(fetch = FetchType.LAZY)
  @JsonIgnore @XmlTransient
  public String getOriginalAnswer()
  {
	return this.originalAnswer;
  }

  @Lob
  @Basic(fetch = FetchType.LAZY)
  public void setOriginalAnswer(String originalAnswer)
  {
	this.originalAnswer = originalAnswer;
  }

  public boolean isExpanded()
  {
	return isExpanded;
  }

  public void setExpanded(boolean isExpanded)
  {
	this.isExpanded = isExpanded;
  }
}
