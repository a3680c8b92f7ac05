/*
 * Holds five keys for unit conversion data: the origin and target unit ids, the values, and the
 * converted and original value. Each string equals its constant's name. fromString and exists run
 * the same case-insensitive scan: fromString throws on no match, and exists returns false.
 */
package com.taltaza.ksbase.enums;

import java.security.InvalidParameterException;

public enum eUnit {
	ORIGIN_UNIT_ID("ORIGIN_UNIT_ID"),
	TARGET_UNIT_ID("TARGET_UNIT_ID"),
	VALUES("VALUES"),
	CONVERTED_VALUE("CONVERTED_VALUE"),
	ORIGINAL_VALUE("ORIGINAL_VALUE");
	
    private final String string;
    eUnit(String s) { 
        string = s; 
    }
    public String toString() { 
        return this.string; 
    }
    /**
     * For example, "values" resolves to VALUES. Null matches nothing, so it throws
     * InvalidParameterException.
     */
    public static eUnit fromString(String value) throws InvalidParameterException{
    	for (eUnit enumValue : eUnit.values()) {
    		if (enumValue.string.equalsIgnoreCase(value)){
    			return enumValue;
    		}
		}
    	throw new InvalidParameterException(String.format("Value '%s' is not found in eResultProperties.", value));
    }
    
    public static boolean exists(String value) {
    	for (eUnit enumValue : eUnit.values()) {
    		if (enumValue.string.equalsIgnoreCase(value)){
    			return true; 
    		}
		}
    	return false;    	 	
    }	    	
}
