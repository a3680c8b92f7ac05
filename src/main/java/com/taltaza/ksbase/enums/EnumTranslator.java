package com.taltaza.ksbase.enums;

/**
 * Gives the message key under which an enum constant is translated: the simple name of the enum
 * followed by the name of the constant, e.g. "eSourceSystem.KSBase".
 */
public class EnumTranslator {

	private EnumTranslator() {}

	/**
	 * @param value the enum constant
	 * @return the message key of that constant
	 */
	public static String getMessageKey(Enum<?> value) {
		// getDeclaringClass, not getClass, so constants with a body still give the enum's name.
		return value.getDeclaringClass().getSimpleName() + "." + value.name();
	}
}
