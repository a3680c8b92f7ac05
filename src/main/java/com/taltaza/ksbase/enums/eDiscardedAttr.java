package com.taltaza.ksbase.enums;

import java.security.InvalidParameterException;

/**
 * Attributes describing a discarded search result. Each string equals the constant name.
 */
public enum eDiscardedAttr{

    IS_DISCARDED_SEARCH_RESULT("IS_DISCARDED_SEARCH_RESULT"),
    REASON_FOR_DISCARDING("REASON_FOR_DISCARDING"),
    MIN_VALUE("MIN_VALUE"),
    MAX_VALUE("MAX_VALUE"),
    ACTUAL_VALUE("ACTUAL_VALUE"),
    MAIN_TOPIC("MAIN_TOPIC");

    private final String string;

    eDiscardedAttr(String name){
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
    public static eDiscardedAttr fromString(String text) throws InvalidParameterException {
        // Lookup ignores case. A null or unknown text throws InvalidParameterException.
        for (eDiscardedAttr b : eDiscardedAttr.values()) {
            if (b.string.equalsIgnoreCase(text)) {
                return b;
            }
        }
        throw new InvalidParameterException(String.format("Value '%s' is not found in eResultProperties.", text));
    }

    /**
     * Same rule as fromString, returning false instead of throwing, including for null.
     */
    public static boolean exists(String text) {
        for (eDiscardedAttr b : eDiscardedAttr.values()) {
            if (b.string.equalsIgnoreCase(text)) {
                return true;
            }
        }
        return false;
    }
}
