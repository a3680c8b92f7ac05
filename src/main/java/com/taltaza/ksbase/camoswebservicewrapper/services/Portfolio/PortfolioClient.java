/*
 * Implements the portfolio service interface on top of CommonClient by resolving an endpoint proxy
 * for a provider class and source system, then either returning that proxy's future or blocking on
 * it. Most sync variants wrap their async counterpart with CommonUtil.getFuture and the configured
 * timeout, while some async methods such as getFeatureDetails already do their work before
 * returning. getFeaturesSync and getUnits chain several calls: the feature path carries one
 * SearchQuery through details, preferred-units and domain lookups, and the units path fans out one
 * request per unit group before collecting the answers. Session methods target either the
 * configured source system or EasySelect explicitly.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio;

import com.taltaza.ksbase.attributes.structure.AttributeList;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.IGenericConfiguration;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.PlainTextResponse;
import com.taltaza.ksbase.camoswebservicewrapper.services.CommonClient;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.Feature.FeatureDetailsProvider;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.Feature.LocalizedFeatureNameProvider;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.Feature.ProductFamilyFeatures;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.ImplementationVersion;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.ProductFamily.ProductFamilyProvider;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.ProductSizes.SolutionsProvider;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.TypeSeries.ConstraintTypeSeriesProvider;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.convert.UnitConvertProvider;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.media.MediaProvider;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.session.CreateSessionProvider;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.session.EndSessionProvider;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.units.PreferredUnitsProvider;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.units.UnitGroupProvider;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.units.UnitsProvider;
import com.taltaza.ksbase.camoswebservicewrapper.utility.EntityUtil;
import com.taltaza.ksbase.enums.eKSBASEMerkmale;
import com.taltaza.ksbase.enums.eLanguages;
import com.taltaza.ksbase.enums.eSourceSystem;
import com.taltaza.ksbase.enums.eSystemOfUnits;
import com.taltaza.ksbase.portfoliomodel.ApplicationStructure.ProductFamilyList;
import com.taltaza.ksbase.portfoliomodel.MediumInformation.MediumList;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.SearchResultList;
import com.taltaza.ksbase.searchermodel.SessionData;
import com.taltaza.ksbase.searchermodel.media.MediaQuery;
import com.taltaza.ksbase.searchermodel.units.UnitsPerUnitGroupResult;
import com.taltaza.ksbase.searchermodel.units.UnitsQuery;
import com.taltaza.ksbase.searchermodel.units.UnitsResult;
import com.taltaza.ksbase.util.CommonUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import org.checkerframework.checker.nullness.qual.NonNull;
import org.checkerframework.checker.nullness.qual.Nullable;
import org.slf4j.Logger;

/**
 * main portfolio client implementation
 * <ul>
 * <li>it supports sync as well as async calls</li>
 * <li>it supports a timeout for sync calls waiting for a result from a call to
 * a service</li>
 * </ul>
 * 
 *
 */
public class PortfolioClient extends CommonClient implements IPortfolio {

	/**
	 * Each constructor lets CommonClient handle the configuration first, then calls init so that a
	 * missing source system falls back to KSBase before any endpoint proxy is requested.
	 */
	public PortfolioClient(Logger log, IGenericConfiguration configuration) {
		super(log, configuration);
		init();
	}

	public PortfolioClient(Logger log, File configurationFile) throws IOException {
		super(log, configurationFile);
		init();
	}

	public PortfolioClient(Logger log, InputStream propStream) throws IOException {
		super(log, propStream);
		init();
	}

	/**
	 * Runs after the superclass constructor; only a null sourceSystem is replaced with KSBase, so
	 * a value that is already present is kept.
	 */
	private void init() {
		if (sourceSystem == null) {
			sourceSystem = eSourceSystem.KSBase;
		}
	}

	/**
	 * Returns the proxy's future directly; the sync variant below calls the proxy's getSync rather
	 * than CommonUtil.getFuture, so its waiting behaviour comes from the proxy.
	 */
	@Override
	public CompletableFuture<PlainTextResponse> getImplementationVersion() throws CamosWebServiceWrapperException {
		return getEndpointProxy(ImplementationVersion.class, getSourceSystem()).get(Optional.empty());
	}

	@Override
	public PlainTextResponse getImplementationVersionSync()
			throws TimeoutException, ExecutionException, InterruptedException, CamosWebServiceWrapperException {
		return getEndpointProxy(ImplementationVersion.class, getSourceSystem())
				.getSync(Optional.empty());
	}

