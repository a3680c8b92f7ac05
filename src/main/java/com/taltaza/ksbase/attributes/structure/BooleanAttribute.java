package com.taltaza.ksbase.attributes.structure;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Transient;

/**
 * Attribute represents the base b a single boolean value
 * 
 * 
 *
 */
@Entity

public class BooleanAttribute extends DiscreteAttribute <Boolean>implements Serializable {
	
	/**
	 * default clas version
	 */
	@Transient
	@JsonIgnore
	private static final long serialVersionUID = 1;



	/**
	 * Public no-argument constructor, required for AttributeFactory.clone to instantiate the type
	 * by reflection.
	 */
	public BooleanAttribute() {}

	/**
	 * name constructor
	 * @param name the name of the attribute
	 */
	public BooleanAttribute(String name) {
		super(name);
	}

	
	/**
	 * @param name
	 * @param value
	 */
	public BooleanAttribute(String name, Boolean value) {
		super(name);
		// The value is assigned directly, bypassing setValue.
		this.value = value;
	}
	
	
	/* (non-Javadoc)
	 * @see com.taltaza.ksbase.attributes.structure.BaseAttribute#getValue()
	 */
	@Column
	public Boolean getValue() {
		return value;
	}
		
	/* (non-Javadoc)
	 * @see com.taltaza.ksbase.attributes.structure.BaseAttribute#setValue(java.lang.Object)
	 */
	@Override
	public void setValue(Boolean value) {
		this.value = value;
	}

	
}
