package com.taltaza.jmagick;

/**
 * List of known formats to be used as input and outputformats
 */
public enum eGraphicFormats {
	/**
	 * Constant names are used verbatim as file extensions, so they stay lowercase.
	 */
	svg,emf,jpg,png
}
