package com.taltaza.ksbase.searchermodel;

/**
 * The session opened on a remote system: its session id and the source system it belongs to.
 */
public class SessionData {

	/**
	 * Plain holder without checks; both values stay null until set.
	 */
	private String sessionId;
	private String sourceSystem;

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getSourceSystem() {
		return sourceSystem;
	}

	public void setSourceSystem(String sourceSystem) {
		this.sourceSystem = sourceSystem;
	}
}
