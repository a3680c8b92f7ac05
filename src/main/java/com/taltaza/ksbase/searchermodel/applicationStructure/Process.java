/*
 * Entity for a named process linked to one owning ApplicationStructurePosition. Its id is set
 * directly by one constructor or drawn lazily from a class-wide AtomicLong in getId while it is
 * still 0. The counter-taking constructor swaps that counter for the whole class.
 */
package com.taltaza.ksbase.searchermodel.applicationStructure;

import java.util.Optional;
import java.util.concurrent.atomic.AtomicLong;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToOne;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@Entity
@XmlAccessorType(XmlAccessType.PROPERTY)
public class Process  {

	transient static AtomicLong counter = new AtomicLong(); // Supplies ids for instances that have none assigned yet

	@Id @GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "id", updatable = false, nullable = false)
	private long id;		

	public Process() {
	}
	
	/**
	 * A non-zero id is kept by getId; passing 0 still lets getId draw one from the counter.
	 */
	public Process(long id, String name)
	{
		this.id=id;
		this.name = name;		
	}

	public Process(String name, AtomicLong injectedCounter) {
		// Replaces the counter for every Process whose id is still 0.
		counter = injectedCounter; this.name = name;
	}

	public Process(String name)
	{
		this.name = name;		
	}
	/**
	 * An empty Optional leaves name null.
	 */
	public Process(Optional<String> name)
	{
		if (name.isPresent()) {
			this.name=name.get();
		}
	}
		
	public long getId() {
		// 0 means unassigned: with a fresh counter the first call stores 1, and later calls return
		// it.
		if(id == 0) {
			id = counter.incrementAndGet();
		}
		return id;
	}
	
	public void setId(long id) {
		this.id = id;
	}

	private String name = null;
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Loaded eagerly; merges cascade to the parent position.
	 */
	@OneToOne(fetch = FetchType.EAGER, cascade = {CascadeType.MERGE})
	private ApplicationStructurePosition parent;

	public ApplicationStructurePosition getParent() {
		return parent;
	}

	public void setParent(ApplicationStructurePosition applicationStructurePosition) {
		this.parent = applicationStructurePosition;
	}
	
}
