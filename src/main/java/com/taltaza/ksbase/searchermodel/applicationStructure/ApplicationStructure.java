/*
 * Entity that gathers ApplicationStructurePosition objects in an in-memory list: add appends and
 * count reports the list size.
 */
package com.taltaza.ksbase.searchermodel.applicationStructure;

import com.taltaza.ksbase.crudinterfaces.ICRUDEntity;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Transient;

@Entity
public class ApplicationStructure implements ICRUDEntity {
	private long id;

	@Column(name = "id")
	@Id
	@GeneratedValue
	public Long getId() {
		return id;
	}

	/**
	 * Unboxes the argument, so passing null throws NullPointerException.
	 */
	public void setId(Long id) {
		this.id = id;
	}
	
	private ArrayList<ApplicationStructurePosition> positions = new ArrayList<ApplicationStructurePosition>();
	
	public void add(ApplicationStructurePosition position)
	{		
		positions.add(position);
	}

	/**
	 * Returns 0 for any argument, so every structure compares equal to anything.
	 */
	public int compareTo(Object o) {
		return 0;
	}		
	
	@Transient
	private AtomicLong counter = new AtomicLong();
	
	/**
	 * Private accessors keep the list reachable only through add and count from outside.
	 */
	private ArrayList<ApplicationStructurePosition> getPositions() {
		return positions;
	}
	
	private void setPositions(ArrayList<ApplicationStructurePosition> positions) {
		this.positions=positions;
	}
	
	public int count()
	{
		return positions.size();
	}
}
