/*
 * Runs product searches through one shared backend pipeline and reshapes their results. The three
 * public search methods each choose a provider class, a cache name, a persist mode and a
 * customization mode, then delegate to the package-private findByParameters. That method wraps the
 * backend call in an anonymous CallFunction, passes it to the inherited getAndPersistResult,
 * rejects missing or unsaved results and can turn the result into a matrix. paginateAndSort sorts
 * and pages a clone of a result with ByFieldSorter, getDirectSelection reuses the pipeline without
 * persisting, and resultSize counts the result of a constrained search.
 */
package com.taltaza.ksbase.repository.query;

import com.taltaza.ksbase.attributes.structure.IBaseAttribute;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.ProductSizes.SolutionsProvider;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.TypeSeries.ConstraintTypeSeriesProvider;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.TypeSeries.TypeSeriesProvider;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.directselection.DirectSelectionProvider;
import com.taltaza.ksbase.camoswebservicewrapper.utility.EntityUtil;
import com.taltaza.ksbase.enums.eCustomizationMode;
import com.taltaza.ksbase.enums.eKSBASEMerkmale;
import com.taltaza.ksbase.enums.ePersistMode;
import com.taltaza.ksbase.enums.eResultProperties;
import com.taltaza.ksbase.repository.CallFunction;
import com.taltaza.ksbase.repository.CommonService;
import com.taltaza.ksbase.repository.RepositoryException;
import com.taltaza.ksbase.repository.TraceHelper;
import com.taltaza.ksbase.repository.cache.Statistics;
import com.taltaza.ksbase.repository.query.matrix.IMakeMatrixCopy;
import com.taltaza.ksbase.repository.query.matrix.MakeMatrixCopy;
import com.taltaza.ksbase.runtimemeasure.RuntimeMeasureService;
import com.taltaza.ksbase.runtimemeasure.RuntimeMesaureEnum;
import com.taltaza.ksbase.searchermodel.ProductCloneFactory;
import com.taltaza.ksbase.searchermodel.SearchDescriptionBase;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.SearchResult;
import com.taltaza.ksbase.searchermodel.SearchResultList;
import com.taltaza.ksbase.util.CommonUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import javax.servlet.ServletContext;

import org.apache.commons.lang3.math.NumberUtils;
import org.checkerframework.checker.nullness.qual.NonNull;
import org.checkerframework.checker.nullness.qual.Nullable;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * {@link QueryService} is a service which either provides query results or
 * manipulates an existing result. For the first one the {@link IQueryDelegate}
 * is used.
 *
 */
@Service("queryService")
@Transactional
public class QueryService extends CommonService<SearchResultList> implements IQueryService {

    // Helper properties and attributes needed by intern
    @Value("${portfolio.default.fields}")
    private String[] portfolioDefaultFields;
    /**
     * One TraceHelper held by the service and used by all three public search methods; each
     * restarts its stopwatch before delegating and logs a lap afterwards, so every timing message
     * measures from the most recent stopwatch_start.
     */
    private TraceHelper traceHelper = new TraceHelper();

    /**
     * called with Query parameters.
     *
     * @param searchQueryRaw the searchQuery
     * @return result list
     * @throws RepositoryException
     */
    @Override
    public @Nullable SearchResultList findByParameters(
            @NonNull SearchQuery searchQueryRaw)
            throws RepositoryException {

        // The stopwatch starts before the provider is set, so the logged lap covers the whole
        // delegated search including persistence and matrix creation.
        traceHelper.stopwatch_start();
        traceHelper.traceToDebug("Starting type-series search with parameters...");

        // Call service to retrieve information
        searchQueryRaw.setProvider(ConstraintTypeSeriesProvider.class);
        // Constrained type-series search: the matrix is always built, the query is persisted only
        // if it is new, no customization is applied and the expertSelectionCache name is handed to
        // the pipeline.
        SearchResultList searchResultList = findByParameters(
                searchQueryRaw, true,
                Optional.<Integer>empty(), Optional.<Integer>empty(),
                Optional.<String>empty(), Optional.<eSortDirection>empty(),
                "expertSelectionCache",
                ePersistMode.ONLY_IF_NEW_PERSIST,
                eCustomizationMode.NO_CUSTOMIZATION);

        traceHelper.traceToDebug(traceHelper.stopwatch_lap("Finished type-series search with parameters."));
        return searchResultList;
    }

