/*
 * Lists the systems a request can come from, each with a string equal to its name. fromString
 * matches without regard to case. getTranslation goes through EnumTranslator.
 */
package com.taltaza.ksbase.enums;

public enum eSourceSystem {
	ReferenceImplementation("ReferenceImplementation"),
	KSBase("KSBase"),
	EasySelect("EasySelect"),
	WebShop("WebShop"),
	Catalog("Catalog"),
	CacheBackend("CacheBackend"),
	Hybris("Hybris"),
	Eureka("Eureka");

    private final String string;	
    eSourceSystem(String s) { 
        string = s; 
    }    
    public String toString() { 
        return this.string; 
    }
    /**
     * Unlike the other parsers, this one never throws: null or unknown text returns null, so
     * callers must check the result before using it. For example, "webshop" gives WebShop.
     */
    public static eSourceSystem fromString(String value){
    	for (eSourceSystem enumValue : eSourceSystem.values()) {
    		if (enumValue.string.equalsIgnoreCase(value)){
    			return enumValue;
    		}
		}
    	/* no exception for a nonmatching value */
    	return null;
    }
    
    public String getTranslation(){
    	return EnumTranslator.getMessageKey(this);
    }
    
}
