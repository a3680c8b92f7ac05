/*
 * Checked exception thrown when a source value cannot be mapped to the KSBase model.
 */
package com.taltaza.ksbase.modelmapper;

public class ModelMappingException extends Exception {
	private static final long serialVersionUID = 1L;

	public ModelMappingException() {
	}

	public ModelMappingException(final String msg) {
		super(msg);
	}

	public ModelMappingException(final String msg, final Exception cause) {
		super(msg, cause);
	}

	/**
	 * Builds one message from the source's type, name and value, followed by the caller's text.
	 */
	public ModelMappingException(final String sourceType, final String sourceName, final String sourceValue, final String msg) {
		super("Error mapping sourceType:" + sourceType + " sourceName:" + sourceName + "with value:" + sourceValue + " " + msg);
	}
}
