package com.taltaza.ksbase.camoswebservicewrapper.constraints;

/**
 * HTTP request methods; this enum offers no fromString lookup.
 */
public enum eRequestMethod {
	POST("POST"),
    GET("GET");

	// declaring private variable for getting values
	private final String string ;

	eRequestMethod(String name) {
		string = name;
	}

	@Override
	public String toString(){
		return string;
	}
}
