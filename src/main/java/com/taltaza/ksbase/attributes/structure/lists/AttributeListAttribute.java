/*
 * Wraps an AttributeList as a JPA entity attribute on top of BaseAttribute, and keeps it in the
 * inherited value field, which getValue and setValue read and write directly with no copying or
 * checks.
 */
package com.taltaza.ksbase.attributes.structure.lists;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.taltaza.ksbase.attributes.structure.AttributeList;
import com.taltaza.ksbase.attributes.structure.BaseAttribute;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Entity;
import javax.persistence.Transient;

/**
 * Attribute of type AttributeList.
 */
@Entity
public class AttributeListAttribute extends BaseAttribute<AttributeList> implements Serializable {

	@Transient
	@JsonIgnore
	private static final long serialVersionUID = 1L;
	
	/**
	 * JPA needs a no-argument constructor for an entity, and this one also starts the attribute
	 * with an empty AttributeList; the name-only constructor does not assign value itself.
	 */
	public AttributeListAttribute() {
		super();
		this.value = new AttributeList();
	}	

	public AttributeListAttribute(String name) {
		super(name);
	}	
	
	public AttributeListAttribute(String name, AttributeList value) {
		super(name);
		this.value=value;
	}	

	@Override
	@Basic
	public  AttributeList getValue() {
		return value;
	}

	@Override
	public void setValue(AttributeList value) {
		this.value=value;
	}
}
