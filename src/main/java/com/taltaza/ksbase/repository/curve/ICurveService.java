/*
 * Contract for building performance charts from a query and then fetching each chart image by the
 * key that the chart result carries.
 */
package com.taltaza.ksbase.repository.curve;

import com.taltaza.ksbase.repository.RepositoryException;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.SearchResultList;

import org.checkerframework.checker.nullness.qual.NonNull;
import org.checkerframework.checker.nullness.qual.Nullable;

public interface ICurveService {

    @Nullable
    SearchResultList getPerformanceChart(@NonNull SearchQuery searchQuery) throws RepositoryException;

    public @Nullable byte[] getGraphic(String graphicKey);

}
