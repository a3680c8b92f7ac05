package com.taltaza.ksbase.searchermodel;

import java.util.List;

/**
 * The media (medium groups) of one language. page and limit stay null when the request gave none.
 */
public class Medium {

	private Integer page;
	private Integer limit;
	/**
	 * Boxed like page and limit, so a missing total stays null rather than becoming 0.
	 */
	private Integer total;
	private String lang;
	/**
	 * May be null; nothing here creates an empty list.
	 */
	private List<MediumGroup> items;

	public Integer getPage() {
		return page;
	}

	public void setPage(Integer page) {
		this.page = page;
	}

	public Integer getLimit() {
		return limit;
	}

	public void setLimit(Integer limit) {
		this.limit = limit;
	}

	public Integer getTotal() {
		return total;
	}

	public void setTotal(Integer total) {
		this.total = total;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public List<MediumGroup> getItems() {
		return items;
	}

	public void setItems(List<MediumGroup> items) {
		this.items = items;
	}
}
