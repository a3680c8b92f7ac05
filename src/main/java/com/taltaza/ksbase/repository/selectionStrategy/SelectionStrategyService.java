package com.taltaza.ksbase.repository.selectionStrategy;

import com.taltaza.ksbase.crudinterfaces.IRestCrud;
import com.taltaza.ksbase.searchermodel.SelectionStrategy;

/**
 * This Interface implements generic methods like create, update, delete and getAll for
 * SelectionStrategy object in ksbase
 */
public interface SelectionStrategyService extends IRestCrud<SelectionStrategy> {

}
