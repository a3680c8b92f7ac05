package com.taltaza.ksbase.attributes.structure;

import com.fasterxml.jackson.annotation.JsonIgnore;

import io.swagger.annotations.ApiModelProperty;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Transient;

/**
 * Map of attributes by name(key). Helps to organize the latest ones. 
 * Contains a set of {@link BaseAttribute}, that alternatively can be managed by methods
 * to add, remove base attributes lik eset or get set by methods.
 * Provide also methods to check existence of attribute by name and 
 * 
 * 
 *
 */
@Entity
public class AttributeList extends LinkedEntity {


	/**
	 * Lock
	 */
	protected final Lock lock = new ReentrantLock();

	
	/**
	 * default seri ver
	 */
	private static final long serialVersionUID = -7832722114834470110L;

	

	/**
	 * holds the reference to the parent class entity
	 */
	protected LinkedEntity parent;

	
	/**
	 * iMap of attributes by name
	 */		
	private Set<BaseAttribute<?>> attributes = new HashSet<BaseAttribute<?>>();
	
	
	
	/**
	 * empty constructor 
	 */
	public AttributeList() {
	}

	
	/**
	 * @param original the template
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 * @throws IllegalArgumentException
	 * @throws InvocationTargetException
	 * @throws NoSuchMethodException
	 * @throws SecurityException
	 */
	public AttributeList(AttributeList original) throws InstantiationException, IllegalAccessException, 
	IllegalArgumentException, InvocationTargetException, NoSuchMethodException, SecurityException { 
		// Copies the template's attributes into a freshly built list. The parent is not copied.
		clone(original);
	}
	

	/**
	 * Returns the the attributeList as the complete set of valid Base- (and some derivated) Attributes.
	 * 			 The attributeList is thread save.
	 * @return a collection with all attributes set in the attribute list. Never return null
	 */
	@ApiModelProperty(value="an unique kv structure based on attribute.name and\t attribute.value")
	@OneToMany(cascade={CascadeType.ALL}, mappedBy="parent", orphanRemoval=true)
	public Set<BaseAttribute<?>> getAttributes() {
		// The lock guards only the reference read. The live set is returned, so callers iterate
		// and change it without the lock.
		try {
			lock.lock();
			return attributes;
		} finally {lock.unlock();}		
	}
	
	/**
	 * Clone the AttributeList entity
	 * @param original the original AttributeList entity
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 * @throws IllegalArgumentException
	 * @throws InvocationTargetException
	 * @throws NoSuchMethodException
	 * @throws SecurityException
	 */
	public void clone(AttributeList original) throws InstantiationException, IllegalAccessException, 
	IllegalArgumentException, InvocationTargetException, NoSuchMethodException, SecurityException {
		try {
			lock.lock();
			// The attributes are replaced by copies, not shared. Their parents are set to this
			// list.
			this.attributes = AttributeFactory.clone(original.getAttributes());
			if(this.attributes!=null)
				this.attributes.forEach(a-> {
					if(a!=null) a.setParent(this);
				});
		} finally {lock.unlock();}
	}
	
	
	
	
	
	/**
	 * returns all names of the attributes curently in the set. 
	 * @return a list with the names of all attributes
	 */
	@Transient
	@JsonIgnore
	public String[] getNames()
	{
		ArrayList<String> names = new ArrayList<String>();
		// Iterates the set under the lock. Null names are included as
		// null entries.
		try {
			lock.lock();
			this.attributes.forEach(a->names.add(a.getName()));
		} finally {lock.unlock();}
		
		return names.toArray(new String[names.size()]);
	}	
	
	/**
	 * Get a single attribute by its name identifier. 
	 * @param name the name of the attribute. Should be the same as the 
	 * 				attribute.getName
	 * @return the appropriated attribute object if any match
	 */
	public IBaseAttribute getAttributeByName(String name) {
		try {
			lock.lock();
			
			// The loop is linear in the list size. The first attribute with an equal name wins,
			// and a null name never matches.
			Iterator iterator = attributes.iterator();
			while (iterator.hasNext()) {
				BaseAttribute a = (BaseAttribute)iterator.next();
				if(a.getName()!=null && a.getName().equals(name)) return a;
			}
			
			return null;
		} finally {this.lock.unlock();}
	}
	
	/**
	 * Checks if an attribute exists by the key. 
	 * @param name the key
	 * @return true if attribute exists
	 */
	public boolean exists(String name) {
		try {
			lock.lock();
						
			Iterator iterator = attributes.iterator();
			while (iterator.hasNext()) {
				BaseAttribute a = (BaseAttribute)iterator.next();
				if(a.getName()!=null && a.getName().equals(name)) return true;
			}
			return false;
		} finally {lock.unlock();}
		
	}
	
	
	
	/**
	 * Set a set of pre-defined attributes;
	 * @param attributes the attribute to be added or replaced for the same keys
	 */
	public void setAttributes(Set<BaseAttribute<?>> attributes) {
		try {
			lock.lock();
			// The given set is adopted, not copied, and each non-null element is re-parented to
			// this list. A null set is stored as null, which later calls would hit.
			this.attributes = attributes;
			if(this.attributes!=null)
				this.attributes.forEach(a-> {
					if(a!=null) a.setParent(this);
				});		
		}
		finally {lock.unlock();}		
	}
	
	/**
	 * adds a single attribute to the attribute list.
	 * @param newone the attribute
	 */
	public void addAttribute(BaseAttribute newone)
	{	
		try {
			lock.lock();
			// take out and replace an attribute with the same name
			if(this.getAttributeByName(newone.getName())!=null)
				this.attributes.remove(this.getAttributeByName(newone.getName()));	
			
			// The parent must be set so the mappedBy="parent" relation persists the link.
			newone.setParent(this);
			this.attributes.add(newone);
			
			
		}
		finally {lock.unlock();}
	}
	
	/**
	 * adds a single attribute to the attribute list.
	 * @param newone the attribute
	 */
	public void addAttribute(IBaseAttribute newone)
	{	
		try {
			lock.lock();
			// take out and replace an attribute with the same name
			this.attributes.remove(this.getAttributeByName(newone.getName()));	
			
			newone.setParent(this);
			this.attributes.add((BaseAttribute<?>) newone);
		}
		finally {lock.unlock();}
	}
	
	
	/**
	 * {@inheritDoc}
	 * @return {@inheritDoc}
	 */
	
	@ManyToOne(fetch=FetchType.EAGER)
	@JoinColumn(name="PARENT_ID")
	@JsonIgnore
	public LinkedEntity getParent() {
		return parent;
	}


	
	/**
	 * {@inheritDoc}
	 * @param parent {@inheritDoc}
	 */
	public void setParent(LinkedEntity parent) {
		this.parent = parent;
	}


	
}
