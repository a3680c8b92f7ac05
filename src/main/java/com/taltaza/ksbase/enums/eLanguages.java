/*
 * Maps two-letter language tags to fixed numeric codes and resolves a constant from a Locale, a
 * tag or a number. The Locale overload forwards the language to the String overload, which tries
 * constant names first and then falls back to the numeric lookup.
 */
package com.taltaza.ksbase.enums;

import java.security.InvalidParameterException;
import java.util.Locale;

public enum eLanguages{

    br(55),
    zh(86),
    hr(385),
    cs(420),
    nl(31),
    en(1),
    fi(358),
    fr(33),
    de(49),
    hu(36),
    it(39),
    pl(48),
    pt(351),
    ro(40),
    ru(7),
    sr(381),
    sk(421),
    sl(386),
    es(34),
    sv(46),
    tr(90),
    bg(359),
    zf(86),
    da(45),
    el(30),
    he(972),
    ja(81),
    ko(82),
    no(47),
    z3(351),
    z2(32),
    th(66);

private final int value;

    public int getValue(){
        return this.value;
    }
    
public String toString(){
  // Zero-pads to three digits: en gives "001", nl gives "031" and he gives "972".
  return String.format("%03d",this.value);
}

eLanguages(int value){
    this.value = value;
}

/** fromValue will foreach over the enum values and return the correct enumeration field.
 * if not can be retrieved an Exception is thrown.
 * 
 * @param currentLocale
 * @return
 * @throws InvalidParameterException
 */
public static eLanguages fromValue(Locale currentLocale) throws InvalidParameterException {
    return fromValue(currentLocale.getLanguage());
}

/**
 * Returns the first constant in declaration order with that code, so 86 gives zh rather than zf
 * and 351 gives pt rather than z3.
 */
public static eLanguages fromValue(int currentLanguageCode) throws InvalidParameterException {

    for (eLanguages b : eLanguages.values()) {
        if (b.getValue() == currentLanguageCode) {
           return b;
        }
    }
    throw new InvalidParameterException( "Value for language is not harmonized, call getLanguages()");
}
public static eLanguages fromValue(String currentLanguage) throws InvalidParameterException {

    for (eLanguages b : eLanguages.values()) {
        if (b.name().equalsIgnoreCase(currentLanguage)) {
             return b;
        }
    }

    // Numeric fallback: "49" gives de, while "0" or "-5" skips the lookup and reaches the final
    // exception. Text that is not a number, including null, throws the invalid numerical value
    // exception.
    try {
        final int numval = Integer.parseInt(currentLanguage);
        if (numval>0) {
            return eLanguages.fromValue(numval);
        }
    }    
    catch( NumberFormatException nfe) {
            throw new InvalidParameterException( "invalid numerical value given" );        
    }
   
   throw new InvalidParameterException( "Value for language is not harmonized, look into values for eLanguages" );     
    }
}
