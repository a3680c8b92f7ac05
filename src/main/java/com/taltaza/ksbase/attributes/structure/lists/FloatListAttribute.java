/*
 * Holds a list of Float values as a JPA entity attribute derived from EpsilonAttribute, with the
 * list kept in the inherited value field and exchanged by reference.
 */
package com.taltaza.ksbase.attributes.structure.lists;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.taltaza.ksbase.attributes.structure.EpsilonAttribute;

import java.io.Serializable;
import java.util.ArrayList;

import javax.persistence.Entity;
import javax.persistence.Transient;

/**
 * Attribute holding a list of Float.
 */
@Entity
public class FloatListAttribute extends EpsilonAttribute<ArrayList<Float> > implements Serializable {

	@Transient
	@JsonIgnore
	private static final long serialVersionUID = 1L;

	/**
	 * This is the JPA no-argument constructor, and it assigns no list to value.
	 */
	public FloatListAttribute() {}
	
	/**
	 * Stores the initial list through setValue, so an override of setValue runs at construction
	 * time too.
	 */
	public FloatListAttribute(String name, ArrayList<Float> value) {
		super(name);
		setValue(value);
	}

	public FloatListAttribute(String name) {
		super(name);
	}

	@Override
	public  ArrayList<Float>  getValue() {
		return value;
	}

	@Override
	public void setValue(ArrayList<Float> value) {
		this.value=value;
	}
}
