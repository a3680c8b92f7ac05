package com.taltaza.ksbase.camoswebservicewrapper.enpoint.call;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.ICamosWebServiceWrapper;

import java.util.HashMap;
import java.util.Properties;

import org.checkerframework.checker.nullness.qual.Nullable;

/**
 * Detailed level of a Request
 */
public interface IRequest<Q> {
    /**
     * Checked before a request is sent; the body and headers should only be read once this returns
     * true.
     */
    boolean isFilled() throws CamosWebServiceWrapperException;

    String getBody() throws CamosWebServiceWrapperException;

    HashMap<String, String> getHeaders() throws CamosWebServiceWrapperException;

    /** Give the call access enough to the camos (session) context */
    public void setSessionContext(ICamosWebServiceWrapper sessionContext);

    /** When you decide for a typesafe way, you can set the POJO you like to have transmitted */
    public void setInputModel(Q inputModel);

    /** Set the startup method entry for blocks */
    public void setStartMethod(String startMethod);

    /**
     * Gets the model only when it was set before. Note, that this might be overwritten by a MDC or by properties
     */
    public @Nullable Q getInputModel();

    /**
     * Properties that actually apply to this call, after merging; they may override the input
     * model.
     */
    Properties getPropertiesEffective();


    /**
     * Get the name of for this call like 'overview' the call is made for
     */
    String getKNBName() throws CamosCallException;

    /**
     * The classpath and name of the main class to call in Camos (like MasterKSB.StartStep1)
     *
     * @return such as 'masterKSB.startStep1'
     */
    String getStartClass() throws CamosCallException;

    /**
     * Title of exe to call <br>
     * @return exe to call, like 'HumanResources.Create'
     */
    String getStartMethod() throws CamosCallException;


}
