/*
 * Declares two unit lookups by system of units, getUnits and getUnitsCache, a conversion that
 * takes a search query and returns a result list, and a Statistics accessor.
 */
package com.taltaza.ksbase.repository.units;

import com.taltaza.ksbase.enums.eSystemOfUnits;
import com.taltaza.ksbase.repository.RepositoryException;
import com.taltaza.ksbase.repository.cache.Statistics;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.SearchResultList;
import com.taltaza.ksbase.searchermodel.units.UnitsResult;

import org.checkerframework.checker.nullness.qual.NonNull;
import org.checkerframework.checker.nullness.qual.Nullable;

public interface IUnitService {
    @Nullable
    UnitsResult getUnits(@NonNull eSystemOfUnits systemOfUnits) throws RepositoryException;

    @Nullable
    UnitsResult getUnitsCache(@NonNull eSystemOfUnits systemOfUnits) throws RepositoryException;

    @Nullable
    SearchResultList getConvertedUnit(@NonNull SearchQuery searchQuery) throws RepositoryException;

    Statistics statistics();
}
