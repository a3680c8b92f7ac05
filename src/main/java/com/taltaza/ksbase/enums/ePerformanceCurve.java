/*
 * Holds the five keys used for performance-curve data, each with an upper-case string equal to its
 * name. fromString and exists scan values() with a case-insensitive comparison. fromString throws
 * InvalidParameterException when there is no match, and exists reports the same result as a
 * boolean.
 */
package com.taltaza.ksbase.enums;

import java.security.InvalidParameterException;

public enum ePerformanceCurve {
	CONFIGURATION_XML("CONFIGURATION_XML"),
	CURVE_COLORS("CURVE_COLORS"),
	CURVES("CURVES"),
	GRAPHIC("GRAPHIC"),
	GRAPHIC_KEY("GRAPHIC_KEY");

    private final String string;
    ePerformanceCurve (String s) { 
        string = s; 
    }
    public String toString() { 
        return this.string; 
    }
    /**
     * For example, "graphic_key" resolves to GRAPHIC_KEY. Null matches no constant, so it reaches
     * the throw.
     */
    public static ePerformanceCurve fromString(String value) throws InvalidParameterException{
    	for (ePerformanceCurve enumValue : ePerformanceCurve.values()) {
    		if (enumValue.string.equalsIgnoreCase(value)){
    			return enumValue;
    		}
		}
    	throw new InvalidParameterException(String.format("Value '%s' is not found in eResultProperties.", value));
    }
    
    public static boolean exists(String value) {
    	for (ePerformanceCurve enumValue : ePerformanceCurve.values()) {
    		if (enumValue.string.equalsIgnoreCase(value)){
    			return true; 
    		}
		}
    	return false;    	
    }    	
}
