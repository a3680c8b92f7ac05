/*
 * Lists attribute names treated as invisible and resolves text to them ignoring case; fromString
 * throws on a miss while exists returns false.
 */
package com.taltaza.ksbase.enums;

import java.security.InvalidParameterException;

public enum eInvisibleAttribute{

    /**
     * productClass and PRODUCT_CLASS are separate constants because their strings differ by the
     * underscore and not only by case, so "productclass" and "product_class" resolve to different
     * values.
     */
    IS_DISCARDED_SEARCH_RESULT("IS_DISCARDED_SEARCH_RESULT"),
    sourceSystem("sourceSystem"),
    productClass("productClass"),
    xml_ResultOperatingPoints("xml_ResultOperatingPoints"),
    xml_RequestOperatingPoints("xml_RequestOperatingPoints"),
    xml_configuredHydr("xml_configuredHydr"),
    PRODUCT_CLASS("PRODUCT_CLASS");

    private final String string;

    eInvisibleAttribute(String name){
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
    public static eInvisibleAttribute fromString(String text) throws InvalidParameterException {
        for (eInvisibleAttribute b : eInvisibleAttribute.values()) {
            if (b.string.equalsIgnoreCase(text)) {
                return b;
            }
        }
        throw new InvalidParameterException(String.format("Value '%s' is not found in eResultProperties.", text));
    }

    /**
     * Null or unknown text yields false rather than an exception.
     */
    public static boolean exists(String text) {
        for (eInvisibleAttribute b : eInvisibleAttribute.values()) {
            if (b.string.equalsIgnoreCase(text)) {
                return true;
            }
        }
        return false;
    }
}
