/*
 * Persists one product family entry: a string id, a parent_id string, a title, a description, an
 * external_configurator string and three boolean flags. A separate generated entityId serves as
 * the database key and is kept out of JSON, so clients see the string id instead. The owning
 * ProductFamilies is linked eagerly on PARENT_ID and is also hidden from JSON.
 */
package com.taltaza.ksbase.searchermodel;

import com.fasterxml.jackson.annotation.JsonIgnore;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Entity
public class ProductFamily {

	/**
	 * The database primary key, separate from the string id below.
	 */
	private int entityId;

	/**
	 * Not the primary key; this mapping puts no unique constraint on it.
	 */
	private String id;

	private String parent_id;

	private String title;

	private boolean show_in_menu;

	private boolean quick_type_series_search;

	private boolean application_search;

	private String description;

	private String external_configurator;

	private ProductFamilies parent;

	/**
	 * JPA needs this no-argument constructor to build loaded rows; it leaves every field at its
	 * default.
	 */
	public ProductFamily() {
		super();
	}

	@Id
	@JsonIgnore
	@GeneratedValue(strategy = GenerationType.AUTO)
	public int getEntityId() {
		return entityId;
	}

	public void setEntityId(int entityId) {
		this.entityId = entityId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getParent_id() {
		return parent_id;
	}

	public void setParent_id(String parent_id) {
		this.parent_id = parent_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isShow_in_menu() {
		return show_in_menu;
	}

	public void setShow_in_menu(boolean show_in_menu) {
		this.show_in_menu = show_in_menu;
	}

	public boolean isQuick_type_series_search() {
		return quick_type_series_search;
	}

	public void setQuick_type_series_search(boolean quick_type_series_search) {
		this.quick_type_series_search = quick_type_series_search;
	}

	public boolean isApplication_search() {
		return application_search;
	}

	public void setApplication_search(boolean application_search) {
		this.application_search = application_search;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getExternal_configurator() {
		return external_configurator;
	}

	public void setExternal_configurator(String external_configurator) {
		this.external_configurator = external_configurator;
	}

	@ManyToOne(fetch = FetchType.EAGER)
	@JsonIgnore
	@JoinColumn(name = "PARENT_ID")
	public ProductFamilies getParent() {
		return parent;
	}

	public void setParent(ProductFamilies parent) {
		this.parent = parent;
	}

}
