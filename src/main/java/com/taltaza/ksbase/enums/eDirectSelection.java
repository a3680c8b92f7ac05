/*
 * Names the direct-selection attributes as constants whose string equals their name, and looks
 * them up by text ignoring case. fromString throws for unknown text, exists gives the same check
 * as a boolean, and isCustom singles out four of the nine constants.
 */
package com.taltaza.ksbase.enums;

import java.security.InvalidParameterException;

public enum eDirectSelection {

    MTR_EFFCTV_SPD("MTR_EFFCTV_SPD"),
    POLE_NMBR_MTR("POLE_NMBR_MTR"),
    HDRLC_IMPLLR_DMTR("HDRLC_IMPLLR_DMTR"),
    PRDCT_DSGN_CNCPT("PRDCT_DSGN_CNCPT"),
    SPCFCTN_ACCRDNG_STNDRD("SPCFCTN_ACCRDNG_STNDRD"),
    NMNL_SIZE_HDRLC_CSNG("NMNL_SIZE_HDRLC_CSNG"),
    NMNL_PRSSR_HDRLC_CSNG("NMNL_PRSSR_HDRLC_CSNG"),
    EXPLSN_PRTCTN_UNIT("EXPLSN_PRTCTN_UNIT"),
    IDNT_NMBR_PRDCT("IDNT_NMBR_PRDCT");

    private final String string;

    eDirectSelection(String name){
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
    public static eDirectSelection fromString(String text) throws InvalidParameterException {
        // Linear scan in declaration order; null text matches nothing, since
        // equalsIgnoreCase(null) is false, and ends in the exception.
        for (eDirectSelection b : eDirectSelection.values()) {
            if (b.string.equalsIgnoreCase(text)) {
                return b;
            }
        }
        throw new InvalidParameterException(String.format("Value '%s' is not found in eResultProperties.", text));
    }

    public static boolean exists(String text) {
        for (eDirectSelection b : eDirectSelection.values()) {
            if (b.string.equalsIgnoreCase(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only for MTR_EFFCTV_SPD, POLE_NMBR_MTR, HDRLC_IMPLLR_DMTR and IDNT_NMBR_PRDCT, compared
     * ignoring case. For example "pole_nmbr_mtr" gives true, while "PRDCT_DSGN_CNCPT" or null
     * gives false.
     */
    public static boolean isCustom(String text){
        if (    eDirectSelection.MTR_EFFCTV_SPD.string.equalsIgnoreCase(text) ||
                eDirectSelection.POLE_NMBR_MTR.string.equalsIgnoreCase(text) ||
                eDirectSelection.HDRLC_IMPLLR_DMTR.string.equalsIgnoreCase(text)  ||
                eDirectSelection.IDNT_NMBR_PRDCT.string.equalsIgnoreCase(text)
            )
        return true;
      return false;
    }
    
}
