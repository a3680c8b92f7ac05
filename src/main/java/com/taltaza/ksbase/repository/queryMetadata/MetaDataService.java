/*
 * Answers metadata queries against a portfolio backend: feature templates for one or several
 * product families, feature details with constrained, TSG or constrained-TSG domains, localized
 * feature names, product family lists per language, and the speed-pole, diameter and ident-number
 * lists. Every backend call is routed one of two ways, chosen by
 * commonProperties.isSpringAsyncMode(): through backendExecutor with a provider class, or straight
 * through the IPortfolio searcher client. Most public methods sit behind Spring @Cacheable, whose
 * unless-expressions keep empty or invalid results out of the cache. Several methods add control
 * attributes (source system, unit system, language) to the caller's SearchQuery for the backend
 * call and remove them afterwards, so the passed query is changed while the call runs.
 */
package com.taltaza.ksbase.repository.queryMetadata;

import com.taltaza.ksbase.attributes.structure.AttributeList;
import com.taltaza.ksbase.attributes.structure.BaseAttribute;
import com.taltaza.ksbase.attributes.structure.IBaseAttribute;
import com.taltaza.ksbase.attributes.structure.StringAttribute;
import com.taltaza.ksbase.attributes.utility.BinaryInject;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.services.ISearcherClient;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.IPortfolio;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.Feature.ConstrainedFeatureDomainProvider;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.Feature.ConstrainedTsgFeatureDomainProvider;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.Feature.FeatureDetailsProvider;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.Feature.FeatureDomainProvider;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.Feature.LocalizedFeatureNameProvider;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.Feature.ProductFamilyFeatures;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.Feature.TsgFeatureDomainProvider;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.ProductFamily.ProductFamilyProvider;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.directselection.DiameterListProvider;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.directselection.IdentNumberProvider;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.directselection.SpeedPolesProvider;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.units.PreferredUnitsProvider;
import com.taltaza.ksbase.camoswebservicewrapper.utility.EntityUtil;
import com.taltaza.ksbase.enums.eCustomizationMode;
import com.taltaza.ksbase.enums.eFeatureFunctionType;
import com.taltaza.ksbase.enums.eKSBASEMerkmale;
import com.taltaza.ksbase.enums.eLanguages;
import com.taltaza.ksbase.enums.eNichtGenerischeMerkmaleImProduktdatenModell;
import com.taltaza.ksbase.enums.ePersistMode;
import com.taltaza.ksbase.enums.eProductFamily;
import com.taltaza.ksbase.enums.eSourceSystem;
import com.taltaza.ksbase.enums.eSystemOfUnits;
import com.taltaza.ksbase.portfoliomodel.ApplicationStructure.ProductFamilyList;
import com.taltaza.ksbase.repository.CallFunction;
import com.taltaza.ksbase.repository.CommonService;
import com.taltaza.ksbase.repository.RepositoryException;
import com.taltaza.ksbase.repository.cache.Statistics;
import com.taltaza.ksbase.repository.query.IQueryDelegate;
import com.taltaza.ksbase.runtimemeasure.RuntimeMeasureService;
import com.taltaza.ksbase.runtimemeasure.RuntimeMesaureEnum;
import com.taltaza.ksbase.searchermodel.ProductFamilyPerLocale;
import com.taltaza.ksbase.searchermodel.QueryResultPair;
import com.taltaza.ksbase.searchermodel.SearchDescriptionBase;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.SearchResultList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import org.checkerframework.checker.nullness.qual.NonNull;
import org.checkerframework.checker.nullness.qual.Nullable;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.core.io.ResourceLoader;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("metaDataService")
@Transactional
public class MetaDataService extends CommonService<SearchQuery> implements IMetaDataService {
    /**
     * Resource Loader
     */
    @Autowired
    ResourceLoader resourceLoader;
    /**
     * when set, a binary serialized template is used instead of querying the backend
     */
    boolean useInstantDataIfitsthere = false;
    /**
     * Name of identifier file, for instant retrieving data
     */
    final String identifier = "featureTemplate.ser";


    /**
     * Builds one Locale per eLanguages constant, in declaration order, using the constant's name
     * as the language code; the array length equals the number of constants.
     */
    @Override
    @Nullable
    public Locale[] getLanguages() {
        int i = 0;
        eLanguages[] l = eLanguages.values();
        Locale[] ret = new Locale[l.length];
        for (eLanguages o : l) {
            // The Locale constructor normalises the language code to lower case, so the result may
            // differ in case from the enum name.
            ret[i++] = new Locale(o.name());
        }
        return ret;
    }

