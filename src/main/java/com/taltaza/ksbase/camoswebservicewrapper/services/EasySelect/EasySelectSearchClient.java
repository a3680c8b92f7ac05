/*
 * Adapts the shared CommonClient to the EasySelect source system. Each call either asks
 * getEndpointProxy for a provider class bound to eSourceSystem.EasySelect and passes it an
 * optional query, or hands the call to the superclass. Async methods return the provider's
 * CompletableFuture, and their Sync twins block on it through CommonUtil.getFuture for up to
 * getTimeoutMillseconds from the shared configuration. getResults holds the only routing logic: it
 * picks a solution-level or type-series-level provider from the query's detail level. Session
 * creation and removal use dedicated providers and block at once.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.EasySelect;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.IGenericConfiguration;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.PlainTextResponse;
import com.taltaza.ksbase.camoswebservicewrapper.services.CommonClient;
import com.taltaza.ksbase.camoswebservicewrapper.services.ISearcherClient;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.ImplementationVersion;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.ProductSizes.SolutionsProvider;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.TypeSeries.ConstraintTypeSeriesProvider;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.session.CreateSessionProvider;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.session.EndSessionProvider;
import com.taltaza.ksbase.enums.eSourceSystem;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.SearchResultList;
import com.taltaza.ksbase.searchermodel.SessionData;
import com.taltaza.ksbase.util.CommonUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import org.checkerframework.checker.nullness.qual.NonNull;
import org.checkerframework.checker.nullness.qual.Nullable;
import org.slf4j.Logger;

/**
 * Declares no fields of its own; the logger and configuration are passed to CommonClient by
 * whichever constructor is used.
 */
public class EasySelectSearchClient extends CommonClient implements ISearcherClient {

	public EasySelectSearchClient(
			Logger log,
			IGenericConfiguration configuration) {
		super(log, configuration);
	}

	/**
	 * Reading configuration from a file or stream can fail, so this constructor and the stream
	 * constructor below declare IOException.
	 */
	public EasySelectSearchClient(
			Logger log,
			File configurationFile) throws IOException {
		super(log, configurationFile);
	}

	public EasySelectSearchClient(
			Logger log,
			InputStream propStream) throws IOException {
		super(log, propStream);
	}

	@Override
	public @Nullable CompletableFuture<PlainTextResponse> getImplementationVersion() throws CamosWebServiceWrapperException {
		// The version lookup needs no query, so an empty Optional is passed to the provider.
		return getEndpointProxy(ImplementationVersion.class, eSourceSystem.EasySelect).get(Optional.empty());
	}

	@Override
	public @Nullable PlainTextResponse getImplementationVersionSync() throws TimeoutException, ExecutionException, InterruptedException, CamosWebServiceWrapperException {
		return getEndpointProxy(ImplementationVersion.class, eSourceSystem.EasySelect).getSync(Optional.empty());
	}

	@Override
	public @Nullable CompletableFuture<SearchResultList> getResults(Optional<SearchQuery> query) throws CamosWebServiceWrapperException {
		if (query.isPresent()) {

			// A detail level of 1 or more, for example 2, selects SolutionsProvider for solution
			// and variant results; 0 or any negative level takes the type series branch.
			if (query.get().getResultsDetailLevel() >= 1) {
				log.debug("Solution/Variant detail level requested by query");
				return getEndpointProxy(SolutionsProvider.class, eSourceSystem.EasySelect).get(query);
			} else {
				log.debug("Type series detail level requested by query");

				// fall back to the constrained type series provider when the query names none
				Class<?> provider = query.get().getProvider();
				provider = provider != null ? provider : ConstraintTypeSeriesProvider.class;
				// The raw cast drops the wildcard so the class taken from the query can be passed
				// to getEndpointProxy; the query itself is forwarded unchanged.
				return getEndpointProxy((Class) provider, eSourceSystem.EasySelect).get(query);

			}

		} else {
			// An empty query is rejected here with an exception, not answered with a null future,
			// so callers of both getResults and getResultsSync must supply one.
			throw new CamosWebServiceWrapperException("you must provide query here", 29321);
		}
	}

	@Override
	public @Nullable SearchResultList getResultsSync(Optional<SearchQuery> query) throws TimeoutException, ExecutionException, InterruptedException, CamosWebServiceWrapperException {
		// Returns null when getResults yields no future; otherwise it waits for the result for at
		// most the configured timeout, converted to a long. The exception for an empty query
		// propagates from getResults.
		return getResults(query) != null ? CommonUtil.getFuture(getResults(query), getTimeoutMillseconds().longValue()) : null;
	}

	@Override
	public @Nullable eSourceSystem getSourceSystem() {
		// Fixed value, matching the source system used for every proxy lookup in this class.
		return eSourceSystem.EasySelect;
	}

