/*
 * Plain bean holding the ApplicationSelectionItem list of one selection; the list is null until
 * setItems is called.
 */
package com.taltaza.ksbase.searchermodel.applicationStructure;

import java.util.List;

public class ApplicationSelection {
	private List<ApplicationSelectionItem> items;
	
	public List<ApplicationSelectionItem> getItems() {
		return items;
	}
	public void setItems(List<ApplicationSelectionItem> items) {
		this.items = items;
	}
}
