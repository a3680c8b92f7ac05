package com.taltaza.ksbase.searchermodel;

import java.util.List;

/**
 * The type series found for a query, in one language.
 */
public class TypeSeries {

	private String lang;
	/**
	 * Named to match the JSON property type_series through its getter; null until set.
	 */
	private List<TypeSerie> type_series;

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public List<TypeSerie> getType_series() {
		return type_series;
	}

	public void setType_series(List<TypeSerie> type_series) {
		this.type_series = type_series;
	}
}
