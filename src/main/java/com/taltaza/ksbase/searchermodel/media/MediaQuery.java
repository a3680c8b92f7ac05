package com.taltaza.ksbase.searchermodel.media;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.taltaza.ksbase.enums.eLanguages;
import com.taltaza.ksbase.searchermodel.SearchQuery;

import javax.persistence.Entity;
import javax.persistence.Transient;

/**
 * Query for the list of media of one language, optionally with the user defined media of a user.
 * The language is kept as the code of {@link eLanguages#toString()} (e.g. "049"), which is what the
 * backend request sends.
 */
@Entity
public class MediaQuery extends SearchQuery {

	/**
	 * Static fields are not persisted anyway; the annotations keep it out of JSON as well.
	 */
	@Transient
	@JsonIgnore
	protected static final long serialVersionUID = 1L;

	private String language;
	/**
	 * Built with the language only, this stays 0, and userName and userRole stay null.
	 */
	private int userDefinedMedia;
	private String userName;
	private String userRole;

	public MediaQuery() {
	}

	public MediaQuery(eLanguages lang) {
		// Throws NullPointerException when lang is null.
		this.language = lang.toString();
	}

	public MediaQuery(eLanguages lang, int userDefinedMedia, String userName, String userRole) {
		// Delegates so both constructors store the language code the same way.
		this(lang);
		this.userDefinedMedia = userDefinedMedia;
		this.userName = userName;
		this.userRole = userRole;
	}

	public String getLanguage() {
		return language;
	}

	/**
	 * Stored as given; nothing checks that the code belongs to an eLanguages value.
	 */
	public void setLanguage(String language) {
		this.language = language;
	}

	public int getUserDefinedMedia() {
		return userDefinedMedia;
	}

	public void setUserDefinedMedia(int userDefinedMedia) {
		this.userDefinedMedia = userDefinedMedia;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserRole() {
		return userRole;
	}

	public void setUserRole(String userRole) {
		this.userRole = userRole;
	}
}
