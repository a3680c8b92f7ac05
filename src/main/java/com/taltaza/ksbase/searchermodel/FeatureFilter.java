package com.taltaza.ksbase.searchermodel;

import com.fasterxml.jackson.annotation.JsonIgnore;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * Feature-Element mit den Attributen feature_id, value, unit_id.
 */
@Entity
	public class FeatureFilter {

	/**
	 * feature_id is the primary key here, so each id can occur only once in the table.
	 */
	private String feature_id;
	private String value;
	private String unit_id;
	// Beziehungen
	private HydTypeseriesData parent;
	private ProductVariantFilter parent13;
	
	
	// Schlüsselwert
	@Id
	public String getFeature_id() {
		// The String key is set by callers.
		return feature_id;
	}
	public void setFeature_id(String feature_id) {
		this.feature_id = feature_id;
	}
	
	// beziehung
	// Hydraulische Daten des Produktes
	@ManyToOne(fetch = FetchType.EAGER)
	@JsonIgnore
	@JoinColumn(name="PARENT_ID")
	public HydTypeseriesData getParent() {
		// Filled through the PARENT_ID join column of HydTypeseriesData.getFeatures.
		return parent;
	}
	public void setParent(HydTypeseriesData parent) {
		this.parent = parent;
	}
        
	// beziehung
	// Filterinformationen der Varianten
	@ManyToOne(fetch = FetchType.EAGER)
	@JsonIgnore
	@JoinColumn(name="PARENT_ID13")
	public ProductVariantFilter getParent13() {
		// Parent via PARENT_ID13.
		return parent13;
	}
	public void setParent13(ProductVariantFilter parent13) {
		this.parent13 = parent13;
	}        
        
        
	// Wert des Feldes
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
        
	// Einheit des wertes
	public String getUnit_id() {
		return unit_id;
	}
	public void setUnit_id(String unit_id) {
		this.unit_id = unit_id;
	}              
  
}
