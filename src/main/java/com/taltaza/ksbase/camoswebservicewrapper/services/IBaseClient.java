/*
 * Declares the shared services a client relies on: logging, configuration, the source system,
 * endpoint proxy lookup, an executor service with its shutdown, a timeout, a wrapper factory and
 * generic result retrieval.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.IEndpointProxy;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWrapperFactory;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.IGenericConfiguration;
import com.taltaza.ksbase.enums.eSourceSystem;

import java.util.Optional;
import java.util.concurrent.ExecutorService;

import org.checkerframework.checker.nullness.qual.NonNull;
import org.checkerframework.checker.nullness.qual.Nullable;
import org.slf4j.Logger;

public interface IBaseClient {
    public void setLogger(Logger l);
    /**
     * Q and A are picked by the caller for query and result, and qClass is a raw Class, so nothing
     * ties it to Q or A at compile time.
     */
    public <Q, A>  A retrieveResults(@NonNull Optional<Q> optionalSearchQuery, Class qClass) throws CamosWebServiceWrapperException;
    /**
     * Same retrieval as the two-argument form, with an extra warning text.
     */
    public <Q, A>  A retrieveResults(@NonNull Optional<Q> optionalSearchQuery, Class qClass, String warning) throws CamosWebServiceWrapperException;

    /**
     * Returns the proxy of the given endpoint type for the given source system.
     */
    public <T extends IEndpointProxy> @Nullable T getEndpointProxy(@NonNull Class<T> endpointClass, @NonNull eSourceSystem sourceSystem);

    /**
     * Same lookup, keyed by a source system name instead of an eSourceSystem value.
     */
    public <T extends IEndpointProxy> @Nullable T getEndpointProxy(@NonNull Class<T> endpointClass, @NonNull String sourceSystem);

    public @Nullable eSourceSystem getSourceSystem();

    public @NonNull Logger getLogger();

    public IGenericConfiguration getConfiguration();

    public @NonNull ExecutorService getExecutorService();

    /**
     * Takes the executor to stop as a parameter rather than relying on the one getExecutorService
     * returns.
     */
    public void shutdownExecutorService(ExecutorService executorService);

    public Long getTimeoutMillseconds();

    public CamosWrapperFactory getWrapperFactory();

}