    /**
     * Builds the template for a single product family, either by reading a serialized SearchQuery
     * from file or by fetching the family's features in the requested language and unit system.
     * Any failure is logged and an empty SearchQuery is returned, so callers get a non-null value
     * even on backend errors.
     */
    @Override
    @Nullable
    public SearchQuery getProductTemplate(@NonNull String productFamily, @NonNull Locale currentLocale, @NonNull String unitsystem) {
        SearchQuery ret = null;
        try {
            QueryResultPair result = null;
            if (result != null) {
                logger.debug("got cached result");
                ret = result.getQuery();
            } else {

                // The file name combines family, language code and the fixed suffix, so each
                // family and language pair has its own serialized template.
                String m_identifier = String.format("%s%s%s", productFamily, currentLocale.getLanguage(), identifier);
                BinaryInject<SearchQuery> injector = new BinaryInject<>();
                if (useInstantDataIfitsthere) {
                    // The file is read only if it exists. A failed unmarshal is logged at debug
                    // level and leaves ret null, which sends the code on to the backend fetch
                    // below.
                    if (injector.exists(m_identifier)) {
                        try {
                            ret = injector.unmarshal(ret, m_identifier);
                        } catch (Exception e) {
                            logger.debug("debugger problem only, binary serialisation" + e.getMessage());
                        }
                    }
                }
              
                // Reached when the flag is off, no file exists or reading it failed.
                if (ret == null) {
                    logger.info("must retrieve new result");
                    ret = new SearchQuery();
                    // If fromValue fails, or returns null so that Optional.of throws, the outer
                    // catch turns this into an empty template.
                    Optional<eLanguages> lang = Optional.of(eLanguages.fromValue(currentLocale));
                    // This is IPortfolio's per-family getFeaturesSync, not the private list
                    // variant in this class.
                    ret.setAttributes(getInstance().getFeaturesSync(productFamily, lang, unitsystem));
                    ret.setProductFamily(productFamily);
                    try {
                        // The fetched template is written to file whether or not the instant-data
                        // flag is set; a write failure is only logged and does not change the
                        // returned template.
                        injector.marshall(ret, m_identifier);
                    } catch (Exception e) {
                        logger.debug("not hard. debug serialisation did not happen");
                    }
                }
            }

        } catch (Exception e) { // not just RepositoryException !
            // Only the wrapped message is logged, without a stack trace, and the caller gets an
            // empty SearchQuery instead of an exception.
            RepositoryException hiddenOne = new RepositoryException("Cannot get attributes from Portfolio", e,
                    29330);
            logger.error(hiddenOne.getMessage());
            ret = new SearchQuery();
            return ret;
        }
        return ret;
    }

    /**
     * Builds one merged template for several product families and caches it keyed on all three
     * arguments. A template that is null or marked invalid is still returned but not cached, so a
     * failed or incomplete fetch is retried on the next call.
     */
    @Cacheable(value = "metadataCache", unless = "#result == null || !#result.isValid()")
    @Override
    @Nullable
    public SearchQuery getProductTemplateCache(List<String> productFamilies, Locale currentLocale, String unitsystem) {
        logger.info("Retrieve getProductTemplateCache(...) result");
        SearchQuery ret = new SearchQuery();
        Optional<eLanguages> lang = Optional.of(eLanguages.fromValue(currentLocale));

        try {
            // Async mode uses this class's private getFeaturesSync, which fetches details, units,
            // names and domains itself; otherwise each family is fetched separately through
            // IPortfolio and the attributes are concatenated.
            ret.setAttributes(commonProperties.isSpringAsyncMode()
                    ? getFeaturesSync(productFamilies, lang, unitsystem)
                    : getFeaturesSyncNotSpring(productFamilies, lang, unitsystem));
        } catch (TimeoutException | ExecutionException | InterruptedException | CamosWebServiceWrapperException|RepositoryException ex) {
            // Backend errors are only logged; ret then carries no fetched attributes and the
            // validity check below marks it invalid.
            logger.error(ex.getMessage(), ex);
        }
        // The language control attribute is stripped so it is not part of the template handed out.
        EntityUtil.removeAttr(ret, eKSBASEMerkmale.Language.toString());
        ret.setProductFamilies(productFamilies.toArray(new String[productFamilies.size()]));

        // A template is valid only if it has more than one attribute and, whenever CENTRI_PMP or
        // DISPLACE_PMP is among the families, it also has MNS_FRQNC. For example, [CENTRI_PMP]
        // with 40 attributes but no MNS_FRQNC is invalid, while a family list containing neither
        // with 2 attributes is valid.
        ret.setValid(ret.getAttributes().getAttributes().size() > 1
                && ((!productFamilies.contains(eProductFamily.CENTRI_PMP.toString()) && !productFamilies.contains(eProductFamily.DISPLACE_PMP.toString()))
                || ret.getAttributes().exists(eKSBASEMerkmale.MNS_FRQNC.toString())));

        logger.info(String.format("Retrieved features size for product family %s: %s",
                productFamilies, ret.getAttributes().getAttributes().size()));
        return ret;
    }

