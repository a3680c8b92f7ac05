/*
 * Plain, unmapped holder for a unit's id, title, default flag and decimal and significant counts,
 * with every field starting null to mean unset. Title, _default, decimal and significant each have
 * a chainable variant that returns this, alongside the bean setter, as in new
 * Unit().title(t).decimal(2).
 */
package com.taltaza.ksbase.searchermodel.units;

public class Unit {

	private String id = null;
	private String title = null;
	private Boolean _default = null;
	private Integer decimal = null;
	private Integer significant = null;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Unit title(String title) {
		this.title = title;
		return this;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Unit _default(Boolean _default) {
		this._default = _default;
		return this;
	}

	/**
	 * Returns the wrapper, so the result is null when never set, and unboxing it directly would
	 * throw.
	 */
	public Boolean isDefault() {
		return this._default;
	}

	public void setDefault(Boolean _default) {
		this._default = _default;
	}

	public Unit decimal(Integer decimal) {
		this.decimal = decimal;
		return this;
	}

	public Integer getDecimal() {
		return this.decimal;
	}

	public void setDecimal(Integer decimal) {
		this.decimal = decimal;
	}

	public Unit significant(Integer significant) {
		this.significant = significant;
		return this;
	}

	public Integer getSignificant() {
		return this.significant;
	}

	public void setSignificant(Integer significant) {
		this.significant = significant;
	}
}
