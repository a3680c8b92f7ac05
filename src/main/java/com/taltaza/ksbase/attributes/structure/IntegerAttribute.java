package com.taltaza.ksbase.attributes.structure;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Transient;

/**
 * Attribute holding a single integer value.
 */
@Entity
public class IntegerAttribute extends EpsilonAttribute<Integer> implements Serializable {

	@Transient
	@JsonIgnore
	private static final long serialVersionUID = 1L;

	/**
	 * Public no-argument constructor, required for AttributeFactory.clone to instantiate the type
	 * by reflection.
	 */
	public IntegerAttribute() {}

	/**
	 * @param name the name of the attribute
	 * @param value the value of the attribute
	 */
	public IntegerAttribute(String name, Integer value) {
		super(name);
		// The field is written directly rather than through setValue, so an override of setValue
		// is not called here.
		this.value = value;
	}

	@Column
	@Override
	public Integer getValue() {
		return value;
	}

	@Override
	public void setValue(Integer value) {
		// Stored as given; null is accepted.
		this.value = value;
	}
}
