package com.taltaza.ksbase.searchermodel;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;

/**
 * The product families of one language; owner of the ProductFamily.parent relation.
 */
@Entity
public class ProductFamilies {

	private int id;

	private String lang;

	private List<ProductFamily> product_families;

	/**
	 * No-argument constructor that JPA needs to create the entity when loading it.
	 */
	public ProductFamilies() {
		super();
	}

	/**
	 * Database key only; hidden from JSON.
	 */
	@Id
	@JsonIgnore
	@GeneratedValue(strategy = GenerationType.AUTO)
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	/**
	 * Mapped by ProductFamily.getParent, which holds the PARENT_ID join column.
	 */
	@OneToMany(mappedBy = "parent")
	public List<ProductFamily> getProduct_families() {
		return product_families;
	}

	/**
	 * Sets only the inverse side; each ProductFamily's parent must point here for the link to be
	 * stored.
	 */
	public void setProduct_families(List<ProductFamily> product_families) {
		this.product_families = product_families;
	}

}
