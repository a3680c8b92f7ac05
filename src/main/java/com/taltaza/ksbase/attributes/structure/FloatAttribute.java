/*
 * Persistent attribute whose value is a Float, kept in the inherited value field; getValue and
 * setValue read and replace it, and null is accepted.
 */
package com.taltaza.ksbase.attributes.structure;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Transient;

/**
 * Attribute holding a single float value.
 */
@Entity
public class FloatAttribute extends EpsilonAttribute<Float> implements Serializable {

	@Transient
	@JsonIgnore
	private static final long serialVersionUID = 1L;

	/**
	 * No-argument constructor that JPA needs; the value starts null.
	 */
	public FloatAttribute() {}

	@Column
	@Override
	public Float getValue() {
		return value;
	}

	@Override
	public void setValue(Float value) {
		this.value = value;
	}
}
