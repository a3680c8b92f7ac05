package com.taltaza.ksbase.repository.query;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.crudinterfaces.IRestCrud;
import com.taltaza.ksbase.repository.RepositoryException;
import com.taltaza.ksbase.repository.cache.Statistics;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.SearchResultList;

import java.util.Optional;

import javax.servlet.ServletContext;

import org.checkerframework.checker.nullness.qual.NonNull;
import org.checkerframework.checker.nullness.qual.Nullable;

public interface IQueryService	extends IRestCrud<SearchResultList>
{
	enum eSortDirection {
		ASC,DESC
	};
	
	/**
	 * find the related data by giving the raw query object
	 */
	public @Nullable  SearchResultList findByParameters(@NonNull SearchQuery searchQueryRaw) throws RepositoryException;
	
	/**
	 * just query the raw data
	 */
	
	public @Nullable SearchResultList findWithoutParameters(@NonNull SearchQuery searchQueryRaw) throws RepositoryException;

	/**
	 * query the raw data and force the cache to buffer specific parameters dependent about the cache ID  , in case we have not set the parameters
	 * 
	 */
	
	public @Nullable SearchResultList findByParameters(@NonNull SearchQuery searchQueryRaw, @NonNull boolean withParameters) throws RepositoryException;
	
	/**
	 * ease access to the statistics
	 * 
	 */
	public Statistics statistics();
	
	/**
	 * Page, size and sort are optional; sortDirection itself must be a non-null Optional.
	 */
	public @Nullable SearchResultList paginateAndSort(@NonNull SearchResultList searchResults, Optional<Integer> page, Optional<Integer> pageSize, Optional<String> sortField,
			@NonNull Optional<eSortDirection> sortDirection);
	
	public @Nullable SearchResultList getDirectSelection(@NonNull SearchQuery searchQueryRaw) throws CamosWebServiceWrapperException, RepositoryException;
	
	public void setServletContext(ServletContext injectedContext);
}
