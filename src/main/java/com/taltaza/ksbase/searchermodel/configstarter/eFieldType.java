/*
 * Lists the allowed form field types, each holding the string it prints as.
 */
package com.taltaza.ksbase.searchermodel.configstarter;

import java.security.InvalidParameterException;

public enum eFieldType {
	hidden("hidden")
	;
	
	private final String string;
	private eFieldType(String name) {
		this.string = name;
	}
	@Override
	public String toString() {
		return this.string;
	}
	/**
	 * Matching ignores case, so "HIDDEN" returns hidden; any other text, including null, throws
	 * InvalidParameterException.
	 */
	public static eFieldType fromString(String text) throws InvalidParameterException {
		for (eFieldType b : eFieldType.values()) {
			if (b.string.equalsIgnoreCase(text)) {
				return b;
			}
		}
		throw new InvalidParameterException("Value is not allowed, you try to come with invalid searcher, Call CI-CX6 for that" + text);
	}
}
