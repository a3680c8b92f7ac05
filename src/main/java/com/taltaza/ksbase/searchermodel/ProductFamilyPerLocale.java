package com.taltaza.ksbase.searchermodel;

import com.taltaza.ksbase.attributes.structure.AttributeList;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;

/**
 * The product families of one language, one attribute per family (value = family id, display name
 * = its translation). Cached in the database and looked up by lang.
 */
@Entity
public class ProductFamilyPerLocale extends AttributeList {

	private static final long serialVersionUID = 1L;

	private String lang;
	/**
	 * Set at construction, so a new list meets the not-null column without a setter call.
	 */
	private Date created = new Date();

	/**
	 * empty constructor
	 */
	public ProductFamilyPerLocale() {
	}

	/**
	 * The language code (e.g. "de") this list is stored under
	 */
	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	/**
	 * The timestamp of when this list was created or last found again
	 * @return timestamp
	 */
	@Column(nullable = false)
	public Date getCreated() {
		return created;
	}

	/**
	 * Passing null would break the nullable=false constraint when the list is saved.
	 */
	public void setCreated(Date created) {
		this.created = created;
	}
}
