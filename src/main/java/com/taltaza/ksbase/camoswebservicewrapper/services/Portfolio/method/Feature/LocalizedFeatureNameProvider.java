/*
 * Fetches localized display names for every attribute in a SearchQuery, in the query's language,
 * from CAMOS. It writes them back onto the matching query attributes. getSupplier checks the query
 * and resolves the source system and the wrapper. The supplier then sends the attribute names,
 * matches the returned identifiers against the query, and wraps the query's attribute list in a
 * SearchResult marked as KSBase. Errors are logged, and the list is returned without a new entry.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.Feature;

import com.taltaza.ksbase.attributes.structure.IBaseAttribute;
import com.taltaza.ksbase.camoswebservicewrapper.constraints.eConfigProperties;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.AEndpointProxy;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapper;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.utility.EntityUtil;
import com.taltaza.ksbase.enums.eLanguages;
import com.taltaza.ksbase.enums.eSourceSystem;
import com.taltaza.ksbase.portfoliomodel.Localisation.LocalizedFeatureNames;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.SearchResult;
import com.taltaza.ksbase.searchermodel.SearchResultList;
import com.taltaza.ksbase.util.CommonUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Optional;
import java.util.function.Supplier;

/**
 * returns localized names of features
 */
public class LocalizedFeatureNameProvider extends AEndpointProxy<SearchQuery, SearchResultList> {

    /**
     * Every getSupplier call overwrites this field, and supplier runs read it later.
     */
    private String sourceSystem;

    @Override
    public Supplier<SearchResultList> getSupplier(Optional<SearchQuery> query) throws CamosWebServiceWrapperException {
        // A missing query fails with code 16119 before anything else happens.
        if (!query.isPresent()) {
            throw new CamosWebServiceWrapperException("no paramters given", 16119);
        }

        // When the property is missing, an error is logged and Eureka is used.
        sourceSystem = baseClient.getConfiguration().getPropertiesEffective().getProperty(eConfigProperties.SourceSystem.toString());
        if (sourceSystem == null) {
            logger.error("SourceSystem is not defined in properties");
            sourceSystem = eSourceSystem.Eureka.toString();
        }

        CamosWebServiceWrapper<LocalizedFeatureNameRequest, LocalizedFeatureNamesResponse> instance =
                baseClient.getWrapperFactory().get(LocalizedFeatureNameRequest.class, LocalizedFeatureNamesResponse.class);

        Supplier<SearchResultList> supplier = new Supplier<SearchResultList>() {
            // The list is a field of the supplier, so each successful get call on the same
            // supplier adds one more SearchResult to it.
            SearchResultList result = new SearchResultList();

            @Override
            public SearchResultList get() {
                try {

                    ArrayList<String> featureNames = new ArrayList<>();
                    // Every attribute name is sent. There is no filter here, unlike the feature
                    // details provider.
                    query.get().getAttributes().getAttributes().forEach(a -> {
                        featureNames.add(a.getName());
                        getLogger().debug("Localized name requested for:" + a.getName());
                    });

                    // "001" is used whenever EntityUtil.getLanguage returns null.
                    String lang = "001";
                    eLanguages language = EntityUtil.getLanguage(query.get());

                    if (language != null) {
                        lang = language.toString();
                    }

                    LocalizedFeatureNameRequest request = new LocalizedFeatureNameRequest(lang, featureNames);
                    CommonUtil.initLogInfo(getUuid(), getStartTime(), sourceSystem, request.getStartMethod());
                    LocalizedFeatureNamesResponse response = instance.fetch(request);
                    // An invalid response throws, and the catch below catches it. No SearchResult
                    // is added in that case.
                    if (!response.isValid())
                        throw new CamosWebServiceWrapperException("Response from Camos is not a valid one", response.getLastError(), 29331);

                    getLogger().info("Response class reports: ok");
                    for (Iterator<LocalizedFeatureNames.LocalizedFeatureName> iter = response.getAnswer().getLocalizedFeatureName().iterator(); iter.hasNext(); ) {
                        LocalizedFeatureNames.LocalizedFeatureName localizedFeatureName = iter.next();
                        // Returns null for an identifier that was not in the query; such entries
                        // are skipped.
                        IBaseAttribute attribute = query.get().getAttributes().getAttributeByName(localizedFeatureName.getIdentifier());
                        if (attribute == null) {
                            getLogger().debug("No attribute in query for:" + localizedFeatureName.getIdentifier());
                            continue;
                        }
                        // A null translation or null text gives an empty string.
                        String translation = Optional.ofNullable(localizedFeatureName)
                                .map(LocalizedFeatureNames.LocalizedFeatureName::getTranslation)
                                .map(LocalizedFeatureNames.LocalizedFeatureName.Translation::getText)
                                .orElse("");

                        // take translation text if available otherwise just the identifier
                        attribute.setDisplayName(translation.isEmpty() ? localizedFeatureName.getIdentifier() : translation);
                    }

                    // This step sits inside the try, so a failure at any point above leaves the
                    // result list unchanged.
                    SearchResult searchResult = new SearchResult();
                    searchResult.setPapa(result);
                    searchResult.setSourceSystem(eSourceSystem.KSBase.toString());
                    // This wraps the query's own attribute list, which the loop above updated in
                    // place.
                    searchResult.setAttributes(query.get().getAttributes());
                    result.addResult(searchResult);

                } catch (Exception ex) {
                    // Only the message is logged. Display names already set before the failure are
                    // kept.
                    getLogger().error(ex.getMessage());
                }

                return result;
            }
        };

        return supplier;
    }
}
