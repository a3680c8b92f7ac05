/*
 * Holds a list of Double values as a JPA entity attribute derived from EpsilonAttribute, with the
 * list in the inherited value field shared by reference through getValue and setValue.
 */
package com.taltaza.ksbase.attributes.structure.lists;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.taltaza.ksbase.attributes.structure.EpsilonAttribute;

import java.io.Serializable;
import java.util.ArrayList;

import javax.persistence.Entity;
import javax.persistence.Transient;

/**
 * Attribute holding a list of Double.
 */
@Entity
public class DoubleListAttribute extends EpsilonAttribute<ArrayList<Double>> implements Serializable {

	@Transient
	@JsonIgnore
	private static final long serialVersionUID = 1L;

	/**
	 * Leaves value unassigned here; this is the no-argument constructor that JPA requires for an
	 * entity.
	 */
	public DoubleListAttribute() {}
	
	/**
	 * Goes through setValue, so an override of setValue also sees the initial list.
	 */
	public DoubleListAttribute(String name, ArrayList<Double> value) {
		super(name);
		setValue(value);
	}
	
	public DoubleListAttribute(String name) {
		super(name);
	}
	

	@Override
	public  ArrayList<Double> getValue() {
		return value;
	}

	@Override
	public void setValue(ArrayList<Double> value) {
		this.value=value;
	}
}
