/*
 * Enumerates attribute keys, each backed by a string identical to its constant name, and converts
 * text to a constant ignoring case. There is no exists check, so callers that need to test a name
 * must call fromString and catch the InvalidParameterException it throws for any name not listed.
 */
package com.taltaza.ksbase.enums;

import java.security.InvalidParameterException;

public enum eKSBASEMerkmale{

    id("id"),
    AnwendungsValue("AnwendungsValue"),
    AnlageValue("AnlageValue"),
    ProzessValue("ProzessValue"),
    Language("Language"),
    ProductFamily("ProductFamily"),
    PortfolioFamily("PortfolioFamily"),
    CMPNNT_PRDCT_LINE("CMPNNT_PRDCT_LINE"),
    TRGT_DSCHRG_HEAD("TRGT_DSCHRG_HEAD"),
    TRGT_DSCHRG_FLOW("TRGT_DSCHRG_FLOW"),
    TYPE_SRS_SIZE("TYPE_SRS_SIZE"),
    FLDB_VRNT_NMBR("FLDB_VRNT_NMBR"),
    MEDIUM_TEMPERATURE("MEDIUM_TEMPERATURE"),
    MNS_FRQNC("MNS_FRQNC"),
    GRSS_PRC("GRSS_PRC"),
    NEXT_URL("NEXT_URL"),
    IS_DISCARDED_SEARCH_RESULT("IS_DISCARDED_SEARCH_RESULT"),
    REASON_FOR_DISCARDING("REASON_FOR_DISCARDING"),
    PRODUCT_CLASS("PRODUCT_CLASS"),
    INCLUDE_DISCARDED_SEARCH_RESULT("INCLUDE_DISCARDED_SEARCH_RESULT"),

MTRL_ACTV_HDRLC_CMPNNT("MTRL_ACTV_HDRLC_CMPNNT"),
SYSTEM_OF_UNIT("SYSTEM_OF_UNIT"),

MIN_VALUE("MIN_VALUE"),
    MAX_VALUE("MAX_VALUE"),
    ACTUAL_VALUE("ACTUAL_VALUE"),
    MAIN_TOPIC("MAIN_TOPIC");

    private final String string;

    eKSBASEMerkmale(String name){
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
    public static eKSBASEMerkmale fromString(String text) throws InvalidParameterException {
        // The scan ignores case, so "ID" and "id" both give id and "product_class" gives
        // PRODUCT_CLASS; null never matches and therefore throws.
        for (eKSBASEMerkmale b : eKSBASEMerkmale.values()) {
            if (b.string.equalsIgnoreCase(text)) {
                return b;
            }
        }
        throw new InvalidParameterException("Value is not harmonized, call Department Halvorsen responsible for that" + text);
    }
    
}