    /**
     * Fetches the features of each family, asks the backend once for localized details of the
     * union, hands the detailed attributes back to each family's list by name, and then runs a
     * feature-domain call per family. Any failure is logged with code 29330 and rethrown as
     * CamosWebServiceWrapperException.
     */
    private AttributeList getFeaturesSync(List<String> productFamilies, Optional<eLanguages> language,
                                          String unitsystem) throws CamosWebServiceWrapperException,RepositoryException {
        try {
            ISearcherClient searcherClient = searcherFactory().get(eSourceSystem.KSBase).getSearcherClient();
            List<AttributeList> attrsPerPf = new ArrayList<>();
            AttributeList allAttrs = new AttributeList();

            for (String productFamily : productFamilies) {
              
                // The untyped executeSync result is cast to AttributeList; a different type raises
                // ClassCastException, which the catch below wraps.
                AttributeList attrsForOnePf = (AttributeList) backendExecutor.executeSync(searcherClient, Optional.of(productFamily), ProductFamilyFeatures.class, commonProperties.getBackendTimeout());
                attrsPerPf.add(attrsForOnePf);
                // allAttrs holds the union of the families' attributes, one per name, and it is
                // what the method returns.
                attrsForOnePf.getAttributes().forEach(a -> allAttrs.addAttribute(a));
            }

            // Details are fetched once for the union rather than once per family, and the same
            // detailed attributes then feed every family below.
            SearchResultList searchResultList = getLocalizedFeatureDetails(allAttrs, language, searcherClient, unitsystem);

            /*
             * Sort and Distribute attributeList to pf
             */
            for (AttributeList attrsForOnePf : attrsPerPf) {
                // Names of the attributes this family reported, used to pick the detailed
                // attributes that belong to it.
                List<String> attrsForOnePfNames = EntityUtil.getAttributeNames(
                        attrsForOnePf.getAttributes());
                // The detailed attributes sit in the first result entry of the details call.
                for (IBaseAttribute<?> newAttr : EntityUtil.getFirstResult(searchResultList).getAttributes()) {
                    if (attrsForOnePfNames.contains(newAttr.getName())) {
                        attrsForOnePf.addAttribute(newAttr);
                    }
                }
            }

            // Index i pairs attrsPerPf with productFamilies; this works only because the first
            // loop appended to attrsPerPf in the same order as productFamilies.
            for (int i = 0; i < attrsPerPf.size(); i++) {
                String productFamily = productFamilies.get(i);
                SearchQuery searchQuery = new SearchQuery();
                searchQuery.setAttributes(attrsPerPf.get(i));
                searchQuery.setProductFamily(productFamily);
                // language.get() needs a present Optional; every caller in this class wraps a
                // value with Optional.of.
                searchQuery.addAttribute(eKSBASEMerkmale.Language.toString(), language.get().toString());

                // The value returned by the feature-domain call is not kept here.
                backendExecutor.executeSync(searcherClient, Optional.of(searchQuery),FeatureDomainProvider.class,commonProperties.getBackendTimeout());
            }

            return allAttrs;
        } catch (Exception ex) {
            logger.error("KSBASE-29330 " + ex.getMessage(), ex);
            throw new CamosWebServiceWrapperException("Error getting bare feature information", ex,
                    29330);
        }
    }

