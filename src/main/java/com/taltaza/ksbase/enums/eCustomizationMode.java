package com.taltaza.ksbase.enums;

import java.security.InvalidParameterException;

/**
 * Customization modes. Each string equals the constant name, so toString and name() agree.
 */
public enum eCustomizationMode{

    NO_CUSTOMIZATION("NO_CUSTOMIZATION"),
    CUSTOMIZATION_CACHE_ONLY("CUSTOMIZATION_CACHE_ONLY"),
    CUSTOMIZATION_CACHE_AND_QUERY_AND_PARALLEL("CUSTOMIZATION_CACHE_AND_QUERY_AND_PARALLEL");

    private final String string;

    eCustomizationMode(String name){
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
    public static eCustomizationMode fromString(String text) throws InvalidParameterException {
        // Case is ignored, so "no_customization" gives NO_CUSTOMIZATION. A null or unknown text
        // throws InvalidParameterException.
        for (eCustomizationMode b : eCustomizationMode.values()) {
            if (b.string.equalsIgnoreCase(text)) {
                return b;
            }
        }
        throw new InvalidParameterException(String.format("Value '%s' is not found in eCustomizeMode.", text));
    }

    /**
     * Non-throwing check with the same case-insensitive rule as fromString. It returns false for
     * null.
     */
    public static boolean exists(String text) {
        for (eCustomizationMode b : eCustomizationMode.values()) {
            if (b.string.equalsIgnoreCase(text)) {
                return true;
            }
        }
        return false;
    }
    
}
