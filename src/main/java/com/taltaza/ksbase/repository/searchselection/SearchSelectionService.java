/*
 * Fetches a search-selection result list for a query from the backend searcher client and returns
 * it once persisted. getByName builds an anonymous CallFunction and passes it to the inherited
 * getAndPersistResult with ONLY_IF_NEW_PERSIST. The callback hands the call to backendExecutor
 * with SearchSelectionProvider.class when async mode is on, or calls getSearchSelection directly
 * otherwise. A null result, or one whose search query ID is 0, becomes a RepositoryException with
 * code 19303.
 */
package com.taltaza.ksbase.repository.searchselection;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.searchselection.SearchSelectionProvider;
import com.taltaza.ksbase.enums.ePersistMode;
import com.taltaza.ksbase.repository.CallFunction;
import com.taltaza.ksbase.repository.CommonService;
import com.taltaza.ksbase.repository.RepositoryException;
import com.taltaza.ksbase.repository.query.IQueryDelegate;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.SearchResultList;

import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import org.checkerframework.checker.nullness.qual.NonNull;
import org.checkerframework.checker.nullness.qual.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("searchSelectionService")
@Transactional
public class SearchSelectionService extends CommonService<SearchResultList>
        implements ISearchSelectionService {

    private static final Logger logger = LoggerFactory.getLogger(SearchSelectionService.class);

    public SearchSelectionService() {

    }

    @Override
    public @Nullable
    SearchResultList getByName(@NonNull SearchQuery query) throws RepositoryException {
        logger.info("Retrieve getByName(...) result");

        CallFunction callFunction = new CallFunction() {
            @Override
            public CompletableFuture<SearchResultList> executeBackendQuery(IQueryDelegate queryDelegate,
                                                                           SearchQuery searchQuery) throws CamosWebServiceWrapperException {
                // Both branches wrap the query with Optional.of, so a null searchQuery throws
                // NullPointerException here.
                return commonProperties.isSpringAsyncMode() ? backendExecutor.execute(queryDelegate.getSearcherClient(), Optional.of(searchQuery), SearchSelectionProvider.class) : queryDelegate.getSearcherClient().getSearchSelection(Optional.of(searchQuery));
            }
        };

        SearchResultList result = getAndPersistResult(query, callFunction, ePersistMode.ONLY_IF_NEW_PERSIST);

        // Despite the @Nullable annotation, a missing result is thrown rather than returned; both
        // checks share code 19303 and differ only in message.
        if (result == null) {
            throw new RepositoryException("No result is found", 19303);
        }

        // An ID of 0 is reported as a persistence failure.
        if (result.getSearchQueryID() == 0) {
            throw new RepositoryException("Query persistence error", 19303);
        }

        return result;
    }
}
