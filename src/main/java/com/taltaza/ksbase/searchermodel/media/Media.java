package com.taltaza.ksbase.searchermodel.media;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.taltaza.ksbase.enums.eLanguages;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/**
 * One medium of a MediaList: its number, its name per language code and its variants (variant
 * number to variant name). Mapping annotations sit on the getters.
 */
@Entity
public class Media {

	private int id;
	private int medium_id;
	/**
	 * Language code, as given by eLanguages.toString(), to name. A HashMap, so the names have no
	 * defined order.
	 */
	private Map<String, String> names = new HashMap<>();
	/**
	 * The LinkedHashMap keeps variants in insertion order; setVariants can replace it with a map
	 * that does not.
	 */
	private Map<String, String> variants = new LinkedHashMap<>();
	private MediaList parent;

	/**
	 * No-argument constructor for JPA.
	 */
	public Media() {
	}

	/**
	 * The name is stored under the language code of {@link eLanguages#toString()}.
	 */
	public Media(int mediumNumber, eLanguages lang, String mediumName) {
		this.medium_id = mediumNumber;
		// lang must not be null. Only this one language is set; further names go in through
		// getNames() or setNames().
		this.names.put(lang.toString(), mediumName);
	}

	/**
	 * Generated key, hidden from JSON.
	 */
	@Id
	@JsonIgnore
	@GeneratedValue(strategy = GenerationType.TABLE)
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getMedium_id() {
		return medium_id;
	}

	public void setMedium_id(int medium_id) {
		this.medium_id = medium_id;
	}

	@ElementCollection(fetch = FetchType.EAGER)
	public Map<String, String> getNames() {
		return names;
	}

	public void setNames(Map<String, String> names) {
		this.names = names;
	}

	/**
	 * Variant number to variant name, in the order they were added.
	 */
	@ElementCollection(fetch = FetchType.EAGER)
	public Map<String, String> getVariants() {
		return variants;
	}

	public void setVariants(Map<String, String> variants) {
		this.variants = variants;
	}

	/**
	 * A variant number added twice keeps the last name.
	 */
	public void addVariant(String variantNumber, String variantName) {
		// A repeated number keeps its first position in the order; only its name changes.
		this.variants.put(variantNumber, variantName);
	}

	/**
	 * Many media share one MediaList. Kept out of JSON, so a serialized medium does not carry its
	 * list.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JsonIgnore
	public MediaList getParent() {
		return parent;
	}

	public void setParent(MediaList parent) {
		this.parent = parent;
	}
}
