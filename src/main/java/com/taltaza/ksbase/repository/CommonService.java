/*
 * Runs a search query against one or more backend delegates and merges their answers into one
 * SearchResultList. getAndPersistResult first looks in the cache and, if the flag is set, in a
 * local serialized file; on a miss it calls startBackendQuery. startBackendQuery calls
 * customizeQuery, which adds parallel query ids and their nested attributes to the query, then
 * parallelCallFactory, which maps each id to a delegate from searcherFactory. Each delegate runs
 * through the CallFunction as a future, and merge waits on every future and concatenates their
 * results. The delegate map and the merger are created lazily and kept as instance state, so later
 * calls reuse them.
 */
package com.taltaza.ksbase.repository;

import com.taltaza.ksbase.attributes.structure.IBaseAttribute;
import com.taltaza.ksbase.attributes.utility.BinaryInject;
import com.taltaza.ksbase.camoswebservicewrapper.utility.EntityUtil;
import com.taltaza.ksbase.crudinterfaces.ICRUDEntity;
import com.taltaza.ksbase.enums.eCustomizationMode;
import com.taltaza.ksbase.enums.eKSBASEMerkmale;
import com.taltaza.ksbase.enums.eNichtGenerischeMerkmaleImProduktdatenModell;
import com.taltaza.ksbase.enums.ePersistMode;
import com.taltaza.ksbase.enums.eSourceSystem;
import com.taltaza.ksbase.repository.mergeresults.IQueryMerger;
import com.taltaza.ksbase.repository.mergeresults.QueryResultsMerger;
import com.taltaza.ksbase.repository.query.EasySelectQueryDelegate;
import com.taltaza.ksbase.repository.query.IQueryDelegate;
import com.taltaza.ksbase.repository.query.PortfolioQueryDelegate;
import com.taltaza.ksbase.runtimemeasure.RuntimeMeasureService;
import com.taltaza.ksbase.runtimemeasure.RuntimeMesaureEnum;
import com.taltaza.ksbase.searchermodel.SearchDescriptionBase;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.SearchResult;
import com.taltaza.ksbase.searchermodel.SearchResultList;
import com.taltaza.ksbase.util.CommonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.commons.lang3.StringUtils;
import org.checkerframework.checker.nullness.qual.NonNull;
import org.checkerframework.checker.nullness.qual.Nullable;
import org.hibernate.QueryException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.util.CollectionUtils;

/**
 * Base service that queries the registered backends in parallel and merges
 * their results.
 *
 */
public abstract class CommonService<T extends ICRUDEntity> extends AServiceDefiniton<T> {
	/**
	 * logging
	 */
	protected static final Logger logger = LoggerFactory.getLogger(CommonService.class);

	/**
	 * IQueryDelegate implementations registered per eSourceSystem element
	 */
	protected HashMap<eSourceSystem, IQueryDelegate> delegateSearchers = null;

	/**
	 * the merger instance which is used by AServiceDefiniton-derived
	 * services.
	 */
	private IQueryMerger merger = null;

	// flag whether the query result is read from and written to a local binary file
	boolean useInstantDataIfitsthere = false;

