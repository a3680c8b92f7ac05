package com.taltaza.ksbase.searchermodel.media;

import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToOne;

/**
 * Cached pair of a media query and its media list. Mapping annotations sit on the getters.
 */
@Entity
public class MediaPair {

	private long id;
	/**
	 * Set at construction; a pair read from the database gets the stored value through setCreated.
	 * It must not be null when saved, because the column is not nullable.
	 */
	private Date created = new Date();
	/**
	 * Cascade ALL on getQuery: persisting, merging or removing the pair does the same to its
	 * query.
	 */
	private MediaQuery query;
	private MediaList result;

	/**
	 * No-argument constructor for JPA; query and result stay null.
	 */
	public MediaPair() {
	}

	/**
	 * The internally unique identifier of this pair
	 * @return the id
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.TABLE)
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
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
	@OneToOne(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	public MediaQuery getQuery() {
		return query;
	}

	public void setQuery(MediaQuery query) {
		this.query = query;
	}

	/**
	 * The media list associated to this pair; MediaList.parent owns the relation.
	 */
	@OneToOne(cascade = CascadeType.ALL, mappedBy = "parent", orphanRemoval = true, fetch = FetchType.EAGER)
	public MediaList getResult() {
		return result;
	}

	public void setResult(MediaList result) {
		// The list side owns the relation (mappedBy="parent"), so without this back-reference the
		// list would be saved with no link to this pair.
		if (result != null) result.setParent(this);
		// With orphanRemoval, a list replaced here or set to null is deleted when the pair is
		// flushed.
		this.result = result;
	}
}