    /**
     * Runs three backend calls in order: feature details for the given attributes, then preferred
     * units, then localized names. The second and third each build a SearchQuery from the first
     * result plus one control attribute, and that attribute is removed from the first result
     * afterwards, so the returned list carries neither unit-system nor language entries.
     */
    private SearchResultList getLocalizedFeatureDetails(AttributeList allAttrs, Optional<eLanguages> language,
                                                        ISearcherClient searcherClient, String unitsystem) {
        SearchResultList result = (SearchResultList) backendExecutor.executeSync(searcherClient, Optional.of(allAttrs),
                FeatureDetailsProvider.class, commonProperties.getBackendTimeout());

        SearchQuery searchQuery1 = new SearchQuery();
        searchQuery1.setAttributes(EntityUtil.getFirstResult(result));
        // Only a case-insensitive "imperial" selects imperial units; anything else, including
        // null, gives si. For example "IMPERIAL" gives imperial and "metric" gives si.
        searchQuery1.addAttribute(eKSBASEMerkmale.SYSTEM_OF_UNIT.toString(),
                "imperial".equalsIgnoreCase(unitsystem)? eSystemOfUnits.imperial.toString() : eSystemOfUnits.si.toString());
        backendExecutor.executeSync(searcherClient, Optional.of(searchQuery1), PreferredUnitsProvider.class,
                commonProperties.getBackendTimeout());
        // get(0) throws if the details call came back with no results.
        EntityUtil.removeAttr((SearchDescriptionBase) result.getResults().get(0), eKSBASEMerkmale.SYSTEM_OF_UNIT.toString());

        SearchQuery searchQuery = new SearchQuery();
        searchQuery.setAttributes(EntityUtil.getFirstResult(result));
        searchQuery.addAttribute(eKSBASEMerkmale.Language.toString(), language.get().toString());
        backendExecutor.executeSync(searcherClient, Optional.of(searchQuery), LocalizedFeatureNameProvider.class,
                commonProperties.getBackendTimeout());
        EntityUtil.removeAttr((SearchDescriptionBase) result.getResults().get(0), eKSBASEMerkmale.Language.toString());
        return result;
    }

    private AttributeList getFeaturesSyncNotSpring(List<String> productFamilies, Optional<eLanguages> language,
                                                   String unitsystem)
            throws TimeoutException,ExecutionException,InterruptedException,CamosWebServiceWrapperException,RepositoryException {
        AttributeList attributeList = new AttributeList();

        for (String productFamily : productFamilies) {
            attributeList.getAttributes().addAll(getInstance().getFeaturesSync(productFamily, language, unitsystem).getAttributes());
        }

        return attributeList;
    }

    
    /**
     * Returns feature details whose domains are computed with the constrained function. Results
     * with an empty first domain attribute are not cached. The unless-expression dereferences the
     * result without a null check, which holds because getFeaturesCore throws instead of returning
     * null.
     */
    @Cacheable(value = "metadataTmpCache", keyGenerator = "constrainedFeatureDomainKeyGenerator",
            unless = "#result.isAtLeastOneFirstDomainAttributeEmpty()")
    @Override
    @Nullable
    public SearchResultList getConstrainedFeaturesCache(@NonNull SearchQuery searchQuery) throws CamosWebServiceWrapperException, RepositoryException {
        logger.info("Retrieve getConstrainedFeaturesCache(...) result");
        return getFeaturesCore(searchQuery, eFeatureFunctionType.constrained);
    }

  
    /**
     * Same as the constrained variant, but computes domains with the TSG function and uses its own
     * key generator.
     */
    @Cacheable(value = "metadataTmpCache", keyGenerator = "tsgFeatureDomainKeyGenerator",
            unless = "#result.isAtLeastOneFirstDomainAttributeEmpty()")
    @Override
    @Nullable
    public SearchResultList getTSGFeaturesCache(@NonNull SearchQuery searchQuery) throws CamosWebServiceWrapperException, RepositoryException {
        logger.info("Retrieve getTSGFeaturesCache(...) result");
        return getFeaturesCore(searchQuery, eFeatureFunctionType.tsg);
    }

  
    /**
     * Same as the constrained variant, but computes domains with the constrained-TSG function.
     */
    @Cacheable(value = "metadataTmpCache", keyGenerator = "constrainedTsgFeatureDomainKeyGenerator",
            unless = "#result.isAtLeastOneFirstDomainAttributeEmpty()")
    @Override
    @Nullable
    public SearchResultList getConstrainedTSGFeaturesCache(@NonNull SearchQuery searchQuery) throws CamosWebServiceWrapperException, RepositoryException {
        logger.info("Retrieve getConstrainedTSGFeaturesCache(...) result");
        return getFeaturesCore(searchQuery, eFeatureFunctionType.constrainedTsg);
    }