	// file name suffix of the serialized query result
	final String identifier = "queryServiceResult.ser";

	
	/**
	 * Looks the query up by its id, first in the named cache and then, when the flag is set, in a
	 * local binary file. On a miss it runs the backends and writes the result back to both. Every
	 * exception is logged and handed on as a RepositoryException.
	 */
	protected @Nullable SearchResultList getAndPersistResult(@NonNull SearchQuery searchQueryRaw, CallFunction call,
			ePersistMode persistMode) throws RepositoryException {
		// Stays null until the cache, the serialized file or the backends supply a result, and
		// null is also what a failed file read resets it to.
		SearchResultList result = null;

		// read a previously serialized result
		BinaryInject<SearchResultList> injector = new BinaryInject<>();
		// The file name is the query id followed by the suffix, so query id 42 reads and writes
		// "42queryServiceResult.ser".
		String m_identifier = String.format("%d%s", searchQueryRaw.getId(), identifier);
		try {

			RuntimeMeasureService.logRunningTime(RuntimeMeasureService.RMS_THREAD_LOCAL.get(), RuntimeMesaureEnum.COMMON_SERVICE2_PREPARE_QUERY);

			// The cache, and the file fallback nested inside, are only consulted when the persist
			// mode enables persistence, so with persistence off the file is never read even though
			// it may still be written below.
			if (ePersistMode.isPersistEnabled(persistMode)) {
				result = cachingService.getSearchResultList(call.getCacheName(), searchQueryRaw.getId());

				if (result == null && useInstantDataIfitsthere) {
					if (injector.exists(m_identifier)) {
						try {
							// The current, still null, result is handed to unmarshal together with
							// the file name.
							result = injector.unmarshal(result, m_identifier);
						} catch (Exception e) {
							// A failed read is not fatal: the result is reset and the query falls
							// through to the backends.
							logger.debug("debugger problem only, binary serialisation" + e.getMessage());
							result = null;
						}
					}
				}
			}

			if (result != null) {
				logger.debug("got cached result");
				RuntimeMeasureService.logRunningTime(RuntimeMeasureService.RMS_THREAD_LOCAL.get(), RuntimeMesaureEnum.COMMON_SERVICE3_QUERY_CACHE);
			} else {
				logger.debug("cache does not contain my result");
				// Only reached on a miss; this also mutates searchQueryRaw through customizeQuery.
				result = startBackendQuery(searchQueryRaw, call);

				// write the serialized result
				if (useInstantDataIfitsthere) {
					// The file is written whenever the flag is set, independent of the persist
					// mode.
					injector.marshall(result, m_identifier);
				}

				if (ePersistMode.isPersistEnabled(persistMode)) {
					// The whole query object is cached, including the parallel query attributes
					// that customizeQuery added during the backend run.
					cachingService.putSearchResultList(call.getCacheName(), searchQueryRaw, result, persistMode);
				}
			}
		} catch (Exception ex) {
			logger.error(String.format("QueryService.getAndPersistResult(...) exception: %s", ex.getMessage()), ex);
			// An existing RepositoryException is rethrown as is so its error number survives;
			// anything else is wrapped with number 29200.
			throw ex instanceof RepositoryException ? (RepositoryException) ex : new RepositoryException(ex, 29200);
		}

		return result;
	}

