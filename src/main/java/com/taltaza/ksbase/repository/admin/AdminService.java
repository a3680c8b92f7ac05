/*
 * Runs admin actions given as an action enum and a string-keyed parameter map. Cache actions are
 * passed to the caching service, and property reads go to the Spring Environment. Each action
 * first pulls its required parameters through checkAndGetParameter, which writes a message and
 * success=false into a shared response when a parameter is absent. The action only runs when all
 * of its parameters are present, and its returned response then replaces the one carrying the
 * errors. Reading a property also starts ten backend calls, waits for all of them and logs their
 * results before the value is looked up.
 */
package com.taltaza.ksbase.repository.admin;

import com.taltaza.ksbase.enums.eAdminAction;
import com.taltaza.ksbase.repository.cache.CachingService;
import com.taltaza.ksbase.repository.executor.BackendExecutor;
import com.taltaza.ksbase.runtimemeasure.RuntimeMeasureService;
import com.taltaza.ksbase.searchermodel.AdminResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import org.checkerframework.checker.nullness.qual.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.core.io.Resource;
import org.springframework.core.io.ResourceLoader;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("adminService")
@Transactional
public class AdminService implements IAdminService {

    protected static final Logger logger = LoggerFactory.getLogger(AdminService.class);

    /**
     * Keys the caller must put into the parameter map; which ones are needed depends on the
     * action.
     */
    public static final String CACHE_NAME_KEY = "cacheName";
    public static final String PROPERTY_NAME_KEY = "propertyName";
    public static final String ELEMENT_KEY = "elementKey";
    public static final String ELEMENT_KEY_TYPE = "elementKeyType";

    @Autowired
    private Environment env;

    @Autowired
    protected CachingService cachingService;

    @Autowired
    ResourceLoader resourceLoader;
    
    @Autowired
    BackendExecutor backendExecutor;
    
    /**
     * 
     * @param action
     * @param parameters parameters have to be added in the controller in
     *                   order to be checked in this function
     * @return AdminResponse
     */
    @Override
    public @Nullable AdminResponse executeAction(eAdminAction action, Map<String, Object> parameters) {
        logger.info("Start cacheService...");

        // This response collects the missing-parameter messages. It is returned as is when a check
        // fails or when the action is one the switch does not handle.
        AdminResponse adminResponse = new AdminResponse();
        String parameter = null;

        switch (action) {
            case CACHE_EVICT:
                parameter = checkAndGetParameter(CACHE_NAME_KEY, parameters, adminResponse);
                if (parameter != null) {
                    // The literal cache name "all" evicts every cache instead of one cache by
                    // name.
                    adminResponse = "all".equals(parameter) ? cachingService.evictAll() : cachingService.evict(parameter);
                }
                break;

            case CACHE_STATISTIC:
                parameter = checkAndGetParameter(CACHE_NAME_KEY, parameters, adminResponse);
                if (parameter != null) {
                    adminResponse = "all".equals(parameter) ? cachingService.statisticAll() : cachingService.statistic(parameter);
                }
                break;

            case CACHE_GET_ELEMENTS:
                parameter = checkAndGetParameter(CACHE_NAME_KEY, parameters, adminResponse);
                // All three parameters are checked before the guard, so each missing one adds its
                // own message. With only the cache name given, the response carries two messages.
                Object elementKey = checkAndGetParameter(ELEMENT_KEY, parameters, adminResponse);
                String elementKeyType = checkAndGetParameter(ELEMENT_KEY_TYPE, parameters, adminResponse);
                if (parameter != null && elementKey != null && elementKeyType != null) {
                    // An element key of "all" returns every element of the named cache, but
                    // elementKeyType must still be present to get this far.
                    adminResponse = "all".equals(elementKey) ? cachingService.getAllElements(parameter) : cachingService.getElement(parameter, elementKey, elementKeyType);
                }
                break;
                
            case CACHE_REMOVE_ELEMENTS:
                parameter = checkAndGetParameter(CACHE_NAME_KEY, parameters, adminResponse);
                elementKey = checkAndGetParameter(ELEMENT_KEY, parameters, adminResponse);
                elementKeyType = checkAndGetParameter(ELEMENT_KEY_TYPE, parameters, adminResponse);
                if (parameter != null && elementKey != null && elementKeyType != null) {
                    adminResponse = cachingService.removeElements(parameter, elementKey, elementKeyType);
                }
                break;

            case PROPERTY_GET:
                parameter = checkAndGetParameter(PROPERTY_NAME_KEY, parameters, adminResponse);
                if (parameter != null) {
                    adminResponse = getProperty(parameter);
                }
                break;

            default:
                break;
        }

        return adminResponse;
    }

