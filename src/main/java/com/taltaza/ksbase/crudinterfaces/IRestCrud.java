/*
 * Generic CRUD contract for ICRUDEntity types, with entities looked up and deleted by primitive
 * long id.
 */
package com.taltaza.ksbase.crudinterfaces;

import java.util.List;

public interface IRestCrud<T extends ICRUDEntity> {
	 
	 
	 public abstract T findById(long id);
	 
	 public abstract void save(T category);
	 
	 public abstract void update(T category);
	 
	 public abstract void deleteById(long id);

	 public abstract List<T> findAll();
	 
	 public abstract void deleteAll();
	 
	 /**
	  * The existence test takes the whole entity rather than its id.
	  */
	 public abstract boolean isExist(T category);
	 
	 public abstract long[] getIDs();


}
