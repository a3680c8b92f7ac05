/*
 * Names three price attributes, each with a string value equal to its constant name.
 */
package com.taltaza.ksbase.searchermodel;

public enum PriceAttributes {

	country("country"), currency("currency"), priceType("priceType");

	private String value;

	private PriceAttributes(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}

	/**
	 * Matches ignoring case, so "CURRENCY" returns true, while null returns false.
	 */
	public static boolean exists(String text) {
		for (PriceAttributes b : PriceAttributes.values()) {
			if (b.value.equalsIgnoreCase(text)) {
				return true;
			}
		}
		return false;
	}

}
