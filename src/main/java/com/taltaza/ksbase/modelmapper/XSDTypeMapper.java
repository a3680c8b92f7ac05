package com.taltaza.ksbase.modelmapper;

import com.taltaza.ksbase.enums.eXSDDataType;

/**
 * Maps XSD data types to the Java classes used to hold their values.
 *
 *
 */

public class XSDTypeMapper {
	/**
	 * Every XSD type currently maps to String. A null type throws NullPointerException on
	 * toString.
	 */
	public static Class getDestinationClass(final eXSDDataType sourceXSDType) {
		if (sourceXSDType.toString().contains("string")) {
			return String.class;
		} else {
			return String.class;
		}
	}
}