	/**
	 * Enriches the query in place, asks parallelCallFactory for one delegate per parallel query
	 * id, starts each through the CallFunction from a parallel stream, then blocks in merge until
	 * every collected future has finished or timed out.
	 */
	protected @Nullable SearchResultList startBackendQuery(@NonNull SearchQuery searchQuery, CallFunction call)
			throws RepositoryException {
		SearchResultList result = null;
		logger.debug("Start query against backends");

		// Must run before parallelCallFactory, because it writes the parallelQueryIds attribute
		// that parallelCallFactory reads.
		customizeQuery(searchQuery, call.getCacheName(), call.getCustomizationMode());

		logger.info("Start parallel asynchron query");

		RuntimeMeasureService.logRunningTime(RuntimeMeasureService.RMS_THREAD_LOCAL.get(), RuntimeMesaureEnum.COMMON_SERVICE3_CHECK_CACHE);

		// filled from a parallel stream, so it has to be synchronized
		List<CompletableFuture<SearchResultList>> futureResults = Collections.synchronizedList(new ArrayList<>());

		// Captured on the calling thread, because the lambda below runs on parallel stream worker
		// threads, and those read their own thread-local values; this instance is what is passed
		// on to MDC and the query.
		final RuntimeMeasureService runtimeMeasureService = RuntimeMeasureService.RMS_THREAD_LOCAL.get();

		// Keys are parallel query ids such as "KSBase" or "EasySelect:A,B"; the values are the
		// delegates chosen for them.
		parallelCallFactory(searchQuery).entrySet().parallelStream().forEach(e -> {

			logger.info("Starting search with parallel query id " + e.getKey());

			RuntimeMeasureService.logRunningTime(RuntimeMeasureService.RMS_THREAD_LOCAL.get(), RuntimeMesaureEnum._1,
					e.getKey().toString());

			try {
				// MDC is per thread, so the uuid is set inside the lambda for each worker thread
				// that logs for this query.
				MDC.put("uuid", Optional.ofNullable(runtimeMeasureService)
						.map(RuntimeMeasureService::getUuid)
						.orElse(null));

				// The same query object is shared by every branch, so each branch sets the same
				// instance on it.
				searchQuery.setRuntimeMeasureService(runtimeMeasureService);

				// if parallel query id contains source system and product-family defined with colon, then used the
				// executeBackendQuery method of the call which takes care of the parallel query id and its related
				// product-family
				if (e.getKey().contains(":")) {
					// Ids with a colon carry product families after the source system, so the id
					// is passed on for the call to use.
					futureResults.add(call.executeBackendQuery(e.getValue(), searchQuery, e.getKey()));
				// otherwise use the common method
				} else {
					futureResults.add(call.executeBackendQuery(e.getValue(), searchQuery));
				}

				RuntimeMeasureService.logRunningTime(runtimeMeasureService, RuntimeMesaureEnum._18,
						e.getKey().toString());
			} catch (QueryException ex) {
				// A failing branch is only logged: no future is added for it, and the other
				// backends still contribute to the merged result.
				logger.error(String.format("Error in the query by key %s: %s", e.getKey(), ex.getMessage()), ex);
			} catch (ClassCastException ex) {
				logger.error(
						String.format(
								"You got a ClassCastException here, which most likely means the the project artifacts should be rebuild: %s",
								ex.getMessage()),
						ex);
			} catch (Exception ex) {
				logger.error(String.format("Unknown exception: %s", ex.getMessage()), ex);
			}
		});

		// Runs after forEach has returned, so every future that was started is already in the
		// list.
		result = merge(futureResults);

		RuntimeMeasureService.logRunningTime(RuntimeMeasureService.RMS_THREAD_LOCAL.get(),
				RuntimeMesaureEnum.COMMON_SERVICE3_QUERY_AND_MERGE_RESULT);

		return result;
	}

	/**
	 * Takes the completableFutures and merges them into one SearchResultList
	 */
	public SearchResultList merge(List<CompletableFuture<SearchResultList>> preparedResults) throws RepositoryException {
		logger.debug("Got results from different sources: " + preparedResults.size());
		SearchResultList completeResult = new SearchResultList();

		RuntimeMeasureService.logRunningTime(RuntimeMeasureService.RMS_THREAD_LOCAL.get(),
				RuntimeMesaureEnum._19);

		// Futures are read one after another in list order, and null entries are skipped.
		preparedResults.stream().forEach(p -> {
			if (p != null) {
				SearchResultList oneList = null;
				try {
					RuntimeMeasureService.logRunningTime(RuntimeMeasureService.RMS_THREAD_LOCAL.get(),
							RuntimeMesaureEnum._20);
					// Each future gets its own timeout, so three slow futures with a 5000 ms
					// timeout could together block for up to 15000 ms.
					oneList = p.get(super.commonProperties.getBackendTimeout(), TimeUnit.MILLISECONDS);
					RuntimeMeasureService.logRunningTime(RuntimeMeasureService.RMS_THREAD_LOCAL.get(),
							RuntimeMesaureEnum._21);
					if (oneList != null) {
						// The detail level is overwritten by every non-null list, so the last list
						// read decides it.
						completeResult.setResultsDetailLevel(oneList.getResultsDetailLevel());
						List<SearchResult> result = oneList.getResults();
						if (result != null) {
							// Results are appended in source order, and null entries are dropped.
							result.forEach((SearchResult searchResult) -> {
								if (searchResult != null) {
									completeResult.addResult(searchResult);
								}
							});
						} else {
							logger.error("List of SearchResult is null");
						}
						RuntimeMeasureService.logRunningTime(RuntimeMeasureService.RMS_THREAD_LOCAL.get(),
								RuntimeMesaureEnum._22);
					} else {
						logger.error("SearchResultList is null");
					}
				} catch (InterruptedException | ExecutionException | TimeoutException ex) {
					// Restores the interrupt flag that get() cleared, so the caller can still see
					// the interruption.
					if (ex instanceof InterruptedException) {
						Thread.currentThread().interrupt();
					}
					// A failed or timed-out source is left out; the merge still returns whatever
					// the other sources delivered.
					logger.error(ex.getMessage(), ex);
				}
			}
		});

		logger.info("Merged into " + completeResult.getResults().size() + " entries");

		return completeResult;
	}

