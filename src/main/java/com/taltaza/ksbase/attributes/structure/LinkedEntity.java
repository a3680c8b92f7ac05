/*
 * Base persistent entity that gives each subclass a long id drawn from a generator table, and
 * serves as the parent type that attributes and attribute lists point to.
 */
package com.taltaza.ksbase.attributes.structure;

import com.fasterxml.jackson.annotation.JsonIgnore;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.TableGenerator;
import javax.persistence.Transient;

/**
 * Property access means the JPA annotations on getId, not on the field, define the mapping;
 * subclasses get joined tables.
 */
@Entity
@Access(AccessType.PROPERTY)
@Inheritance(strategy=InheritanceType.JOINED)
public class LinkedEntity implements Serializable, Comparable {
	
	/**
	 * default value
	 */	
	@Transient	@JsonIgnore
	protected static final long serialVersionUID = 1L;

	protected long id;
	
	/**
	 * With allocationSize 1 the generator row advances by one for each new id.
	 */
	@ApiModelProperty(value="unique at least per Linked entity", example="1")
	@TableGenerator(name="LINKED_GEN", 
			table = "T_LINKS_GEN", 
			pkColumnName = "GEN_NAME2", 
			valueColumnName = "GEN_VAL2", 
			allocationSize=1)
	@Id
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "LINKED_GEN")
	public long getId() {
		return id;
	}


	public void setId(long id) {
		this.id = id;
	}

	
	/**
	 * all linked entities compare as equal
	 */
	@Override
	public int compareTo(Object o) {
		// Every pair compares as equal, so sorted sets or maps keep only one linked entity.
		return 0;
	}

}
