/*
 * Response for EndSession whose validity depends only on the HTTP status: 200 and 404 pass, and
 * every other code fails. A valid answer is an empty string cast to T, and an invalid one throws
 * code 29331.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.session;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.BaseResponse;

import java.net.HttpURLConnection;

import org.checkerframework.checker.nullness.qual.Nullable;

public class EndSessionResponse<T> extends BaseResponse<T> {

    public EndSessionResponse() {super(String.class); }

    @Override
    public @Nullable T getAnswer() throws CamosWebServiceWrapperException {
        if(isValid()) {
            logger.debug(" Answer seems to be parsable");
            return (T)"";
        } else {
            throw new CamosWebServiceWrapperException(" answer not valid", 29331);
        }
    }

    @Override
    public boolean isValid() {
        // Replaces the base check completely, so a 404 from the remote side is treated the same as
        // a successful 200.
        return (this.httpStatusCode == HttpURLConnection.HTTP_OK || this.httpStatusCode == HttpURLConnection.HTTP_NOT_FOUND) ;
    }
}