    /**
     * Get a property (eg. defined in application.properties/POM).
     * Before reading it, ten backend calls are run in parallel and their results logged.
     * @param propertyName Name of property.
     * @return AdminResponse with the property and its value
     */
	private AdminResponse getProperty(String propertyName) {
		AdminResponse adminResponse = new AdminResponse();
        Map<String, String> properties = null;
        RuntimeMeasureService.logPerformance(logger, "getProperty running with 1 sec delay - before");
        long start = System.currentTimeMillis();
        try {
			//Parallelaufruf mittels lokaler ID
	        CompletableFuture<?>[] futures = new CompletableFuture[10];
	        for (int i = 0; i < 10; i++) {
	            futures[i] = backendExecutor.findValue(i);
	        }
			// Blocks until all ten futures finish. If any of them fails, ExecutionException skips
			// the elapsed-time and per-result logging and goes to the catch, after which the
			// property lookup still runs.
			CompletableFuture.allOf(futures).get();
			logger.info("Elapsed time: " + (System.currentTimeMillis() - start));
	        for (int i = 0; i < 10; i++) {
	        	// get() returns without waiting here, because allOf has already completed every
	        	// future.
	        	logger.info("--> " + futures[i].get());
	        }
		} catch (InterruptedException | ExecutionException e1) {
			// Exceptions from the parallel calls are only printed, so they do not change the
			// response or stop the property lookup.
			e1.printStackTrace();
		}
        RuntimeMeasureService.logPerformance(logger, "getProperty running with 1 sec delay - after");

        if (propertyName != null) {

            // simple option, get only one property
            String propertyValue = env.getProperty(propertyName);
            if (propertyValue != null) {
                // property is set
                properties = new HashMap<>();
                properties.put(propertyName, propertyValue);
                adminResponse.getResponseValues().add(properties);
            } else {
                // property is not set
                adminResponse.getResponseMessages().add(String.format("Property with name '%s' not exists", propertyName));
                // A missing property marks the response as failed but still returns it, with the
                // message and no value.
                adminResponse.setSuccess(false);
            }
            // the value itself may be a secret, so it is masked in the log
            logger.info(String.format("%s value: %s", propertyName, propertyValue != null ? "***" : null));
        }

        // to get path of application.properties
        Resource res = resourceLoader.getResource("classpath:/application.properties");
        try {
            logger.info("classpath:/application.properties means: " + res.getFile().getCanonicalPath());
        } catch (IOException e) {
            logger.error(e.getMessage(), e);
        }

		return adminResponse;
	}

    /**
     * Parameter evaluation.
     * Add parameters which needs to be checked.
     * @param parameterName
     * @param parameters
     * @param adminResponse
     * @return
     */
    private String checkAndGetParameter(String parameterName, Map<String, Object> parameters, AdminResponse adminResponse) {
        // A present value that is not a String fails the cast with a ClassCastException instead of
        // being reported as missing.
        String parameterValue = null;
        if (parameters != null) {
            parameterValue = (String) parameters.get(parameterName);
        }

        // A null map and a missing or null entry are treated alike: the error is logged, added to
        // the response, success is set to false, and null is returned so the caller skips the
        // action.
        if (parameters == null || parameterValue == null) {
            String errorMsg = String.format("Required parameter '%s' is missing", parameterName);
            logger.error(errorMsg);

            // add and set in response
            adminResponse.getResponseMessages().add(errorMsg);
            adminResponse.setSuccess(false);
        }

        return parameterValue;
    }

}
