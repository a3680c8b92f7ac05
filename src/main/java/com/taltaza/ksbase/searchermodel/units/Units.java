package com.taltaza.ksbase.searchermodel.units;

import java.util.List;

/**
 * Plain value holder, not an entity: the unit groups of one system of units.
 */
public class Units {

	/**
	 * The system of units
	 */
	public enum SystemEnum {
		SI, IMPERIAL
	}

	private SystemEnum system = null;
	/**
	 * Null until set, not an empty list, so check getUnit_groups() before iterating; system is
	 * also null until set.
	 */
	private List<UnitGroup> unit_groups = null;

	public SystemEnum getSystem() {
		return system;
	}

	public void setSystem(SystemEnum system) {
		this.system = system;
	}

	public List<UnitGroup> getUnit_groups() {
		return unit_groups;
	}

	public void setUnit_groups(List<UnitGroup> unit_groups) {
		this.unit_groups = unit_groups;
	}
}
