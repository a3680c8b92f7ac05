package com.taltaza.ksbase.camoswebservicewrapper.endpoint;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.services.IBaseClient;

import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;
import java.util.function.Supplier;

/**
 * Contract for a proxy that answers a query of type Q with a result of type A, either as a future,
 * by a blocking wait or by running directly. It also carries the base client and the identifying
 * fields for a request.
 */
public interface IEndpointProxy<Q, A> {
    public Supplier<A> getSupplier( final Optional<Q> query )  throws CamosWebServiceWrapperException ;
    public CompletableFuture<A> get( Optional<Q> query ) throws CamosWebServiceWrapperException;
    /**
     * Blocks for the result; in AEndpointProxy the wait is limited by the base client's timeout.
     */
    public A  getSync( final Optional<Q> request) throws TimeoutException, ExecutionException, InterruptedException, CamosWebServiceWrapperException ;
    public A retrieveResults( final Optional<Q> query) throws CamosWebServiceWrapperException ;
    /**
     * The extra id lets an implementation tell parallel queries apart; the base class ignores it.
     */
    public A retrieveResults( final Optional<Q> query, String parallelQueryId)  throws CamosWebServiceWrapperException ;

    public void setBaseClient( IBaseClient baseClient) ;
    public IBaseClient getBaseClient() ;
    public Exception getLastError() ;
    public String getUuid();
    public void setUuid(String uuid);
    public long getStartTime();
    public void setStartTime(long startTime);
    public String getRequestName() ;
    public void setRequestName( String requestName) ;



}
