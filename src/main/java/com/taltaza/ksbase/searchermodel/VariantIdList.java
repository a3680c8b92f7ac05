package com.taltaza.ksbase.searchermodel;

import java.util.List;

/**
 * Request body naming the product variants to draw, each with its curve colour.
 */
public class VariantIdList {

	/**
	 * Null until set; nothing here checks that it is non-empty.
	 */
	private List<Variants> variants;

	public List<Variants> getVariants() {
		return variants;
	}

	public void setVariants(List<Variants> variants) {
		this.variants = variants;
	}
}
