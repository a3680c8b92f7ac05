/*
 * Names three selection strategies, each with a string equal to its name. fromString parses them
 * without regard to case and throws on a miss. There is no exists method here. getTranslation gets
 * a message key through EnumTranslator.
 */
package com.taltaza.ksbase.enums;

import java.security.InvalidParameterException;

public enum eSelectionStrategy {

	ApplicationStructure("ApplicationStructure"),
	ProductStructure("ProductStructure"),
	Direct("Direct");
	
    private final String string;	
    eSelectionStrategy(String s) { 
        string = s; 
    }
    
    public String toString() { 
        return this.string; 
    }

    /**
     * For example, "direct" resolves to Direct. Null or unknown text throws, and the text is
     * appended straight to the end of the message.
     */
    public static eSelectionStrategy fromString(String value) throws InvalidParameterException{
    	for (eSelectionStrategy enumValue : eSelectionStrategy.values()) {
    		if (enumValue.string.equalsIgnoreCase(value)){
    			return enumValue;
    		}
		}
    	throw new InvalidParameterException("Value is not allowed, you try to come with invalid searcher, Call CI-CX6 for that" + value);
    }
    
    /**
     * Returns whatever EnumTranslator.getMessageKey gives for this constant.
     */
    public String getTranslation(){
    	return EnumTranslator.getMessageKey(this);
    }
    
}
