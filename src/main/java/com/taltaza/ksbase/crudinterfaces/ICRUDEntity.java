/*
 * Contract for entities that carry a Long id and are ordered through raw Comparable.
 */
package com.taltaza.ksbase.crudinterfaces;

public interface ICRUDEntity extends Comparable { 

	public Long getId();
	public void setId(Long id);

	public String toString();	
	
}
