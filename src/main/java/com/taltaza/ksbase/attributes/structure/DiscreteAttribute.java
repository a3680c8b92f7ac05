package com.taltaza.ksbase.attributes.structure;

import com.fasterxml.jackson.annotation.JsonIgnore;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.ElementCollection;
import javax.persistence.Lob;
import javax.persistence.MappedSuperclass;
import javax.persistence.OrderColumn;
import javax.persistence.Transient;

import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;

/**
 * contravariant implementation for all DType dependent {@link BaseAttribute} 
 * derived classes. 
 * The most definition in this class can handle Strings. The responsibility
 * of the class is to provide mapping methods to inheritors 
 * 
 *
 *
 * @param <T>
 */
@MappedSuperclass
public abstract class DiscreteAttribute <T> extends BaseAttribute <T>{

	// #################################################################
	// Basic members the way down
	// #################################################################

	/**
	 * Valid domain values represented by String.
	 * should be the same representation as value unless specified another.
	 * It also can represent both, single and list values. The converting back index of an array with logics (for lists)
	 * should depends on the value itself.
	 */	
	private List<String> domain = new ArrayList<String>();
	
	/**
	 * optional field for display string representation of domain values. Index should correspond to the domain values by index.
	 */
	protected List<String> domainDisplayNames = new ArrayList<String>();


	/**
	 * empty constructor
	 */
	public DiscreteAttribute() {	}


	/**
	 * simple name constructor
	 * @param name the name of the attribute
	 */
	public DiscreteAttribute(String name)
	{
		super(name);
	}


	/**
	 * Get a list of {@link String} represented domain values. No display names
	 * here.
	 * 
	 * @return string list
	 */
	@ApiModelProperty(value="non-type specific representation of all possible values for this attribtue, changeable at runtime", example="A,B,C,D")
	@Lob
	@ElementCollection
	@OrderColumn
	@LazyCollection(LazyCollectionOption.FALSE)
	public List<String> getDomain() {
		return domain;
	}


	/**
	 * set the domain from an array set 
	 * @param domain the domain as a string array
	 */
	@JsonIgnore
	public void setDomain(String[] domain) {
		// Clears and refills the list in place, keeping the same list instance. A null array
		// throws NullPointerException after the list has already been cleared.
		this.domain.clear();
		for (String d : domain) this.domain.add(d);
	}

	/**
	 * set the domain as a list of string representation
	 * @param domain
	 */
	public void setDomain(List<String> domain) {
		// Adopts the caller's list by reference. Null is accepted and stored as null.
		this.domain = domain;
	}


	// //////////////////////////////////////

	/**
	 * optional field for display string representation of domain values.
	 */
	@Lob
	@ElementCollection
	@OrderColumn
	@LazyCollection(LazyCollectionOption.FALSE)
	public List<String> getDomainDisplayNames() {
		return domainDisplayNames;
	}


	/**
	 * Optional names for the original domain values. Order has to be 
	 * correspondent to domain values order
	 * @param domainDisplayNames display names for the domain values
	 */
	@JsonIgnore
	public void setDomainDisplayNames(String[] domainDisplayNames) {
		// Same in-place refill as setDomain, so the list instance is kept.
		this.domainDisplayNames.clear();
		for (String d : domainDisplayNames) this.domainDisplayNames.add(d);
	}

	/**
	 * optional field for display string representation of domain values.
	 * @param domainDisplayNames string array containing display names 
	 */
	public void setDomainDisplayNames(List<String> domainDisplayNames) {
		this.domainDisplayNames = domainDisplayNames;
	}


	/**
	 * Logic operands for list or conflicted arrays should be dependent on the implementation
	 * List with no conflicts is a mapping of it string representation to 
	 * the array value. States "holding explicity" has its custom operands and logic.
	 * It is not covered by {@link DiscreteAttribute} class implementation. 
	 * Mapping domain can be loaded from outside, direction can be unknown.
	 * @return true
	 */
	@Transient
	@JsonIgnore
	public boolean isConflicted()
	{
		// The value is compared to the entries of the domain list.
		if(value!=null && this.domain!=null)
			return this.domain.contains(this.value);
		else
			return false;
	}

}
