/*
 * Offers two systems of units whose strings are lower case. fromString accepts any casing and
 * throws InvalidParameterException on anything else.
 */
package com.taltaza.ksbase.enums;

import java.security.InvalidParameterException;

public enum eSystemOfUnits {
    si("si"),
    imperial("imperial");

    private final String string;	
    eSystemOfUnits(String s) { 
        string = s; 
    }
    
    public String toString() { 
        return this.string; 
    }

    /**
     * For example, "SI" resolves to si. Null or unknown text throws, and the value is appended
     * directly to the end of the message.
     */
    public static eSystemOfUnits fromString(String value) throws InvalidParameterException{
    	for (eSystemOfUnits enumValue : eSystemOfUnits.values()) {
    		if (enumValue.string.equalsIgnoreCase(value)){
    			return enumValue;
    		}
		}
    	throw new InvalidParameterException("Value is not harmonized, call Department Norberg responsible for that" + value);
    }
}
