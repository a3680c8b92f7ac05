package com.taltaza.ksbase.camoswebservicewrapper.services;

import com.taltaza.ksbase.camoswebservicewrapper.constraints.eConfigProperties;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.IEndpointProxy;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWrapperFactory;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.GenericConfiguration;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.IGenericConfiguration;
import com.taltaza.ksbase.enums.eSourceSystem;
import com.taltaza.ksbase.util.CommonUtil;
import com.taltaza.ksbase.util.MDCUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.checkerframework.checker.nullness.qual.NonNull;
import org.checkerframework.checker.nullness.qual.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This is a one central point
 *  for your services. It should contain all interface
 * Complete information and singleton for such a one central point of the connection to the backend service
 * It retrieve all information on one central point and be able to do some complex methods
 * <p>
 * TODO Use some retry possibility to this is more sadly to errors and wrong answers like 404 or 503 and retries from client will not be needed
 */
public abstract class BaseClient implements IBaseClient {

    /**
     * Created lazily and shared by every proxy of this client; a terminated instance is replaced.
     */
    private @Nullable ExecutorService executor = null;
    protected @NonNull IGenericConfiguration configuration;

    protected @NonNull Logger log;

    /**
     * A plain HashMap, guarded by getEndpointProxy, which is synchronized.
     */
    private Map<String, IEndpointProxy> endpointProxy = new HashMap<>();

    protected CamosWrapperFactory wrapperFactory;

    protected Long timeoutMillseconds;
    protected eSourceSystem sourceSystem;

    public BaseClient(Logger log, IGenericConfiguration configuration) {
        this.configuration = configuration;
        // The factory captures the configuration at this point; setProperties builds a new one.
        this.wrapperFactory = new CamosWrapperFactory(this.configuration);
        init(log);
    }

    public BaseClient(Logger log, File configurationFile) throws IOException {
        this.configuration = new GenericConfiguration(configurationFile);
        this.wrapperFactory = new CamosWrapperFactory(this.configuration);
        init(log);
    }

    public BaseClient(Logger log, InputStream propStream) throws IOException {
        this.configuration = new GenericConfiguration(propStream);
        wrapperFactory = new CamosWrapperFactory(this.configuration);
        init(log);
        log.info(String.format("# Properties loaded %s", configuration.getPropertiesEffective().size()));
        log.info("New Webservice client created");
    }


    private void init(Logger log) {
        this.log = log;
         // This falls back to 30000 ms when the Timeout property is missing or unparsable.
         timeoutMillseconds = Optional.ofNullable(CommonUtil.getLongProperty(getConfiguration().getPropertiesEffective(), eConfigProperties.Timeout.toString())).orElse(30000L);
         // The source system is read here, and again whenever setProperties is called.
         sourceSystem = eSourceSystem.fromString(getConfiguration().getPropertiesEffective().getProperty(eConfigProperties.SourceSystem.toString()));

    }


    @Override
    public void setLogger(Logger log) {
        this.log = log;
    }

    @Override
    public Logger getLogger() {
        if (log == null) {
            log = LoggerFactory.getLogger(this.getClass().getName());
        }
        return log;
    }

    @Override
    public IGenericConfiguration getConfiguration() {
        return configuration;
    }

    public void setProperties(Properties properties) {
        // The wrapper factory, timeout and source system are taken anew from the new configuration.
        this.configuration = new GenericConfiguration(properties);
        this.wrapperFactory = new CamosWrapperFactory(this.configuration);
        init(log);
    }

    public void setProperties(File configurationFile) throws IOException {
        this.configuration = new GenericConfiguration(configurationFile);
        this.wrapperFactory = new CamosWrapperFactory(this.configuration);
        init(log);
    }

    @Override
    public @NonNull ExecutorService getExecutorService() {
        /*
          The ExecutorService instance is shared by all service providers.
          It is created anew when it does not exist yet or has already been terminated,
          so it can be reused after a shutdown.
         */

        if (executor == null || executor.isTerminated()) {

            log.debug(String.format("Create new executor. Cause: executor value: %s, terminated: %s", executor == null, Optional.ofNullable(executor).map(exec -> exec.isTerminated()).orElse(null)));
            // The pool size comes from numOfThreads and defaults to 4; it is read only when the
            // pool is created.
            executor = Executors.newFixedThreadPool(Optional.ofNullable(CommonUtil.getIntProperty(configuration.getPropertiesEffective(), "numOfThreads")).orElse(4));
        }

        return executor;
    }

