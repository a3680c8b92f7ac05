/*
 * Pairs an integer error code with a message text, both set at construction.
 */
package com.taltaza.ksbase.searcherservice.errorHandling;

public class KSBaseErrorType {
	int errorCode;
	String message;
	
	public KSBaseErrorType(int errorCode, String message) {
		this.errorCode = errorCode;
		this.message = message;
		
	}
}
