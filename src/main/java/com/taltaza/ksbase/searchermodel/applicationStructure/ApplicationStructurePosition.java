/*
 * Entity that groups Application, Installation and Process children in three lists, each filled by
 * its add method. Constructors add one child per given name; the counter-taking one also hands its
 * AtomicLong to each child, so all four classes then share one id source. The two compareTo
 * methods score how far another position, or a set of ids, is from this one: 0 means a match and
 * each differing part adds 1.
 */
package com.taltaza.ksbase.searchermodel.applicationStructure;

import com.taltaza.ksbase.crudinterfaces.ICRUDEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicLong;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@Entity
@XmlRootElement(name="ApplicationStructurePosition")
@XmlAccessorType(XmlAccessType.PROPERTY)
public class ApplicationStructurePosition implements ICRUDEntity,Serializable {

	@XmlTransient
	private static final long serialVersionUID = 1L;

	transient static AtomicLong counter = new AtomicLong(); // Id source handed on to the child entities

	@Id @GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "id", updatable = false, nullable = false)
	private long id;

	/**
	 * Boxes the primitive id for XML and ICRUDEntity; an unset position reports 0.
	 */
	@XmlAttribute(required = true)
	public Long getId() {
		return id;
	}

	/**
	 * Unboxes the argument, so null throws NullPointerException.
	 */
	public void setId(Long id) {
		this.id = id;
	}

	public List<Application> getApplications() {
		return applications;
	}

	public void setApplications(List<Application> applications) {
		this.applications = applications;
	}

	public List<Installation> getInstallations() {
		return installations;
	}

	public void setInstallations(List<Installation> installations) {
		this.installations = installations;
	}

	public List<Process> getProcesses() {
		return processes;
	}

	public void setProcesses(List<Process> processes) {
		this.processes = processes;
	}

	@OneToMany(targetEntity=Application.class, mappedBy="parent", fetch = FetchType.LAZY, cascade = { CascadeType.MERGE })
	private List<Application> applications = new ArrayList<Application>();
	
	@OneToMany(targetEntity=Installation.class, mappedBy="parent", fetch = FetchType.LAZY, cascade = { CascadeType.MERGE })
	private List<Installation> installations = new ArrayList<Installation>();

	@OneToMany(targetEntity=Process.class, mappedBy="parent", fetch = FetchType.LAZY, cascade = { CascadeType.MERGE })
	private List<Process> processes = new ArrayList<Process>();
	
	public ApplicationStructurePosition()
	{
	}
	/**
	 * Adds exactly one Application, one Installation and one Process, each named by its argument.
	 */
	public ApplicationStructurePosition(String application, String installation, String process)
	{
		addApplication(new Application(application));
		addInstallation(new Installation(installation));
		addProcess(new Process(process));
	}

	public ApplicationStructurePosition(String application, String installation, String process, AtomicLong injectedCounter) {
		// Replaces this class's static counter, then each child constructor replaces its own
		// class's counter with the same object.
		counter = injectedCounter;
		addApplication(new Application(application, counter));
		addInstallation(new Installation(installation, counter));
		addProcess(new Process(process, counter));
	}
	
	public void addApplication(Application newone)
	{
		applications.add(newone);
	}
	
	public void addInstallation(Installation newone)
	{
		installations.add(newone);
	}
	
	public void addProcess(Process newone)
	{
		processes.add(newone);
	}

	/**
	 * An absent Optional leaves that list empty, which the id-based compareTo cannot read.
	 */
	public ApplicationStructurePosition(Optional<String> application, Optional<String> installation, Optional<String> process)
	{
		if(application.isPresent()) {
			addApplication(new Application(application.get()));
		}
		if(installation.isPresent()) {
			addInstallation(new Installation(installation.get()));
		}
		if(process.isPresent()) {
			addProcess(new Process(process.get()));
		}
	}
	
	public int compareTo(Object o) {
		// A null argument throws NullPointerException here; an object of another class always
		// yields -1.
		if(!o.getClass().equals(this.getClass())) {
			return -1;
		}
		// Equal ids count as identical, whatever the lists hold.
		if(this.getId().equals(((ICRUDEntity)o).getId())) {
			return 0;
		}
		
		// Starts at 3 and subtracts 1 for each list equal to the other's: with equal applications
		// and processes but different installations, the result is 1.
		int ret = 3;		
		 
		ApplicationStructurePosition p=(ApplicationStructurePosition)o;
		// Compares each list with the matching list of the other position.
		if(applications.equals(p.getApplications())) {
			ret--;
		}

		if(installations.equals(p.getInstallations())) {
			ret--;
	    }		
		
		if(processes.equals(p.getProcesses())) {
			ret--;
		}
		
		return ret;
	}	
	
	/**
	 * Scores ids against the first child of each list: starts at 3 and subtracts 1 per present id
	 * that matches. A present id with an empty list throws IndexOutOfBoundsException, and an
	 * absent id always keeps its point.
	 */
	public int compareTo(Optional<Long>applicationId, Optional<Long>installationId, Optional<Long>processId) {
		
		int ret = 3;		
		 
		if(applicationId.isPresent()) {
			// The Long unboxes here, so the comparison is numeric; the child's getId may first
			// assign its id from the counter.
			if(applicationId.get()==applications.get(0).getId()) {
				ret--;
			}
		}
		
		if(installationId.isPresent()) {
			if(installationId.get()==installations.get(0).getId()) {
				ret--;
			}
		}

		if(processId.isPresent()) {
			if(processId.get()==processes.get(0).getId()) {
				ret--;
			}
		}		
		
		return ret;
	}
}
