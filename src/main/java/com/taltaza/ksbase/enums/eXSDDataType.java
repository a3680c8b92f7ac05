/*
 * Has a single data-type constant, string. Its text is kept in a field named value, which
 * fromString compares without regard to case, throwing on no match.
 */
package com.taltaza.ksbase.enums;

import java.security.InvalidParameterException;

public enum eXSDDataType {
	string("string");
	
	private final String value;
	
	eXSDDataType (String s) {
		this.value = s;
	}
	public String toString () {
		return this.value;
	}
	
	public static eXSDDataType fromString(String value) throws InvalidParameterException{
		for (eXSDDataType enumValue : eXSDDataType.values()) {
			// Here enumValue.value reads the constant's field. The method parameter of the same
			// name only shadows the bare name value.
			if (enumValue.value.equalsIgnoreCase(value)){
				return enumValue;
			}
		}
		throw new InvalidParameterException("Value is not allowed, you try to come with invalid searcher, Call CI-CX6 for that" + value );
	}
}
