/*
 * Holds the results of one search together with the id of the query it answers, a detail level and
 * the last error seen. setResults and addResult keep each result's listparent pointing at this
 * list, which is the column JPA writes for the results relation. A generic papa parent is stored
 * separately.
 */
package com.taltaza.ksbase.searchermodel;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.taltaza.ksbase.camoswebservicewrapper.utility.EntityUtil;
import com.taltaza.ksbase.crudinterfaces.ICRUDEntity;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlRootElement;

import org.checkerframework.checker.nullness.qual.NonNull;

/**
 * Jackson would treat isEmpty() as a property named "empty"; the class-level ignore keeps it out
 * of JSON.
 */
@Entity
@XmlRootElement
@JsonIgnoreProperties(value = { "empty" })
public class SearchResultList extends RemoteThing implements ICRUDEntity, Serializable
{

	@Transient
	@JsonIgnore
	protected static final long serialVersionUID = 1L;

	// Set by a failing setResults, copied by clone and never persisted, since its getter is
	// transient.
	private Exception lastError;

	public int resultsDetailLevel = 0;

	public int getResultsDetailLevel() {
		return resultsDetailLevel;
	}

	public void setResultsDetailLevel(int resultsDetailLevel) {
		this.resultsDetailLevel = resultsDetailLevel;
	}

	// The id is copied too, so the copy stands for the same entity. Results are cloned through
	// ProductCloneFactory, and setResults points each copy back at this list; papa is not copied.
	public void clone(@NonNull SearchResultList original) throws InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException, NoSuchMethodException, SecurityException
	{
		this.setId(original.getId());
		this.setSearchQueryID(original.getSearchQueryID());

		this.setResultsDetailLevel(original.getResultsDetailLevel());
		this.setLastError(original.getLastError());
		this.setResults(ProductCloneFactory.clone(original.getResults()));
	}

	private RemoteThing papa;

	public SearchResultList() {
	}

	// Inverse side mapped by SearchResult.listparent; results removed from the list are deleted as
	// orphans.
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "listparent", orphanRemoval = true)
	public List<SearchResult> getResults() {
		return results;
	}

	// Parent links are set before the field is assigned. If that loop throws, lastError records
	// the message and the previous list stays in place.
	public void setResults(List<SearchResult> results) {
		try {
			if (results != null) {
				results.forEach(r -> {
					if (r != null) {
						r.setListparent(this);
					}
				});
			}
			this.results = results;
		} catch (Exception e) {
			this.lastError=new  Exception("Error in SearchResultList.setResults()"+e.getMessage());
		}
	}

	public void addResult(SearchResult newone) {
		// This sets the result's papa and listparent, so the result is linked through the
		// mapped parent relation used by setResults.
		newone.setPapa(this);
		newone.setListparent(this);
		this.results.add(newone);
	}

	protected List<SearchResult> results = new ArrayList<SearchResult>();

	@Transient
	public Exception getLastError() {
		return lastError;
	}

	public void setLastError(Exception lastError) {
		this.lastError = lastError;
	}

	// Returns 0 only for the same class with an equal id, and 1 otherwise; it never returns a
	// negative value.
	public int compareTo(ICRUDEntity o)
	{

		// add further comparison-logic here if necessary
		if (o.getClass().equals(this.getClass()))
		{
			if (this.getId() == o.getId())
			{
				return 0;
			}

		}

		return 1;
	}

	 
	// Reported to JPA as transient, so it is not mapped as a column.
	@Transient
	public boolean isEmpty()
	{
		return results.isEmpty();
	}

	@JsonIgnore
	@Transient
	public boolean isFirstAttributesEmpty()
	{
		return EntityUtil.isFirstAttributesEmpty(this);
	}

	@JsonIgnore
	@Transient
	public boolean isAtLeastOneFirstDomainAttributeEmpty()
	{
		return EntityUtil.isAtLeastOneFirstDomainAttributeEmpty(this);
	}

	// Always returns 0, so every object compares as equal here.
	@Override
	public int compareTo(Object o)
	{
		return 0;
	}

	// Lazy parent reference; persist, merge, refresh and detach cascade to it, but removal does
	// not.
	@ManyToOne(fetch = FetchType.LAZY, cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH, CascadeType.DETACH})
	@JsonIgnore
	public RemoteThing getPapa() {
		return papa;
	}

	public void setPapa(RemoteThing papa) {
		this.papa = papa;
	}

	private long searchQueryID;

	public long getSearchQueryID() {
		return searchQueryID;
	}

	public void setSearchQueryID(long searchQueryID) {
		this.searchQueryID = searchQueryID;
	}
}
