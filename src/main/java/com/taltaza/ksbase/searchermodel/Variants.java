package com.taltaza.ksbase.searchermodel;

/**
 * A product variant id with its curve colour, given as "#rrggbb".
 */
public class Variants {

	private String variant_id;
	/**
	 * Stored as given; the "#rrggbb" form is not checked here.
	 */
	private String rgb_value;

	public String getVariant_id() {
		return variant_id;
	}

	public void setVariant_id(String variant_id) {
		this.variant_id = variant_id;
	}

	public String getRgb_value() {
		return rgb_value;
	}

	public void setRgb_value(String rgb_value) {
		this.rgb_value = rgb_value;
	}
}
