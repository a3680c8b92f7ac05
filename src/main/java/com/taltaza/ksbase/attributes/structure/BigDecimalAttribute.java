/*
 * Persistent attribute whose value is a BigDecimal, kept in the value field inherited from
 * EpsilonAttribute and read or replaced through the overriding getValue and setValue.
 */
package com.taltaza.ksbase.attributes.structure;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Transient;

/**
 * Attribute holding a single BigDecimal value.
 */
@Entity
public class BigDecimalAttribute extends EpsilonAttribute<BigDecimal> implements Serializable {

	@Transient
	@JsonIgnore
	private static final long serialVersionUID = 1L;

	/**
	 * No-argument constructor that JPA needs; the value stays null until it is set.
	 */
	public BigDecimalAttribute() {}

	@Column
	@Override
	public BigDecimal getValue() {
		return value;
	}

	@Override
	public void setValue(BigDecimal value) {
		this.value = value;
	}
}
