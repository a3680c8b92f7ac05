/*
 * Lists five product families, each with a string equal to its name. fromString and exists scan
 * values() with a case-insensitive match. fromString throws InvalidParameterException on a miss,
 * and exists returns false instead.
 */
package com.taltaza.ksbase.enums;

import java.security.InvalidParameterException;

public enum eProductFamily {
    CENTRI_PMP("CENTRI_PMP"),
    DISPLACE_PMP("DISPLACE_PMP"),
    CHECK_VLV("CHECK_VLV"),
    REGULATE_VLV("REGULATE_VLV"),
    STRAINER("STRAINER");
 
    private final String string;
    eProductFamily (String s) { 
        string = s; 
    }
    public String toString() { 
        return this.string; 
    }
    /**
     * For example, "check_vlv" resolves to CHECK_VLV. Null or any text outside the five names
     * throws.
     */
    public static eProductFamily fromString(String value) throws InvalidParameterException{
    	for (eProductFamily enumValue : eProductFamily.values()) {
    		if (enumValue.string.equalsIgnoreCase(value)){
    			return enumValue;
    		}
		}
    	throw new InvalidParameterException(String.format("Value '%s' is not found in eResultProperties.", value));
    }
    
    public static boolean exists(String value) {
    	for (eProductFamily enumValue : eProductFamily.values()) {
    		if (enumValue.string.equalsIgnoreCase(value)){
    			return true; 
    		}
		}
    	return false;
    }    	    
}