	/**
	 * return a list of query-able delegate(s) for this call the delegate is not
	 * executed, just returned as an interface
	 */
	protected @NonNull HashMap<String, IQueryDelegate> parallelCallFactory(@NonNull SearchQuery query)
			throws RepositoryException {
		// Keys are parallel query ids, or source system names; values are the delegates to run for
		// them.
		HashMap<String, IQueryDelegate> ret = new HashMap<>();
		HashMap<eSourceSystem, IQueryDelegate> searcherFactory = searcherFactory();

		// get the necessary information from the Query object
		List<String> parallelQueryIds = EntityUtil.getStringListAttr(query.getAttributes(),
				eNichtGenerischeMerkmaleImProduktdatenModell.parallelQueryIds.toString());

		// True when the query names source systems directly rather than carrying parallel query
		// ids, and then each list value is itself the source system name.
		boolean directSourceSystems = CollectionUtils.isEmpty(parallelQueryIds);

		// if no parallelQueryIds present, try to get the requested source system
		parallelQueryIds = !CollectionUtils.isEmpty(parallelQueryIds) ? parallelQueryIds : EntityUtil.getStringListAttr(query.getAttributes(),
				eNichtGenerischeMerkmaleImProduktdatenModell.eSourceSystem.toString());

		// With neither attribute present, every registered delegate is asked, keyed by its source
		// system name.
		if (CollectionUtils.isEmpty(parallelQueryIds)) {
			// if no requested data connection is set on the query the request is
			// settled to all
			for (Map.Entry<eSourceSystem, IQueryDelegate> entry : searcherFactory.entrySet()) {
				ret.put(entry.getKey().toString(), entry.getValue());
			}
		} else {
			// Every id must resolve to a known source system, and one unknown value aborts the
			// whole query.
			for (String parallelQueryId : parallelQueryIds) {
				// The source system is read from the attributes nested under this parallel query
				// id, as written by addAttributes, or is the value itself when named directly.
				String sourceSystem = directSourceSystems ? parallelQueryId : EntityUtil.getFirstStringListAttr(query, parallelQueryId,
						eNichtGenerischeMerkmaleImProduktdatenModell.eSourceSystem.toString());

				// For example "KSBase:A,B" is looked up through its nested eSourceSystem
				// attribute, which holds "KSBase", and a value that fromString does not recognise
				// yields null.
				eSourceSystem foundSourceSystem = eSourceSystem.fromString(sourceSystem);
				if (foundSourceSystem != null) {
					// Entries are keyed by the full id, so "EasySelect:A" and "EasySelect:B"
					// become separate calls on the same delegate instance.
					ret.put(parallelQueryId, searcherFactory.get(foundSourceSystem));
					logger.debug(String.format("This backend will be asked: %s, parallel query id: %s",
							foundSourceSystem, parallelQueryId));
				} else {
					logger.error(String.format("Invalid source system: %s", sourceSystem));

					// Error number 87 marks a requested source system that is not known.
					RepositoryException exp = new RepositoryException(
							"In your query you requested a source system that we do not have backends for, either leave out eSourceSystem attribute, or correct the following value: "
									+ (sourceSystem),
							87);
					throw exp;
				}
			}
		}

		// Guard: if no delegate was selected, the query fails with error 29200 instead of
		// returning an empty map.
		if (ret.isEmpty()) {
			RepositoryException exp = new RepositoryException(
					"The requested backend connection could not be build up", 29200);
			logger.error(exp.toString());
			throw exp;
		}

		return ret;
	}