    /**
     * Works in two steps on the caller's query. Step one fetches feature details with the source
     * system forced to KSBase and the unit system taken out. Step two replaces the query's
     * attributes with those details, adds the language and runs the selected domain function. The
     * method returns the step-one result, and afterwards the caller's query holds the details as
     * attributes with its original source-system list restored.
     */
    @Nullable
    private SearchResultList getFeaturesCore(@NonNull SearchQuery searchQuery, eFeatureFunctionType featureFunctionType) throws CamosWebServiceWrapperException, RepositoryException {
        // Detail level 0 applies to the step-one details call; step two sets its own level below.
        searchQuery.setResultsDetailLevel(0);

        // The caller's source-system values are saved so they can be put back once the backend
        // calls are done.
        ArrayList<String> origAttr = (ArrayList<String>) searchQuery.getStringListAttr(eNichtGenerischeMerkmaleImProduktdatenModell.eSourceSystem.toString());

        // Removing before adding leaves exactly one source-system value, KSBase, for step one.
        EntityUtil.removeAttr(searchQuery, eNichtGenerischeMerkmaleImProduktdatenModell.eSourceSystem.toString());
        searchQuery.addToStringListAttribute(eNichtGenerischeMerkmaleImProduktdatenModell.eSourceSystem.toString(),
                eSourceSystem.KSBase.toString());
        // The unit system is read before its attribute is removed, so it is not sent as a feature.
        // Only the async branch passes it on.
        String unitsystem=EntityUtil.getSystemOfUnit(searchQuery);
        EntityUtil.removeAttr(searchQuery, eKSBASEMerkmale.SYSTEM_OF_UNIT.toString());
        
        // The language must be read now, because step two replaces the query's attributes and
        // would lose it.
        eLanguages languageAttr = EntityUtil.getLanguage(searchQuery);
        
        SearchResultList result = null;
        CallFunction callFunction = null;
        
        // Async mode calls getLocalizedFeatureDetails directly, so step one bypasses
        // getAndPersistResult and its caches.
        if (commonProperties.isSpringAsyncMode()) {
            ISearcherClient searcherClient = searcherFactory().get(eSourceSystem.KSBase).getSearcherClient();
            eLanguages language = EntityUtil.getLanguage(searchQuery);
            
            result = getLocalizedFeatureDetails(searchQuery.getAttributes(), Optional.of(language), searcherClient, unitsystem);
        }
        else {
            
            // Non-async mode fetches details through IPortfolio.getFeatureDetails, wrapped for
            // getAndPersistResult without persistence.
            callFunction = new CallFunction() {
                @Override
                public CompletableFuture<SearchResultList> executeBackendQuery(IQueryDelegate queryDelegate, SearchQuery searchQuery) throws CamosWebServiceWrapperException, InterruptedException, ExecutionException,RepositoryException {
                    return getInstance().getFeatureDetails(searchQuery);
                }
            };

            result = getAndPersistResult(searchQuery, callFunction, ePersistMode.NO_PERSIST);
        }

        // Undoes the step-one changes: the forced KSBase entry and any unit-system attribute go,
        // and the caller's source-system list comes back only if it existed.
        EntityUtil.removeAttr(searchQuery, eNichtGenerischeMerkmaleImProduktdatenModell.eSourceSystem.toString());
        EntityUtil.removeAttr(searchQuery, eKSBASEMerkmale.SYSTEM_OF_UNIT.toString());
        if (origAttr != null) {
            searchQuery.addToStringListAttribute(eNichtGenerischeMerkmaleImProduktdatenModell.eSourceSystem.toString(), origAttr);
        }

        /*
         * Step 2: get the feature domain, taking the feature details
         * retrieved above as the features of the query
         */
       
        searchQuery.setAttributes(EntityUtil.getFirstResult(result));
       

        // Optional.of throws NullPointerException if no language was found in the query.
        searchQuery.addAttribute(eKSBASEMerkmale.Language.toString(),
                Optional.of(languageAttr).get().toString());
        // Constrained domains use detail level 0; tsg and constrainedTsg use 1.
        searchQuery.setResultsDetailLevel((featureFunctionType == eFeatureFunctionType.constrained ? 0 : 1));
        
        // Step-two backend call, cached under directSelectionCache with the customization mode
        // chosen below.
        callFunction = new CallFunction() {
            @Override
            public CompletableFuture<SearchResultList> executeBackendQuery(IQueryDelegate queryDelegate, SearchQuery searchQuery) throws CamosWebServiceWrapperException {
                CompletableFuture<SearchResultList> searchResultList = null;
                
                // An unmatched type leaves the future null.
                switch (featureFunctionType) {
                    case constrained:
                        searchResultList = commonProperties.isSpringAsyncMode()
                                ? backendExecutor.execute(queryDelegate.getSearcherClient(), Optional.of(searchQuery), ConstrainedFeatureDomainProvider.class)
                                : queryDelegate.getSearcherClient().getConstrainedFeatureDomain(searchQuery);
                        break;
                    case tsg:
                        searchResultList = commonProperties.isSpringAsyncMode()
                                ? backendExecutor.execute(queryDelegate.getSearcherClient(), Optional.of(searchQuery), TsgFeatureDomainProvider.class)
                                : queryDelegate.getSearcherClient().getTSGFeatureDomain(Optional.of(searchQuery));
                        break;
                    case constrainedTsg:
                        searchResultList = commonProperties.isSpringAsyncMode()
                                ? backendExecutor.execute(queryDelegate.getSearcherClient(), Optional.of(searchQuery), ConstrainedTsgFeatureDomainProvider.class)
                                : queryDelegate.getSearcherClient().getConstrainedTSGFeatureDomain(Optional.of(searchQuery));
                        break;
                    default:
                }

                return searchResultList;
            }

            @Override
            public String getCacheName() {
                return "directSelectionCache";
            }
            @Override
            public eCustomizationMode getCustomizationMode() {
                // Constrained lookups use no customization; tsg and constrainedTsg use the
                // customization cache only.
                return (featureFunctionType == eFeatureFunctionType.constrained
                        ? eCustomizationMode.NO_CUSTOMIZATION  
                        : eCustomizationMode.CUSTOMIZATION_CACHE_ONLY);
            }
        };
        
        // The returned value is not kept; the method returns the step-one details.
        getAndPersistResult(searchQuery, callFunction, ePersistMode.NO_PERSIST);

        // The language added for step two is removed, so the caller's query does not keep it.
        EntityUtil.removeAttr(searchQuery, eKSBASEMerkmale.Language.toString());
        // Throwing here with code 19303 is what lets the cache unless-expressions above
        // dereference #result safely.
        if (result == null) {
            throw new RepositoryException("No result is found", 19303);
        }
        return result;
    }
   

