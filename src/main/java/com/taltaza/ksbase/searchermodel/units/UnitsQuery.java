/*
 * Persisted SearchQuery asking for units within a system of units, optionally narrowed to a unit
 * group and a unit. The public fields carry the mapped state. The accessors also let a system name
 * given as text be turned into the enum.
 */
package com.taltaza.ksbase.searchermodel.units;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.taltaza.ksbase.enums.eSystemOfUnits;
import com.taltaza.ksbase.searchermodel.SearchQuery;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Transient;

@Entity
public class UnitsQuery extends SearchQuery {
	
	@Transient
	@JsonIgnore
	protected static final long serialVersionUID = 1L;
	
	@Id
	@GeneratedValue(strategy = GenerationType.TABLE)	
	public Long id;

	public eSystemOfUnits systemOfUnits;
	public String unitGroup;
	/**
	 * Has no accessor, so it is read and written directly.
	 */
	public String unit;
	
	public UnitsQuery() {
	}

	public UnitsQuery(eSystemOfUnits systemOfUnits) {
		this.systemOfUnits = systemOfUnits;
	}

	public UnitsQuery(eSystemOfUnits systemOfUnits, String unitGroup) {
		this.systemOfUnits = systemOfUnits;
		this.unitGroup = unitGroup;
	}

	public eSystemOfUnits getSystemOfUnits() {
		return systemOfUnits;
	}

	public void setSystemOfUnits(eSystemOfUnits systemOfUnits) {
		this.systemOfUnits = systemOfUnits;
	}

	/**
	 * Overload for text input; eSystemOfUnits.fromString decides which constant the text maps to.
	 */
	public void setSystemOfUnits(String systemOfUnits) {
		this.systemOfUnits = eSystemOfUnits.fromString(systemOfUnits);
	}

	public String getUnitGroup() {
		return unitGroup;
	}

	public void setUnitGroup(String unitGroup) {
		this.unitGroup = unitGroup;
	}
}
