/*
 * Persistent attribute holding a Long in the value field it inherits from DiscreteAttribute, read
 * and replaced through the overriding getValue and setValue.
 */
package com.taltaza.ksbase.attributes.structure;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Transient;

/**
 * Attribute holding a single long value.
 */
@Entity
public class LongAttribute extends DiscreteAttribute<Long> implements Serializable {

	@Transient
	@JsonIgnore
	private static final long serialVersionUID = 1L;

	/**
	 * No-argument constructor that JPA needs; the value starts null.
	 */
	public LongAttribute() {}

	@Column
	@Override
	public Long getValue() {
		return value;
	}

	@Override
	public void setValue(Long value) {
		this.value = value;
	}
}
