/*
 * A generic in-memory repository that keeps entities in an ArrayList and implements the CRUD
 * interface over it. One shared ReentrantLock guards most of the list operations and the one-time
 * creation of a portfolio client. That client is built from a properties resource loaded through
 * the class loader. Spring injects the executor, application context, caching service and common
 * properties.
 */
package com.taltaza.ksbase.repository;

import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.IPortfolio;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.PortfolioClient;
import com.taltaza.ksbase.crudinterfaces.ICRUDEntity;
import com.taltaza.ksbase.crudinterfaces.IRestCrud;
import com.taltaza.ksbase.properties.CommonProperties;
import com.taltaza.ksbase.repository.cache.CachingService;
import com.taltaza.ksbase.repository.executor.BackendExecutor;
import com.taltaza.ksbase.repository.query.QueryService;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.servlet.ServletContext;

import org.checkerframework.checker.nullness.qual.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Service;

@Service
public class AServiceDefiniton<T extends ICRUDEntity> implements IRestCrud<T> {
	
	private ArrayList<T> entities = new ArrayList<T>();
	
	/**
	 * The path is resolved against the classpath root, because getPortfolioConfiguration passes
	 * its string form to the class loader.
	 */
	protected File configFilePortfolio = new File("externalConfig/Portfolio_Search.properties");

	/**
	 * This one lock serializes the list mutations and lookups, and also the lazy creation of the
	 * portfolio client.
	 */
	protected final Lock lock = new ReentrantLock();
	
	@Autowired
	protected BackendExecutor backendExecutor;
	
	@Autowired
	protected ApplicationContext appContext;
	
	@Autowired
	@Nullable protected ServletContext servletContext;
	
	@Autowired
	protected CachingService cachingService;
	
	@Autowired
	protected CommonProperties commonProperties;
	
	
	/**
	 * The logger is registered under QueryService's name, so this class's messages appear in that
	 * category.
	 */
	protected static final Logger logger = LoggerFactory.getLogger(QueryService.class);
	
	private IPortfolio portfolioClient;
	
	/**
	 * The client is created only while the field is still null. The stream is closed right after
	 * the PortfolioClient constructor returns, so the client must read its configuration during
	 * construction.
	 */
	protected IPortfolio getPortfolioClient() throws IOException{
		
		if (portfolioClient == null ) {
			try {
				lock.lock();
				InputStream inputStream = getPortfolioConfiguration();
				portfolioClient = new PortfolioClient(LoggerFactory.getLogger(this.getClass().getName()), inputStream);
				inputStream.close();
			} finally {
				lock.unlock();
			}
		}
		return portfolioClient;
	}

	private InputStream getPortfolioConfiguration() throws IOException {
		// ClassLoader.getResourceAsStream returns null when the resource cannot be found.
		return this.getClass().getClassLoader().getResourceAsStream( configFilePortfolio.toString() ); 
	}
	
	protected ArrayList<T> getEntities() {
		return entities;
	}


	protected void setEntities(ArrayList<T> entities) {
		this.entities = entities;
	}
	
	protected boolean processRealData; 

	
	@Override
	public void deleteAll() {
		lock.lock();
		this.getEntities().clear();
		lock.unlock();
	}


	@Override
	public void deleteById(long id) {
		lock.lock();
		// Iterator.remove allows removal during traversal. Every entity with a matching id is
		// removed, not only the first one.
		Iterator<T> iterator = this.getEntities().iterator();
		while(iterator.hasNext()) {
			T one = iterator.next();
			if(one.getId()  == id)
				iterator.remove();
		}
		lock.unlock();
	}

	@Override
	public List<T> findAll() {
		// This returns the backing list itself, not a copy, so callers see later changes to it.
		return this.getEntities();
	}

	@Override
	public void update(T item) {
		lock.lock();
		try {
		// indexOf matches by T's equals rather than by id, so equals decides which slot gets
		// replaced.
		int index = this.getEntities().indexOf(item);
		
	    this.getEntities().set(index,item);
		} finally {
			lock.unlock();
		}
	}

	public long[] getIDs() {

		// The array is sized while the lock is held, so it matches the list being iterated.
		lock.lock();
		try {
			long ret[] = new long[entities.size()];
			int i = 0;
			// The ids are filled in list order, so ret[k] is the id of the k-th entity.
			for(T e : entities)
				ret[i++] = e.getId();
			return ret;
		} finally {
			lock.unlock();
		}
	}


	@Override
	public void save(T item) {
		lock.lock();
		// No duplicate check is made. If two entities share id 5, findById(5) returns the one
		// added first.
		this.getEntities().add(item);
		lock.unlock();
	
	}
	
	public boolean isExist(T item) {
		
		// Existence is judged by id alone, through the locked lookup in findById.
		return findById(item.getId()) != null;
	}

	
	@Override
	public T findById(long id) {
		// The method stays null when no entity has the id. Otherwise it holds the first match in
		// list order.
		T ret = null;
		lock.lock();
		for(T e : this.getEntities())
			if(e.getId() == id)
			{
				ret = e;
				break;
			}
		lock.unlock();
		return ret;
	}


	public BackendExecutor getBackendExecutor() {
		return backendExecutor;
	}


	public void setBackendExecutor(BackendExecutor backendExecutor) {
		this.backendExecutor = backendExecutor;
	}
	


}
