package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio;

import com.taltaza.ksbase.attributes.structure.AttributeList;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.services.ISearcherClient;
import com.taltaza.ksbase.enums.eLanguages;
import com.taltaza.ksbase.portfoliomodel.ApplicationStructure.ProductFamilyList;
import com.taltaza.ksbase.portfoliomodel.MediumInformation.MediumList;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.SearchResultList;
import com.taltaza.ksbase.searchermodel.SessionData;
import com.taltaza.ksbase.searchermodel.media.MediaQuery;
import com.taltaza.ksbase.searchermodel.units.UnitsQuery;
import com.taltaza.ksbase.searchermodel.units.UnitsResult;

import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import org.checkerframework.checker.nullness.qual.NonNull;
import org.checkerframework.checker.nullness.qual.Nullable;

/**
 * Portfolio client contract, extending the searcher operations. Most lookups come in pairs: a
 * method returning a CompletableFuture, and a Sync counterpart that blocks for the result.
 * Nullable return types mean callers must handle null from either form.
 */
public interface IPortfolio extends ISearcherClient {

    /**
     * Gets product families tree structure.
     *
     * @return products tree structure.
     * @throws TimeoutException
     * @throws ExecutionException
     * @throws InterruptedException
     * @throws CamosWebServiceWrapperException
     */
    public ProductFamilyList getProductFamilyListSync(Optional<SearchQuery> query) throws TimeoutException, ExecutionException, InterruptedException, CamosWebServiceWrapperException;

    /**
     * Gets product families tree structure.
     *
     * @return a future that on completion contains products tree structure.
     * @throws CamosWebServiceWrapperException
     */
    public CompletableFuture<ProductFamilyList> getProductFamilyList(Optional<SearchQuery> query) throws CamosWebServiceWrapperException;

    /**
     * Get values of the selected attribute/feature
     *
     * @return attribute's features.
     * @throws TimeoutException
     * @throws ExecutionException
     * @throws InterruptedException
     * @throws CamosWebServiceWrapperException
     */
    public @Nullable
    AttributeList getFeaturesSync(String valueId, Optional<eLanguages> lng, String valueDomain) throws TimeoutException, ExecutionException, InterruptedException, CamosWebServiceWrapperException;

    /**
     * Gets advanced information for the feature/valueDomain
     *
     * @param query
     * @return
     * @throws CamosWebServiceWrapperException
     * @throws InterruptedException
     * @throws ExecutionException
     */
    public CompletableFuture<SearchResultList> getFeatureDetails(SearchQuery query) throws CamosWebServiceWrapperException, InterruptedException, ExecutionException;

    /**
     * Gets advanced information for the feature/valueDomain
     *
     * @param query
     * @return
     * @throws CamosWebServiceWrapperException
     * @throws InterruptedException
     * @throws ExecutionException
     */
    public SearchResultList getFeatureDetailsSync(SearchQuery query) throws CamosWebServiceWrapperException, InterruptedException, ExecutionException;

    /**
     * Get localized names for features
     *
     * @param query
     * @return
     * @throws InterruptedException
     * @throws ExecutionException
     * @throws CamosWebServiceWrapperException
     */
    public CompletableFuture<SearchResultList> getFeatureLocalizedNames(SearchQuery query) throws InterruptedException, ExecutionException, CamosWebServiceWrapperException;

    /**
     * Get localized names for features
     *
     * @param query
     * @return
     * @throws InterruptedException
     * @throws ExecutionException
     * @throws CamosWebServiceWrapperException
     */
    public SearchResultList getFeatureLocalizedNamesSync(SearchQuery query) throws InterruptedException, ExecutionException, CamosWebServiceWrapperException;

    /**
     * Gets media items
     *
     * @return a future that on completion contains the media items
     * @throws CamosWebServiceWrapperException
     */
    public @Nullable
    CompletableFuture<MediumList> getMedia(@NonNull MediaQuery query) throws CamosWebServiceWrapperException;

    /**
     * Sync version of getMedia
     * @param query - query for media
     * @return
     * @throws TimeoutException.
     * @throws ExecutionException
     * @throws InterruptedException
     * @throws CamosWebServiceWrapperException
     */
    public @Nullable
    MediumList getMediaSync(@NonNull MediaQuery query) throws TimeoutException, ExecutionException, InterruptedException, CamosWebServiceWrapperException;

    /**
     * Checks if unit from is convertable to unit to. Calculates also the conversion factor
     *
     * @param query
     * @return
     * @throws CamosWebServiceWrapperException
     */
    public @Nullable
    CompletableFuture<SearchResultList> getUnitConvert(@NonNull Optional<SearchQuery> query) throws CamosWebServiceWrapperException;

    /**
     * Checks if unit from is convertable to unit to. Calculates also the conversion factor
     *
     * @param query
     * @return
     * @throws TimeoutException
     * @throws ExecutionException
     * @throws InterruptedException
     * @throws CamosWebServiceWrapperException
     */
    public @Nullable
    SearchResultList getUnitConvertSync(@NonNull Optional<SearchQuery> query) throws TimeoutException, ExecutionException, InterruptedException, CamosWebServiceWrapperException;

    /**
     * Gets the unit groups
     *
     * @return
     * @throws InterruptedException
     * @throws ExecutionException
     * @throws CamosWebServiceWrapperException
     */
    public @Nullable
    String[] getUnitGroupsSync() throws InterruptedException, ExecutionException, CamosWebServiceWrapperException;

    /**
     * Async version of getUnitGroupsSync method.
     *
     * @return
     * @throws CamosWebServiceWrapperException
     */
    public @Nullable
    CompletableFuture<String[]> getUnitGroups() throws CamosWebServiceWrapperException;

    /**
     * Gets unit data
     *
     * @param query
     * @return
     * @throws CamosWebServiceWrapperException
     * @throws InterruptedException
     * @throws ExecutionException
     */
    public @Nullable
    UnitsResult getUnits(@NonNull UnitsQuery query) throws CamosWebServiceWrapperException, InterruptedException, ExecutionException;

    /**
     * Gets preffered units for feature.
     *
     * @param queryValueId
     * @return
     * @throws CamosWebServiceWrapperException
     * @throws InterruptedException
     * @throws ExecutionException
     */
    public @Nullable
    SearchResultList getFeaturePrefferedUnitsSync(@NonNull Optional<SearchQuery> queryValueId) throws CamosWebServiceWrapperException, InterruptedException, ExecutionException;

    /**
     * Async version of getFeaturePrefferedUnitsSync method.
     *
     * @param queryValueId
     * @return
     * @throws CamosWebServiceWrapperException
     */
    public @Nullable
    CompletableFuture<SearchResultList> getFeaturePrefferedUnits(@NonNull Optional<SearchQuery> queryValueId) throws CamosWebServiceWrapperException;

    /**
     * Opens a session on the Portfolio side, from the data carried in the query. This is the
     * counterpart to the EasySelect session methods on the searcher client. The result may be
     * null.
     */
    public @Nullable
    SessionData getCreateSessionPortfolio(@NonNull SearchQuery query) throws CamosWebServiceWrapperException;

    /**
     * Closes the Portfolio session identified by the query and returns the endpoint's textual
     * reply, which may be null. Only CamosWebServiceWrapperException is declared, so an
     * implementation has to wrap or handle waiting failures itself.
     */
    public @Nullable String removeSessionPortfolio(@NonNull SearchQuery query) throws CamosWebServiceWrapperException;
}
