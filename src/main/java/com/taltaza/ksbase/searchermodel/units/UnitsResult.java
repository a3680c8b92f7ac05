/*
 * Entity collecting the per-unit-group results of one units lookup, plus an error message for the
 * lookup as a whole.
 */
package com.taltaza.ksbase.searchermodel.units;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;

@Entity
public class UnitsResult implements Serializable {
	
	private static final long serialVersionUID = 1L;
    
    @Id
    @GeneratedValue(strategy = GenerationType.TABLE)
    public Long id;

    /**
     * In this unidirectional mapping the UG_ID foreign key is stored in the
     * UnitsPerUnitGroupResult table. Removing an entry from the list deletes that row, and the
     * whole list loads together with the result.
     */
    @OneToMany(fetch = FetchType.EAGER, cascade=CascadeType.ALL, orphanRemoval=true) 
    @JoinColumn(name="UG_ID")
    public List<UnitsPerUnitGroupResult> unitsperunitgroup = new ArrayList<>();
    
    public String errmsg = null;
	
	public List<UnitsPerUnitGroupResult> getUnitsperunitgroup() {
		return unitsperunitgroup;
	}

	/**
	 * Replaces the list object as a whole rather than merging entries into it.
	 */
	public void setUnitsperunitgroup(List<UnitsPerUnitGroupResult> unitsperunitgroup) {
		this.unitsperunitgroup = unitsperunitgroup;
	}
}
