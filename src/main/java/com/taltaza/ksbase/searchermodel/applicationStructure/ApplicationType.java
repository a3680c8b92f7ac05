/*
 * Enum of three application kinds, each carrying a string value that toString returns and exists
 * matches against.
 */
package com.taltaza.ksbase.searchermodel.applicationStructure;

public enum ApplicationType {

	  CASE_OF_APPLCTN("CASE_OF_APPLCTN"),
	  PLNT("PLNT"),
	  PRCSS("PRCSS");
	 
	  private String value;
	 
	  ApplicationType(String value){
	    this.value = value;
	  }
	 
	  public String toString(){
	    return this.value;
	  }
	 
	  /**
	   * Ignores case, so "plnt" returns true; null or any other text returns false.
	   */
	  public static boolean exists(String text) {
	    for (ApplicationType b : ApplicationType.values()) {
	      if (b.value.equalsIgnoreCase(text)) {
	        return true;
	      }
	    }
	    return false;
	  }	  
	  
}
