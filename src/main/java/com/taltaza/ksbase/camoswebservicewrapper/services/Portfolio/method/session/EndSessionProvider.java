/*
 * Ends the remote session named in the query and returns the HTTP status code of that call as a
 * string. getSupplier checks the query, resolves the source system and fetches an
 * EndSessionRequest/EndSessionResponse wrapper, and the Supplier sends the request on each get. A
 * null or invalid response is stored in lastError and rethrown inside a RuntimeException. Validity
 * comes from EndSessionResponse, which accepts both 200 and 404, so a 404 still counts as success
 * and yields "404".
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.session;

import com.taltaza.ksbase.camoswebservicewrapper.constraints.eConfigProperties;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.AEndpointProxy;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapper;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.enums.eSourceSystem;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.util.CommonUtil;

import java.util.Optional;
import java.util.function.Supplier;

import org.checkerframework.checker.nullness.qual.Nullable;

public class EndSessionProvider extends AEndpointProxy<SearchQuery, String> {

    /**
     * Shared with the supplier and overwritten on each getSupplier call.
     */
    private String sourceSystem;
    @Override
    public Supplier<String> getSupplier(Optional<SearchQuery> query) throws CamosWebServiceWrapperException {
        if(!query.isPresent())
            throw new CamosWebServiceWrapperException("no parameters given", 16119);
        sourceSystem =  baseClient.getConfiguration().getPropertiesEffective().getProperty(eConfigProperties.SourceSystem.toString());
        if (sourceSystem == null) {
            logger.error("SourceSystem is not defined in properties");
            sourceSystem = eSourceSystem.Eureka.toString(); // fallback for compatibility
        }
        final CamosWebServiceWrapper<EndSessionRequest, EndSessionResponse> instance =
                baseClient.getWrapperFactory().get(EndSessionRequest.class, EndSessionResponse.class);
        return new Supplier<String>() {
            @Override
            public @Nullable String get() {
                EndSessionResponse response = null;
                // Stays empty when the wrapper is null, so get returns "" without contacting the
                // remote side.
                String result = "";
                if (query != null && instance != null ) {
                    EndSessionRequest request =
                            new EndSessionRequest(query.get(), instance.getConfiguration());

                    try {

                        logger.debug("Start fetch Create Session");
                        CommonUtil.initLogInfo(getUuid(), getStartTime(), sourceSystem, request.getStartMethod());
                        response = instance.fetch(request);
                        logger.debug("End fetch Create Session");


                        String errorMsg = null;
                        CamosWebServiceWrapperException cwswe = null;
                        // For this response type, isValid holds only for status 200 or 404, so any
                        // other status, such as 500, takes the 29331 branch.
                        if (response == null || !response.isValid()) {
                            if(response == null) {
                                errorMsg = " Response is null";
                                cwswe = new CamosWebServiceWrapperException(sourceSystem + errorMsg, 16105); // no response
                            } else {
                                // An invalid response without a stored error gets an empty message here.
                                errorMsg = " Response is not a valid one: " + Optional.ofNullable(response.getLastError()).map(Throwable::getMessage).orElse("");
                                cwswe = new CamosWebServiceWrapperException(sourceSystem + errorMsg, 29331); // response present but not valid
                            }
                            logger.error("KSBASE-29331 Remote system (" + sourceSystem + ") did  not answer," + errorMsg);
                            throw cwswe;
                        }

                        logger.debug("Valid answer found");

                        // Turns the int status into text, so 200 becomes "200".
                        result = response.getHttpStatusCode() + "";
                    } catch (CamosWebServiceWrapperException e) {
                        lastError = e;
                        // Wrapped unchecked because Supplier.get cannot declare checked
                        // exceptions; lastError is set first, so it holds the cause after the
                        // throw.
                        throw new RuntimeException(e);
                    }
                }
                return result;
            }
        };
    }
}
