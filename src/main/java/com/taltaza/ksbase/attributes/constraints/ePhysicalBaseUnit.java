package com.taltaza.ksbase.attributes.constraints;

import java.security.InvalidParameterException;

/**
 * base units representation
 * 
 *
 */
public enum ePhysicalBaseUnit {
	
    /**
     * Dimensionless quality.
     * This can be used for unit less <b>not countable</b> quantities
     */
	UNKNOWNPHYSICALUNIT("UNKNOWNPHYSICALUNIT"),

	
	/**
	 * The metre, symbol m, is the SI base unit of length. 
	 */
	METER("m") , 
 
	/**
	 * The pascal, symbol Pa, is the SI derived unit for pressure and stress in mechanics, 
	 * defined as one newton per square metre (N/m²). 
	 * The unit is named after Blaise Pascal (1623–1662), 
	 * the French philosopher, mathematician, and physicist.
	 */
	PASCAL("PASCAL"),
	
	/**
	 * The bar is a unit of pressure equal to 100 kPa, 
	 * and roughly equal to the atmospheric pressure on Earth at sea level. 
	 * The unit bar is closely related to the standard atmospheric unit—the atmosphere (atm). 
	 * The millibar (mbar) is 0.1% of a bar.
	 */
	BAR("BAR") , 
	
	/**
	 * The cubic metre is the SI derived unit of <b> Volume </b> 
	 */
	m3("m3") , 
	
	/**
	 * degree Celsius is a unit of temperature on the Celsius temperature scale.
	 * The degree Celsius can refer to a specific temperature on the Celsius scale or can be used 
	 * to indicate a difference or range between two temperatures.
	 */	
	CELSIUS("CELSIUS") , 
	
	/**
	 * The kelvin, symbol K, is the SI base unit of temperature, 
	 * It is defined by taking the fixed numerical value of the Boltzmann constant k 
	 * to be 1.38064852×10−23 when expressed in the unit J⋅K−1, 
	 * which is equal to kg⋅m2⋅s−2⋅K−1, 
	 * where the kilogram, metre and second are defined in terms of ℎ, c and ΔνCs.
	 * The heat flow, measured with Watt (SI unit), for constant temperature differences
	 * is proportional to the heat conductance (also called thermal conductance), 
	 * measured with Watts per Kelvin (W · K−1).
	 * 
	 */	
	KELVIN("KELVIN") , 
	
	/**
	 * An alessandro bolta volt is the derived unit for electric potential, electric potential difference
	 * electro motive force and electric voltage in the International System of Units (SI). 
	 */	
	VOLT("VOLT") , 	
	
	/**
	 * ampere current symbol I
	 */	
	AMPERE("AMPERE");
	
	/**
	 * Text form of the unit, used both as toString output and as the key fromString looks up.
	 * METER and m3 use symbols, the others use their upper-case names.
	 */
	private final String string;
	
	private ePhysicalBaseUnit(String string) {
		this.string = string;
	}

	
    /**
     * {@inheritDoc}
     * see java.lang.Enum#toString()
     * @see java.lang.Enum#toString()
     */
    @Override
	public String toString() {
        // Gives the stored text, not the constant name. PASCAL prints as "PASCAL", but METER
        // prints as "m".
        return string;
    }
	

    /**
     * converts an string representation into the enum.
     * @param text the string representation
     * @return enum that represents the string
     * @throws InvalidParameterException If an enum for the strings representation 
     * 		could not be found
     */
    public static ePhysicalBaseUnit fromString(String text) throws InvalidParameterException {
        // Case is ignored, so "meter" does not match METER, while "m", "M", "pascal" and "PASCAL"
        // all resolve. A null text matches no constant and ends in the exception.
        for (ePhysicalBaseUnit b : ePhysicalBaseUnit.values()) {
            if (b.string.equalsIgnoreCase(text)) {
                return b;
            }
        }
        // The exception carries the rejected text, appended with no separator, so callers can see
        // which unit string was unknown.
        throw new InvalidParameterException("Value is not harmonized, call Department Mustermann responsible for that"+text);
    }

	
}
