/*
 * Holds a list of Boolean values as a JPA entity attribute on DiscreteAttribute, kept in the
 * inherited value field that getValue and setValue share by reference.
 */
package com.taltaza.ksbase.attributes.structure.lists;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.taltaza.ksbase.attributes.structure.DiscreteAttribute;

import java.io.Serializable;
import java.util.ArrayList;

import javax.persistence.Entity;
import javax.persistence.Transient;

/**
 * Attribute holding a list of Boolean.
 */
@Entity
public class BooleanListAttribute extends DiscreteAttribute<ArrayList<Boolean> > implements Serializable {

	@Transient
	@JsonIgnore
	private static final long serialVersionUID = 1L;

	/**
	 * Needed by JPA as the no-argument entity constructor; it leaves value unassigned here.
	 */
	public BooleanListAttribute() {}
	
	/**
	 * Routes the initial list through setValue, so an override of setValue also applies to
	 * constructed instances.
	 */
	public BooleanListAttribute(String name, ArrayList<Boolean> value) {
		super(name);
		setValue(value);
	}
		
	public BooleanListAttribute(String name) {
		super(name);
	}
	
	@Override
	public  ArrayList<Boolean>  getValue() {
		return value;
	}

	@Override
	public void setValue(ArrayList<Boolean> value) {
		this.value=value;
	}
}
