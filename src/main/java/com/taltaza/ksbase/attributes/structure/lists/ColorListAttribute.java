/*
 * Holds a list of java.awt.Color as a JPA entity attribute on DiscreteAttribute. The list sits in
 * the inherited value field and is passed in and out by reference.
 */
package com.taltaza.ksbase.attributes.structure.lists;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.taltaza.ksbase.attributes.structure.DiscreteAttribute;

import java.awt.Color;
import java.io.Serializable;
import java.util.ArrayList;

import javax.persistence.Basic;
import javax.persistence.Entity;
import javax.persistence.Transient;

/**
 * Attribute holding a list of Color.
 */
@Entity
public class ColorListAttribute extends DiscreteAttribute<ArrayList<Color>> implements Serializable {

	@Transient
	@JsonIgnore
	private static final long serialVersionUID = 1L;

	/**
	 * The no-argument constructor that JPA requires also starts with an empty list, so a freshly
	 * loaded or default-built instance has a list to read; the name-only constructor assigns no
	 * list itself.
	 */
	public ColorListAttribute() {
		super();
		this.value = new ArrayList<Color>();
	}	

	public ColorListAttribute(String name) {
		super(name);
	}	

	public ColorListAttribute(String name, ArrayList<Color> value) {
		super(name);
		this.value=value;
	}	

	@Override
	@Basic
	public  ArrayList<Color> getValue() {
			return value;
	}

	@Override
	public void setValue(ArrayList<Color> value) {
		this.value=value;
	}
	
}
