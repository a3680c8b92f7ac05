package com.taltaza.ksbase.repository.mergeresults;

import com.taltaza.ksbase.repository.RepositoryException;
import com.taltaza.ksbase.searchermodel.SearchResultList;

import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * merges results of a query to the data source
 */
public interface IQueryMerger {
	/**
	 * future save version of <code>mergeSynchron</code>
	 * @param preparedResults futures correspondig to queries sent to the different data sources
	 * @return one Result list with the results from the queried data sources
	 * @throws RepositoryException
	 */
	SearchResultList merge(List<CompletableFuture<SearchResultList>> preparedResults) throws RepositoryException;
	/**
	 * version of <code>merge</code> for data sources using synchron clients
	 * @param preparedResults results of the queries sent to the different data sources
	 * @return one Result list with the results from the queried data sources
	 * @throws RepositoryException
	 */
	SearchResultList mergeSynchron(List<SearchResultList> preparedResults) throws RepositoryException;

}
