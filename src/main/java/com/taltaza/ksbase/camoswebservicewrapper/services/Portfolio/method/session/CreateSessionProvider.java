/*
 * Opens a remote session and returns its id inside a SessionData. getSupplier checks the query,
 * resolves the source system from configuration and fetches a
 * CreateSessionRequest/CreateSessionResponse wrapper. The returned Supplier sends the request and
 * takes the first response line as the session id. Unlike the search provider, failures are not
 * returned as data: a missing or invalid response is stored in lastError and rethrown inside a
 * RuntimeException. If the wrapper is null, get returns a SessionData with only the source system
 * set and a null session id.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.session;

import com.taltaza.ksbase.camoswebservicewrapper.constraints.eConfigProperties;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.AEndpointProxy;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapper;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.enums.eSourceSystem;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.SessionData;
import com.taltaza.ksbase.util.CommonUtil;

import java.util.ArrayList;
import java.util.Optional;
import java.util.function.Supplier;

import org.checkerframework.checker.nullness.qual.Nullable;

public class CreateSessionProvider extends AEndpointProxy<SearchQuery, SessionData> {
    /**
     * Written by getSupplier and read by the supplier on each get, so it holds the value from the
     * latest getSupplier call on this instance.
     */
    private String sourceSystem;

    @Override
    public Supplier<SessionData> getSupplier(Optional<SearchQuery> query) throws CamosWebServiceWrapperException {
        if(!query.isPresent())
            throw new CamosWebServiceWrapperException("no parameters given",16119);
        sourceSystem =  baseClient.getConfiguration().getPropertiesEffective().getProperty(eConfigProperties.SourceSystem.toString());
        if (sourceSystem == null) {
            logger.error("SourceSystem is not defined in properties");
            sourceSystem = eSourceSystem.Eureka.toString(); // fallback for compatibility
        }
        // Looked up once per getSupplier call. A null wrapper is not reported here; it only makes
        // get skip the fetch.
        final CamosWebServiceWrapper<CreateSessionRequest, CreateSessionResponse> instance =
                baseClient.getWrapperFactory().get(CreateSessionRequest.class, CreateSessionResponse.class);
        return new Supplier<SessionData>() {
            @Override
            public @Nullable SessionData get() {
                CreateSessionResponse response = null;
                // Created up front so every path that does not throw returns a non-null
                // SessionData.
                SessionData result = new SessionData();
                String resRes = null;
                ArrayList<String> respResult = null;
                if (query != null && instance != null) {
                    CreateSessionRequest request =
                            new CreateSessionRequest(query.get(), instance.getConfiguration());

                    try {

                        logger.debug("Start fetch Create Session");
                        // getStartMethod returns an empty string for this request, so the method
                        // name passed for logging is empty.
                        CommonUtil.initLogInfo(getUuid(), getStartTime(), sourceSystem, request.getStartMethod());
                        response = instance.fetch(request);
                        logger.debug("End fetch Create Session");


                        String errorMsg = null;
                        CamosWebServiceWrapperException cwswe = null;
                        // Throws into the catch block below, with code 16105 for a null response
                        // or 29331 for an invalid one. The catch then records it and rethrows it
                        // unchecked, since Supplier.get cannot throw checked exceptions.
                        if (response == null || !response.isValid()) {
                            if(response == null) {
                                errorMsg = " Response is null";
                                cwswe = new CamosWebServiceWrapperException(sourceSystem + errorMsg, 16105); // no response
                            } else {
                                errorMsg = " Response is not a valid one: " + Optional.ofNullable(response.getLastError()).map(Throwable::getMessage).orElse("");
                                cwswe = new CamosWebServiceWrapperException(sourceSystem + errorMsg, 29331); // response present but not valid
                            }
                            logger.error("KSBASE-29331 Remote system (" + sourceSystem + ") did  not answer," + errorMsg);
                            throw cwswe;
                        }

                        logger.debug("Valid answer found");

                        // the first response line holds the session id
                        respResult = response.getLines();
                        // An empty line list leaves the session id null instead of failing; lines
                        // ["abc", "x"] give the session id "abc".
                        if (respResult.size() > 0) {
                            resRes = respResult.get(0);
                        }
                    } catch (CamosWebServiceWrapperException e) {
                        lastError = e;
                        throw new RuntimeException(e);
                    }
                }
                // The source system is set even when no fetch ran because the wrapper was null.
                result.setSourceSystem(sourceSystem);
                result.setSessionId(resRes);
                return result;
            }
        };
    }
}
