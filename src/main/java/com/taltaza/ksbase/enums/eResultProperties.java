/*
 * Holds a single result-property key, RESULT_COLUMNS, whose string equals its name. fromString and
 * exists compare text with it without regard to case.
 */
package com.taltaza.ksbase.enums;

import java.security.InvalidParameterException;

public enum eResultProperties {
	RESULT_COLUMNS("RESULT_COLUMNS");
	
    private final String string;
    eResultProperties(String s) { 
        string = s; 
    }
    public String toString() { 
        return this.string; 
    }
    /**
     * Only a case-insensitive "RESULT_COLUMNS" succeeds, "result_columns" for instance. Null or
     * any other text throws InvalidParameterException.
     */
    public static eResultProperties fromString(String value) throws InvalidParameterException{
    	for (eResultProperties enumValue : eResultProperties.values()) {
    		if (enumValue.string.equalsIgnoreCase(value)){
    			return enumValue;
    		}
		}
    	throw new InvalidParameterException(String.format("Value '%s' is not found in eResultProperties.", value));
    }
    
    /**
     * Runs the same test as fromString but answers false instead of throwing.
     */
    public static boolean exists(String value) {
    	for (eResultProperties enumValue : eResultProperties.values()) {
    		if (enumValue.string.equalsIgnoreCase(value)){
    			return true; 
    		}
		}
    	return false;    	
    }    	
}
