package com.taltaza.ksbase.attributes.structure;

import java.io.Serializable;
import java.util.Locale;

/**
 * The base types of the attributes for all integer styled values.
 * Types are: Integer, Float, String, ..
 * 
 * 
 *
 */
public interface IBaseAttribute<T>  extends Serializable {

	
	/**
	 * returns the name of the attribute.
	 * @return the name of the attribute
	 */
	String getName();
	
	/**
	 * Sets the nam eof the attribute
	 * @param name the name
	 */
	void setName(String name);
	
	/**
	 * Get the id attributed in the database
	 * @return the unique id
	 */
	long getId();
		

	/**
	 *  it is a value
	 * @return the value
	 */
	T getValue();
	
		
	/**
	 * Set the parent of this attribute
	 * @param parent the parent of this attribute 
	 */
	void setParent (LinkedEntity parent);


	/**
	 * Returns the displayname
	 * @return the display name
	 */
	String getDisplayName();

	/**
	 * Sets the displayname
	 * @param displayName the display name
	 */
	void setDisplayName(String displayName);
	
	
	/**
	 * Gets the locale of the attribute
	 * @return the locale
	 */
	Locale getLocale();
	
	/**
	 * sets the local of the attribute
	 * @param locale the locale
	 */
	void setLocale(Locale locale);
	
	/**
	 * Gets the string representation of the 
	 * @return the display value
	 */
	String getDisplayValue();

	/**
	 * sets the display value
	 * @param displayValue the string value
	 */
	void setDisplayValue(String displayValue);

	/**
	 * Not every implementation can take every value. AttributeList.addAttribute casts to
	 * BaseAttribute.
	 */
	void setValue(T value);
	
	
}