    /**
     * Fetches localized feature names. A result whose first attribute list is empty is not cached.
     * The KSBase source-system entry is appended to any values the caller already had, and
     * afterwards the whole source-system attribute is removed from the query, caller values
     * included.
     */
    @Cacheable(value = "metadataManyCache", keyGenerator = "featureLocalizedNamesKeyGenerator",
            unless = "#result.isFirstAttributesEmpty()")
    @Override
    @Nullable
    public SearchResultList getFeatureLocalizedNames(@NonNull SearchQuery searchQuery) throws CamosWebServiceWrapperException, RepositoryException {
        logger.info("Retrieve getFeatureLocalizedNames(...) result");
        searchQuery.addToStringListAttribute(eNichtGenerischeMerkmaleImProduktdatenModell.eSourceSystem.toString(),
                eSourceSystem.KSBase.toString());

        CallFunction callFunction = new CallFunction() {
            @Override
            public CompletableFuture<SearchResultList> executeBackendQuery(IQueryDelegate queryDelegate, SearchQuery searchQuery) throws CamosWebServiceWrapperException, InterruptedException, ExecutionException, RepositoryException {
                // Async mode goes through backendExecutor; otherwise the call goes to IPortfolio
                // directly.
                return commonProperties.isSpringAsyncMode()
                        ? backendExecutor.execute(queryDelegate.getSearcherClient(), Optional.of(searchQuery), LocalizedFeatureNameProvider.class)
                        : getInstance().getFeatureLocalizedNames(searchQuery);
            }
        };

        SearchResultList result = getAndPersistResult(searchQuery, callFunction, ePersistMode.NO_PERSIST);
        searchQuery.getAttributes().getAttributes().remove(searchQuery.getAttributes().getAttributeByName(eNichtGenerischeMerkmaleImProduktdatenModell.eSourceSystem.toString()));

        // A null result becomes RepositoryException 19303 rather than a null return.
        if (result == null) {
            throw new RepositoryException("No result is found", 19303);
        }

        return result;

    }

    /**
     * Flattens the nested portfolio families into one StringAttribute per product family, with the
     * identifier as value and the translation as display name. A null input gives an empty
     * ProductFamilyPerLocale.
     */
    private ProductFamilyPerLocale convertOnePortfolioFamily(ProductFamilyList in) {
        ProductFamilyPerLocale ret = new ProductFamilyPerLocale();
        if (in != null) {
            in.getPortfolioFamily().forEach(portfolioFamily -> portfolioFamily.getProductFamily().forEach(productFamily -> {
                StringAttribute ent = new StringAttribute();
                ent.setValue(productFamily.getIdentifier());
                // A missing translation text becomes "TranslationNotExisting:" plus the
                // identifier, so an entry PF1 shows as TranslationNotExisting:PF1.
                if (productFamily.getTranslation().getText() != null) {
                    ent.setDisplayName(productFamily.getTranslation().getText());
                } else {
                    ent.setDisplayName("TranslationNotExisting:" + productFamily.getIdentifier());
                }
                ret.addAttribute((BaseAttribute) ent);
            }));
        }
        return ret;
    }

