/*
 * Lists attribute names that are not part of the generic product data model, each mapped to a
 * string identical to its constant name. Lookups compare that string ignoring case. fromString
 * throws for unknown text, exists returns false instead, and getTranslation passes the constant to
 * EnumTranslator to get its message key.
 */
package com.taltaza.ksbase.enums;

import java.security.InvalidParameterException;

public enum eNichtGenerischeMerkmaleImProduktdatenModell{

    FLD_VRNT_NMBR("FLD_VRNT_NMBR"),
    NPSH_AVLBL("NPSH_AVLBL"),
    TMP_FLD_SPC("TMP_FLD_SPC"),

    TRGT_DSCHRG_FLOW("TRGT_DSCHRG_FLOW"),
    TRGT_DSCHRG_HEAD("TRGT_DSCHRG_HEAD"),

    AnlageValue("AnlageValue"),
    ProductFamily("ProductFamily"),
    PRDCT_FAMILY("PRDCT_FAMILY"),
    AnwendungsValue("AnwendungsValue"),
    ProzessValue("ProzessValue"),
    sourceSystem("sourceSystem"),
    eSourceSystem("eSourceSystem"),
    typeSerieIds("typeSerieIds"),
    typeSerieId("typeSerieId"),
    productVariantIds("productVariantIds"),


    language("language"),
    INCLUDE_DISCARDED_SEARCH_RESULT("INCLUDE_DISCARDED_SEARCH_RESULT"),

    PRODUCT_CLASSES("PRODUCT_CLASSES"),

    parallelQueryIds("parallelQueryIds");


    /**
     * Public, unlike the same field in the other enums, so callers can read the raw string without
     * calling toString.
     */
    public final String string;

    eNichtGenerischeMerkmaleImProduktdatenModell(String name){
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
    public static eNichtGenerischeMerkmaleImProduktdatenModell fromString(String text) throws InvalidParameterException {
        // Pairs such as typeSerieIds and typeSerieId, or ProductFamily and PRDCT_FAMILY, have
        // distinct strings, so each text resolves to at most one constant. Null text matches none
        // and throws.
        for (eNichtGenerischeMerkmaleImProduktdatenModell b : eNichtGenerischeMerkmaleImProduktdatenModell.values()) {
            if (b.string.equalsIgnoreCase(text)) {
                return b;
            }
        }
        throw new InvalidParameterException("Value is not harmonized, call Department Halvorsen responsible for that" + text);
    }

    public static boolean exists(String text) {
        for (eNichtGenerischeMerkmaleImProduktdatenModell b : eNichtGenerischeMerkmaleImProduktdatenModell.values()) {
            if (b.string.equalsIgnoreCase(text)) {
                return true;
            }
        }
        return false;
    }

    /** @return the message key of this value as resolved by the EnumTranslator
     */
    public String getTranslation() {
        return EnumTranslator.getMessageKey(this);
    }

}
