/*
 * Contract for the REST controllers, each reporting through one flag whether it processes real
 * data.
 */
package com.taltaza.ksbase.searcherservice;

public interface IRestCrudController<T> {
	
	public boolean getProcessRealData();
	
}
