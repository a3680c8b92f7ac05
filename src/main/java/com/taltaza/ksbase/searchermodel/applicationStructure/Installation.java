/*
 * Entity for a named installation linked to one owning ApplicationStructurePosition and one
 * Process. Its id comes lazily from a class-wide AtomicLong in getId while it is still 0; the
 * counter-taking constructor swaps that counter for the whole class.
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
public class Installation {

	transient static AtomicLong counter = new AtomicLong(); // Supplies ids for instances that have none assigned yet
	/**
	 * Mapping annotations sit on fields here, so persistence reads the fields, not the getters.
	 */
	@Id @GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "id", updatable = false, nullable = false)
	private long id;		

	@OneToOne
	private Process process;
	
	public long getId() {
		// 0 means unassigned: the first call stores the next counter value and later calls return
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
	
	public Installation() {
	}
	public Installation(String name)
	{
		this.name=name;
	}

	public Installation(String name, AtomicLong injectedCounter) {
		// Affects every Installation not yet numbered, not only this one.
		counter = injectedCounter; this.name = name;
	}
	
	/**
	 * An empty Optional leaves name null.
	 */
	public Installation(Optional<String> name)
	{
		if (name.isPresent()) {
			this.name=name.get();
		}
	}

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
