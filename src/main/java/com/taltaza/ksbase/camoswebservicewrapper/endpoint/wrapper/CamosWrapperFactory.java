package com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper;

import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.IRequest;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.IResponse;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Caches one wrapper per pair of request and response class; the list is not synchronized.
 */
public class CamosWrapperFactory<Q extends IRequest, A extends IResponse> {
    private static Logger logger = LoggerFactory.getLogger("CamosWrapperFactory");

    /**
     * Raw types, so a wrapper found here may have been built for different type arguments than Q
     * and A.
     */
    private final List<CamosWebServiceWrapper> registeredWrappers = new ArrayList<>();
    /**
     * Default Configuration
     */
    protected IGenericConfiguration defaultConfiguration;

    public CamosWrapperFactory(IGenericConfiguration defaultConfiguration) {
        this.defaultConfiguration = defaultConfiguration;
    }

    /**
     * return a wrapper for a specified request-answer class using default configuration
     *
     * @param requestClass The Request Class
     * @param responseClass The Answer Class
     * @return The Camos webservice wrapper for the specified classes
     */
    public CamosWebServiceWrapper<Q, A> get(Class requestClass, Class responseClass) {
        return get(requestClass, responseClass, defaultConfiguration);
    }
    
    /**
     * return a wrapper for a specified request-answer class using the given configuration
     *
     * @param requestClass The Request Class
     * @param responseClass The Answer Class
     * @param specialConfiguration Configuration for the created wrapper. Used only if wrapper for the specified classes does not exists
     * @return The Camos webservice wrapper for the specified classes
     */
    public CamosWebServiceWrapper<Q, A> get (Class requestClass, Class responseClass, IGenericConfiguration specialConfiguration) {
        // A linear search; the first wrapper with matching classes is returned.
        for(CamosWebServiceWrapper item : registeredWrappers) {
           if( item.queryClass.equals(requestClass) && item.answerClass.equals(responseClass)) {
               logger.debug("Found existing Wrapper for Request:" + requestClass.getName() + " Response:"+responseClass.getName());
               // The existing wrapper keeps the configuration it was created with;
               // specialConfiguration is ignored here.
               return item;
           }
        }
        logger.debug("Create new Wrapper for Request:" + requestClass.getName() + " Response:"+responseClass.getName());
        // This constructor does not check destinationURL, so an incomplete configuration only
        // fails when fetch runs.
        CamosWebServiceWrapper<Q, A> newone = new CamosWebServiceWrapper<Q, A>(requestClass, responseClass, specialConfiguration);
        // All wrappers created here log through the factory's shared logger instead of their own.
        newone.setLog(logger);
        registeredWrappers.add(newone);
        return newone;

    }
}