    /**
     * called without Query parameters. The result is cached and returned
     * without matrix.
     *
     * @param searchQuery the searchQuery
     * @return result
     * @throws RepositoryException
     */
    @Override
    @Cacheable(value = "directSelectionCache",
            keyGenerator = "findWithoutParametersKeyGenerator",
            unless = "#result == null || #result.isEmpty()")
    public @Nullable SearchResultList findWithoutParameters(
            @NonNull SearchQuery searchQuery)
            throws RepositoryException {

        // Runs only on a cache miss; the unless condition keeps null or empty results out of
        // directSelectionCache, so such results are searched again on the next call.
        traceHelper.stopwatch_start();
        traceHelper.traceToDebug("Starting type-series search without parameters...");

        // Call service to retrieve information
        searchQuery.setProvider(TypeSeriesProvider.class);
        // Unconstrained variant of the type-series search: the TypeSeriesProvider set above is
        // used, no matrix is built and the query is always persisted.
        SearchResultList searchResultList = findByParameters(
                searchQuery, false,
                Optional.<Integer>empty(), Optional.<Integer>empty(),
                Optional.<String>empty(), Optional.<eSortDirection>empty(),
                "directSelectionCache",
                ePersistMode.ALWAYS_PERSIST,
                eCustomizationMode.NO_CUSTOMIZATION);

        traceHelper.traceToDebug(traceHelper.stopwatch_lap("Finished type-series search without parameters."));
        return searchResultList;
    }

    /**
     * Called for product variant information. List all variants to a type
     * series with or without matrix.
     *
     * @param searchQuery the searchQuery
     * @param makeMatrix whether the internal results should be presented as
     * matrix
     * @return result
     * @throws RepositoryException
     */
    @Override
    public @Nullable SearchResultList findByParameters(
            @NonNull SearchQuery searchQuery, @NonNull boolean makeMatrix)
            throws RepositoryException {

        traceHelper.stopwatch_start();
        traceHelper.traceToDebug("Starting product variant search...");

        // Product-variant search keeps whatever provider the caller already set on the query, lets
        // the caller decide about the matrix, always persists and enables the full customization
        // mode including the parallel path.
        SearchResultList searchResultList = findByParameters(
            searchQuery, makeMatrix,
            Optional.<Integer>empty(), Optional.<Integer>empty(),
            Optional.<String>empty(), Optional.<eSortDirection>empty(),
            "expertSelectionCache",
            ePersistMode.ALWAYS_PERSIST,
            eCustomizationMode.CUSTOMIZATION_CACHE_AND_QUERY_AND_PARALLEL
        );

        traceHelper.traceToDebug(traceHelper.stopwatch_lap("Finished product variant search."));
        return searchResultList;
    }

