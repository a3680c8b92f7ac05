/*
 * Request whose body model is a string built from an array of parameters, each put in single
 * quotes. Its start method is read from the configuration.
 */
package com.taltaza.ksbase.camoswebservicewrapper.endpoint.method.Raw;

import com.taltaza.ksbase.camoswebservicewrapper.constraints.eConfigProperties;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.BaseRequest;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.CamosCallException;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.TypeSeries.RequestDataContainer;
import com.taltaza.ksbase.searchermodel.SearchQuery;

import java.util.Properties;

public class ParameterRequest extends BaseRequest<String> {


    public ParameterRequest(Properties properties) {
        super(properties);
    }

    public ParameterRequest(Properties properties, String[] parameter) {

        // The base class is given an empty model, which is then replaced by the quoted parameters.
        super( properties, new String(""));
        this.container.model = encapsulateString(parameter).toString() ;
    }

    public ParameterRequest(String[] parameters) {
        this.container = new RequestDataContainer<String>(
                encapsulateString( parameters).toString(),
                new SearchQuery());
    }

    /**
     * Puts each parameter in single quotes with no separator, so {"a","b"} becomes 'a''b' and an
     * empty array gives an empty string.
     */
    private StringBuffer encapsulateString(String[] parameters) {

        StringBuffer ret = new StringBuffer() ;
        for( String p : parameters ) {
            ret.append("\'").append( p).append("\'");
        }
        return ret ;
    }

    public ParameterRequest() {
        this.container.model = "";
    }

    @Override
    public String getStartMethod() throws CamosCallException {
        try {
            // When the property is missing, the exception is logged and an empty string is
            // returned in its place.
            return configuration.getProperty(eConfigProperties.StartMethod).toString();
        } catch (CamosWebServiceWrapperException e) {
            log.error( "Start method parameter is not defined");
            return  "" ;
        }
    }
}
