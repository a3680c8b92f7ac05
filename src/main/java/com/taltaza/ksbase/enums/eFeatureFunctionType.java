package com.taltaza.ksbase.enums;

import java.security.InvalidParameterException;

/**
 * Feature function types with lower-case names. Each string equals the constant name.
 */
public enum eFeatureFunctionType{

   constrained("constrained"),
   tsg("tsg"),
   constrainedTsg("constrainedTsg");

    private final String string;

    eFeatureFunctionType(String name){
        this.string = name;
    }

    public String toString(){
        return this.string;
    }
    /** fromString will foreach over the enum values and return the correct enumeration field.
     * if not can be retrieved an Exception is thrown.
     * 
     * @param text
     * @return
     * @throws InvalidParameterException
     */
    public static eFeatureFunctionType fromString(String text) throws InvalidParameterException {
        // Case is ignored, so "TSG" resolves to tsg. "constrainedTsg" matches only its own
        // constant because the whole string is compared.
        for (eFeatureFunctionType b : eFeatureFunctionType.values()) {
            if (b.string.equalsIgnoreCase(text)) {
                return b;
            }
        }
        throw new InvalidParameterException(String.format("Value '%s' is not found in eResultProperties.", text));
    }

    /**
     * Same rule as fromString, returning false for unknown text or null.
     */
    public static boolean exists(String text) {
        for (eFeatureFunctionType b : eFeatureFunctionType.values()) {
            if (b.string.equalsIgnoreCase(text)) {
                return true;
            }
        }
        return false;
    }
}