    /**
     * Runs the query through the backend, persists the result and optionally
     * turns it into a matrix.
     *
     * @param searchQueryRaw the searchQuery
     * @param makeMatrix whether the result should be presented as matrix
     * @param page
     * @param limit
     * @param sortField
     * @param sortDirection
     * @param cacheName name of the cache to use
     * @param persistMode
     * @param customizationMode
     * @return result
     * @throws RepositoryException if no result is found or it was not persisted
     */
    @Nullable
    SearchResultList findByParameters(
            @NonNull SearchQuery searchQueryRaw,
            @NonNull boolean makeMatrix,
            @NonNull Optional<Integer> page, @NonNull Optional<Integer> limit,
            @NonNull Optional<String> sortField, @NonNull Optional<eSortDirection> sortDirection,
            String cacheName,
            ePersistMode persistMode,
            eCustomizationMode customizationMode)
            throws RepositoryException {

        // Backend call, executed by the backend executor in spring async mode
        CallFunction callFunction = new CallFunction() {

            // Provider choice in spring async mode: at detail level 0 the query's own provider is
            // used, falling back to ConstraintTypeSeriesProvider when it is null; at any other
            // level SolutionsProvider is used. Example: findWithoutParameters sets
            // TypeSeriesProvider, so level 0 runs TypeSeriesProvider and level 2 runs
            // SolutionsProvider. Outside async mode the delegate's findByParameters is called
            // directly and the provider is not consulted here.
            @Override
            public CompletableFuture<SearchResultList> executeBackendQuery(
                    IQueryDelegate queryDelegate,
                    SearchQuery searchQuery)
                    throws CamosWebServiceWrapperException, RepositoryException, InterruptedException, ExecutionException {
                
                Class<?> provider = searchQuery.getProvider();
                // in spring async mode use the backend executor
                return commonProperties.isSpringAsyncMode() ?
                        backendExecutor.execute(
                                queryDelegate.getSearcherClient(),
                                Optional.of(searchQuery),
                                searchQuery.getResultsDetailLevel() == 0 ?
                                        (provider != null ? provider : ConstraintTypeSeriesProvider.class) :
                                        SolutionsProvider.class) : queryDelegate.findByParameters(searchQuery);
            }

            // Overload carrying a parallelQueryId; in async mode it always runs SolutionsProvider
            // and forwards the id, otherwise it falls back to the same direct delegate call as the
            // other overload.
            @Override
            public CompletableFuture<SearchResultList> executeBackendQuery(
                    IQueryDelegate queryDelegate, SearchQuery searchQuery, String parallelQueryId)
                    throws CamosWebServiceWrapperException, RepositoryException {
                return commonProperties.isSpringAsyncMode() ?
                       backendExecutor.execute(queryDelegate.getSearcherClient(), Optional.of(searchQuery), SolutionsProvider.class, parallelQueryId) :
                       queryDelegate.findByParameters(searchQuery);
            }

            // cacheName and customizationMode are captured from the enclosing method's parameters,
            // so every call of this method gets its own CallFunction with those settings.
            @Override
            public String getCacheName() {
                return cacheName;
            }

            @Override
            public eCustomizationMode getCustomizationMode() {
                return customizationMode;
            }
        };

        // Execution, caching and persistence are left to the inherited getAndPersistResult, which
        // receives the persist mode chosen by the public entry point.
        SearchResultList result = getAndPersistResult(searchQueryRaw, callFunction, persistMode);
        // Check if ok
        if (result == null) {
            throw new RepositoryException("No result is found", 19303);
        }
        // A search query ID of 0 is taken to mean the query was not stored; both this and a null
        // result raise error code 19303.
        if (result.getSearchQueryID() == 0L) {
            throw new RepositoryException("Query persistence error", 19303);
        }
        // Needed for cached result to use or not detailid to produce matrix
        result.setResultsDetailLevel(searchQueryRaw.getResultsDetailLevel());

        // Make matrix creation with interface
        if (makeMatrix) {
            logger.info("About to matrificy result, dont use it for more than viewing");
            // Columns for the matrix are read from the query's attributes under the RESULT_COLUMNS
            // key.
            List<String> resultColumns = EntityUtil.<String>getStringListAttr(
                    searchQueryRaw.getAttributes(),
                    eResultProperties.RESULT_COLUMNS.toString()
            );
            // A new MakeMatrixCopy is built on every call from the configured portfolio default
            // fields, with duplicates collapsed by the HashSet; the variable is then replaced by
            // the object that create returns.
            IMakeMatrixCopy<SearchResultList> matrixCopy = new MakeMatrixCopy(new HashSet<>(Arrays.asList(portfolioDefaultFields)));
            result = matrixCopy.create(result, resultColumns);
            // RuntimeMeasurement
            RuntimeMeasureService.logRunningTime(
                RuntimeMeasureService.RMS_THREAD_LOCAL.get(),
                RuntimeMesaureEnum.TS_PV4_MAKE_MATRIX
            );
        } else {
            logger.info("Result is returned normalized without adding matrix stuff");
        }

        return result;
    }

