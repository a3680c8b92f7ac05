/*
 * Records which medium a product uses: a media variant id and a flag for a user-defined medium, as
 * a JPA entity linked one-to-one to a HydTypeseriesData or a ProductVariantFilter, with both links
 * hidden from JSON.
 */
package com.taltaza.ksbase.searchermodel;

import com.fasterxml.jackson.annotation.JsonIgnore;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;

/**
 * Beinhaltet Mediumsauswahl für ein Produkt
 */
@Entity
	public class MediaSelection {

	private int id;
	private String media_variant_id;
	private boolean user_defined_media;
	// Beziehungen
	private HydTypeseriesData parent4;
	private ProductVariantFilter parent12;
	
	

	// Key
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@JsonIgnore
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	
	// Medium
	public String getMedia_variant_id() {
		return media_variant_id;
	}
	
	public void setMedia_variant_id(String media_variant_id) {
		this.media_variant_id = media_variant_id;
	}
        
	/**
	 * A primitive boolean, so an unset flag reads as false rather than null.
	 */
	public boolean isUser_defined_media() {
		return user_defined_media;
	}
	public void setUser_defined_media(boolean user_defined_media) {
		this.user_defined_media = user_defined_media;
	}              
        

	// Beziehungen
	@OneToOne
	@JsonIgnore
	@JoinColumn(name="PARENT4_ID")
	public HydTypeseriesData getParent4() {
		// The join column here is PARENT4_ID, while HydTypeseriesData maps its medium through
		// PARENT_ID4 on its own table; with no mappedBy the two directions are stored separately.
		return parent4;
	}
	public void setParent4(HydTypeseriesData parent4) {
		this.parent4 = parent4;
	}

	// Beziehungen
	@OneToOne
	@JsonIgnore
	@JoinColumn(name="PARENT_ID12")
	public ProductVariantFilter getParent12() {
		return parent12;
	}
	public void setParent12(ProductVariantFilter parent12) {
		this.parent12 = parent12;
	}        
}
