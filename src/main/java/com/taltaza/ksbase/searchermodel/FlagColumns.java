package com.taltaza.ksbase.searchermodel;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * Marks whether the result column of a feature is flagged (shown).
 * Serializable because PersistedSettings stores a list of these as one value.
 */
@Entity
public class FlagColumns implements Serializable {

	/**
	 * Fixed so that lists stored by PersistedSettings still deserialize after compatible changes
	 * to this class.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Generated key, hidden from JSON.
	 */
	private int id;
	private String feature_id;
	private boolean flag;

	@Id
	@JsonIgnore
	@GeneratedValue(strategy = GenerationType.AUTO)
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getFeature_id() {
		return feature_id;
	}

	public void setFeature_id(String feature_id) {
		this.feature_id = feature_id;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	/**
	 * Equal when feature_id is equal, so a Set holds one entry per column.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null) return false;
		// getClass rather than instanceof, so a subclass instance never equals a FlagColumns and
		// equals stays symmetric.
		if (getClass() != obj.getClass()) return false;
		final FlagColumns other = (FlagColumns) obj;
		return (this.feature_id == null) ? (other.feature_id == null) : this.feature_id.equals(other.feature_id);
	}

	@Override
	public int hashCode() {
		// Matches equals: id and flag play no part, and a null feature_id hashes to 0.
		return this.feature_id != null ? this.feature_id.hashCode() : 0;
	}
}