	/**
	 * creates and registers the IQueryDelegate implementations per
	 * eSourceSystem element if none are registered yet
	 */
	protected @NonNull HashMap<eSourceSystem, IQueryDelegate> searcherFactory() throws RepositoryException {
		// The map is rebuilt when missing or empty, so an empty map passed to setDelegateSearchers
		// is also replaced by the two default delegates.
		if (this.delegateSearchers == null || this.delegateSearchers.isEmpty()) {
			this.delegateSearchers = new HashMap<>();

			try {
				// structure: add included data connections
				this.delegateSearchers.put(eSourceSystem.KSBase, new PortfolioQueryDelegate());
				this.delegateSearchers.put(eSourceSystem.EasySelect, new EasySelectQueryDelegate());
		
				// init all requested data connections
				this.delegateSearchers.forEach((k, v) -> {
					// Each delegate receives the application and servlet contexts before it is
					// returned for use.
					v.setApplicationContext(appContext);
					v.setServletContext(servletContext);
				});

				logger.debug("Registered delegates for searching: {}", delegateSearchers.keySet());
			} catch (Exception ex) {
				logger.error(String.format("AServiceDefiniton.searcherFactory() exception: %s", ex.getMessage()), ex);

				// Any failure while creating or initialising a delegate is reported as error
				// 29200.
				throw new RepositoryException(ex, 29200);
			}
		}

		return this.delegateSearchers;
	}

