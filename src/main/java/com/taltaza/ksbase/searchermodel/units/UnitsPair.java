/*
 * Entity pairing one UnitsQuery with its UnitsResult, both loaded eagerly and saved or deleted
 * along with the pair.
 */
package com.taltaza.ksbase.searchermodel.units;

import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToOne;

@Entity
public class UnitsPair {
	
	@Id
    @GeneratedValue(strategy = GenerationType.TABLE)
    public Long id;
    
    public Date created = null;
    
	@OneToOne(fetch = FetchType.EAGER, cascade=CascadeType.ALL)
    public UnitsQuery query; 
	
	@OneToOne(fetch = FetchType.EAGER, cascade=CascadeType.ALL)
	public UnitsResult result; 
	
	public UnitsPair() {
		// This check always passes here, because the field initializer runs before the constructor
		// body.
		if(this.created == null) {
			this.created = new Date();
		}
	}
	
	/**
	 * Leaves created null, unlike the no-argument constructor, which stamps the current time.
	 */
	public UnitsPair(UnitsQuery query, UnitsResult result) {
		this.query = query;
		this.result = result;
	}
}
