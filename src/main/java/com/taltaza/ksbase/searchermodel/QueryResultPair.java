/*
 * Binds one SearchQuery to its SearchResultList as a stored pair, together with a language, a
 * product family and a creation time. The child side owns the link through its papa field, so
 * setQuery and setResult set that back-reference before keeping the child, and the two-argument
 * constructor goes through both setters. Query and result are saved, merged and deleted together
 * with the pair.
 */
package com.taltaza.ksbase.searchermodel;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.xml.bind.JAXBException;

@Entity(name = "QueryResultPair")

public class QueryResultPair extends RemoteThing  {

	private String lang;
	private String family;

	public String getFamily() {
		return family;
	}

	public void setFamily(String family) {
		this.family = family;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	/**
	 * Defaults to the moment of construction; the column forbids null, so a pair whose created
	 * value is set to null cannot be inserted.
	 */
	private Date created = new Date();
	private SearchQuery query;
	private SearchResultList result;
	/**
	 * Hides the inherited id field; the overridden accessors below read and write this field
	 * instead.
	 */
	private long id;

	public QueryResultPair(SearchQuery tmpQuery, SearchResultList tmpResult) throws JAXBException, Exception{
		setQuery(tmpQuery);
		setResult(tmpResult);
	}
	
	public QueryResultPair(){};
	
	/**
	 * The internally unique identifier of this pair
	 * @return
	 */
	@Override
	@ApiModelProperty(value = "internally unique identifier for one query/result pair", example="1")
	@Id
	@GeneratedValue(strategy=GenerationType.TABLE)
	public Long getId() {
		return id;
	}

	@Override
	public void setId(long id) {
		this.id = id;
	}

	/**
	 * A null id is stored as 0, the same value a new, unsaved pair reads.
	 */
	@Override
	public void setId(Long id) {
		this.id = id == null ? 0L : id;
	}

	/**
	 * The timestamp of when this pair was created
	 * @return timestamp
	 */
	@Column(nullable = false)
	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}

	/**
	 * The query object associated to this pair
	 */
	@OneToOne(cascade=CascadeType.ALL, mappedBy="papa", orphanRemoval=true)
	@JoinColumn(name="ID")
	public SearchQuery getQuery() {
		return query;
	}

	/**
	 * Without this back-reference the query, which holds the mapped-by side of the link, would be
	 * stored with no parent.
	 */
	public void setQuery(SearchQuery query) {
		if(query!=null) query.setPapa(this);
		this.query = query;
	}

	/**
	 * The result set associated to this pair
	 */
	@OneToOne(cascade=CascadeType.ALL, mappedBy="papa", orphanRemoval=true, fetch=FetchType.EAGER)
	@JoinColumn(name="ID")
	public SearchResultList getResult() {
		return result;
	}

	public void setResult(SearchResultList result) {
		if(result!=null) result.setPapa(this);
		this.result = result;
	}
}