    /**
     * Fetches the product families for a locale with no Spring cache, queried by the locale's
     * language code. Runtime checkpoints are written to the RuntimeMeasureService held in
     * RMS_THREAD_LOCAL for the current thread. Any failure is logged with code 29331 and null is
     * returned.
     */
    @Override
    public ProductFamilyPerLocale getProductFamilies(@NonNull Locale currentLanguage) {
        logger.info("Retrieve getProductFamilies(...) result - DB caching");
        ProductFamilyPerLocale ret = null;
        RuntimeMeasureService.RMS_THREAD_LOCAL.get().logRunningTime(RuntimeMesaureEnum.PF1_PREPARE_QUERY);
        if (ret == null) {
            try {
                SearchQuery query = new SearchQuery();
                query.addAttribute(eKSBASEMerkmale.Language.toString(), currentLanguage.getLanguage());
                RuntimeMeasureService.RMS_THREAD_LOCAL.get().logRunningTime(RuntimeMesaureEnum.PF2_CHECK_CACHE);
                ProductFamilyList rawData = getInstance().getProductFamilyListSync(Optional.of(query));
                ret = convertOnePortfolioFamily(rawData);

            } catch (Exception e) {
                // The message includes the caught exception's text; the exception itself is only
                // logged, never thrown.
                RepositoryException hiddenOne = new RepositoryException(
                        "Cannot get Product families from portfolio" + e, 29331);
                logger.error(hiddenOne.getMessage());
            }
            // This checkpoint is recorded after both successful and failed backend calls.
            RuntimeMeasureService.RMS_THREAD_LOCAL.get().logRunningTime(RuntimeMesaureEnum.PF2_QUERY_BACKEND);
        } else {
            RuntimeMeasureService.RMS_THREAD_LOCAL.get().logRunningTime(RuntimeMesaureEnum.PF2_QUERY_CACHE);

        }

        return ret;
    }

    /**
     * Spring-cached variant of the product family lookup. Backend errors are logged and an empty
     * ProductFamilyPerLocale is returned, which the unless-expression keeps out of the cache, so
     * the next call tries again.
     */
    @Cacheable(value = "metadataCache", unless = "#result == null || #result.getAttributes().isEmpty()")
    @Override
    @Nullable
    public ProductFamilyPerLocale getProductFamiliesCache(Locale currentLanguage) {
        logger.info("Retrieve getProductFamiliesCache(...) result - Spring caching");
        ProductFamilyPerLocale ret = new ProductFamilyPerLocale();
        SearchQuery query = new SearchQuery();
        query.addAttribute(eKSBASEMerkmale.Language.toString(), currentLanguage.getLanguage());

        try {
            RuntimeMeasureService.logRunningTime(RuntimeMeasureService.RMS_THREAD_LOCAL.get(), RuntimeMesaureEnum.PF1_PREPARE_QUERY);
            // Async mode runs ProductFamilyProvider through backendExecutor with the configured
            // timeout; otherwise IPortfolio is called directly.
            ProductFamilyList rawData = commonProperties.isSpringAsyncMode()
                    ? (ProductFamilyList) backendExecutor.executeSync(getInstance(), Optional.of(query), ProductFamilyProvider.class, commonProperties.getBackendTimeout())
                    : getInstance().getProductFamilyListSync(Optional.of(query));
            RuntimeMeasureService.logRunningTime(RuntimeMeasureService.RMS_THREAD_LOCAL.get(), RuntimeMesaureEnum.PF2_QUERY_BACKEND);
            ret = convertOnePortfolioFamily(rawData);
        } catch (TimeoutException | ExecutionException | InterruptedException | CamosWebServiceWrapperException|RepositoryException ex) {
            logger.error(ex.getMessage(), ex);
        }
        return ret;
    }

   
    /**
     * Looks up the KSBase searcher client on every call and casts it to IPortfolio; a client of
     * another type raises ClassCastException.
     */
    private IPortfolio getInstance() throws CamosWebServiceWrapperException,RepositoryException {
        return (IPortfolio) searcherFactory().get(eSourceSystem.KSBase).getSearcherClient(); 
    }

    /**
     * Maps any language string through eLanguages.fromValue and builds the Locale from the enum's
     * toString. Any failure becomes RepositoryException 19311 carrying the cause.
     */
    private @NonNull Locale getLocaleFromRubbish(@NonNull String anyStringDefiningLanguage) throws RepositoryException {
        try {
            eLanguages l = eLanguages.fromValue(anyStringDefiningLanguage);
            return new Locale(l.toString());
        } catch (Exception e) {
            throw new RepositoryException(
                    "You should !!really!! have a look into getLanguages() method before calling any endpoint with unvalid language identifier",
                    e, 19311);

        }
    }

    /**
     * Returns null for an unrecognised language string; the Locale overload can also return null
     * on a backend failure.
     */
    @Override
    public @Nullable ProductFamilyPerLocale getProductFamilies(@NonNull String anyStringDefiningLanguage) {
        try {
            return getProductFamilies(getLocaleFromRubbish(anyStringDefiningLanguage));
        } catch (RepositoryException e) {
            logger.error(e.getMessage());
        }
        return null;
    }