	/**
	 * For each type-serie id on the query it works out a source system, product families and a
	 * component product line, from the cached type-serie or from the query's own lists. It then
	 * records them under a parallel query id via addAttributes. Modes other than the two checked
	 * below leave the query unchanged.
	 */
	public void customizeQuery(SearchQuery searchQueryRaw, String cacheName, eCustomizationMode customizationMode) throws RepositoryException {
		// An eSourceSystem attribute set on the query overrides any source system taken from a
		// cached type-serie or derived from the product class.
		String definedSourceSystem = Optional.ofNullable(searchQueryRaw.getAttributes())
				.map(a -> a.getAttributeByName(eNichtGenerischeMerkmaleImProduktdatenModell.eSourceSystem.toString()))
				.map(IBaseAttribute::getValue)
				.map(obj -> obj.toString())
				.orElse(null);

		if (customizationMode == eCustomizationMode.CUSTOMIZATION_CACHE_ONLY ||
			customizationMode == eCustomizationMode.CUSTOMIZATION_CACHE_AND_QUERY_AND_PARALLEL) {

			// try to get the necessary information about parallel queries from
			// previously cached type-serie info
			List<String> typeSerieIds = EntityUtil.getStringListAttr(searchQueryRaw.getAttributes(),
					eNichtGenerischeMerkmaleImProduktdatenModell.typeSerieIds.toString());

			logger.debug(String.format("Type-serie id(s) to search: %s", typeSerieIds));

			// The index i also picks the matching entry from the PRODUCT_CLASSES, product family
			// and CMPNNT_PRDCT_LINE lists, so those lists are aligned by position with the
			// type-serie ids.
			if (typeSerieIds != null) {
				for (int i = 0; i < typeSerieIds.size(); i++) {
					String typeSerieId = typeSerieIds.get(i);

					// Null when the id is not numeric or not cached, which selects the fallback
					// branch below or, in cache-only mode, skips the type-serie.
					SearchResult cachedTypeSerie = getCachedTypeSerie(cacheName, typeSerieId);

					String sourceSystem = definedSourceSystem != null ? definedSourceSystem :
						Optional.ofNullable(cachedTypeSerie)
							.map(SearchDescriptionBase::getSourceSystem)
							.orElse(null);

					String productFamilies = null;
					String parallelQueryId = null;
					String componentProductLine = null;

					if (cachedTypeSerie != null && sourceSystem != null) {
						// Families are joined with commas, for example ["A","B"] becomes "A,B".
						productFamilies = String.join(",", cachedTypeSerie.getProductFamilies());
						componentProductLine = cachedTypeSerie.getName();

						// With source "KSBase" and families "A,B" the id becomes "KSBase:A,B"; in
						// cache-only mode, or with no families, it is just "KSBase".
						parallelQueryId = !StringUtils.isEmpty(productFamilies) &&
								customizationMode != eCustomizationMode.CUSTOMIZATION_CACHE_ONLY
								? String.format("%s%s%s", sourceSystem, ":", productFamilies)
								: sourceSystem;

						// add the necessary attributes to the search query
						addAttributes(searchQueryRaw, parallelQueryId, sourceSystem, typeSerieId, componentProductLine,
								productFamilies, cachedTypeSerie);
					} else if (customizationMode == eCustomizationMode.CUSTOMIZATION_CACHE_AND_QUERY_AND_PARALLEL) {
						// if the cached type-serie cannot be found, get the parameters from the SearchQuery
						String productClass = CommonUtil.getElement(EntityUtil.getStringListAttr(
								searchQueryRaw.getAttributes(),
								eNichtGenerischeMerkmaleImProduktdatenModell.PRODUCT_CLASSES.toString()), i);

						// Without an explicit source system, a product class starting with "E04B"
						// selects KSBase and anything else, including an empty class, selects
						// EasySelect.
						sourceSystem = definedSourceSystem != null ? definedSourceSystem :
							!StringUtils.isEmpty(productClass) && productClass.startsWith("E04B")
								? eSourceSystem.KSBase.toString() : eSourceSystem.EasySelect.toString();

						if (sourceSystem != null) {
							logger.debug(String.format(
									"Type-serie with id %s not found, try to get the necessary parameters from the SearchQuery",
									typeSerieId));

							// try to get the parallel query id parts attributes from the SearchQuery
							productFamilies = CommonUtil.getElement(searchQueryRaw.getProductFamilies(), i);

							// For an "E04B" product class the line is fixed to "E04B"; otherwise
							// it is taken from the query's CMPNNT_PRDCT_LINE list at the same
							// index.
							componentProductLine = !StringUtils.isEmpty(productClass) && productClass.startsWith("E04B") ?
									"E04B" : CommonUtil.getElement(EntityUtil.getStringListAttr(
									searchQueryRaw.getAttributes(), eKSBASEMerkmale.CMPNNT_PRDCT_LINE.toString()), i);

							// compound the parallel query id from the source system and its related product-family
							parallelQueryId = StringUtils.isEmpty(productFamilies) ? sourceSystem :
									String.format("%s%s%s", sourceSystem, ":", productFamilies);

							// adds the above mentioned attributes to the SearchQuery instance
							addAttributes(searchQueryRaw, parallelQueryId, sourceSystem, typeSerieId, componentProductLine,
									productFamilies, cachedTypeSerie);
						}
					}
				}
			}

			// Reads back the ids that addAttributes wrote, only to log them.
			List<String> foundParallelQueryIds = searchQueryRaw.getStringListAttr(
					eNichtGenerischeMerkmaleImProduktdatenModell.parallelQueryIds.toString());

			logParallelCalls(searchQueryRaw, foundParallelQueryIds);
		}
	}

	/**
	 * Returns null, after logging, when the id is not numeric or not present in the named cache;
	 * the numeric check keeps Long.valueOf from receiving letters.
	 */
	private SearchResult getCachedTypeSerie(String cacheName, String typeSerieId) {
		SearchResult cachedTypeSerie = null;

		if (StringUtils.isNumeric(typeSerieId)) {
			cachedTypeSerie = this.cachingService.getSearchResult(cacheName, Long.valueOf(typeSerieId));

			if (cachedTypeSerie == null) {
				logger.error(String.format("Cached type-serie with id %s not found", typeSerieId));
			}
		} else {
			logger.error(String.format("Type-serie with id %s not numeric", typeSerieId));
		}

		return cachedTypeSerie;
	}