    /**
     * For shutting down the executor service<br>
     * <br>
     * Specifically:<br>
     * - No new Threads can be started (throws RejectedExecutionException)<br>
     * - Running threads are given a configurable period of time to finish<br>
     * - If threads won't stop during that period of time they are canceled<br>
     * - If those won't stop, forget about -> may produce memory leak<br>
     *
     * @param executorService to be terminated, the shared executor if null
     */
    @Override
    public void shutdownExecutorService(ExecutorService executorService) {
        // With null and no executor created yet, the calls below throw a NullPointerException.
        if (executorService == null) {
            executorService = this.executor;
        }

        try {
            log.debug("Attempt to shutdown executor");
            executorService.shutdown();
            // The wait defaults to 2 minutes; the boolean result is ignored, and isTerminated is
            // checked in finally instead.
            executorService.awaitTermination(Optional.ofNullable(CommonUtil.getIntProperty(configuration.getPropertiesEffective(), "awaitThreadPoolTermination")).orElse(2), Optional.ofNullable(CommonUtil.getTimeUnitProperty(configuration.getPropertiesEffective(), "awaitThreadPoolTerminationUnit")).orElse(TimeUnit.MINUTES));
        } catch (InterruptedException ex) {
            log.error("Tasks interrupted", ex);
        } finally {
            if (!executorService.isTerminated()) {
                log.error("Cancel non-finished tasks");
                // This interrupts running tasks; tasks that ignore the interrupt keep running.
                executorService.shutdownNow();
            }
            log.debug("Shutdown finished");
        }
    }


    @Override
    public Long getTimeoutMillseconds() {
        return timeoutMillseconds;
    }

    public void setTimeoutMillseconds(Long timeoutMillseconds) {
        this.timeoutMillseconds = timeoutMillseconds;
    }

    @Override
    public eSourceSystem getSourceSystem() {
        return sourceSystem;
    }

    public void setSourceSystem(eSourceSystem sourceSystem) {
        this.sourceSystem = sourceSystem;
    }

    @Override
    public CamosWrapperFactory getWrapperFactory() {
        return wrapperFactory;
    }


    /**
     * Get the result of an service call
     *
     * @param query
     * @param clazz :Provider of the service
     * @param <Q>   : clazz of query to be sent to the service
     * @param <A>   : clazz of the answer from the provider i.e 'List<Article> '
     *
     * @return A the result
     *
     * @throws CamosWebServiceWrapperException
     */
    @Override
    public <Q, A> A retrieveResults(@NonNull Optional<Q> query, Class clazz) throws CamosWebServiceWrapperException {
        try {
            // Proxies are cached per source system plus class, so each system gets its own
            // instance.
            return (A) getEndpointProxy(clazz, getSourceSystem()).retrieveResults(query);
        } catch (CamosWebServiceWrapperException ex) {
            getLogger().error(ex.getMessage(), ex);
            throw new CamosWebServiceWrapperException(String.format("Error getting results from provider '%s'", clazz), ex, 29330);
        }
    }

    /**
     * Same as other method but be aware that the called service is instantiated using a special parallelQueryId
     */
    @Override
    public <Q, A> A retrieveResults(@NonNull Optional<Q> query, Class clazz, String parallelQueryId) throws CamosWebServiceWrapperException {
        try {
            // The parallel id plus the class is the cache key, so each distinct id creates and keeps
            // a new proxy of each class.
            return (A) getEndpointProxy(clazz, parallelQueryId + ":" + clazz).retrieveResults(query, parallelQueryId);
        } catch (CamosWebServiceWrapperException ex) {
            getLogger().error(ex.getMessage(), ex);
            throw new CamosWebServiceWrapperException(String.format("Error getting results from provider '%s'", clazz), ex, 29330);
        }
    }


    @Override
    @Nullable
    public <T extends IEndpointProxy> T getEndpointProxy(Class<T> name, eSourceSystem system) {
        // The key has the form "SYSTEM:class com.x.Y", because Class.toString adds the "class "
        // prefix.
        String proxyKey = system.toString() + ":" + name.toString();
        return getEndpointProxy(name, proxyKey);
    }

    /**
     * Create and cache an endpoint, to connect a system which we can provide a query for
     *
     * @param name     Name of the endpoint to be created {@link IEndpointProxy} derived class name
     * @param proxyKey eSourceSystem+name Name to register and find this service proxy for clients, To manage a parallel query, add some unique id in this case
     * @return the cached or newly created proxy, null if it could not be created
     */
    @Override
    @Nullable
    public synchronized <T extends IEndpointProxy> T getEndpointProxy(Class<T> name, String proxyKey) {

        if (!endpointProxy.containsKey(proxyKey)) {
            try {
                log.debug("Create new endpoint proxy for :" + proxyKey);

                // The class needs a public no-arg constructor; failures are logged and give null.
                IEndpointProxy newOne = (IEndpointProxy) name.getDeclaredConstructor().newInstance();
                newOne.setBaseClient(this);
                endpointProxy.put(proxyKey, newOne);
            } catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException e) {
                log.error(e.getMessage());
                return null;
            }
        }
        IEndpointProxy proxy = endpointProxy.get(proxyKey);
        // The uuid and start time are overwritten from the current thread's MDC on every lookup,
        // so a shared cached proxy carries the values of its last caller.
        proxy.setUuid(MDCUtil.getStringValue("uuid"));
        proxy.setStartTime(MDCUtil.getLongValue("startTime"));
        return (T) proxy;
    }



}
