package com.taltaza.ksbase.searchermodel.units;

import java.util.List;

/**
 * Plain value holder, not an entity: one unit group with its units. Every field stays null until
 * set.
 */
public class UnitGroup {

	private String id = null;
	private String title = null;
	/**
	 * Null, not an empty list, until setUnits is called, so callers must check before iterating.
	 */
	private List<Unit> units = null;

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

	public List<Unit> getUnits() {
		return units;
	}

	public void setUnits(List<Unit> units) {
		this.units = units;
	}
}
