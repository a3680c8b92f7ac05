/*
 * Keeps an ordered list of Media rows under one MediaPair as a JPA entity. Media owns the relation
 * (mappedBy), so each element's parent must point back here for the link to be stored. The mapping
 * annotations sit on the getters, so the provider reads and writes state through these accessors.
 */
package com.taltaza.ksbase.searchermodel.media;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

@Entity
public class MediaList {
	
	private int id;
	private List<Media> media = new ArrayList<>();
	private MediaPair parent;
	
	@OneToMany(cascade = CascadeType.ALL, 
			   mappedBy = "parent", orphanRemoval=true)
	public List<Media> getMedia() {
		return media;
	}
	
	@Id
	@GeneratedValue(strategy = GenerationType.TABLE)
	public int getId() {
		return id;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	/**
	 * Replaces the list and points every element back at this list; a null argument throws in the
	 * loop.
	 */
	public void setMedia(List<Media> media) {
		this.media = media;
		for (Media m : media) {
			m.setParent(this);
		}
	}
	
	public void setParent(MediaPair mediaPair) {
		this.parent = mediaPair;
	}
	
	/**
	 * The back-reference is set before the list add; without it the Media row would be saved with
	 * no parent.
	 */
	public void add(Media m) {
		m.setParent(this);
		this.media.add(m);
	}
	
	@ManyToOne (fetch = FetchType.EAGER)
	@JsonIgnore
	public MediaPair getParent() {
		return this.parent;
	}

}
