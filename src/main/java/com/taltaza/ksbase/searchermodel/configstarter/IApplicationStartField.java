/*
 * Contract for one named form field that is passed when an application starts, with a value and a
 * field type string.
 */
package com.taltaza.ksbase.searchermodel.configstarter;

import com.taltaza.ksbase.crudinterfaces.ICRUDEntity;

public interface IApplicationStartField extends ICRUDEntity {
	String getName();
	
	void setName(String name);
	
	String getValue();
	
	void setValue(String value);
	
	String getFieldType();
	
	void setFieldType(String fieldType);
	
}
