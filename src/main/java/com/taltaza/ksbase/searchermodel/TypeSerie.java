package com.taltaza.ksbase.searchermodel;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Comparator;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * One type series: its string id, title, product family and product class. Persisted as a selected
 * type series of a ProductVariantFilter, with a generated key (entityId) separate from the id.
 */
@Entity
public class TypeSerie {

	/**
	 * Generated database key, separate from the string id that callers and JSON use.
	 */
	private int entityId;

	private String id;

	private String title;

	/**
	 * QueryServiceConverter passes the family id and product class on only for entries with both
	 * id and title set. These two may still be null there.
	 */
	private String product_family_id;

	private String product_class;

	private String exclude_message;

	/**
	 * Orders by title; type series without a title come last.
	 */
	public static Comparator<TypeSerie> titleComparator = new Comparator<TypeSerie>() {
		// Both arguments must be non-null; only their titles may be null.
		public int compare(TypeSerie o1, TypeSerie o2) {
			if (o1.title == null) {
				return o2.title == null ? 0 : 1;
			}
			// E.g. titles "B", null, "A" sort as "A", "B", null. String.compareTo is
			// case-sensitive, so "b" sorts after "Z".
			return o2.title == null ? -1 : o1.title.compareTo(o2.title);
		}
	};

	public TypeSerie() {
		super();
	}

	/**
	 * Database key only; hidden from JSON, where the string id identifies the type series.
	 */
	@Id
	@JsonIgnore
	@GeneratedValue(strategy = GenerationType.AUTO)
	public int getEntityId() {
		return entityId;
	}

	public void setEntityId(int entityId) {
		this.entityId = entityId;
	}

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

	public String getProduct_family_id() {
		return product_family_id;
	}

	public void setProduct_family_id(String product_family_id) {
		this.product_family_id = product_family_id;
	}

	public String getProduct_class() {
		return product_class;
	}

	public void setProduct_class(String product_class) {
		this.product_class = product_class;
	}

	public String getExclude_message() {
		return exclude_message;
	}

	public void setExclude_message(String exclude_message) {
		this.exclude_message = exclude_message;
	}

}
