/*
 * Stores the criteria of one product search as a JPA entity: a search text, a family id and a
 * query id, plus links to type series, hydraulic data, medium, feature filters, flag columns and
 * application wizard items. Only the flag columns cascade, so every other linked entity has to be
 * persisted on its own before the filter is saved. The generated key stays out of JSON.
 */
package com.taltaza.ksbase.searchermodel;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.taltaza.ksbase.searchermodel.applicationStructure.ApplicationWizardItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

@Entity
public class ProductVariantFilter {
	private int id;
	private String search_text;
	private String product_family_id;
	private List<TypeSerie> selected_type_series;
	private HydraulicData hydraulic_data;
	private MediaSelection medium;
	private List<FeatureFilter> features;
	private Set<FlagColumns> flag_table_columns;
	/**
	 * Kept as a plain number column rather than a relation, so the query it refers to is not
	 * loaded with the filter.
	 */
	private Long searchQueryId;
	
	/**
	 * Starts as an empty list so callers can add items without a null check; the other collections
	 * stay null until they are set.
	 */
	private List<ApplicationWizardItem> applicationWizardItems = new ArrayList<ApplicationWizardItem>();
	
	/**
	 * The provider assigns the key on insert; until then it reads 0, and JSON never carries it.
	 */
	@Id
	@JsonIgnore
	@GeneratedValue(strategy=GenerationType.AUTO)
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSearch_text() {
		return search_text;
	}

	public void setSearch_text(String search_text) {
		this.search_text = search_text;
	}

	public String getProduct_family_id() {
		return product_family_id;
	}

	public void setProduct_family_id(String product_family_id) {
		this.product_family_id = product_family_id;
	}

	/**
	 * Not cascaded, so this filter only links type series and does not save them; the PARENT_ID15
	 * key column sits in the type-series table.
	 */
	@OneToMany
	@JoinColumn(name="PARENT_ID15")
	public List<TypeSerie> getSelected_type_series() {
		return selected_type_series;
	}

	public void setSelected_type_series(List<TypeSerie> selected_type_series) {
		this.selected_type_series = selected_type_series;
	}

	@ManyToOne
	@JoinColumn(name="PARENT_ID11")
	public HydraulicData getHydraulic_data() {
		return hydraulic_data;
	}

	public void setHydraulic_data(HydraulicData hydraulic_data) {
		this.hydraulic_data = hydraulic_data;
	}

	@ManyToOne
	@JoinColumn(name="PARENT_ID12")
	public MediaSelection getMedium() {
		return medium;
	}

	public void setMedium(MediaSelection medium) {
		this.medium = medium;
	}

	/**
	 * Fetched eagerly with the filter, so the feature filters are already loaded once the filter
	 * has been read.
	 */
	@OneToMany(fetch = FetchType.EAGER)
	@JoinColumn(name="PARENT_ID13")
	public List<FeatureFilter> getFeatures() {
		return features;
	}

	public void setFeatures(List<FeatureFilter> features) {
		this.features = features;
	}

	/**
	 * Flag columns share the filter's lifecycle, and removing one from the set deletes its row.
	 */
	@OneToMany(cascade=CascadeType.ALL,orphanRemoval=true)
	@JoinColumn(name="PARENT_ID15")
	public Set<FlagColumns> getFlag_table_columns() {
		return flag_table_columns;
	}

	public void setFlag_table_columns(Set<FlagColumns> flag_table_columns) {
		this.flag_table_columns = flag_table_columns;
	}

	public Long getSearchQueryId() {
		return searchQueryId;
	}

	public void setSearchQueryId(Long searchQueryId) {
		this.searchQueryId = searchQueryId;
	}

	@OneToMany(fetch = FetchType.EAGER)
	@JoinColumn(name="PARENT_ID6")
	public List<ApplicationWizardItem> getApplicationWizardItems() {
		return applicationWizardItems;
	}

	public void setApplicationWizardItems(List<ApplicationWizardItem> applicationWizardItems) {
		this.applicationWizardItems = applicationWizardItems;
	}



}
