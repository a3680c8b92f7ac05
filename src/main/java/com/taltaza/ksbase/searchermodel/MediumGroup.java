/*
 * Plain value holder for one medium listed in Medium.items: its string id, title and MediumVariant
 * list, each null until set.
 */
package com.taltaza.ksbase.searchermodel;

import java.util.List;

/**
 * One medium with its variants.
 */
public class MediumGroup {

	private String id;
	private String title;
	private List<MediumVariant> variants;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<MediumVariant> getVariants() {
		return variants;
	}

	/**
	 * Keeps the given list without copying it.
	 */
	public void setVariants(List<MediumVariant> variants) {
		this.variants = variants;
	}
}
