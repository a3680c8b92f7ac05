package com.taltaza.ksbase.camoswebservicewrapper.enpoint.call;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.ICamosWebServiceWrapper;
import com.taltaza.ksbase.runtimemeasure.RuntimeMeasureService;

import org.checkerframework.checker.nullness.qual.NonNull;
import org.checkerframework.checker.nullness.qual.Nullable;

/** Thread start a call to a remote system
 *
 * @param <Q> Which class is the request we are going to make
 * @param <A> Which class will be the answer class
 */
public interface IWebServiceCall<Q extends IRequest, A extends IResponse> extends Runnable, Comparable {

    /**
     * Sends the request; the result is then read through getResponse, isFinished and hasError.
     */
    void post(@NonNull Q request) throws CamosWebServiceWrapperException;

    @Nullable A getResponse();

    boolean hasError();

    boolean isFinished();

    void setSessionContext(@NonNull ICamosWebServiceWrapper sessionContext);

    /**
     * Holds timing plus the request and response pair; it may be null before post.
     */
    @Nullable CallData<Q, A> getCallData();

    @Nullable CamosWebServiceWrapperException getLastError();

    /**
     * Correlation id, set by the client from the MDC uuid value.
     */
    public String getUuid();

    public void setUuid(String uuid);


    /**
     * Epoch-style start timestamp, taken from the MDC startTime value.
     */
    public long getStartTime();

    public void setStartTime(long startTime);

    /** Get external name for that request to be sent */
    public String getRequestName();


    public void setRequestName(String requestName);

    public RuntimeMeasureService getRuntimeMeasureService();


    public void setRuntimeMeasureService(RuntimeMeasureService runtimeMeasureService);

}
