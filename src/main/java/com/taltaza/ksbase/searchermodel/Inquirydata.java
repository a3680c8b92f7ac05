/*
 * Stores one inquiry entry as a name and value pair of strings, persisted with JPA and tied to the
 * ProductVariant it belongs to through PARENT_ID2.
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

/**
 * Tabelle von Inquiry daten
 */
@Entity
	public class Inquirydata {
    
	private int id;
	private String inquirydata_featurename;
	private String inquirydata_featurevalue;  
	// Beziehungen
	private ProductVariant parent2;
	

	// Key
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@JsonIgnore
	public int getId() {
		// Generated by the AUTO strategy and kept out of JSON, so clients only see the name and
		// the value.
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
        
	// Featurename
	public String getInquirydata_featurename() {
		return inquirydata_featurename;
	}
	public void setInquirydata_featurename(String inquirydata_featurename) {
		this.inquirydata_featurename = inquirydata_featurename;
	}
        
	// Featurewert
	public String getInquirydata_featurevalue() {
		return inquirydata_featurevalue;
	}
	public void setInquirydata_featurevalue(String inquirydata_featurevalue) {
		this.inquirydata_featurevalue = inquirydata_featurevalue;
	}              
        

	// Beziehungen
	@ManyToOne(fetch = FetchType.EAGER)
	@JsonIgnore
	@JoinColumn(name="PARENT_ID2")
	public ProductVariant getParent2() {
		// Hidden from JSON so a serialised entry does not carry its variant; EAGER fetching loads
		// the variant whenever the entry is read.
		return parent2;
	}
	public void setParent2(ProductVariant parent2) {
		this.parent2 = parent2;
	}
  
}
