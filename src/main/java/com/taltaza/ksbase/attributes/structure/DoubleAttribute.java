package com.taltaza.ksbase.attributes.structure;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Transient;

/**
 * Attribute holding a single double value.
 */
@Entity
public class DoubleAttribute extends EpsilonAttribute<Double> implements Serializable {

	@Transient
	@JsonIgnore
	private static final long serialVersionUID = 1L;

	/**
	 * Public no-argument constructor, required for AttributeFactory.clone to instantiate the type
	 * by reflection.
	 */
	public DoubleAttribute() {}

	/**
	 * name constructor
	 * @param name the name of the attribute
	 */
	public DoubleAttribute(String name) {
		// The value stays null and the precision unset, so getAbsPrecision reads 0 until one is
		// set.
		super(name);
	}

	@Column
	@Override
	public Double getValue() {
		// Null when no value has been set.
		return value;
	}

	@Override
	public void setValue(Double value) {
		this.value = value;
	}
}
