package com.taltaza.ksbase.attributes.structure;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Lob;
import javax.persistence.Transient;

/**
 * class used to hold or represent byte array values
 * 
 *
 */
@Entity

public class BytesAttribute extends BaseAttribute <byte[]>implements Serializable {
	
	/**
	 * default clas version
	 */
	@Transient
	@JsonIgnore
	private static final long serialVersionUID = 1;



	/**
	 * Public no-argument constructor, required by AttributeFactory.clone for reflective
	 * instantiation.
	 */
	public BytesAttribute() {}

	/**
	 * name constructor
	 * @param name the name of the attribute
	 */
	public BytesAttribute(String name) {
		super(name);
	}

	
	/**
	 * @param name
	 * @param value
	 */
	public BytesAttribute(String name, byte[] value) {
		super(name);
		this.value = value;
	}
	
	
	
	/* (non-Javadoc)
	 * @see com.taltaza.ksbase.attributes.structure.BaseAttribute#getValue()
	 */
	@Lob
	@Column
	public byte[] getValue() {
		// @Lob stores the array as a large object. The stored array itself is returned, not a
		// copy.
		return value;
	}
		
	/* (non-Javadoc)
	 * @see com.taltaza.ksbase.attributes.structure.BaseAttribute#setValue(java.lang.Object)
	 */
	@Override
	public void setValue(byte[] value) {
		this.value = value;
	}

	
}
