package com.taltaza.ksbase.enums;

import java.security.InvalidParameterException;

/**
 * The string equals the name for every constant, including the mixed-case xml_ ones.
 */
public enum eExpandableAttr{

    xml_configuredHydr("xml_configuredHydr"),
    xml_ResultOperatingPoints("xml_ResultOperatingPoints"),
    xml_RequestOperatingPoints("xml_RequestOperatingPoints"),
    xml_FullProductSearchResult("xml_FullProductSearchResult"),
    CONFIGURED_HYDR_GUID("CONFIGURED_HYDR_GUID"),
    ENCODED_XML("ENCODED_XML");

    private final String string;

    eExpandableAttr(String name){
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
    public static eExpandableAttr fromString(String text) throws InvalidParameterException {
        // Matching ignores case, so "XML_CONFIGUREDHYDR" resolves to xml_configuredHydr. There is
        // no exists method, so a caller that cannot be sure of the text must catch the exception.
        for (eExpandableAttr b : eExpandableAttr.values()) {
            if (b.string.equalsIgnoreCase(text)) {
                return b;
            }
        }
        throw new InvalidParameterException("Value is not harmonized, call Department Halvorsen responsible for that" + text);
    }

}
