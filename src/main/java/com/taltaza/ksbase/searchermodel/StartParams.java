package com.taltaza.ksbase.searchermodel;

import com.fasterxml.jackson.annotation.JsonIgnore;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * What a target configurator needs to start with a product variant: the product XML and the start
 * parameter line.
 */
@Entity
public class StartParams {

	/**
	 * The key comes from a table generator and is hidden from JSON in both directions.
	 */
	private int id;
	/**
	 * The underscored names give the JSON properties product_xml and start_params through the
	 * getters.
	 */
	private String product_xml;
	private String start_params;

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

	public String getProduct_xml() {
		return product_xml;
	}

	public void setProduct_xml(String product_xml) {
		this.product_xml = product_xml;
	}

	public String getStart_params() {
		return start_params;
	}

	public void setStart_params(String start_params) {
		this.start_params = start_params;
	}
}
