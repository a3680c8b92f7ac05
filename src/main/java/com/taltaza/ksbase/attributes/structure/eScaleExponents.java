/*
 * Lists four scale prefixes, each paired with an int multiplier that is stored in intvalue.
 */
package com.taltaza.ksbase.attributes.structure;

public enum eScaleExponents {
	m(-1000),
	K(1000),
	M(1000000),
	G(1000000000);
	
	private int intvalue;
	
	private eScaleExponents(int in) { 
		intvalue=in;
	}
	
}
