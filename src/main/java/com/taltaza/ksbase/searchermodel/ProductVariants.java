package com.taltaza.ksbase.searchermodel;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;

/**
 * One page of product variants of a search query; owner of the ProductVariant.parent relation.
 * page and limit stay null when the request gave none.
 */
@Entity
public class ProductVariants {

	private int id;
	private Integer page;
	private Integer limit;
	/**
	 * Boxed like page and limit, so a missing total stays null instead of 0.
	 */
	private Integer total;
	private String lang;
	/**
	 * Plain string; no relation to a SearchQuery entity is mapped here.
	 */
	private String searchQueryId;
	private List<ProductVariant> products;

	/**
	 * Generated key, hidden from JSON.
	 */
	@Id
	@JsonIgnore
	@GeneratedValue(strategy=GenerationType.TABLE)
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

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

	public String getSearchQueryId() {
		return searchQueryId;
	}

	public void setSearchQueryId(String searchQueryId) {
		this.searchQueryId = searchQueryId;
	}

	/**
	 * Mapped by ProductVariant.getParent, which holds the PARENT_ID join column.
	 */
	@OneToMany(mappedBy="parent")
	public List<ProductVariant> getProducts() {
		return products;
	}

	/**
	 * Sets only the inverse side; each ProductVariant's parent must point here for the link to be
	 * stored, and nothing here sets it.
	 */
	public void setProducts(List<ProductVariant> products) {
		this.products = products;
	}
}