	/**
	 * The query is handed to the provider as given, so an empty Optional reaches the provider
	 * unchanged.
	 */
	@Override
	public CompletableFuture<ProductFamilyList> getProductFamilyList(Optional<SearchQuery> query)
			throws CamosWebServiceWrapperException {
		return getEndpointProxy(ProductFamilyProvider.class, getSourceSystem()).get(query);
	}

	@Override
	public ProductFamilyList getProductFamilyListSync(Optional<SearchQuery> query)
			throws TimeoutException, ExecutionException, InterruptedException, CamosWebServiceWrapperException {
		return getEndpointProxy(ProductFamilyProvider.class, getSourceSystem()).getSync(query);
	}

	/**
	 * Routes by detail level: a query with level 0 goes to the provider class carried in the
	 * query, or to ConstraintTypeSeriesProvider when it carries none; any other level, for example
	 * 1 or 2, goes to SolutionsProvider. An empty Optional is never sent to a provider and is
	 * rejected with error code 16119.
	 */
	@Override
	public CompletableFuture<SearchResultList> getResults(Optional<SearchQuery> query)
			throws CamosWebServiceWrapperException {
		if (query.isPresent()) {
			if (query.get().getResultsDetailLevel() == 0) {
				Class<?> provider = query.get().getProvider();
				return getEndpointProxy((Class) (provider != null ? provider : ConstraintTypeSeriesProvider.class),
						getSourceSystem()).get(query);
			} else {
				return getEndpointProxy(SolutionsProvider.class, getSourceSystem()).get(query);
			}
		}
		throw new CamosWebServiceWrapperException("you must provide query here", 16119);

	}

	/**
	 * Yields null when getResults returns null, otherwise waits on the future through
	 * CommonUtil.getFuture with the configured timeout; the empty-query exception from getResults
	 * propagates unchanged.
	 */
	@Override
	public SearchResultList getResultsSync(Optional<SearchQuery> query)
			throws TimeoutException, ExecutionException, InterruptedException, CamosWebServiceWrapperException {
		return getResults(query) != null
				? CommonUtil.getFuture(getResults(query), getTimeoutMillseconds()) : null;

	}

	/**
	 * here we not only call the find feature details method, because we also
	 * execute some follow up calls for better feature
	 * <p>
	 * preferred units
	 * </p>
	 * <p>
	 * feature domain
	 * </p>
	 * <p>
	 * this will not comply to async protocol but before sync calls we do an async
	 * call.
	 * </p>
	 */
	@Override
	public AttributeList getFeaturesSync(String productFamily, Optional<eLanguages> language, String unitsystem)
			throws CamosWebServiceWrapperException {
		// Every failure in the chain below, including a failed wait on any step, is logged and
		// rethrown as a CamosWebServiceWrapperException with code 29330 that keeps the original
		// exception as its cause.
		try {
			// Blocks on the product family's feature list first, because every later step is built
			// on the attributes it returns.
			AttributeList attributes = CommonUtil.getFuture(
					getEndpointProxy(ProductFamilyFeatures.class, getSourceSystem())
							.get(Optional.of(productFamily)),
					getTimeoutMillseconds());

			// A fresh query carries those attributes into the follow-up calls; the language
			// attribute is added only when a language was supplied.
			SearchQuery searchQuery = new SearchQuery();
			searchQuery.setAttributes(attributes);
			if (language.isPresent()) {
				searchQuery.addAttribute(eKSBASEMerkmale.Language.toString(), language.get().toString());
			}

			// getFeatureDetails replaces the query's attributes with the first feature-details
			// result and then looks up localized names, so the steps below operate on that
			// replaced attribute list; the returned result list is not used here.
			getFeatureDetailsSync(searchQuery);
			
			// Unit system choice: the string imperial in any letter case, for example IMPERIAL,
			// selects imperial; anything else, including null or metric, selects si, because
			// equalsIgnoreCase returns false for them.
			searchQuery.setProductFamily(productFamily);
			// set  the chosen unit system
			searchQuery.addAttribute(eKSBASEMerkmale.SYSTEM_OF_UNIT.toString(),
					"imperial".equalsIgnoreCase(unitsystem) ? eSystemOfUnits.imperial.toString()
							: eSystemOfUnits.si.toString());
			getFeaturePrefferedUnitsSync(Optional.of(searchQuery));
			
			// The unit-system attribute is needed only for the preferred-units lookup, so it is
			// removed before the same query is passed to the domain lookup.
			EntityUtil.removeAttr(searchQuery, eKSBASEMerkmale.SYSTEM_OF_UNIT.toString());
			getFeatureDomainSync(Optional.of(searchQuery));
			// Returns the list obtained from the first call; results of the follow-up calls are
			// not merged into it here.
			return attributes;
		} catch (Exception ex) {
			getLogger().error("KSBASE-29330 " + ex.getMessage(), ex);
			throw new CamosWebServiceWrapperException("Error getting bare feature information", ex, 29330);
		}
	}

