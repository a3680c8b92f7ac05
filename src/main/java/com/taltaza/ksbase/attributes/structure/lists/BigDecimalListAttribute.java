/*
 * Holds a list of BigDecimal values as a JPA entity attribute derived from EpsilonAttribute. The
 * list lives in the inherited value field, and getValue and setValue hand over the same list
 * reference.
 */
package com.taltaza.ksbase.attributes.structure.lists;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.taltaza.ksbase.attributes.structure.EpsilonAttribute;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

import javax.persistence.Entity;
import javax.persistence.Transient;

/**
 * Attribute holding a list of BigDecimal.
 */
@Entity
public class BigDecimalListAttribute extends EpsilonAttribute<ArrayList<BigDecimal>> implements Serializable {

	@Transient
	@JsonIgnore
	private static final long serialVersionUID = 1L;

	/**
	 * Assigns nothing to value here, unlike the list-initialising constructors of the Color and
	 * String variants.
	 */
	public BigDecimalListAttribute() {}
	
	/**
	 * Stores the list through setValue rather than by direct assignment, so any override of
	 * setValue also runs during construction.
	 */
	public BigDecimalListAttribute(String name, ArrayList<BigDecimal> value) {
		super(name);
		setValue(value);
	}
	
	public BigDecimalListAttribute(String name) {
		super(name);
	}
	
	@Override
	public  ArrayList<BigDecimal> getValue() {
		return value;
	}

	@Override
	public void setValue(ArrayList<BigDecimal> value) {
		this.value=value;
	}
}
