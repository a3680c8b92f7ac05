/*
 * Gives subclasses one asynchronous method per portfolio endpoint. Each method looks up a typed
 * proxy through getEndpointProxy for the client's getSourceSystem(), forwards a query to that
 * proxy's get, and returns its CompletableFuture<SearchResultList> without waiting on it.
 * Configuration, logging and proxy lookup all come from BaseClient, so the constructors only pass
 * a logger and a configuration source upward. Most methods hand the caller's Optional<SearchQuery>
 * through unchanged; the encoded XML lookup builds its own query, and the constrained feature
 * domain lookup wraps a plain query. The three constrained and TSG feature domain methods log a
 * CamosWebServiceWrapperException raised while obtaining the proxy or starting the call, then
 * rethrow it wrapped with a fixed message and code.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.IGenericConfiguration;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.Feature.ConstrainedFeatureDomainProvider;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.Feature.ConstrainedTsgFeatureDomainProvider;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.Feature.FeatureDomainProvider;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.Feature.TsgFeatureDomainProvider;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.directselection.DiameterListProvider;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.directselection.DirectSelectionProvider;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.directselection.IdentNumberProvider;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.directselection.SpeedPolesProvider;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.encodedXML.EncodedXMLProvider;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.performancecurve.PerformanceChartProvider;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.searchselection.SearchSelectionProvider;
import com.taltaza.ksbase.enums.eExpandableAttr;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.SearchResultList;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import org.checkerframework.checker.nullness.qual.NonNull;
import org.checkerframework.checker.nullness.qual.Nullable;
import org.slf4j.Logger;

/**
 *
 *
 * THis class wraps common functionalities of provider endpoints
 */
public abstract class CommonClient extends BaseClient {
    /**
     * Uses an already built IGenericConfiguration, while the File and InputStream constructors
     * below let BaseClient read one and pass its IOException on to the caller.
     */
    public CommonClient(Logger log, IGenericConfiguration configuration) {
        super( log,configuration  );
    }

    public CommonClient(Logger log, File file) throws IOException {
        super(log,file);
    }

    public CommonClient(Logger log, InputStream configStream) throws IOException {
        super( log,configStream  );

    }




    /**
     * Returns the encoded xml search result
     *
     * @param implementationGuid
     * @return
     * @throws com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException
     */
    @SuppressWarnings("checkstyle:JavadocMethod")
    protected @Nullable
    CompletableFuture<SearchResultList> getEncdodedXML(@NonNull String implementationGuid) throws CamosWebServiceWrapperException {
        // The query carries a single attribute, keyed by eExpandableAttr.xml_configuredHydr, whose
        // value is the implementation GUID, and no other filter is sent.
        SearchQuery sq = new SearchQuery();
        sq.addAttribute(eExpandableAttr.xml_configuredHydr.toString(), implementationGuid);

        EncodedXMLProvider encodedXMLProvider = getEndpointProxy(EncodedXMLProvider.class, getSourceSystem());


        // Optional.of cannot fail here because sq was just created and is never null.
        return encodedXMLProvider.get(Optional.of(sq));
    }


    /**
     * Passes the caller's Optional through untouched, so an empty Optional reaches the provider as
     * is and what that means is up to SearchSelectionProvider.
     */
    @SuppressWarnings("checkstyle:JavadocMethod")
    protected @Nullable
    CompletableFuture<SearchResultList> getSearchSelection(@NonNull Optional<SearchQuery> optionalSearchQuery) throws CamosWebServiceWrapperException {


        SearchSelectionProvider searchSelectionProvider = getEndpointProxy(SearchSelectionProvider.class, getSourceSystem());


        return searchSelectionProvider.get(optionalSearchQuery);
    }


    /**
     * Returns the future without waiting on it; the declared InterruptedException and
     * ExecutionException are checked, so callers must still catch or declare them.
     */
    @SuppressWarnings("checkstyle:JavadocMethod")
    protected CompletableFuture<SearchResultList> getFeatureDomain(@NonNull Optional<SearchQuery> o) throws CamosWebServiceWrapperException, InterruptedException, ExecutionException {

        FeatureDomainProvider featureDomainProvider = getEndpointProxy(FeatureDomainProvider.class, getSourceSystem());


        return featureDomainProvider.get(o);
    }

