/*
 * Groups the data of one type series as a JPA entity: links to its HydraulicData and
 * MediaSelection, a list of FeatureFilter entries and a list of ApplicationWizardItem entries.
 * Both lists start empty rather than null and load eagerly; no cascade is declared, so JPA does
 * not persist or delete the list entries together with this object.
 */
package com.taltaza.ksbase.searchermodel;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.taltaza.ksbase.searchermodel.applicationStructure.ApplicationWizardItem;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

/**
 * Enthält alle notwendigen Informationen zu einer Typenreihe
 */
@Entity
	public class HydTypeseriesData {

	private int id;
	private HydraulicData hydraulic_data;
	private MediaSelection medium;
        // Liste der Datenfelder der Variante
	private List <FeatureFilter> features = new ArrayList<FeatureFilter>();
	// Liste der möglichen Applikationen für die Variante
	private List <ApplicationWizardItem> applicationWizardItems = new ArrayList<ApplicationWizardItem>();
	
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

	
	// Beziehungen
	@ManyToOne
	@JoinColumn(name="PARENT_ID5")
	public HydraulicData getHydraulic_data() {
		return hydraulic_data;
	}

	public void setHydraulic_data(HydraulicData hydraulic_data) {
		this.hydraulic_data = hydraulic_data;
	}	
	
	// Beziehungen
	@ManyToOne
	@JoinColumn(name="PARENT_ID4")
	public MediaSelection getMedium() {
		return medium;
	}

	public void setMedium(MediaSelection medium) {
		this.medium = medium;
	}			
        
        /**
         * PARENT_ID sits on the FeatureFilter table and is the same column FeatureFilter maps for
         * its parent, so both sides name one foreign key.
         */
        @OneToMany(fetch = FetchType.EAGER)
        @JoinColumn(name="PARENT_ID")
	public List<FeatureFilter> getFeatures() {
            return features;
	}

	/**
	 * Passing null replaces the initial empty list, after which getFeatures returns null.
	 */
	public void setFeatures(List<FeatureFilter> features) {
		this.features = features;
	}

	/**
	 * PARENT_ID7 lives on the ApplicationWizardItem table; EAGER fetching loads this list whenever
	 * the series is read.
	 */
	@OneToMany(fetch = FetchType.EAGER )
        @JoinColumn(name = "PARENT_ID7")
	public List<ApplicationWizardItem> getApplicationWizardItems() {
		return applicationWizardItems;
	}

	public void setApplicationWizardItems(
			List<ApplicationWizardItem> applicationWizardItems) {
		this.applicationWizardItems = applicationWizardItems;
	}               

}
