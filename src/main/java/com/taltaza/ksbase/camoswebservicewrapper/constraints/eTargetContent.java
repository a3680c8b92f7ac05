/*
 * Maps the XML and TEXT content kinds to their string forms and back.
 */
package com.taltaza.ksbase.camoswebservicewrapper.constraints;

import org.checkerframework.checker.nullness.qual.Nullable;

public enum eTargetContent
{
	XML("XML"),
	TEXT("TEXT") ;

	// declaring private variable for getting values
	private final String string ;

	eTargetContent(String name) {
		string = name;
	}

	@Override
	public String toString(){
		return string;
	}

	/**
	 * Lookup ignores case; a text that matches neither value, or null, returns null.
	 */
	public static @Nullable eTargetContent fromString(String text) {
		for (eTargetContent b : eTargetContent.values()) {
			if (b.string.equalsIgnoreCase(text)) {
				return b;
			}
		}
		return null ;
	}
}
