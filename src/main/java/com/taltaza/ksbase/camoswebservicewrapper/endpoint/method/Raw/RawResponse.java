/*
 * Response that gives back the received lines joined into a single string.
 */
package com.taltaza.ksbase.camoswebservicewrapper.endpoint.method.Raw;

import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.BaseResponse;

public class RawResponse extends BaseResponse<String> {

    public RawResponse( ) {
        super(  String.class );
    }

    @Override
    public String getAnswer() {
        StringBuffer sb = new StringBuffer() ;
        // Lines are joined with no separator, so "a" and "b" become "ab".
        this.lines.forEach( s -> sb.append( s )) ;
        return sb.toString() ;
    }

}
