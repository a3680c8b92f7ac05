/*
 * Registry that JAXB reads for the direct-selection package. It has one factory method per request
 * or response class and per nested wrapper or item class. Every method returns a new, empty
 * instance, and the methods share no state.
 */
package com.taltaza.ksbase.portfoliomodel.DirectSelection;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory
{

    public ObjectFactory()
    {
    }

    public GetDiameterListResponse createGetDiameterListResponse()
    {
        return new GetDiameterListResponse();
    }

    public GetDirectSelectionRequest createGetDirectSelectionRequest()
    {
        return new GetDirectSelectionRequest();
    }

    public GetIdentNumberRequest createGetIdentNumberRequest()
    {
        return new GetIdentNumberRequest();
    }

    public GetIdentNumberResponse createGetIdentNumberResponse()
    {
        return new GetIdentNumberResponse();
    }

    public GetSpeedPolesResponse createGetSpeedPolesResponse()
    {
        return new GetSpeedPolesResponse();
    }

    /**
     * Nested types are named by joining their enclosing classes, so
     * GetSpeedPolesResponse.Results.Result comes from createGetSpeedPolesResponseResultsResult.
     * This keeps apart the two Attributes.Item classes of GetIdentNumberRequest and
     * GetDirectSelectionRequest.
     */
    public GetSpeedPolesResponse.Results createGetSpeedPolesResponseResults()
    {
        return new GetSpeedPolesResponse.Results();
    }

    public GetIdentNumberResponse.IdentNumberList createGetIdentNumberResponseIdentNumberList()
    {
        return new GetIdentNumberResponse.IdentNumberList();
    }

    public GetIdentNumberRequest.Attributes createGetIdentNumberRequestAttributes()
    {
        return new GetIdentNumberRequest.Attributes();
    }

    public GetDirectSelectionRequest.Attributes createGetDirectSelectionRequestAttributes()
    {
        return new GetDirectSelectionRequest.Attributes();
    }

    public GetDiameterListRequest createGetDiameterListRequest()
    {
        return new GetDiameterListRequest();
    }

    public GetDiameterListResponse.DiameterList createGetDiameterListResponseDiameterList()
    {
        return new GetDiameterListResponse.DiameterList();
    }

    public GetSpeedPolesRequest createGetSpeedPolesRequest()
    {
        return new GetSpeedPolesRequest();
    }

    /**
     * Objects built here are not linked to any parent. To appear in output, a Result must still be
     * added to the list returned by a Results object's getResult().
     */
    public GetSpeedPolesResponse.Results.Result createGetSpeedPolesResponseResultsResult()
    {
        return new GetSpeedPolesResponse.Results.Result();
    }

    public GetIdentNumberResponse.IdentNumberList.Identnumber createGetIdentNumberResponseIdentNumberListIdentnumber()
    {
        return new GetIdentNumberResponse.IdentNumberList.Identnumber();
    }

    public GetIdentNumberRequest.Attributes.Item createGetIdentNumberRequestAttributesItem()
    {
        return new GetIdentNumberRequest.Attributes.Item();
    }

    public GetDirectSelectionRequest.Attributes.Item createGetDirectSelectionRequestAttributesItem()
    {
        return new GetDirectSelectionRequest.Attributes.Item();
    }
}