    /**
     * Takes a plain SearchQuery rather than an Optional, so a null argument makes Optional.of
     * throw NullPointerException, which the catch below does not intercept.
     */
    @SuppressWarnings("checkstyle:JavadocMethod")
    protected  CompletableFuture<SearchResultList> getConstrainedFeatureDomain(SearchQuery searchQuery) throws CamosWebServiceWrapperException {


        // The try covers only the proxy lookup and the start of the call, so a failure that later
        // completes the returned future exceptionally is not caught here and reaches the caller
        // through the future.
        try {
            ConstrainedFeatureDomainProvider constrainedFeatureDomainProvider = getEndpointProxy(ConstrainedFeatureDomainProvider.class, getSourceSystem());

            return constrainedFeatureDomainProvider.get(Optional.of(searchQuery));

        } catch (CamosWebServiceWrapperException e) {
            // Logs the original message and stack trace before wrapping, so the cause stays
            // visible even if a caller reports only the new message.
            this.getLogger().error(e.getMessage(), e);

            // Code 29330 is also used by both TSG feature domain methods below.
            throw new CamosWebServiceWrapperException("Error getting constrained feature domain information", e, 29330);
        }

    }


    @SuppressWarnings("checkstyle:JavadocMethod")
    protected  CompletableFuture<SearchResultList> getTSGFeatureDomain(@NonNull Optional<SearchQuery> o) throws CamosWebServiceWrapperException {
        try {
            TsgFeatureDomainProvider tsgFeatureDomainProvider =  getEndpointProxy(TsgFeatureDomainProvider.class, getSourceSystem());


            return tsgFeatureDomainProvider.get(o);

        } catch (CamosWebServiceWrapperException e) {
            this.getLogger().error(e.getMessage(), e);

            // Same wrapping as getConstrainedFeatureDomain: log first, then rethrow with code
            // 29330 and the original exception as cause.
            throw new CamosWebServiceWrapperException("Error getting TSG feature domain information", e, 29330);
        }
    }

    @SuppressWarnings("checkstyle:JavadocMethod")
    protected  CompletableFuture<SearchResultList> getConstrainedTSGFeatureDomain(@NonNull Optional<SearchQuery> o) throws CamosWebServiceWrapperException {
        try {
            ConstrainedTsgFeatureDomainProvider constrainedTsgFeatureDomainProvider = getEndpointProxy(ConstrainedTsgFeatureDomainProvider.class, getSourceSystem());

            return constrainedTsgFeatureDomainProvider.get(o);

        } catch (CamosWebServiceWrapperException e) {
            this.getLogger().error(e.getMessage(), e);

            // Uses the same message and code as getTSGFeatureDomain, so the two failures are told
            // apart only by the logged cause.
            throw new CamosWebServiceWrapperException("Error getting TSG feature domain information", e, 29330);
        }
    }


    /**
     * Like the other lookups without a try, a CamosWebServiceWrapperException from
     * getEndpointProxy or the provider propagates unchanged and is not logged here.
     */
    @SuppressWarnings("checkstyle:JavadocMethod")
    protected @Nullable
    CompletableFuture<SearchResultList> getSpeedPoles(@NonNull Optional<SearchQuery> o) throws CamosWebServiceWrapperException {
        SpeedPolesProvider speedPolesProvider = getEndpointProxy(SpeedPolesProvider.class, getSourceSystem());


        return speedPolesProvider.get(o);
    }

    @SuppressWarnings("checkstyle:JavadocMethod")
    protected @Nullable
    CompletableFuture<SearchResultList> getDiameterList(@NonNull Optional<SearchQuery> o) throws CamosWebServiceWrapperException {
        DiameterListProvider diameterListProvider =  getEndpointProxy(DiameterListProvider.class, getSourceSystem());
        return diameterListProvider.get(o);
    }

    /**
     * Public, unlike most of its siblings, so any class can call it directly; getIdentNumberList
     * is the only other public lookup.
     */
    @SuppressWarnings("checkstyle:JavadocMethod")
    public CompletableFuture<SearchResultList> getDirectSelection(@NonNull Optional<SearchQuery> o) throws CamosWebServiceWrapperException {
        DirectSelectionProvider directSelectiuonProvider =  getEndpointProxy(DirectSelectionProvider.class, getSourceSystem());
        return directSelectiuonProvider.get(o);
    }

    @SuppressWarnings("checkstyle:JavadocMethod")
    protected @Nullable
    CompletableFuture<SearchResultList> getPerformanceChart(@NonNull Optional<SearchQuery> o) throws CamosWebServiceWrapperException {
        PerformanceChartProvider performanceChartProvider = getEndpointProxy(PerformanceChartProvider.class, getSourceSystem());
        return performanceChartProvider.get(o);
    }

    @SuppressWarnings("checkstyle:JavadocMethod")
    public CompletableFuture<SearchResultList> getIdentNumberList(@NonNull Optional<SearchQuery> o) throws CamosWebServiceWrapperException {
        IdentNumberProvider identNumberProvider = getEndpointProxy(IdentNumberProvider.class, getSourceSystem());
        return identNumberProvider.get(o);
    }

}
