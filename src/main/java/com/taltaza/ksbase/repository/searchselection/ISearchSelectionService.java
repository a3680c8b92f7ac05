package com.taltaza.ksbase.repository.searchselection;

import com.taltaza.ksbase.repository.RepositoryException;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.SearchResultList;

import org.checkerframework.checker.nullness.qual.NonNull;
import org.checkerframework.checker.nullness.qual.Nullable;

/**
 * Contract for fetching a search selection result for a query; implementations may signal failure
 * by throwing RepositoryException rather than returning null.
 */
public interface ISearchSelectionService {

    /**
     * Gernerate SearchResultList query to CAMOS Web WebService to fetch SearchResultList and
     * store
     *
     * @param query Object query contains values that has to be searched from CAMOS Web WebService
     */
    @Nullable
    SearchResultList getByName(@NonNull SearchQuery query) throws RepositoryException;
}
