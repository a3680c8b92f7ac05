package com.taltaza.ksbase.repository.cache;

/**
 * Pairs the real id of a cached SearchResult (source system + name + product family) with the Long
 * id it is stored under, and tells whether the entry was new, stored again or already there.
 */
public class RealIdIdTuple {

	/**
	 * NEW means stored for the first time. UPDATED means stored again under a new id after its
	 * entry vanished. EXISTED means the id was reused and nothing was written.
	 */
	public enum TupleType {
		NEW, UPDATED, EXISTED
	}

	private long id;
	private String realId;
	private TupleType tupleType;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getRealId() {
		return realId;
	}

	public void setRealId(String realId) {
		this.realId = realId;
	}

	public TupleType getTupleType() {
		return tupleType;
	}

	public void setTupleType(TupleType tupleType) {
		this.tupleType = tupleType;
	}
}
