/*
 * Response whose answer is the raw text between the CWR tags rather than an unmarshalled object;
 * an invalid reply or missing tags throws.
 */
package com.taltaza.ksbase.camoswebservicewrapper.enpoint.call;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;

public class PlainTextResponse extends BaseResponse<String> {

    public PlainTextResponse() {
        super(String.class);
    }

    @Override
    public String getAnswer() throws CamosWebServiceWrapperException {
        return getBareAnswer();
    }
}
