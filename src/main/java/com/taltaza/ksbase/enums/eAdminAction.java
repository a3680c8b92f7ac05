package com.taltaza.ksbase.enums;

import java.security.InvalidParameterException;

/**
 * Administrative actions. Each constant's string equals its name, so toString gives the same text
 * as name().
 */
public enum eAdminAction{
    
    CACHE_EVICT("CACHE_EVICT"),
    CACHE_STATISTIC("CACHE_STATISTIC"),
    CACHE_GET_ELEMENTS("CACHE_GET_ELEMENTS"),
    CACHE_REMOVE_ELEMENTS("CACHE_REMOVE_ELEMENTS"),
    PROPERTY_GET("PROPERTY_GET");

    private final String string;

    eAdminAction(String name){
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
    public static eAdminAction fromString(String text) throws InvalidParameterException {
        // Matching ignores case, so "cache_evict" resolves to CACHE_EVICT. A null text never
        // matches and ends in the exception.
        for (eAdminAction b : eAdminAction.values()) {
            if (b.string.equalsIgnoreCase(text)) {
                return b;
            }
        }
        throw new InvalidParameterException(String.format("Value '%s' is not found in eResultProperties.", text));
    }

    /**
     * Same matching as fromString, but reports a miss as false instead of throwing.
     */
    public static boolean exists(String text) {
        for (eAdminAction b : eAdminAction.values()) {
            if (b.string.equalsIgnoreCase(text)) {
                return true;
            }
        }
        return false;
    }
    
}
