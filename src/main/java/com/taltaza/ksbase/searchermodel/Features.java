package com.taltaza.ksbase.searchermodel;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;

/**
 * Liste von Datenfeldern (Feature) in einer Sprache.
 * Owner of the Feature.parent relation; also read as a request body, so every property has a
 * setter.
 */
@Entity
public class Features {

	/**
	 * Generated table-based key, hidden from JSON.
	 */
	private int id;
	private String lang;
	/**
	 * Stays null until set; nothing here creates an empty list.
	 */
	private List<Feature> features;

	// Key (generated)
	@Id
	@GeneratedValue(strategy = GenerationType.TABLE)
	@JsonIgnore
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}

	// Sprache
	public String getLang() {
		return lang;
	}
	public void setLang(String lang) {
		this.lang = lang;
	}

	/**
	 * The features point back through their PARENT_ID join column (Feature.getParent), which owns
	 * the relation.
	 */
	@OneToMany(mappedBy = "parent")
	public List<Feature> getFeatures() {
		return features;
	}
	/**
	 * Sets only the inverse side; each Feature's parent must point to this object for the link to
	 * be stored.
	 */
	public void setFeatures(List<Feature> features) {
		this.features = features;
	}
}
