/*
 * Fetches a medium list from the remote web service for a media query. getSupplier checks that a
 * query is present, reads the source system name from the effective configuration and gets a typed
 * wrapper from the factory. The remote call itself happens only when the returned Supplier is
 * invoked: it builds a MediaRequest, fetches a MediaResponse and unmarshalls its answer. A failure
 * inside the supplier is stored in lastError and rethrown unchecked. getSync goes through get and
 * waits at most the configured timeout for the result.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.media;

import com.taltaza.ksbase.camoswebservicewrapper.constraints.eConfigProperties;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.AEndpointProxy;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapper;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.enums.eSourceSystem;
import com.taltaza.ksbase.portfoliomodel.MediumInformation.MediumList;
import com.taltaza.ksbase.searchermodel.media.MediaQuery;
import com.taltaza.ksbase.util.CommonUtil;

import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Supplier;

import org.checkerframework.checker.nullness.qual.Nullable;

public class MediaProvider extends AEndpointProxy<MediaQuery, MediumList> {
   
    /**
     * Each getSupplier call writes this field, and the supplier reads it later when it runs, for
     * log info and error messages.
     */
    private String sourceSystem;

    @Override
    public Supplier<MediumList> getSupplier(Optional<MediaQuery> query) throws CamosWebServiceWrapperException {
        // check what we have
        if(!query.isPresent()) {
            throw new CamosWebServiceWrapperException("no parameters given", 16119);
        }
        // retrieve name of remote system
        sourceSystem = baseClient.getConfiguration().getPropertiesEffective().getProperty(eConfigProperties.SourceSystem.toString());
        if(sourceSystem==null) {
            logger.error("SourceSystem is not defined in properties");
            // When the property is missing, the name falls back to Eureka, so the supplier always
            // has a name to report.
            sourceSystem = eSourceSystem.Eureka.toString();
        }
        // create web service client
        final CamosWebServiceWrapper<MediaRequest, MediaResponse> instance = baseClient.getWrapperFactory().get(MediaRequest.class, MediaResponse.class);
        // plug the objects into the supplier
        return new Supplier<MediumList>() {
            @Override
            @Nullable
            public MediumList get() {
                MediaResponse response = null;
                MediumList result = null;
                
                if(query!=null && instance != null) {
                    MediaRequest request = new MediaRequest(query.get());
                    try {
                        logger.debug("Start fetch media");
                        CommonUtil.initLogInfo(getUuid(), getStartTime(), sourceSystem, request.getStartMethod());
                        response = instance.fetch(request);
                        logger.debug("End fetch media");
						if(response!=null && response.isValid()) {
							logger.debug("Valid answer found");
							// getAnswer can throw the wrapper exception itself, and the catch
							// below handles it the same way.
							result = response.getAnswer();
						} 
						else {
							String errorMsg = null;
							CamosWebServiceWrapperException cwswe = null;
							// A null response and an invalid one are reported with different
							// codes, 16105 and 29331.
							if(response==null) {
								errorMsg = " Response is null";
                                cwswe =  new CamosWebServiceWrapperException(sourceSystem + errorMsg, 16105);
							} else {
								// An invalid response without a stored error gets an empty message here.
								errorMsg = " Response is not a valid one: " + Optional.ofNullable(response.getLastError()).map(Throwable::getMessage).orElse("");
                                cwswe =  new CamosWebServiceWrapperException(sourceSystem + errorMsg, 29331);
							}
							logger.error("KSBASE-29331 Remote system (" +sourceSystem + ") did  not answer," + errorMsg);
                            throw cwswe;
                        }
                    } 
                    catch(CamosWebServiceWrapperException e) {
                        // Supplier.get cannot throw a checked exception, so the error is kept in
                        // lastError for callers and then wrapped in a RuntimeException.
                        lastError = e;
                        throw new RuntimeException(e);
                    }
                }
                // This is null when no wrapper instance was obtained.
                return result;
            }
        };
    }

    @Override
    @Nullable
    public MediumList getSync(Optional<MediaQuery> query) throws TimeoutException,ExecutionException, InterruptedException, CamosWebServiceWrapperException {
        MediumList ret = null;
        try {
            CompletableFuture<MediumList> future = get(query);
            // The wait is at most getTimeoutMillseconds milliseconds, and a TimeoutException is
            // thrown if the future is not done by then.
            ret = future.get(getTimeoutMillseconds(), TimeUnit.MILLISECONDS);
        } 
        catch(Exception e) {
            throw e;
        }
        return ret;
    }
}
