/*
 * Base class for endpoint proxies: a subclass supplies the work as a Supplier, and this class runs
 * it either asynchronously on the base client's executor or directly on the caller's thread.
 * Executor, timeout, logger and source system all come from the base client, so setBaseClient must
 * be called before any call that uses them. The uuid, start time and request name are only stored
 * and returned here.
 */
package com.taltaza.ksbase.camoswebservicewrapper.endpoint;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.services.IBaseClient;

import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Supplier;

import org.checkerframework.checker.nullness.qual.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AEndpointProxy<Q, A> implements IEndpointProxy<Q,A> {

    /**
     * Starts as null and is returned as it is by getLastError.
     */
    protected Exception lastError = null ;
    protected String uuid ;
    protected long startTime ;
    protected String requestName ;

    protected static final Logger logger = LoggerFactory.getLogger(AEndpointProxy.class);

    /**
     * Most helpers below dereference this, so they throw a NullPointerException while it is unset.
     */
    protected IBaseClient baseClient ;

    protected Logger getLogger() {
        return this.baseClient.getLogger() ;
    }

    @Override
    public abstract Supplier<A> getSupplier( final Optional<Q> query ) throws CamosWebServiceWrapperException ;

    /**
     * By default the parallel query id is ignored and the plain supplier is used.
     */
    public Supplier<A> getSupplier( final Optional<Q> query, String parallelQueryId) throws CamosWebServiceWrapperException {
        return getSupplier(query) ;
    }

    @Override
    public CompletableFuture<A> get(Optional<Q> query) throws CamosWebServiceWrapperException {

        CompletableFuture<A> result = null;
        // If getSupplier throws, result is still null, so a future completed with that exception
        // is returned.
        try {
            // getSupplier runs on the calling thread, while the supplier itself runs later on the
            // base client's executor.
            result = CompletableFuture.supplyAsync(getSupplier(query) , this.getExecutorService() );
        } catch ( Exception e) {
            if( result == null ) {
                result = new CompletableFuture<>();
            }
            result.completeExceptionally(e);
        }
        return result;
    }

    @Override
    public @Nullable A getSync( final Optional<Q> query) throws TimeoutException, ExecutionException, InterruptedException, CamosWebServiceWrapperException {
        A ret = null ;
        try {
            CompletableFuture<A> future = this.get( query);
            // Waits at most the base client's timeout; when it runs out a TimeoutException is
            // thrown, and a failure inside the supplier arrives as an ExecutionException.
            ret = future.get(this.getTimeoutMillseconds(), TimeUnit.MILLISECONDS);
        } catch( Exception e) {
            throw e ;
        }
        return ret ;
    }

    @Override
    public A retrieveResults(  final  Optional<Q> query) throws CamosWebServiceWrapperException {
        // Runs the supplier on the caller's thread with no timeout and no executor.
        return getSupplier( query).get();
    }

    @Override
    public A retrieveResults(  final  Optional<Q> query, String parallelQueryId) throws CamosWebServiceWrapperException{
        return getSupplier( query, parallelQueryId).get() ;
    }

    protected ExecutorService getExecutorService() {
        return this.baseClient.getExecutorService();
    }
    protected void shutDownExecutorService( ExecutorService executor) {
        this.baseClient.shutdownExecutorService( executor);
    }

    protected long getTimeoutMillseconds() {
        return this.baseClient.getTimeoutMillseconds() ;
    }

    /**
     * Returns the string form of the base client's source system value.
     */
    protected String getSourceSystem() {
        return this.baseClient.getSourceSystem().toString() ;
    }

    @Override
    public void setBaseClient( IBaseClient baseClient) {
        this.baseClient = baseClient ;
    }

    @Override
    public IBaseClient getBaseClient() {
        return this.baseClient ;
    }

    @Override
    public Exception getLastError() {
        return this.lastError;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public String getRequestName() {
        return requestName;
    }

    @Override
    public void setRequestName(String requestName) {
        this.requestName = requestName;
    }

}
