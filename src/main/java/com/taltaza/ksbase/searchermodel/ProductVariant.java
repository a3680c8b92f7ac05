/*
 * Persists one product variant as a JPA entity that uses property access, since its mapping
 * annotations sit on the getters. A variant carries a configurator target, start parameters, an
 * exclusion message and a list of Feature rows, and points back to the ProductVariants object that
 * owns it. It gets its key just before the first insert, and only when none was set.
 */
package com.taltaza.ksbase.searchermodel;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;
import java.util.UUID;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.PrePersist;

@Entity
public class ProductVariant {

	private String id;
	private String target_configurator;
	private StartParams start_params;
	private String exclude_message;
	private List<Feature> attributes;

	private ProductVariants parent;

	@Id
	public String getId() {
		return id;
	}

	/**
	 * Runs just before the first insert: a caller-supplied id is kept, otherwise a random UUID
	 * string becomes the key.
	 */
	@PrePersist
	private void assignId() {
		if (id == null) {
			id = UUID.randomUUID().toString();
		}
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTarget_configurator() {
		return target_configurator;
	}

	public void setTarget_configurator(String target_configurator) {
		this.target_configurator = target_configurator;
	}

	@ManyToOne
	@JoinColumn(name="PARENT_ID7")
	public StartParams getStart_params() {
		return start_params;
	}

	public void setStart_params(StartParams start_params) {
		this.start_params = start_params;
	}

	public String getExclude_message() {
		return exclude_message;
	}

	public void setExclude_message(String exclude_message) {
		this.exclude_message = exclude_message;
	}

	/**
	 * Every Feature is saved and deleted together with this variant, and a Feature removed from
	 * the list is deleted as an orphan.
	 */
	@OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
	@JoinColumn(name = "PARENT_ID20")
	public List<Feature> getAttributes() {
		return attributes;
	}
	public void setAttributes(List<Feature> attributes) {
		this.attributes = attributes;
	}
	
	/**
	 * Loaded at the same time as the variant, but kept out of JSON output.
	 */
	@ManyToOne(fetch=FetchType.EAGER)
	@JsonIgnore
	@JoinColumn(name="PARENT_ID")
	public ProductVariants getParent() {
		return parent;
	}

	public void setParent(ProductVariants parent) {
		this.parent = parent;
	}
}
