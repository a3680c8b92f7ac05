package com.taltaza.ksbase.attributes.constraints;

import java.security.InvalidParameterException;

/**
 * Constants are named after XSD type names so the text form equals the name. The exception is
 * bool, whose text is "bool", not the XSD "boolean".
 */
public enum eXSDDataType {
		
				  string("string"),
				  
				  /*< xs:pattern value="([1-9][0-9]*)|0" */
				  integer("integer"),
				  
				  /*xs:pattern value="(+|-)?([0-9]+(.[0-9]*)?"|." */
				  decimal("decimal"),
				  
				  /*yyyy-mm-dd"T"hh:mm:ssz*/
				  dateTime("dateTime"),
				  
				  bool("bool"),
				  
				  base64Binary("base64Binary");
	
	
	
	
	/**
	 * Text the type is printed and parsed as.
	 */
	private final String value;
	
	private eXSDDataType(String string) {
		this.value = string;
	}

	
    /**
     * {@inheritDoc}
     * see java.lang.Enum#toString()
     * @see java.lang.Enum#toString()
     */
    @Override
	public String toString() {
        return value;
    }
	

    /**
     * converts an string representation into the enum.
     * @param text the string representation
     * @return enum that represents the string
     * @throws InvalidParameterException If an enum for the strings representation 
     * 		could not be found
     */
    public static eXSDDataType fromString(String text) throws InvalidParameterException {
        // Case is ignored, so "DATETIME" resolves to dateTime. "boolean" resolves to nothing and
        // ends in the exception, as does null.
        for (eXSDDataType b : eXSDDataType.values()) {
            if (b.value.equalsIgnoreCase(text)) {
                return b;
            }
        }
        throw new InvalidParameterException("Value is not harmonized, call Department Mustermann responsible for that"+text);
    }

	
}