	/**
	 * Appends the id to the top-level parallelQueryIds list and stores source system, product
	 * family and component product line as lists nested under that id; parallelCallFactory later
	 * reads the nested eSourceSystem entry.
	 */
	private void addAttributes(SearchQuery searchQuery, String parallelQueryId, String sourceSystem, String typeSerieId,
			String componentProductLine, String productFamilies, SearchResult cachedTypeSerie) {

		// now set some information about the new parallel query id
		searchQuery.addToStringListAttribute(
				eNichtGenerischeMerkmaleImProduktdatenModell.parallelQueryIds.toString(), parallelQueryId);
		searchQuery.addToStringListAttribute(parallelQueryId,
				eNichtGenerischeMerkmaleImProduktdatenModell.eSourceSystem.toString(),
				new ArrayList<>(Arrays.asList(sourceSystem)));
		searchQuery.addToStringListAttribute(parallelQueryId,
				eKSBASEMerkmale.ProductFamily.toString(), new ArrayList<>(Arrays.asList(productFamilies)));
		searchQuery.addToStringListAttribute(parallelQueryId,
				eKSBASEMerkmale.CMPNNT_PRDCT_LINE.toString(), new ArrayList<>(Arrays.asList(componentProductLine)));

		logger.info(String.format(
				"Element processed. Parallel query id: %s, Id: %s, Description: %s, Name: %s, SourceSystem: %s, ProductFamily: %s",
				parallelQueryId, typeSerieId, Optional.ofNullable(cachedTypeSerie)
						.map(SearchDescriptionBase::getDescription).orElse(null),
				componentProductLine, sourceSystem, productFamilies));
	}

	/**
	 * Logging only: prints each parallel query id with the families and product lines stored under
	 * it.
	 */
	private void logParallelCalls(SearchQuery searchQueryRaw, List<String> foundParallelQueryIds) {
		if (!CollectionUtils.isEmpty(foundParallelQueryIds)) {
			logger.info(String.format("Found parallel query ids: %s", StringUtils.join(foundParallelQueryIds, ", ")));

			for (String foundParallelQueryId : foundParallelQueryIds) {
				List<String> foundProductFamilies = searchQueryRaw.getStringListAttr(foundParallelQueryId,
						eKSBASEMerkmale.ProductFamily.toString());
				if (foundProductFamilies != null && !foundProductFamilies.isEmpty()) {
					logger.info(String.format("Found product families for parallel query id %s: %s",
							foundParallelQueryId, foundProductFamilies));
				}

				List<String> foundComponentProductLines = searchQueryRaw.getStringListAttr(foundParallelQueryId,
						eKSBASEMerkmale.CMPNNT_PRDCT_LINE.toString());
				if (foundComponentProductLines != null && !foundComponentProductLines.isEmpty()) {
					logger.info(String.format("Found component product lines for parallel query id %s: %s",
							foundParallelQueryId, foundComponentProductLines));
				}
			}
		} else {
			logger.debug("No parallel query id(s) found by quering cached type-serie(s)");
		}
	}

	public CommonService() {
	}

	/**
	 * get the registrated instance otherwise create and register new one
	 */
	protected IQueryMerger mergerFactory() {
		// Created on first use; once setMerger has supplied an instance, that instance is returned
		// instead.
		if (this.merger == null) {
			this.merger = new QueryResultsMerger();
		}
		return this.merger;
	}

	/**
	 * IQueryDelegate implementations registered per eSourceSystem element
	 */
	public HashMap<eSourceSystem, IQueryDelegate> getDelegateSearchers() {
		// Returns the live map rather than a copy, so changes made through it affect later
		// searches.
		return delegateSearchers;
	}

	public void setDelegateSearchers(HashMap<eSourceSystem, IQueryDelegate> delegateSearchers) {
		this.delegateSearchers = delegateSearchers;
	}

	public IQueryMerger getMerger() {
		return merger;
	}

	public void setMerger(IQueryMerger merger) {
		this.merger = merger;
	}
}
