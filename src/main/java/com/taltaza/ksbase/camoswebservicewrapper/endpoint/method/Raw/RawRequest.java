/*
 * Request that passes its input string through unchanged as the model. Its start method is taken
 * from the request's special properties first and from the configuration second.
 */
package com.taltaza.ksbase.camoswebservicewrapper.endpoint.method.Raw;

import com.taltaza.ksbase.camoswebservicewrapper.constraints.eConfigProperties;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.BaseRequest;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.CamosCallException;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.TypeSeries.RequestDataContainer;
import com.taltaza.ksbase.searchermodel.SearchQuery;

/**
* Request that sends the given input parameters as they are to the given start method.
*/
public class RawRequest extends BaseRequest<String>  {


    /**
     * The start method given here is stored through setStartMethod; getStartMethod below reads it
     * from the special properties or the configuration.
     */
    public RawRequest(String startMethod, String inputParameters) {
        super();
        this.container = new RequestDataContainer<String>(
                inputParameters,
                new SearchQuery());
        this.setStartMethod( startMethod);
    }
    /**
     * isPreEncoded is stored for the base class to use when it builds the request.
     */
    public RawRequest(String startMethod, String inputParameters, boolean isPreEncoded) {
        super();
        this.container = new RequestDataContainer<String>(
                inputParameters,
                new SearchQuery());
        this.setStartMethod( startMethod);
        this.isPreEncoded = isPreEncoded;
    }

    @Override
    public String getBody() throws CamosWebServiceWrapperException {
        // The body is only built when the base class reports the request as filled; otherwise
        // error code 29301 is thrown.
        if( isFilled() ){
            return super.getBody() ;
        }
        throw new CamosWebServiceWrapperException("Not enough information given to build request", 29301 ) ;
    }

    @Override
    public String getStartMethod() throws   CamosCallException {
        try {
            // a start method from the request's special properties takes precedence over the configuration
            if ( requestSpecialProperties != null &&
                    requestSpecialProperties.getProperty( eConfigProperties.StartMethod.toString()) != null ) {
                return requestSpecialProperties.getProperty(eConfigProperties.StartMethod.toString()) ;
            }
            // Falls back to the configured start method when no special property sets one.
            return configuration.getProperty( eConfigProperties.StartMethod) ;
        } catch (CamosWebServiceWrapperException e) {
            log.error("StartMethod not defined");
            // Unlike ParameterRequest, a missing start method gives null here rather than an empty
            // string.
            return  null ;
        }
    }


}
