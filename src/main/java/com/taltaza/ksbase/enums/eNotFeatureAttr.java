/*
 * Lists attribute keys that are kept apart from feature attributes, and each constant's string is
 * the same as its own name. fromString and exists scan values() in declaration order and compare
 * without regard to case. fromString throws InvalidParameterException when nothing matches, and
 * exists gives the same test as a boolean.
 */
package com.taltaza.ksbase.enums;

import java.security.InvalidParameterException;

public enum eNotFeatureAttr {
	eSourceSystem("eSourceSystem"),
	ProductFamily("ProductFamily"),
	typeSerieIds("typeSerieIds"),
	Language("Language"),
	CMPNNT_PRDCT_LINE("CMPNNT_PRDCT_LINE"),
	featureConstraints("featureConstraints"),
	parallelQueryIds("parallelQueryIds");
	
    private final String string;
    eNotFeatureAttr(String s) { 
        string = s; 
    }
    public String toString() { 
        return this.string; 
    }
    /**
     * A null value matches no constant, because equalsIgnoreCase returns false for null, so null
     * ends in the exception. For example, "language" resolves to Language.
     */
    public static eNotFeatureAttr fromString(String value) throws InvalidParameterException{
    	for (eNotFeatureAttr enumValue : eNotFeatureAttr.values()) {
    		if (enumValue.string.equalsIgnoreCase(value)){
    			return enumValue;
    		}
		}
    	throw new InvalidParameterException(String.format("Value '%s' is not found in eResultProperties.", value));
    }    
    public static boolean exists(String value) {
    	for (eNotFeatureAttr enumValue : eNotFeatureAttr.values()) {
    		if (enumValue.string.equalsIgnoreCase(value)){
    			return true; 
    		}
		}
    	return false;
    } 	
}
