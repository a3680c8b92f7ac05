/*
 * Maps the HTTP and HTTPS protocols to their lowercase scheme strings and back.
 */
package com.taltaza.ksbase.camoswebservicewrapper.constraints;

import org.checkerframework.checker.nullness.qual.Nullable;

public enum eCommunicationProtocol
{
	HTTP("http"),
	HTTPS("https") ;

	// declaring private variable for getting values
	private final String string ;

	eCommunicationProtocol(String name) {
		string = name;
	}

	@Override
	public String toString(){
		return string;
	}

	/**
	 * Matching ignores case, so "HTTPS" resolves to HTTPS; unknown or null text gives null.
	 */
	public static @Nullable eCommunicationProtocol fromString(String text) {
		for (eCommunicationProtocol b : eCommunicationProtocol.values()) {
			if (b.string.equalsIgnoreCase(text)) {
				return b;
			}
		}
		return null ;
	}
}
