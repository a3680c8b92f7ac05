/*
 * Lists the attribute names for cached direct selection: the nine constants of eDirectSelection
 * plus TYPE_SRS_SIZE and MNS_FRQNC, each mapped to a string equal to its name. fromString and
 * exists share the same case-insensitive scan; on a miss one throws and the other returns false.
 */
package com.taltaza.ksbase.enums;

import java.security.InvalidParameterException;

public enum eDirectSelectionCache {
    
    MTR_EFFCTV_SPD("MTR_EFFCTV_SPD"),
    POLE_NMBR_MTR("POLE_NMBR_MTR"),
    HDRLC_IMPLLR_DMTR("HDRLC_IMPLLR_DMTR"),
    PRDCT_DSGN_CNCPT("PRDCT_DSGN_CNCPT"),
    SPCFCTN_ACCRDNG_STNDRD("SPCFCTN_ACCRDNG_STNDRD"),
    TYPE_SRS_SIZE("TYPE_SRS_SIZE"),
    MNS_FRQNC("MNS_FRQNC"),
    NMNL_SIZE_HDRLC_CSNG("NMNL_SIZE_HDRLC_CSNG"),
    NMNL_PRSSR_HDRLC_CSNG("NMNL_PRSSR_HDRLC_CSNG"),
    EXPLSN_PRTCTN_UNIT("EXPLSN_PRTCTN_UNIT"),
    IDNT_NMBR_PRDCT("IDNT_NMBR_PRDCT");

    private final String string;

    eDirectSelectionCache(String name){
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
    public static eDirectSelectionCache fromString(String text) throws InvalidParameterException {
        // For example "mns_frqnc" returns MNS_FRQNC, while text with no matching constant,
        // including null, throws InvalidParameterException.
        for (eDirectSelectionCache b : eDirectSelectionCache.values()) {
            if (b.string.equalsIgnoreCase(text)) {
                return b;
            }
        }
        throw new InvalidParameterException(String.format("Value '%s' is not found in eResultProperties.", text));
    }

    public static boolean exists(String text) {
        for (eDirectSelectionCache b : eDirectSelectionCache.values()) {
            if (b.string.equalsIgnoreCase(text)) {
                return true;
            }
        }
        return false;
    }
}
