/*
 * Declares the search-facing client API: the portfolio lookups, generic result retrieval,
 * implementation version, session creation and removal. Several lookups come as a pair: one
 * returns a CompletableFuture, and a Sync variant returns the value directly. The Sync variants
 * also declare TimeoutException, ExecutionException and InterruptedException, the checked
 * exceptions of waiting on a future, so their callers must handle them.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.PlainTextResponse;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.SearchResultList;
import com.taltaza.ksbase.searchermodel.SessionData;

import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import org.checkerframework.checker.nullness.qual.NonNull;
import org.checkerframework.checker.nullness.qual.Nullable;

public interface ISearcherClient {

    /**
     * Same signatures as IBaseClient.retrieveResults, so a class implementing both interfaces
     * satisfies both with one method each.
     */
    public <Q, A>  A retrieveResults(@NonNull Optional<Q> optionalSearchQuery, Class qClass) throws CamosWebServiceWrapperException;
    public <Q, A>  A retrieveResults(@NonNull Optional<Q> optionalSearchQuery, Class qClass, String warning) throws CamosWebServiceWrapperException;


    public @Nullable
    CompletableFuture<PlainTextResponse> getImplementationVersion() throws CamosWebServiceWrapperException;

    public @Nullable
    PlainTextResponse getImplementationVersionSync() throws TimeoutException, ExecutionException, InterruptedException, CamosWebServiceWrapperException;

    public @Nullable
    CompletableFuture<SearchResultList> getResults(Optional<SearchQuery> optionalSearchQuery) throws CamosWebServiceWrapperException;

    public @Nullable
    SearchResultList getResultsSync(Optional<SearchQuery> optionalSearchQuery) throws TimeoutException, ExecutionException, InterruptedException, CamosWebServiceWrapperException;

    /**
     * Sync counterpart of getEncdodedXML below, keyed only by the implementation GUID.
     */
    public @Nullable
    SearchResultList getEncdodedXMLSync(@NonNull String implementationGuid) throws TimeoutException, ExecutionException, InterruptedException , CamosWebServiceWrapperException;

    public @Nullable
    CompletableFuture<SearchResultList> getEncdodedXML(@NonNull String implementationGuid) throws CamosWebServiceWrapperException;

    public @Nullable
    CompletableFuture<SearchResultList> getSearchSelection(@NonNull Optional<SearchQuery> optionalSearchQuery) throws CamosWebServiceWrapperException;

    public @Nullable
    SearchResultList getSearchSelectionSync(@NonNull Optional<SearchQuery> optionalSearchQuery) throws TimeoutException, ExecutionException, InterruptedException, CamosWebServiceWrapperException ;


    /**
     * Unlike its neighbours this takes a plain SearchQuery, not an Optional, matching
     * CommonClient.getConstrainedFeatureDomain.
     */
    CompletableFuture<SearchResultList> getConstrainedFeatureDomain(SearchQuery sq) throws CamosWebServiceWrapperException;



    CompletableFuture<SearchResultList> getTSGFeatureDomain(@NonNull Optional<SearchQuery> o) throws CamosWebServiceWrapperException;

    CompletableFuture<SearchResultList> getConstrainedTSGFeatureDomain(@NonNull Optional<SearchQuery> o) throws CamosWebServiceWrapperException;

    CompletableFuture<SearchResultList> getSpeedPoles(@NonNull Optional<SearchQuery> o) throws CamosWebServiceWrapperException;

    CompletableFuture<SearchResultList> getDiameterList(@NonNull Optional<SearchQuery> o) throws CamosWebServiceWrapperException;

    /**
     * The public modifier is redundant in an interface, since every method here is public either
     * way.
     */
    public CompletableFuture<SearchResultList> getDirectSelection(@NonNull Optional<SearchQuery> o) throws CamosWebServiceWrapperException;


    public CompletableFuture<SearchResultList> getPerformanceChart(@NonNull Optional<SearchQuery> o) throws CamosWebServiceWrapperException;

    public CompletableFuture<SearchResultList> getIdentNumberList(@NonNull Optional<SearchQuery> o) throws CamosWebServiceWrapperException;

    /**
     * Create Session /Create Search Client Session
     *
     * @param createSessionQuery
     * @return
     */
    public @Nullable
    SessionData getCreateSessionES(@NonNull SearchQuery createSessionQuery) throws CamosWebServiceWrapperException;

    /**
     * Remove E&S session
     * @param removeSessionQuery
     * @return
     */
    public @Nullable
    String removeSessionES(@NonNull SearchQuery removeSessionQuery) throws CamosWebServiceWrapperException;
}
