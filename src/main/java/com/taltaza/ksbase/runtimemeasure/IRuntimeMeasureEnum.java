/*
 * The type of the message keys given to RuntimeMeasureService. getName() supplies the text placed
 * in each running-time log line.
 */
package com.taltaza.ksbase.runtimemeasure;

public interface IRuntimeMeasureEnum {
	String name();	
	String getName();
}