    /**
     * Sorts a copy of the given result and cuts out the requested page.
     *
     * @param searchResultList
     * @param page page number, starting at 1
     * @param limit page size
     * @param sortField
     * @param sortDirection
     * @return the sorted page, or null if the result could not be copied
     */
    @Override
    @Cacheable(value = "expertSelectionCache",
            keyGenerator = "paginateAndSortKeyGenerator",
            unless = "#result == null || #result.isEmpty()")
    public @Nullable SearchResultList paginateAndSort(
            @NonNull SearchResultList searchResultList,
            Optional<Integer> page, Optional<Integer> limit,
            Optional<String> sortField, @NonNull Optional<eSortDirection> sortDirection) {

        // Stays null when cloning fails, which is what callers receive in that case.
        SearchResultList ret = null;

        try {
            // Sorting and slicing act on the object returned by ProductCloneFactory.clone rather
            // than on the argument.
            SearchResultList copyIt = ProductCloneFactory.clone(searchResultList);
            if (!copyIt.getResults().isEmpty()) {
                // Sort it
                List<SearchResult> searchResults = copyIt.getResults();
                // Sorts the list in place; ByFieldSorter defaults to field id in ascending order
                // when the Optionals are empty.
                searchResults.sort(new ByFieldSorter(sortField, sortDirection));
                // Paginate it
                int page_ = page.orElse(1);
                int limit_ = limit.orElse(copyIt.getResults().size());
                int maxIndex_ = copyIt.getResults().size();
                int fromIndex_ = (page_ - 1) * limit_; // inclusive
                int toIndex_ = Math.min(fromIndex_ + limit_, maxIndex_); // exclusive
                // Page 4 with limit 10 on 25 results gives fromIndex 30 and toIndex 25, page 0
                // gives fromIndex -10, and limit 0 gives fromIndex equal to toIndex; all of these
                // take the else branch and empty the list.
                if (fromIndex_ >= 0 && toIndex_ > fromIndex_) {
                    // subList returns a view of the sorted list, which is stored back into the
                    // clone as its results.
                    copyIt.setResults(copyIt.getResults().subList(fromIndex_, toIndex_));
                } else {
                    String msg = String.format("KSBASE-29202 You requested a subset of the result which is outside the boundary, slice will be void. Details: "
                            + "page is %s, limit is %s, fromIndex is %s, toIndex is %s, results have till %s",
                            page.orElse(null), limit.orElse(null), fromIndex_, toIndex_, copyIt.getResults().size());
                    logger.info(msg);
                    // An out-of-range page yields an empty, non-null list; the unless condition
                    // keeps such an empty result out of expertSelectionCache.
                    copyIt.getResults().clear();
                }
                // Show it
                if (copyIt != null && copyIt.getResults() != null && !copyIt.getResults().isEmpty()) {
                    logger.debug(
                                String.format("Result successfully produced for page %s, between index: %s (inclusive) - %s (exclusive), Element count (displayed/sum): %s/%s",
                                        page_,
                                        fromIndex_,
                                        toIndex_,
                                        copyIt.getResults().size(),
                                        maxIndex_
                                )
                            );
                }

            } else {
                logger.debug("Queried result is empty");
            }
            // Returned both for sliced results and for results that were empty from the start.
            ret = copyIt;
        } catch (NoSuchMethodException | InvocationTargetException | InstantiationException | IllegalAccessException
                | IllegalArgumentException | SecurityException ex) {
            // Reflection failures from cloning are logged and not rethrown, so the method returns
            // null, and null results are not cached.
            logger.error(String.format("QueryService.paginateAndSort(...) exception: %s", ex.getMessage()), ex);
        }
        return ret;
    }

    /** ***********************************************************************
     * Retrieves the direct selection for the given query. The result is not
     * persisted.
     *
     * @param searchQuery the search searchQuery with solution
     * @return result list
     */
    @Override
    public @Nullable SearchResultList getDirectSelection(@NonNull SearchQuery searchQuery) throws CamosWebServiceWrapperException, RepositoryException {

        logger.info("Retrieve getDirectSelection(...) result");

        // In async mode the backend executor runs DirectSelectionProvider; otherwise the searcher
        // client's getDirectSelection is called directly. The call is tied to directSelectionCache
        // with cache-only customization.
        CallFunction callFunction = new CallFunction() {

            @Override
            public CompletableFuture<SearchResultList> executeBackendQuery(
                    IQueryDelegate queryDelegate,
                    SearchQuery searchQuery)
                    throws CamosWebServiceWrapperException {
                return commonProperties.isSpringAsyncMode() ?
                        backendExecutor.execute(queryDelegate.getSearcherClient(), Optional.of(searchQuery), DirectSelectionProvider.class) :
                        queryDelegate.getSearcherClient().<SearchResultList>getDirectSelection(Optional.of(searchQuery));
            }

            @Override
            public String getCacheName() {
                return "directSelectionCache";
            }

            @Override
            public eCustomizationMode getCustomizationMode() {
                return eCustomizationMode.CUSTOMIZATION_CACHE_ONLY;
            }
        };

        // Because nothing is persisted here, only a null result is rejected and the search query
        // ID is not checked.
        SearchResultList result = getAndPersistResult(searchQuery, callFunction, ePersistMode.NO_PERSIST);
        if (result == null) {
            throw new RepositoryException("No result is found", 19303);
        }
        return result;
    }