    /**
     * The unit system is fixed to si for this overload; an unrecognised language gives null.
     */
    @Override
    public @Nullable SearchQuery getProductTemplate(@NonNull String productFamily, @NonNull String anyStringDefiningLanguage) {
        try {
            return getProductTemplate(productFamily, getLocaleFromRubbish(anyStringDefiningLanguage), "si");
        } catch (RepositoryException e) {
            logger.error(e.getMessage());
        }
        return null;

    }

   
    /**
     * Fetches the speed-pole list through getAndPersistResult under directSelectionCache with
     * customization-cache-only mode. A null result throws 19303, and an empty one is returned but
     * not put in metadataTmpCache.
     */
    @Cacheable(value = "metadataTmpCache", keyGenerator = "getSpeedPolesKeyGenerator", unless = "#result == null || #result.isEmpty()")
    @Override
    @Nullable
    public SearchResultList getSpeedPoles(@NonNull SearchQuery searchQuery) throws CamosWebServiceWrapperException, RepositoryException {
        logger.info("Retrieve getSpeedPoles(...) result");
        CallFunction callFunction = new CallFunction() {
            @Override
            public CompletableFuture<SearchResultList> executeBackendQuery(IQueryDelegate queryDelegate, SearchQuery searchQuery) throws CamosWebServiceWrapperException {
                return commonProperties.isSpringAsyncMode()
                        ? backendExecutor.execute(queryDelegate.getSearcherClient(), Optional.of(searchQuery), SpeedPolesProvider.class)
                        : queryDelegate.getSearcherClient().getSpeedPoles(Optional.of(searchQuery));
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

        SearchResultList result = getAndPersistResult(searchQuery, callFunction, ePersistMode.NO_PERSIST);

        if (result == null) {
            throw new RepositoryException("No result is found", 19303);
        }

        return result;
    }

    
    /**
     * Same pattern as getSpeedPoles, using DiameterListProvider or getDiameterList.
     */
    @Cacheable(value = "metadataTmpCache", keyGenerator = "getDiameterListKeyGenerator", unless = "#result == null || #result.isEmpty()")
    @Override
    @Nullable
    public SearchResultList getDiameterList(@NonNull SearchQuery searchQuery) throws CamosWebServiceWrapperException, RepositoryException {
        logger.info("Retrieve getDiameterList(...) result");
        CallFunction callFunction = new CallFunction() {
            @Override
            public CompletableFuture<SearchResultList> executeBackendQuery(IQueryDelegate queryDelegate, SearchQuery searchQuery) throws CamosWebServiceWrapperException {
                return commonProperties.isSpringAsyncMode()
                        ? backendExecutor.execute(queryDelegate.getSearcherClient(), Optional.of(searchQuery), DiameterListProvider.class)
                        : queryDelegate.getSearcherClient().getDiameterList(Optional.of(searchQuery));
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

        SearchResultList result = getAndPersistResult(searchQuery, callFunction, ePersistMode.NO_PERSIST);

        if (result == null) {
            throw new RepositoryException("No result is found", 19303);
        }

        return result;
    }

    
    /**
     * Same pattern as getSpeedPoles, using IdentNumberProvider or getIdentNumberList.
     */
    @Cacheable(value = "metadataTmpCache", keyGenerator = "getIdentNumberListKeyGenerator", unless = "#result == null || #result.isEmpty()")
    @Override
    @Nullable
    public SearchResultList getIdentNumberList(@NonNull SearchQuery searchQuery) throws CamosWebServiceWrapperException, RepositoryException {
        logger.info("Retrieve getIdentNumberList(...) result");
        CallFunction callFunction = new CallFunction() {
            @Override
            public CompletableFuture<SearchResultList> executeBackendQuery(IQueryDelegate queryDelegate, SearchQuery searchQuery) throws CamosWebServiceWrapperException {
                return commonProperties.isSpringAsyncMode()
                        ? backendExecutor.execute(queryDelegate.getSearcherClient(), Optional.of(searchQuery), IdentNumberProvider.class)
                        : queryDelegate.getSearcherClient().getIdentNumberList(Optional.of(searchQuery));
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

        SearchResultList result = getAndPersistResult(searchQuery, callFunction, ePersistMode.NO_PERSIST);

        if (result == null) {
            throw new RepositoryException("No result is found", 19303);
        }

        return result;
    }

    /**
     * No statistics are gathered for this service; callers get null.
     */
    @Override
    public Statistics statistics() {
        return null;
    }
}
