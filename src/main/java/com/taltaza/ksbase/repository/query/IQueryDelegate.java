/*
 * Contract for one search backend: callers supply the servlet and application contexts, get or
 * lazily create the backend's searcher client, and run a query whose result arrives as a
 * CompletableFuture.
 */
package com.taltaza.ksbase.repository.query;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.services.ISearcherClient;
import com.taltaza.ksbase.repository.RepositoryException;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.SearchResultList;

import java.util.concurrent.CompletableFuture;

import javax.servlet.ServletContext;

import org.springframework.context.ApplicationContext;

public interface IQueryDelegate {

	CompletableFuture<SearchResultList>  findByParameters(SearchQuery searchQueryRaw) throws RepositoryException;
	
	/**
	 * The shown implementations use this context to resolve their configuration file when they
	 * create the client.
	 */
	void setServletContext(ServletContext servletContext);
	
	ISearcherClient getSearcherClient() throws CamosWebServiceWrapperException;

	void setApplicationContext(ApplicationContext appContext);

}
