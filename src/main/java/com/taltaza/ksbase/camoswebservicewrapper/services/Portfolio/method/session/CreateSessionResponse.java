/*
 * Response for CreateSession that takes its validity from the base class. When valid, getAnswer
 * yields the String class object cast to T, and otherwise it throws code 29331.
 * CreateSessionProvider does not call getAnswer and reads the raw lines instead.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.session;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.BaseResponse;

import org.checkerframework.checker.nullness.qual.Nullable;

public class CreateSessionResponse<T> extends BaseResponse<T> {

    public CreateSessionResponse() {super(String.class); }

    @Override
    public @Nullable T getAnswer() throws CamosWebServiceWrapperException {
        if(isValid()) {
            Class<String> ret = String.class;
            logger.debug(" Answer seems to be parsable");
            return (T)ret;
        } else {
            throw new CamosWebServiceWrapperException(" answer not valid", 29331);
        }
    }
}
