/*
 * Entity holding a name and a link to its owning ApplicationStructurePosition, mapped for
 * persistence and XML through its getters. Its id comes lazily from a class-wide AtomicLong the
 * first time getId runs while the id is still 0. The two-argument constructor swaps that counter
 * for the whole class.
 */
package com.taltaza.ksbase.searchermodel.applicationStructure;

import java.util.Optional;
import java.util.concurrent.atomic.AtomicLong;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@Entity
@XmlAccessorType(XmlAccessType.PROPERTY)
@Access(value = AccessType.PROPERTY)
public class Application {
	transient static AtomicLong counter = new AtomicLong(); // Supplies ids for instances that have none assigned yet

	private long id;
	private ApplicationStructurePosition parent;
	private String name;
	
	@ManyToOne
	@JoinColumn(name = "parentId")
	@OneToOne(fetch = FetchType.EAGER, cascade = {CascadeType.MERGE})
	public ApplicationStructurePosition getParent() {
		return parent;
	}

	public void setParent(ApplicationStructurePosition parent) {
		this.parent = parent;
	}

	public Application() {
	}
	public Application(String name)
	{
		this.name=name;
	}

	public Application(String name, AtomicLong injectedCounter) {
		// Replaces the static counter for every Application, so any instance not yet numbered,
		// including earlier ones, draws its id from the injected counter.
		counter = injectedCounter; this.name=name;
	}
	
	/**
	 * An empty Optional leaves name null.
	 */
	public Application(Optional<String> name)
	{
		if (name.isPresent()) {
			this.name=name.get();
		}
	}
	
	@Id
	@GeneratedValue
	public long getId() {
		// An id of 0 means unassigned: the first call stores the next counter value (a fresh
		// counter gives 1), and later calls return that stored value unchanged.
		if(id == 0) {
			id = counter.incrementAndGet();
		}
		return id;
	}
	
	public void setId(long id) {
		this.id = id;
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}


}
