/*
 * Describes one data field as a JPA entity: its key feature_id, type, unit, title, selected value
 * and visibility, plus an owned list of Domaindata entries. The field can hang under a Features or
 * a ProductVariant parent through separate join columns, both hidden from JSON. Ordering, equality
 * and hashing all rest on feature_id alone, so two instances with the same key count as equal and
 * sort together whatever their other fields hold.
 */
package com.taltaza.ksbase.searchermodel;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Comparator;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

/**
 * Schlüsselwerte eines Datenfeldes.
 * Enthält Identifikationscode des Datenfeldes, Datentyp und Einheit.
 */
@Entity
	public class Feature implements Comparable<Feature> {
    
	private int id;
	private String feature_id;
	private String type;
	private String unit_id;
	private String unit_group_id;
	private String title;
	private List<Domaindata> domain_values;    
	private String feature_value_id;
	private String feature_value;    
	private Boolean visible;
	// Beziehungen
	private Features parent;
	private ProductVariant parent20;
	
	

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
	
        // Schlüsselwert
	public String getFeature_id() {
		return feature_id;
	}
	public void setFeature_id(String feature_id) {
		this.feature_id = feature_id;
	}
        
	// Datentyp des Feldes
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}        
        
	// Einheitencode          
	public String getUnit_id() {
		return unit_id;
	}
	public void setUnit_id(String unit_id) {
		this.unit_id = unit_id;
	}                        
        
	// Einheitengruppencode
	public String getUnit_group_id() {
		return unit_group_id;
	}
	public void setUnit_group_id(String unit_group_id) {
		this.unit_group_id = unit_group_id;
	}                
        
	// Titel
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}              
        
        /**
         * Cascade ALL with orphan removal: saving or deleting a Feature does the same to its
         * Domaindata, and an entry dropped from this list is deleted; PARENT_ID2 is the same
         * column Domaindata maps for its parent2.
         */
        @OneToMany(cascade = CascadeType.ALL , orphanRemoval = true)
        @JoinColumn(name = "PARENT_ID2")
	public List<Domaindata> getDomain_values() {
		return domain_values;
	}
	public void setDomain_values(List<Domaindata> domain_values) {
		this.domain_values = domain_values;
	}        
            
	// Schlüsselwert der Datenfeldauswahl
	public String getFeature_value_id() {
		return feature_value_id;
	}
	public void setFeature_value_id(String feature_value_id) {
		this.feature_value_id = feature_value_id;
	}
    
	// Attributwert
	public String getFeature_value() {
		return feature_value;
	}
	public void setFeature_value(String feature_value) {
		this.feature_value = feature_value;
	}              
        
	// True if this feature should be shown
	public Boolean getVisible() {
		return visible;
	}
	public void setVisible(Boolean visible) {
		this.visible = visible;
	}              

	// Beziehungen
	@ManyToOne(fetch = FetchType.EAGER)
	@JsonIgnore
	@JoinColumn(name="PARENT_ID")
	public Features getParent() {
		return parent;
	}
	public void setParent(Features parent) {
		this.parent = parent;
	}

	// Beziehungen
	@ManyToOne(fetch = FetchType.EAGER)
	@JsonIgnore
	@JoinColumn(name="PARENT_ID20")
	public ProductVariant getParent20() {
		return parent20;
	}
	public void setParent20(ProductVariant parent20) {
		this.parent20 = parent20;
	}
    
	
	/**
	 * Orders by feature_id with String.compareTo, the same order as compareTo below; both
	 * feature_ids must be non-null, otherwise a NullPointerException is thrown.
	 */
	public static final Comparator<Feature> FEATURE_ID_COMPARATOR = new Comparator<Feature>() {
        public int compare(Feature o1, Feature o2) {
            return o1.feature_id.compareTo(o2.feature_id);
        }
	};
	
	
	@Override
	public int compareTo(Feature obj) {
		return feature_id.compareTo(obj.feature_id);
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj == null) return false;
		// Exact class match, so an instance of a subclass never equals a plain Feature.
		if (getClass() != obj.getClass()) return false;
		final Feature other = (Feature) obj;
		// Identisch wenn feature_id identisch
        if ((this.feature_id == null) ? (other.feature_id != null) : !this.feature_id.equals(other.feature_id)) {
            return false;
        }
		return true;
	}

	@Override
	public int hashCode() {
		int hash = 3;
		// Depends only on feature_id to stay consistent with equals; for example feature_id "A"
		// (hashCode 65) gives 10 * 3 + 65 = 95, and a null feature_id gives 30.
		hash = 10 * hash + (this.feature_id != null? this.feature_id.hashCode() : 0);
		return hash;
	}      
}
