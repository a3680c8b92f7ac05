/*
 * Lists the configuration keys the wrapper reads, each with the exact string used as its property
 * name.
 */
package com.taltaza.ksbase.camoswebservicewrapper.constraints;

import org.checkerframework.checker.nullness.qual.Nullable;

public enum eConfigProperties
{
	/**
	 * Each constant's string matches its own name, so toString gives the key as written in the
	 * properties.
	 */
	destinationURL("destinationURL"),
	CommunicationProtocol("CommunicationProtocol"),
	CommunicationBehaviour("CommunicationBehaviour"),
	TargetContent("TargetContent"),
	RequestMethod("RequestMethod"),
	KNB("KNB"),
	KNBStartParameters("KNBStartParameters"),
	Ver("Ver"),
	StartClass("StartClass"),
	StartMethod("StartMethod"),
	typeSeriesQuery_startMethod("typeSeriesQuery_startMethod"),
	solutionQuery_startmethod("solutionQuery_startmethod"),
	StartMethodParameters("StartMethodParameters"),
	Timeout("Timeout"),
	SourceSystem("SourceSystem"),
	ImplementationServiceClass("ImplementationServiceClass") ;

	// declaring private variable for getting values
	private final String string ;

	eConfigProperties(String name) {
		string = name;
	}

	@Override
	public String toString(){
		return string;
	}

	/**
	 * Looks a key up ignoring case, so "timeout" finds Timeout; any text that matches no key, null
	 * included, returns null.
	 */
	public static @Nullable eConfigProperties fromString(String text) {
		for (eConfigProperties b : eConfigProperties.values()) {
			if (b.string.equalsIgnoreCase(text)) {
				return b;
			}
		}
		return null ;
	}

}
