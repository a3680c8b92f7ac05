/*
 * Holds a list of String values as a JPA entity attribute on DiscreteAttribute. The list lives in
 * the inherited value field, which getValue and setValue read and replace by reference.
 */
package com.taltaza.ksbase.attributes.structure.lists;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.taltaza.ksbase.attributes.structure.DiscreteAttribute;

import java.io.Serializable;
import java.util.ArrayList;

import javax.persistence.Basic;
import javax.persistence.Entity;
import javax.persistence.Transient;

/**
 * Attribute holding a list of String.
 */
@Entity
public class StringListAttribute extends DiscreteAttribute<ArrayList<String>> implements Serializable { 

	@Transient
	@JsonIgnore
	private static final long serialVersionUID = 1L;
	
	/**
	 * The no-argument constructor that JPA requires also starts with an empty list, whereas the
	 * name-only constructor assigns no list here.
	 */
	public StringListAttribute() {
		super();
		this.value = new ArrayList<String>();
	}	

	public StringListAttribute(String name) {
		super(name);
	}	

	public StringListAttribute(String name, ArrayList<String> value) {
		super(name);
		this.value=value;
	}	

	@Override
	@Basic
	public  ArrayList<String> getValue() {
			return value;
	}

	@Override
	public void setValue(ArrayList<String> value) {
		this.value=value;
	}
}
