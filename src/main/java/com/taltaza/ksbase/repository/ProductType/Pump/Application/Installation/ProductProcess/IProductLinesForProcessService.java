/*
 * Contract for a service that keeps product line lists keyed by process id, on top of the generic
 * REST CRUD operations.
 */
package com.taltaza.ksbase.repository.ProductType.Pump.Application.Installation.ProductProcess;

import com.taltaza.ksbase.crudinterfaces.IRestCrud;
import com.taltaza.ksbase.searchermodel.SearchResultList;

public abstract interface IProductLinesForProcessService extends IRestCrud<SearchResultList> {
	
	public abstract SearchResultList getProductLines(long processId);
	
}