	/**
	 * Despite the future return type, both lookups are done before returning: retrieveResults
	 * hands back the feature details directly, the caller's query is modified in place with the
	 * first result, and the completed future from getFeatureLocalizedNames is returned.
	 */
	@Override
	public CompletableFuture<SearchResultList> getFeatureDetails(SearchQuery searchQuery)
			throws CamosWebServiceWrapperException, InterruptedException, ExecutionException {

		SearchResultList result = (SearchResultList) retrieveResults(Optional.ofNullable(searchQuery.getAttributes()),
				FeatureDetailsProvider.class);
		searchQuery.setAttributes(EntityUtil.getFirstResult(result));

		return getFeatureLocalizedNames(searchQuery);

	}

	/**
	 * The future from getFeatureDetails is already complete, so the timeout passed here applies
	 * only to that finished future, not to the retrieveResults calls that produced it.
	 */
	@Override
	public SearchResultList getFeatureDetailsSync(SearchQuery searchQuery)
			throws CamosWebServiceWrapperException, InterruptedException, ExecutionException {
		return CommonUtil.getFuture(getFeatureDetails(searchQuery), getTimeoutMillseconds());
	}

	/**
	 * This and the following domain, selection, chart and list overrides delegate unchanged to
	 * CommonClient; only the interface contract is restated here.
	 */
	@Override
	public CompletableFuture<SearchResultList> getConstrainedFeatureDomain(SearchQuery searchQuery)
			throws CamosWebServiceWrapperException {
		return super.getConstrainedFeatureDomain(searchQuery);

	}

	@Override
	public CompletableFuture<SearchResultList> getTSGFeatureDomain(@NonNull Optional<SearchQuery> query)
			throws CamosWebServiceWrapperException {
		return super.getTSGFeatureDomain(query);
	}

	@Override
	public CompletableFuture<SearchResultList> getConstrainedTSGFeatureDomain(@NonNull Optional<SearchQuery> query)
			throws CamosWebServiceWrapperException {
		return super.getConstrainedTSGFeatureDomain(query);
	}

	/**
	 * Private blocking helper used by getFeaturesSync for the unconstrained feature domain,
	 * waiting with the configured timeout.
	 */
	private SearchResultList getFeatureDomainSync(@NonNull Optional<SearchQuery> query)
			throws InterruptedException, ExecutionException, CamosWebServiceWrapperException {
		return CommonUtil.getFuture(super.getFeatureDomain(query), getTimeoutMillseconds());
	}

	/**
	 * Wraps a synchronous retrieveResults call in an already completed future; a null query
	 * becomes an empty Optional here rather than failing.
	 */
	@Override
	public CompletableFuture<SearchResultList> getFeatureLocalizedNames(SearchQuery query)
			throws InterruptedException, ExecutionException, CamosWebServiceWrapperException {

		return CompletableFuture.completedFuture((SearchResultList) retrieveResults(Optional.ofNullable(query),
				LocalizedFeatureNameProvider.class));
	}

	/**
	 * Unlike the async variant, this goes straight to the endpoint proxy and waits with the
	 * timeout; Optional.of throws NullPointerException for a null query before any call is made.
	 */
	@Override
	public SearchResultList getFeatureLocalizedNamesSync(SearchQuery query)
			throws InterruptedException, ExecutionException, CamosWebServiceWrapperException {
		LocalizedFeatureNameProvider provider = getEndpointProxy(
				LocalizedFeatureNameProvider.class, getSourceSystem());
		return CommonUtil.getFuture(provider.get(Optional.of(query)), getTimeoutMillseconds());
	}

	@Override
	public @Nullable CompletableFuture<MediumList> getMedia(@NonNull MediaQuery query)
			throws CamosWebServiceWrapperException {
		MediaProvider provider = getEndpointProxy(MediaProvider.class, getSourceSystem());
		return provider.get(Optional.of(query));
	}

