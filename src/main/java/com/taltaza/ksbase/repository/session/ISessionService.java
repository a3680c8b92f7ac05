package com.taltaza.ksbase.repository.session;

import com.taltaza.ksbase.repository.RepositoryException;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.SessionData;

import org.checkerframework.checker.nullness.qual.NonNull;
import org.checkerframework.checker.nullness.qual.Nullable;

/**
 * Opens and closes backend sessions for a query's source system.
 */
public interface ISessionService {

    /**
     * Prepare Register WebService Query for send to the backend ..
     *
     * @param searchQuery Object query contains values that has to be searched from CAMOS Web WebService
     */
    @Nullable
    SessionData registerWebservice(@NonNull SearchQuery searchQuery) throws RepositoryException;

    /**
     * Returns the backend status code for ending the session.
     */
    @Nullable
    String unRegisterWebservice(@NonNull SearchQuery searchQuery) throws RepositoryException;
}
