/*
 * Declares a metadata service that extends the REST CRUD contract for SearchQuery. It offers
 * lookups of product families, product templates, supported languages and several feature and
 * value lists, plus usage statistics.
 */
package com.taltaza.ksbase.repository.queryMetadata;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.crudinterfaces.IRestCrud;
import com.taltaza.ksbase.repository.RepositoryException;
import com.taltaza.ksbase.repository.cache.Statistics;
import com.taltaza.ksbase.searchermodel.ProductFamilyPerLocale;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.SearchResultList;

import java.util.List;
import java.util.Locale;

import org.checkerframework.checker.nullness.qual.NonNull;
import org.checkerframework.checker.nullness.qual.Nullable;

public interface IMetaDataService extends IRestCrud<SearchQuery> {
	public @Nullable ProductFamilyPerLocale getProductFamilies(@NonNull Locale langCode);

    /**
     * Cache variant of the lookup above; its locale parameter carries no NonNull marker.
     */
    public @Nullable ProductFamilyPerLocale getProductFamiliesCache(Locale lang);
	
    public @Nullable ProductFamilyPerLocale getProductFamilies(@NonNull String langCode);

	/**
	 * The languages come back as an array, which may be null.
	 */
	public @Nullable Locale[] getLanguages();
    
    /**
     * Takes one family and a user group, while the cache variant below takes a list of families.
     */
    @Nullable
	public SearchQuery getProductTemplate(@NonNull String productFamily, @NonNull Locale langCode, @NonNull String userGroup);
    
    @Nullable
    public SearchQuery getProductTemplateCache(List<String> productFamilies, Locale locale, String usergroup);

	
	public @Nullable SearchQuery getProductTemplate(@NonNull String productFamilyId, @NonNull String lang);

	/**
	 * The query-based lookups from here on may throw the web-service wrapper exception or
	 * RepositoryException, and may return null.
	 */
	public @Nullable SearchResultList getConstrainedFeaturesCache(@NonNull SearchQuery query) 
			throws CamosWebServiceWrapperException, RepositoryException;

    public @Nullable SearchResultList getTSGFeaturesCache(@NonNull SearchQuery query) 
            throws CamosWebServiceWrapperException, RepositoryException;
    
    /**
     * get the constrianed features for a certain tsg feature
     */
    public @Nullable SearchResultList getConstrainedTSGFeaturesCache(@NonNull SearchQuery query)
            throws CamosWebServiceWrapperException, RepositoryException;
	
	/**
	 * Same shape as the cache lookups above: a query goes in and a result list comes out.
	 */
	public @Nullable SearchResultList getFeatureLocalizedNames(@NonNull SearchQuery query) throws CamosWebServiceWrapperException, RepositoryException;
	
	public @Nullable SearchResultList getSpeedPoles(@NonNull SearchQuery query) throws CamosWebServiceWrapperException, RepositoryException;
	
	public @Nullable SearchResultList getDiameterList(@NonNull SearchQuery query) throws CamosWebServiceWrapperException, RepositoryException;
	
	public @Nullable SearchResultList getIdentNumberList(@NonNull SearchQuery query) throws CamosWebServiceWrapperException, RepositoryException;
	
	public Statistics statistics();

}