	/**
	 * The sync variants from here on follow one pattern: call the async method and wait on its
	 * future via CommonUtil.getFuture with the configured timeout.
	 */
	@Override
	public @Nullable MediumList getMediaSync(@NonNull MediaQuery query)
			throws TimeoutException, ExecutionException, InterruptedException, CamosWebServiceWrapperException {
		return CommonUtil.getFuture(getMedia(query), getTimeoutMillseconds());
	}

	@Override
	public @Nullable CompletableFuture<SearchResultList> getSearchSelection(@NonNull Optional<SearchQuery> query)
			throws CamosWebServiceWrapperException {
		return super.getSearchSelection(query);
	}

	@Override
	public @Nullable SearchResultList getSearchSelectionSync(@NonNull Optional<SearchQuery> query)
			throws TimeoutException, ExecutionException, InterruptedException, CamosWebServiceWrapperException {
		return CommonUtil.getFuture(getSearchSelection(query), getTimeoutMillseconds());

	}

	@Override
	public @Nullable CompletableFuture<SearchResultList> getUnitConvert(@NonNull Optional<SearchQuery> query)
			throws CamosWebServiceWrapperException {
		UnitConvertProvider provider = getEndpointProxy(UnitConvertProvider.class,
				getSourceSystem());
		return provider.get(query);
	}

	@Override
	public @Nullable SearchResultList getUnitConvertSync(@NonNull Optional<SearchQuery> query)
			throws TimeoutException, ExecutionException, InterruptedException, CamosWebServiceWrapperException {
		return CommonUtil.getFuture(getUnitConvert(query), getTimeoutMillseconds());
	}

	@Override
	public @Nullable SearchResultList getEncdodedXMLSync(@NonNull String guid)
			throws TimeoutException, ExecutionException, InterruptedException, CamosWebServiceWrapperException {

		return CommonUtil.getFuture(getEncdodedXML(guid), getTimeoutMillseconds());
	}

	@Override
	public @Nullable CompletableFuture<SearchResultList> getEncdodedXML(@NonNull String guid)
			throws CamosWebServiceWrapperException {
		return super.getEncdodedXML(guid);
	}

	@Override
	public @Nullable String[] getUnitGroupsSync()
			throws InterruptedException, ExecutionException, CamosWebServiceWrapperException {
		return CommonUtil.getFuture(getUnitGroups(), getTimeoutMillseconds());
	}

	/**
	 * No query is sent for unit groups; the provider receives an empty Optional.
	 */
	@Override
	public @Nullable CompletableFuture<String[]> getUnitGroups() throws CamosWebServiceWrapperException {

		UnitGroupProvider ugprovider = getEndpointProxy(UnitGroupProvider.class, getSourceSystem());
		return ugprovider.get(Optional.empty());
	}

	/**
	 * Builds the units result in two phases: it first fetches all unit groups synchronously and
	 * starts one UnitsProvider request per group for the requested system of units, then waits on
	 * those futures in group order. With three groups, all three requests are started before the
	 * first wait.
	 */
	@Override
	public @NonNull UnitsResult getUnits(@NonNull UnitsQuery query) throws CamosWebServiceWrapperException {

		UnitsResult unitsResult = new UnitsResult();
		String[] uggroups = null;
		try {
			UnitsProvider uprovider = getEndpointProxy(UnitsProvider.class, getSourceSystem());
			uggroups = getUnitGroupsSync();
			List<CompletableFuture<UnitsPerUnitGroupResult>> unitsPerUnitGroupResultCFList = new ArrayList<>();
			// A null group array from getUnitGroupsSync fails here with NullPointerException,
			// which the catch below turns into error 19302.
			for (String unitGroup : uggroups) {
				UnitsQuery unitsQuery = new UnitsQuery(query.getSystemOfUnits(), unitGroup);
				unitsPerUnitGroupResultCFList.add(uprovider.get(Optional.of(unitsQuery)));
			}
			log.info(String.format("About to issue %s parallel calls to fetch units now, pls wait",
					unitsPerUnitGroupResultCFList.size()));

			// Null futures and null results are skipped, so the result can hold fewer entries than
			// there were unit groups.
			for (CompletableFuture<UnitsPerUnitGroupResult> unitsPerUnitGroupCF : unitsPerUnitGroupResultCFList) {
				if (unitsPerUnitGroupCF != null) {
					UnitsPerUnitGroupResult unitsPerUnitGroup = CommonUtil
							.getFuture(unitsPerUnitGroupCF, getTimeoutMillseconds());
					if (unitsPerUnitGroup != null) {
						unitsResult.getUnitsperunitgroup().add(unitsPerUnitGroup);
					}
				}

			}

			return unitsResult;
		} catch (Exception ex) {
			// The full exception is logged here because only its message, not its cause, is passed
			// on with code 19302.
			log.error(ex.getMessage(), ex);
			throw new CamosWebServiceWrapperException(ex.getMessage(), 19302);
		}

	}

