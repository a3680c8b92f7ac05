package com.taltaza.ksbase.attributes.constraints;

import java.security.InvalidParameterException;

/**
 * Currency code supported by the current version of attribute system
 * 
 *
 */
public enum eCurrency {
	
	
    
	/**
	 * currency euro
	 */
	€("€"),
	
	/**
	 * currency dollar
	 */
	$("$");


	/**
	 * Symbol the currency is written and parsed as; toString returns it unchanged.
	 */
	private final String string;
	
	private eCurrency(String string) {
		this.string = string;
	}
	
    /* (non-Javadoc)
     * @see java.lang.Enum#toString()
     */
    @Override
	public String toString() {
        return string;
    }
	

    /**
     * converts an string representation into the enum.
     * @param text the string representation
     * @return enum that represents the string
     * @throws InvalidParameterException If an enum for the strings representation 
     * 		could not be found
     */
    public static eCurrency fromString(String text) throws InvalidParameterException {
        // Matching ignores case, so only symbols with letters gain from it. A null text never
        // matches and ends in the exception.
        for (eCurrency b : eCurrency.values()) {
            if (b.string.equalsIgnoreCase(text)) {
                return b;
            }
        }
        // The rejected text is appended directly after the message, with no separator.
        throw new InvalidParameterException("Value is not allowed, you try to come with invalid searcher, Call data maintainance for that"+text);
    }

	
}
