/*
 * Entity for one wizard entry: a string id, a title and an ApplicationType, plus optional
 * many-to-one links to a HydTypeseriesData and a ProductVariantFilter. Its mapping annotations sit
 * on the getters.
 */
package com.taltaza.ksbase.searchermodel.applicationStructure;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.taltaza.ksbase.searchermodel.HydTypeseriesData;
import com.taltaza.ksbase.searchermodel.ProductVariantFilter;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Entity
public class ApplicationWizardItem {
	/**
	 * Has no generated value, so the caller must set it before the item is persisted.
	 */
	private String id;
	private String title;
	/**
	 * Null until set; the ApplicationType values are the only non-null choices.
	 */
	private ApplicationType type = null;
	private HydTypeseriesData parent_Id6;
	private ProductVariantFilter parent_Id7;
	
	@Id
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}

	public ApplicationType getType() {
		return type;
	}
	public void setType(ApplicationType type) {
		this.type = type;
	}
	
	/**
	 * Loaded eagerly through column PARENT_ID6 and left out of Jackson JSON output.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JsonIgnore
    @JoinColumn(name="PARENT_ID6")
	public HydTypeseriesData getParent_Id6() {
		return parent_Id6;
	}
	public void setParent_Id6(HydTypeseriesData parent_Id6) {
		this.parent_Id6 = parent_Id6;
	}
	
	/**
	 * Same pattern as the first link, through column PARENT_ID7.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JsonIgnore
    @JoinColumn(name="PARENT_ID7")
	public ProductVariantFilter getParent_Id7() {
		return parent_Id7;
	}
	public void setParent_Id7(ProductVariantFilter parent_Id7) {
		this.parent_Id7 = parent_Id7;
	}
}
