/*
 * Asks the CAMOS getFeatureDetails method about the feature attributes in an AttributeList and
 * appends one typed attribute per returned detail to that same list. getSupplier checks the query
 * and resolves the source system and the wrapper once. The fetch itself runs only when the
 * returned supplier's get is called. Errors inside get are logged rather than thrown, and the
 * caller still receives a single SearchResult wrapping the query list, holding whatever attributes
 * were added before the failure. getSync waits for that result with a timeout.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.Feature;

import com.taltaza.ksbase.attributes.structure.AttributeList;
import com.taltaza.ksbase.attributes.structure.BaseAttribute;
import com.taltaza.ksbase.attributes.structure.DoubleAttribute;
import com.taltaza.ksbase.attributes.structure.EpsilonAttribute;
import com.taltaza.ksbase.attributes.structure.IBaseAttribute;
import com.taltaza.ksbase.attributes.structure.StringAttribute;
import com.taltaza.ksbase.camoswebservicewrapper.constraints.eConfigProperties;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.AEndpointProxy;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapper;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.enums.eNotFeatureAttr;
import com.taltaza.ksbase.enums.eSourceSystem;
import com.taltaza.ksbase.portfoliomodel.ConstraintInformation.FeatureDetailsList;
import com.taltaza.ksbase.searchermodel.SearchResult;
import com.taltaza.ksbase.searchermodel.SearchResultList;
import com.taltaza.ksbase.util.CommonUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Supplier;

/**
 * Provides featuresdetails via Feature.getFeatureDetails
 */
public class FeatureDetailsProvider extends AEndpointProxy<AttributeList, SearchResultList> {

    /**
     * Every getSupplier call overwrites this field, and later supplier runs read it. Suppliers
     * made from one instance therefore share the latest value.
     */
    private String sourceSystem;

    @Override
    public Supplier<SearchResultList> getSupplier(Optional<AttributeList> query) throws CamosWebServiceWrapperException {
        // A missing query fails here with code 16119, before any configuration lookup.
        if (!query.isPresent()) {
            throw new CamosWebServiceWrapperException("no paramters given", 16119);
        }

        // When the SourceSystem property is absent, an error is logged and Eureka is used instead.
        sourceSystem = baseClient.getConfiguration().getPropertiesEffective().getProperty(eConfigProperties.SourceSystem.toString());
        if (sourceSystem == null) {
            logger.error("SourceSystem is not defined in properties");
            sourceSystem = eSourceSystem.Eureka.toString();
        }
        CamosWebServiceWrapper<FeatureDetailsRequest, FeatureDetailsResponse> instance = baseClient.getWrapperFactory().get(FeatureDetailsRequest.class, FeatureDetailsResponse.class);
        Supplier<SearchResultList> supplier = new Supplier<SearchResultList>() {
            /**
             * get the mapped instance of the incoming datatype
             * @param name FeatureName
             * @param camosType string representation of CAMOS data type
             * @return mapped instance
             * @throws InstantiationException exception from instantiator if no instance can be created
             */
            private BaseAttribute getMappedInstance(String name, String camosType) throws InstantiationException {
                // "NUM" maps to a DoubleAttribute. "CHAR" and any other type code map to a
                // StringAttribute, so unknown codes never throw here.
                switch (camosType) {
                    case "NUM":
                        return (BaseAttribute) new DoubleAttribute(name);
                    case "CHAR":
                        return (BaseAttribute) new StringAttribute(name);
                    default:
                        // fallback should not be reached
                        return (BaseAttribute) new StringAttribute(name);
                }
            }

            @Override
            public SearchResultList get() {
                // A new list is made on each get call, so repeated calls do not pile up results.
                SearchResultList result = new SearchResultList();
                try {
                    ArrayList<String> featureNames = new ArrayList<>();
                    // Names listed in eNotFeatureAttr are left out. Only the remaining attribute
                    // names are sent to CAMOS.
                    query.get().getAttributes().forEach(a -> {
                        if (!eNotFeatureAttr.exists(a.getName())) {
                            featureNames.add(a.getName());
                            getLogger().debug("Details requested for:" + a.getName());
                        }
                    });
                    FeatureDetailsRequest request = new FeatureDetailsRequest(featureNames);
                    CommonUtil.initLogInfo(getUuid(), getStartTime(), sourceSystem, request.getStartMethod());
                    FeatureDetailsResponse response = instance.fetch(request);
                    // An invalid response throws, and the catch below catches it. The query list
                    // is then returned without any new attributes.
                    if (!response.isValid())
                        throw new CamosWebServiceWrapperException("Response from Camos is not a valid one", response.getLastError(), 29331);
                    getLogger().info("Response class reports: ok");
                    for (Iterator<FeatureDetailsList.FeatureDetails> iter = response.getAnswer().getFeatureDetails().iterator(); iter.hasNext(); ) {
                        FeatureDetailsList.FeatureDetails details = iter.next();
                        // The detail identifier becomes both the attribute name and, further down,
                        // its display name.
                        BaseAttribute mappedInstance = this.getMappedInstance(details.getIdentifier(), details.getDataType());
                        // Unit data is copied only when the unit is non-null and not empty. The
                        // unit group is copied along with it, whatever its value.
                        if (details.getUnit() != null && details.getUnit().length() > 0) {
                            EpsilonAttribute newEpsilonAttribute = (EpsilonAttribute) mappedInstance;
                            newEpsilonAttribute.setPhysicalBaseUnit(details.getUnit());
                            newEpsilonAttribute.setPhysicalBaseUnitGroup(details.getUnitGroup());
                        }
                        ((IBaseAttribute) mappedInstance).setDisplayName(details.getIdentifier());
                        // This adds to the caller's own AttributeList, so the input query grows by
                        // one attribute per returned detail.
                        query.get().addAttribute((IBaseAttribute) mappedInstance);
                    }

                } catch (Exception ex) {
                    // Only the message is logged. Attributes added before the failing detail stay
                    // in the query.
                    getLogger().error(ex.getMessage());
                }

                // The result always holds exactly one SearchResult, whose attributes are the query
                // list itself, whether or not the fetch succeeded.
                SearchResult searchResult = new SearchResult();
                searchResult.setPapa(result);
                searchResult.setAttributes(query.get());
                result.addResult(searchResult);
                return result;
            }
        };
        return supplier;
    }

    @Override
    public SearchResultList getSync(Optional<AttributeList> query) throws
            TimeoutException, ExecutionException, InterruptedException, CamosWebServiceWrapperException {
        // Future.get waits at most getTimeoutMillseconds milliseconds and throws TimeoutException
        // after that.
        CompletableFuture<SearchResultList> future = get(query);
        return future.get(getTimeoutMillseconds(), TimeUnit.MILLISECONDS);
    }
}