	@Override
	public @Nullable CompletableFuture<SearchResultList> getSpeedPoles(@NonNull Optional<SearchQuery> query)
			throws CamosWebServiceWrapperException {
		return super.getSpeedPoles(query);
	}

	@Override
	public @Nullable CompletableFuture<SearchResultList> getDiameterList(@NonNull Optional<SearchQuery> query)
			throws CamosWebServiceWrapperException {
		return super.getDiameterList(query);
	}

	@Override
	public CompletableFuture<SearchResultList> getDirectSelection(@NonNull Optional<SearchQuery> query)
			throws CamosWebServiceWrapperException {
		return super.getDirectSelection(query);

	}

	@Override
	public CompletableFuture<SearchResultList> getPerformanceChart(@NonNull Optional<SearchQuery> query)
			throws CamosWebServiceWrapperException {
		return super.getPerformanceChart(query);

	}

	/**
	 * Called by getFeaturesSync after the SYSTEM_OF_UNIT attribute has been set on the query, and
	 * before that attribute is removed.
	 */
	@Override
	public SearchResultList getFeaturePrefferedUnitsSync(@NonNull Optional<SearchQuery> searchQuery)
			throws CamosWebServiceWrapperException, InterruptedException, ExecutionException {
		return CommonUtil.getFuture(getFeaturePrefferedUnits(searchQuery), getTimeoutMillseconds());
	}

	@Override
	public CompletableFuture<SearchResultList> getFeaturePrefferedUnits(@NonNull Optional<SearchQuery> query)
			throws CamosWebServiceWrapperException {
		PreferredUnitsProvider provider = getEndpointProxy(PreferredUnitsProvider.class,
				getSourceSystem());
		return provider.get(query);
	}

	@Override
	public @Nullable CompletableFuture<SearchResultList> getIdentNumberList(@NonNull Optional<SearchQuery> query)
			throws CamosWebServiceWrapperException {
		return super.getIdentNumberList(query);
	}

	/**
	 * Session creation blocks on the configured source system's provider with the timeout;
	 * getCreateSessionES below does the same against EasySelect whatever source system is
	 * configured.
	 */
	@Override
	public @Nullable SessionData getCreateSessionPortfolio(@NonNull SearchQuery query)
			throws CamosWebServiceWrapperException {
		CreateSessionProvider provider = getEndpointProxy(CreateSessionProvider.class,
				getSourceSystem());
		return CommonUtil.getFuture(provider.get(Optional.of(query)), getTimeoutMillseconds());
	}

	@Override
	public @Nullable SessionData getCreateSessionES(@NonNull SearchQuery query) throws CamosWebServiceWrapperException {
		CreateSessionProvider provider = getEndpointProxy(CreateSessionProvider.class,
				eSourceSystem.EasySelect);
		return CommonUtil.getFuture(provider.get(Optional.of(query)), getTimeoutMillseconds());
	}

	/**
	 * Ends a session on the configured source system, while removeSessionES targets EasySelect;
	 * both return the provider's string result after waiting with the timeout.
	 */
	@Override
	public @Nullable String removeSessionPortfolio(@NonNull SearchQuery query) throws CamosWebServiceWrapperException {
		EndSessionProvider provider = getEndpointProxy(EndSessionProvider.class, getSourceSystem());
		return CommonUtil.getFuture(provider.get(Optional.of(query)), getTimeoutMillseconds());

	}

	@Override
	public @Nullable String removeSessionES(@NonNull SearchQuery query) throws CamosWebServiceWrapperException {
		EndSessionProvider provider = getEndpointProxy(EndSessionProvider.class,
				eSourceSystem.EasySelect);
		return CommonUtil.getFuture(provider.get(Optional.of(query)), getTimeoutMillseconds());
	}

}
