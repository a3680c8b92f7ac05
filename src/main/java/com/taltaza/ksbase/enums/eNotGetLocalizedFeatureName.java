/*
 * Names the three attribute keys that are not given a localized feature name. Each constant's
 * string equals its name. fromString and exists run the same case-insensitive scan over values():
 * fromString throws InvalidParameterException when nothing matches, and exists returns false.
 */
package com.taltaza.ksbase.enums;

import java.security.InvalidParameterException;

public enum eNotGetLocalizedFeatureName {
	typeSerieIds("typeSerieIds"),
	Language("Language"),
	eSourceSystem("eSourceSystem");
	
    private final String string;
    eNotGetLocalizedFeatureName(String s) { 
        string = s; 
    }
    public String toString() { 
        return this.string; 
    }
    /**
     * For example, "ESOURCESYSTEM" resolves to eSourceSystem. Null or an unknown value matches
     * nothing, because equalsIgnoreCase is false for null, so it throws.
     */
    public static eNotGetLocalizedFeatureName fromString(String value) throws InvalidParameterException{
    	for (eNotGetLocalizedFeatureName enumValue : eNotGetLocalizedFeatureName.values()) {
    		if (enumValue.string.equalsIgnoreCase(value)){
    			return enumValue;
    		}
		}
    	throw new InvalidParameterException(String.format("Value '%s' is not found in eResultProperties.", value));
    }    
    public static boolean exists(String value) {
    	for (eNotGetLocalizedFeatureName enumValue : eNotGetLocalizedFeatureName.values()) {
    		if (enumValue.string.equalsIgnoreCase(value)){
    			return true; 
    		}
		}
    	return false;
    }    	
}
