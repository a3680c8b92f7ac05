/*
 * Names five attributes that take part in translation, each with a string equal to its name,
 * mixing upper and lower case. fromString and exists scan values() without regard to case.
 * fromString throws InvalidParameterException on a miss, and exists returns false.
 */
package com.taltaza.ksbase.enums;

import java.security.InvalidParameterException;

public enum eTranslationAttr {
	NET_PRC("NET_PRC"),
	description("description"),
	name("name"),
	ksbRank("ksbRank"),
	ProductFamily("ProductFamily");
	
    private final String string;
    eTranslationAttr(String s) { 
        string = s; 
    }
    public String toString() { 
        return this.string; 
    }
    /**
     * For example, "KSBRANK" resolves to ksbRank. Null matches nothing and throws.
     */
    public static eTranslationAttr fromString(String value) throws InvalidParameterException{
    	for (eTranslationAttr enumValue : eTranslationAttr.values()) {
    		if (enumValue.string.equalsIgnoreCase(value)){
    			return enumValue;
    		}
		}
    	throw new InvalidParameterException(String.format("Value '%s' is not found in eTranslationAttr.", value));
    }    
    public static boolean exists(String value) {
    	for (eTranslationAttr enumValue : eTranslationAttr.values()) {
    		if (enumValue.string.equalsIgnoreCase(value)){
    			return true; 
    		}
		}
    	return false;
    } 	
}
