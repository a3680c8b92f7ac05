/*
 * Saves one set of search view settings as a JPA entity: a userid, a product family, the sort and
 * sortBy strings, two flags, and lists of flagged columns and column indices. Most scalar
 * accessors are synchronized on the instance, but those for sortBy, flaggedcolumns and
 * columnIndices are not.
 */
package com.taltaza.ksbase.searchermodel;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class PersistedSettings {

	private int id;

	private String userid;

	private String productFamily;

	private String sort;

	private String sortBy;

	private boolean autoFit;

	private boolean userDefineMedia;

	private ArrayList<FlagColumns> flaggedcolumns;

	private ArrayList<ColumnIndice> columnIndices;

	/**
	 * The key is generated automatically and hidden from JSON in both directions, so clients
	 * neither see nor set it.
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

	/**
	 * Returns the stored list itself, so a caller that changes it changes this object's list.
	 */
	public ArrayList<FlagColumns> getFlaggedcolumns() {
		return flaggedcolumns;
	}

	public void setFlaggedcolumns(ArrayList<FlagColumns> flag_table_columns) {
		this.flaggedcolumns = flag_table_columns;
	}

	public synchronized String getUserid() {
		return userid;
	}

	public synchronized void setUserid(String userid) {
		this.userid = userid;
	}

	public synchronized String getProductFamily() {
		return productFamily;
	}

	/**
	 * A null argument throws NullPointerException. For example, "Ab_C-9" is stored as "A_C".
	 */
	public synchronized void setProductFamily(String productFamily) {
		// keeps only upper-case letters and underscores
		this.productFamily = productFamily.replaceAll("[^A-Z\\_-\\_]", "");
	}

	public synchronized String getSort() {
		return sort;
	}

	public synchronized void setSort(String sort) {
		this.sort = sort;
	}

	public String getSortBy() {
		return sortBy;
	}

	public void setSortBy(String sortBy) {
		this.sortBy = sortBy;
	}

	public ArrayList<ColumnIndice> getColumnIndices() {
		return columnIndices;
	}

	public void setColumnIndices(ArrayList<ColumnIndice> columnIndices) {
		this.columnIndices = columnIndices;
	}

	public synchronized boolean isAutoFit() {
		return autoFit;
	}

	public synchronized void setAutoFit(boolean autoFit) {
		this.autoFit = autoFit;
	}

	public synchronized boolean isUserDefineMedia() {
		return userDefineMedia;
	}

	public synchronized void setUserDefineMedia(boolean userDefineMedia) {
		this.userDefineMedia = userDefineMedia;
	}

}
