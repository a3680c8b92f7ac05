package com.taltaza.ksbase.searchermodel;

import java.util.List;

/**
 * The sizes offered for one type series (id).
 */
public class TypeSerieSizes {

	private String id;
	/**
	 * One entry per size, in the order given; null until set.
	 */
	private List<String> size;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public List<String> getSize() {
		return size;
	}

	public void setSize(List<String> size) {
		this.size = size;
	}
}
