/*
 * Roots a JOINED inheritance tree of persisted, XML-rootable objects, so each subclass keeps its
 * own table joined to this one by key. Ids come from the t_remotething generator table, which is
 * read and updated once per new id because allocationSize is 1. compareTo only tests whether two
 * ids are equal.
 */
package com.taltaza.ksbase.searchermodel;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.taltaza.ksbase.crudinterfaces.ICRUDEntity;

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
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 
 * Base implementation of wrapped / remotely addressable data objects.<br>
 *
 */

@XmlRootElement()
@Entity
@Access(AccessType.PROPERTY)
@Inheritance(strategy=InheritanceType.JOINED)
public class RemoteThing implements Serializable, ICRUDEntity {
	/**
	 * default serial ID *
	 */
	@Transient
	@JsonIgnore
	private static final long serialVersionUID = 1L;
	
	protected long fk;
	/**
	 * Primitive, so getId never returns null, and an unsaved object reads 0.
	 */
	protected long id;
	
	
	public Long getFk() {
		return fk;
	}

	public void setFk(Long fk) {
		this.fk = fk;
	}

	/**
	 * The local ID, generated from the REMOTETHING_GEN table.
	 */
	@Override
	@ApiModelProperty(value = "unique at least per connected entity", example="1")
	@TableGenerator(name = "REMOTETHING_GEN", 
			table = "t_remotething", 
			pkColumnName = "ID", 
			valueColumnName = "GEN_VAL", 
			allocationSize = 1)
	@Id 
	@GeneratedValue(strategy = GenerationType.TABLE, generator="REMOTETHING_GEN") 
	public Long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}
	
	@Override
	public void setId(Long id) {
		this.id =id;
		
	}

	/**
	 * Returns 0 only for another RemoteThing with an equal id, and 1 otherwise: ids 5 and 5 give
	 * 0, ids 5 and 6 give 1, and any other type also gives 1.
	 */
	@Override
	public int compareTo(Object o) {
		return (o instanceof RemoteThing) && 
				(((RemoteThing)o).getId() == id)
					? 0 
					: 1;
	}

	
}
