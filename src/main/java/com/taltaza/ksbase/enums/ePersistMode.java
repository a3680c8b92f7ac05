/*
 * Gives the three modes that decide whether something is persisted. Each mode's string equals its
 * name. fromString and exists parse text without regard to case: fromString throws on an unknown
 * value, while exists answers false. isPersistEnabled turns a mode into a yes/no answer.
 */
package com.taltaza.ksbase.enums;

import java.security.InvalidParameterException;

public enum ePersistMode {	
	NO_PERSIST("NO_PERSIST"),	
	ALWAYS_PERSIST("ALWAYS_PERSIST"),
	ONLY_IF_NEW_PERSIST("ONLY_IF_NEW_PERSIST");
	
    private final String string;
    ePersistMode(String s) { 
        string = s; 
    }
    public String toString() { 
        return this.string; 
    }
    
    /**
     * For example, "always_persist" resolves to ALWAYS_PERSIST. Null matches nothing and throws
     * InvalidParameterException.
     */
    public static ePersistMode fromString(String value) throws InvalidParameterException{
    	for (ePersistMode enumValue : ePersistMode.values()) {
    		if (enumValue.string.equalsIgnoreCase(value)){
    			return enumValue;
    		}
		}
    	throw new InvalidParameterException(String.format("Value '%s' is not found in ePersistMode.", value));
    }
    
    public static boolean exists(String value) {
    	for (ePersistMode enumValue : ePersistMode.values()) {
    		if (enumValue.string.equalsIgnoreCase(value)){
    			return true; 
    		}
		}
    	return false;    	
    }
    
    /**
     * Returns true for both persisting modes. NO_PERSIST and a null argument both give false,
     * because the test compares references and cannot throw.
     */
    public static boolean isPersistEnabled(ePersistMode persistMode){
    	return persistMode == ALWAYS_PERSIST || persistMode == ONLY_IF_NEW_PERSIST;
    }
}