    /**
     * @param injectedContext
     */
    @Override
    public void setServletContext(@NonNull ServletContext injectedContext) {
        // Stores the context in the servletContext field declared outside this class.
        this.servletContext = injectedContext;
    }

    /**
     * @return always null
     */
    @Override
    public Statistics statistics() {
        return null;
    }

    /**
     * Runs the query and counts its results.
     *
     * @param searchQuery
     * @return number of results, 0 if none or on error
     */
    public int resultSize(@NonNull SearchQuery searchQuery) {
        try {
            // Counting runs the full constrained search, so it persists the query if it is new and
            // builds the matrix like any call to the one-argument findByParameters.
            SearchResultList result = findByParameters(searchQuery);
            if (result != null && result.getResults() != null) {
                return result.getResults().size();
            }
        } catch (RepositoryException ex) {
            // A failed search is logged and falls through to 0, so a return of 0 means either no
            // results or an error.
            logger.error(String.format("QueryService.resultSize(...) exception: %s", ex.getMessage()), ex);
        }
        logger.info("No results found to estimate size");
        return 0;
    }

    /**
     * Nested class for (pagination and) sorting results by certain attribute
     */
    public static class ByFieldSorter implements Comparator<SearchResult> {

        /**
         * Attribute name to compare by; "id" when no sort field is given.
         */
        private String fieldName;
        private eSortDirection sortDirection;

        public ByFieldSorter(
                Optional<String> sortField,
                Optional<eSortDirection> sortDirection) {
            this.fieldName = sortField.orElse("id");
            this.sortDirection = sortDirection.orElse(eSortDirection.ASC);
        } 

        @Override
        public int compare(SearchResult o1, SearchResult o2) {

            // Looks up the attribute named fieldName, yielding null when the result, its attribute
            // container or the attribute itself is missing.
            IBaseAttribute<?> a1 = Optional.ofNullable(o1).map(SearchDescriptionBase::getAttributes)
                    .map(attrs -> attrs.<IBaseAttribute<?>>getAttributeByName(fieldName))
                    .orElse(null);
            IBaseAttribute<?> a2 = Optional.ofNullable(o2).map(SearchDescriptionBase::getAttributes)
                    .map(attrs -> attrs.<IBaseAttribute<?>>getAttributeByName(fieldName))
                    .orElse(null);

            // missing attributes are sorted last
            if (a1 == a2) {
                return 0;
            }
            if (a1 == null) {
                return 1;
            }
            if (a2 == null) {
                return -1;
            }

            int result = 0;

            // The display value is preferred; only when it is null is the raw value's toString
            // used, and a null raw value leaves the string null.
            String value1 = a1.getDisplayValue() != null ?
                    a1.getDisplayValue() : Optional.ofNullable(a1.getValue()).map(val -> val.toString()).orElse(null);
            String value2 = a2.getDisplayValue() != null ?
                    a2.getDisplayValue() : Optional.ofNullable(a2.getValue()).map(val -> val.toString()).orElse(null);
            // Two strings that are equal but distinct objects fall through to the real comparison
            // below; null values sort last regardless of direction, as with missing attributes.
            if (value1 == value2) {
                return 0;
            }
            if (value1 == null) {
                return 1;
            }
            if (value2 == null) {
                return -1;
            }

            // The TYPE_SRS_SIZE field has its own comparison in CommonUtil, which is used whether
            // or not the values look numeric.
            if (eKSBASEMerkmale.TYPE_SRS_SIZE.toString().equals(fieldName)) {
                result = CommonUtil.compareTypeSrsSize(value1, value2);
            } else {
                // Numeric comparison is used only when both values parse as numbers: "9" against
                // "10" compares 9 with 10 and puts "9" first, whereas string order would put "10"
                // first. "9" against "abc" is compared as strings.
                if ((NumberUtils.isCreatable(value1)) && (NumberUtils.isCreatable(value2))) {
                    result = CommonUtil.compareAsDouble(value1, value2);
                } else {
                    result = value1.compareTo(value2);
                }
            }
            // For a descending sort the result is negated, which reverses only the value order and
            // leaves missing values last.
            return eSortDirection.ASC == sortDirection ? result : -1 * result;
        }

    }

}
