/*
 * Maps each call behaviour to the string used for it in configuration and back.
 */
package com.taltaza.ksbase.camoswebservicewrapper.constraints;

import org.checkerframework.checker.nullness.qual.Nullable;

public enum eCommunicationBehaviour
{
	STATEFUL("CallStateful"),
	STATELESS("CallStateless") ;

	// declaring private variable for getting values
	private final String string ;

	eCommunicationBehaviour(String name) {
		string = name;
	}

	@Override
	public String toString(){
		return string;
	}

	/**
	 * Compares ignoring case and returns null when nothing matches, including for a null text.
	 */
	public static @Nullable eCommunicationBehaviour fromString(String text) {
		for (eCommunicationBehaviour b : eCommunicationBehaviour.values()) {
			if (b.string.equalsIgnoreCase(text)) {
				return b;
			}
		}
		return null ;
	}
}
