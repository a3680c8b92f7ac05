/*
 * Turns the identifiers in a product family's plain feature list into string attributes.
 * getSupplier rejects an empty query, captures the base client and logger, and returns a supplier.
 * That supplier runs UnDetailedFeaturesProvider synchronously and wraps each identifier's toString
 * in a StringAttribute. getSync waits on the future from the inherited get for at most the
 * configured timeout. A failed inner call is logged, and the caller gets back whatever attributes
 * were added before the failure, possibly none.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.Feature;

import com.taltaza.ksbase.attributes.constraints.ePhysicalBaseUnit;
import com.taltaza.ksbase.attributes.structure.AttributeList;
import com.taltaza.ksbase.attributes.structure.BaseAttribute;
import com.taltaza.ksbase.attributes.structure.DoubleAttribute;
import com.taltaza.ksbase.attributes.structure.StringAttribute;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.AEndpointProxy;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.services.IBaseClient;
import com.taltaza.ksbase.enums.eKSBASEMerkmale;
import com.taltaza.ksbase.portfoliomodel.ConstraintInformation.FeatureList;

import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Supplier;

import org.slf4j.Logger;

public class ProductFamilyFeatures extends AEndpointProxy<String, AttributeList> {

    @Override
    public Supplier<AttributeList> getSupplier(Optional<String> query) throws CamosWebServiceWrapperException {
        // An absent product family fails here with code 16119, before any supplier is built.
        if (!query.isPresent()) {
            throw new CamosWebServiceWrapperException("you must give product family", 16119);
        }

        // The supplier uses the client and logger that are current when getSupplier runs, not when
        // get later runs.
        final IBaseClient copyOfBaseClient = getBaseClient();
        final Logger copyOfLogger = getLogger();

        return new Supplier<AttributeList>() {
            @Override
            public AttributeList get() {
                AttributeList result = new AttributeList();

                // A fresh provider is created for each get call and given the captured client. Its
                // getSync calls its supplier directly, so the feature list fetch blocks the thread
                // running this supplier.
                UnDetailedFeaturesProvider undetailed = new UnDetailedFeaturesProvider();
                undetailed.setBaseClient(copyOfBaseClient);
                try {
                    FeatureList t = undetailed.getSync(query);

                    //RUN THROUGH LIST AND CONVERT IDENTIFIER OBJECTS TO ATTRIBUTES
                    t.getIdentifier().forEach(i -> {
                        BaseAttribute<String> a = new StringAttribute(i.toString());
                        result.addAttribute(a);
                    });

                    copyOfLogger.debug("nr of features natively from portfolio:" + result.getAttributes().size());

                    copyOfLogger.debug("nr of features got after merging with hardcoded data:" + result.getAttributes().size());

                } catch (CamosWebServiceWrapperException | TimeoutException | ExecutionException | InterruptedException e) {
                    copyOfLogger.error(e.getMessage());
                }

                return result;
            }


            private AttributeList injectDataThatMopPPIisNotAbleToDeliver(AttributeList params) {

                DoubleAttribute d = new DoubleAttribute(eKSBASEMerkmale.TRGT_DSCHRG_HEAD.toString());
                d.setPhysicalBaseUnit(ePhysicalBaseUnit.BAR);
                params.addAttribute(d);

                d = new DoubleAttribute(eKSBASEMerkmale.TRGT_DSCHRG_FLOW.toString());
                d.setLayoutPriority(1);
                d.setPhysicalBaseUnit(ePhysicalBaseUnit.m3);
                params.addAttribute(d);

                StringAttribute s = new StringAttribute(eKSBASEMerkmale.TYPE_SRS_SIZE.toString());
                s.setLayoutPriority(1);
                params.addAttribute(s);

                s = new StringAttribute("PRDCT_DSGN_CNCPT");
                s.setLayoutPriority(1);
                params.addAttribute(s);

                d = new DoubleAttribute("MNS_VLTG");
                d.setPhysicalBaseUnit(ePhysicalBaseUnit.VOLT);
                params.addAttribute(d);

                return params;
            }

        };
    }

    @Override
    public AttributeList getSync(Optional<String> query) throws
            TimeoutException,
            ExecutionException,
            InterruptedException,
            CamosWebServiceWrapperException {

        // If the future is not done within getTimeoutMillseconds milliseconds,
        // CompletableFuture.get throws TimeoutException to the caller.
        CompletableFuture<AttributeList> future = get(query);
        return future.get(getTimeoutMillseconds(),TimeUnit.MILLISECONDS);
    }
}
