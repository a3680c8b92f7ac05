/*
 * Combines the result lists from several data sources into one SearchResultList. merge blocks on
 * each source's future in list order, and mergeSynchron walks lists that are already computed.
 * Both skip null sources, null lists and null entries, so one missing or failing source doesn't
 * stop the rest from being merged.
 */
package com.taltaza.ksbase.repository.mergeresults;

import com.taltaza.ksbase.repository.RepositoryException;
import com.taltaza.ksbase.searchermodel.SearchResult;
import com.taltaza.ksbase.searchermodel.SearchResultList;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import org.hibernate.QueryException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * merge the results from data sources to one result list
 */
public class QueryResultsMerger implements IQueryMerger {
	private static final Logger logger = LoggerFactory.getLogger(QueryResultsMerger.class);
	/**
	 * Each non-null list overwrites the detail level, so the merged list keeps the level of the
	 * last one read. For example, with three futures where the second fails, the results of the
	 * first and third are combined and the detail level comes from the third.
	 */
	@Override
	public SearchResultList merge(List<CompletableFuture<SearchResultList>> preparedResults) throws RepositoryException {
		logger.debug("Got results from different sources: " + preparedResults.size());
		final SearchResultList completeResult = new SearchResultList();
		preparedResults.stream().forEach((p) -> {
			if (p != null) {
				SearchResultList oneList = null;
				try {
					// get() waits without a timeout until that source's future completes.
					oneList = p.get();
					if (oneList != null) {
						completeResult.setResultsDetailLevel(oneList.getResultsDetailLevel());
						final List<SearchResult> result = oneList.getResults();
						if (result != null) {
							result.forEach((SearchResult searchResult) -> {
								if (searchResult != null) {
									completeResult.addResult(searchResult);
								}
							});
						} else {
							logger.error("List of SearchResult is null");
						}	
					} else {
						logger.error("SearchResultList is null");
					}
				} catch (InterruptedException | ExecutionException ex) {
					// The interrupt flag is set again so code further up can still see the
					// interruption after this catch.
					if (ex instanceof InterruptedException) {
						Thread.currentThread().interrupt();
					}
					logger.error(ex.getMessage(), ex);
				}
			}
		});
		logger.info("Merged into " + completeResult.getResults().size() + " entries");
		return completeResult;
	}

	/**
	 * Unlike merge, no detail level is copied. Entries are added through a parallel stream, so
	 * their order within the merged list is not fixed.
	 */
	@Override
	public SearchResultList mergeSynchron(List<SearchResultList> preparedResults) throws QueryException {
		logger.debug("Got results from different sources:" + preparedResults.size());
		final SearchResultList completeResult = new SearchResultList();
		preparedResults.forEach((oneList) -> {
			if (oneList != null) {
				oneList.getResults().parallelStream().forEach((o) -> {
					if (o != null) {
						completeResult.addResult(o);
					}
				});
			}
		});
		logger.info("Merged into " + completeResult.getResults().size() + " entries");
		return completeResult;
	}
	
}
