package com.taltaza.ksbase.enums;

import java.security.InvalidParameterException;

/**
 * Modes for copying the matrix. Each string equals the constant name.
 */
public enum eMatrixCopyMode{

    PORTFOLIO_DEFAULT_EXACTLY("PORTFOLIO_DEFAULT_EXACTLY"),
    RESPONSE_ONLY("RESPONSE_ONLY"),
    SELECTION_AND_RESPONSE_ONLY("SELECTION_AND_RESPONSE_ONLY");


    private final String string;

    eMatrixCopyMode(String name){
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
    public static eMatrixCopyMode fromString(String text) throws InvalidParameterException {
        // Lookup ignores case. A null or unknown text throws InvalidParameterException.
        for (eMatrixCopyMode b : eMatrixCopyMode.values()) {
            if (b.string.equalsIgnoreCase(text)) {
                return b;
            }
        }
        throw new InvalidParameterException(String.format("Value '%s' is not found in eResultProperties.", text));
    }

    /**
     * Same case-insensitive rule as fromString, returning false on a miss.
     */
    public static boolean exists(String text) {
        for (eMatrixCopyMode b : eMatrixCopyMode.values()) {
            if (b.string.equalsIgnoreCase(text)) {
                return true;
            }
        }
        return false;
    }
}
