package com.taltaza.ksbase.attributes.structure;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Transient;

/**
 * Attribute holding a single string value.
 */
@Entity
public class StringAttribute extends DiscreteAttribute<String> implements Serializable {

	/**
	 * Static, so this constant is part of neither the persisted columns nor the JSON output.
	 */
	@Transient
	@JsonIgnore
	private static final long serialVersionUID = 1L;

	/**
	 * Public no-argument constructor, required for AttributeFactory.clone to instantiate the type
	 * by reflection.
	 */
	public StringAttribute() {}

	/**
	 * name constructor
	 * @param name the name of the attribute
	 */
	public StringAttribute(String name) {
		super(name);
	}

	/**
	 * @param name the name of the attribute
	 * @param value the value of the attribute
	 */
	public StringAttribute(String name, String value) {
		// The name goes to the superclass first; the value is then assigned to the field directly,
		// so an override of setValue does not run here.
		super(name);
		this.value = value;
	}

	/**
	 * Mapped as one column through this getter, which returns the stored reference unchanged.
	 */
	@Column
	@Override
	public String getValue() {
		return value;
	}

	@Override
	public void setValue(String value) {
		this.value = value;
	}
}