	/**
	 * Gets encoded xml of a search
	 *
	 * @param guid          - guid of search
	 * @throws TimeoutException
	 * @throws ExecutionException
	 * @throws InterruptedException
	 * @throws CamosWebServiceWrapperException
	 */
	@Override
	public @Nullable SearchResultList getEncdodedXMLSync(@NonNull String guid) throws TimeoutException, ExecutionException, InterruptedException, CamosWebServiceWrapperException {
		// Waits on the async variant for no longer than the configured timeout.
		return CommonUtil.getFuture(this.getEncdodedXML(guid), this.getTimeoutMillseconds());
	}

	/**
	 * Gets encoded xml of a search
	 * @param guid - guid of the search
	 * @throws CamosWebServiceWrapperException
	 */
	@Override
	public @Nullable CompletableFuture<SearchResultList> getEncdodedXML(@NonNull String guid) throws CamosWebServiceWrapperException {
		return super.getEncdodedXML(guid);
	}

	/**
	 * Gets search display list
	 * @throws CamosWebServiceWrapperException
	 */
	@Override
	public @Nullable CompletableFuture<SearchResultList> getSearchSelection(@NonNull Optional<SearchQuery> query) throws CamosWebServiceWrapperException {
		return super.getSearchSelection(query);
	}

	/**
	 * Gets search display list
	 * @param query - search query
	 * @throws TimeoutException
	 * @throws ExecutionException
	 * @throws InterruptedException
	 * @throws CamosWebServiceWrapperException
	 */
	@Override
	@Nullable
	public  SearchResultList getSearchSelectionSync(@NonNull Optional<SearchQuery> query) throws TimeoutException, ExecutionException, InterruptedException, CamosWebServiceWrapperException {
		return CommonUtil.getFuture(getSearchSelection(query), getTimeoutMillseconds());
	}

	/**
	 * This override and the ones after it, through getIdentNumberList, forward to CommonClient
	 * unchanged, so their behavior is whatever the superclass implements.
	 */
	@Override
	public CompletableFuture<SearchResultList> getConstrainedFeatureDomain(SearchQuery searchQuery) throws CamosWebServiceWrapperException {
		return super.getConstrainedFeatureDomain(searchQuery);
	}


	@Override
	public CompletableFuture<SearchResultList> getTSGFeatureDomain(@NonNull Optional<SearchQuery> query) throws CamosWebServiceWrapperException{
		return super.getTSGFeatureDomain(query);
	}

	@Override
	public CompletableFuture<SearchResultList> getConstrainedTSGFeatureDomain(@NonNull Optional<SearchQuery> query) throws CamosWebServiceWrapperException{
		return super.getConstrainedTSGFeatureDomain(query);
	}

	@Override
	public @Nullable CompletableFuture<SearchResultList> getSpeedPoles(@NonNull Optional<SearchQuery> query)  throws CamosWebServiceWrapperException{
		return super.getSpeedPoles(query);
	}

	@Override
	public @Nullable CompletableFuture<SearchResultList> getDiameterList(@NonNull Optional<SearchQuery> query)  throws CamosWebServiceWrapperException{
		return super.getDiameterList(query);
	}

	@Override
	public CompletableFuture<SearchResultList> getDirectSelection(@NonNull Optional<SearchQuery> query)  throws CamosWebServiceWrapperException{
		return super.getDirectSelection(query);
	}

	@Override
	public CompletableFuture<SearchResultList> getPerformanceChart(@NonNull Optional<SearchQuery> query)  throws CamosWebServiceWrapperException{
		return super.getPerformanceChart(query);
	}

	@Override
	public @Nullable CompletableFuture<SearchResultList> getIdentNumberList(@NonNull Optional<SearchQuery> query)  throws CamosWebServiceWrapperException{
		return super.getIdentNumberList(query);
	}

	@Override
	public @Nullable SessionData getCreateSessionES(@NonNull SearchQuery query) throws CamosWebServiceWrapperException {
		CreateSessionProvider provider = getEndpointProxy(CreateSessionProvider.class, eSourceSystem.EasySelect);
		// Optional.of throws on a null query, so a null fails here before reaching the provider;
		// the session data is returned once the future completes within the timeout.
		return CommonUtil.getFuture(provider.get(Optional.of(query)), getTimeoutMillseconds());
	}

	@Override
	public @Nullable String removeSessionES(@NonNull SearchQuery query) throws CamosWebServiceWrapperException {
		EndSessionProvider provider = getEndpointProxy(EndSessionProvider.class, eSourceSystem.EasySelect);
		// Ends the session the same way as creation, blocking for the configured timeout and
		// returning the provider's string reply.
		return CommonUtil.getFuture(provider.get(Optional.of(query)), getTimeoutMillseconds());
	}
}
