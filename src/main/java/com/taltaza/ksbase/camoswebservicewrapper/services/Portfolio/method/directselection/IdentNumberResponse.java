/*
 * Wraps the raw answer of the getIdentnumber call and turns it into a GetIdentNumberResponse
 * model. getAnswer unmarshals only a valid response; otherwise it throws with code 29331, the same
 * code IdentNumberProvider uses for invalid answers. That provider checks isValid before calling
 * getAnswer.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.directselection;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.BaseResponse;
import com.taltaza.ksbase.portfoliomodel.DirectSelection.GetIdentNumberResponse;

public class IdentNumberResponse
    extends BaseResponse<GetIdentNumberResponse>
{

    public IdentNumberResponse( )
    {
        super( GetIdentNumberResponse.class );
    }

    @Override
    public GetIdentNumberResponse getAnswer( )
        throws CamosWebServiceWrapperException
    {
        if( isValid( ) )
        {
            GetIdentNumberResponse ret = unmarshall( GetIdentNumberResponse.class );
            logger.debug( "GetIdentNumberResponse Answer seems to be parsable" );
            return ret;
        }
        else
            throw new CamosWebServiceWrapperException( "GetIdentNumberResponse answer not valid", 29331 );
    }

}
