/*
 * Fetches the ident numbers that match a query from the remote service and returns them as a
 * search result list. getSupplier checks the query, resolves the source system into a field, and
 * takes a wrapper instance for IdentNumberRequest and IdentNumberResponse from the factory. The
 * returned supplier builds the request and fetches it; it then either converts the answer or
 * returns an empty list carrying the error. The supplier and convert share the sourceSystem field,
 * so a later getSupplier call on the same provider changes it for earlier suppliers too.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.directselection;

import com.taltaza.ksbase.attributes.structure.IBaseAttribute;
import com.taltaza.ksbase.attributes.structure.StringAttribute;
import com.taltaza.ksbase.camoswebservicewrapper.constraints.eConfigProperties;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.AEndpointProxy;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapper;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.CamosCallException;
import com.taltaza.ksbase.camoswebservicewrapper.utility.EntityUtil;
import com.taltaza.ksbase.enums.eDirectSelection;
import com.taltaza.ksbase.enums.eLanguages;
import com.taltaza.ksbase.enums.eSourceSystem;
import com.taltaza.ksbase.portfoliomodel.DirectSelection.GetIdentNumberResponse;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.SearchResult;
import com.taltaza.ksbase.searchermodel.SearchResultList;
import com.taltaza.ksbase.util.CommonUtil;

import java.util.Optional;
import java.util.function.Supplier;

import org.checkerframework.checker.nullness.qual.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IdentNumberProvider
    extends AEndpointProxy<SearchQuery, SearchResultList>
{
    private static final Logger logger = LoggerFactory.getLogger( IdentNumberProvider.class );

    private String sourceSystem;

    @Override
    public Supplier<SearchResultList> getSupplier( Optional<SearchQuery> query )
        throws CamosWebServiceWrapperException
    {
        // Fails before any call, with code 16119, when the query is empty.
        if( ! query.isPresent( ) )
            throw new CamosWebServiceWrapperException( "no parameters given", 16119 );

        sourceSystem = baseClient.getConfiguration( ).getPropertiesEffective( ).getProperty( eConfigProperties.SourceSystem.toString( ) );
        if( sourceSystem == null )
        {
            logger.error( "SourceSystem is not defined in properties" );
            // Falls back to a fixed source-system constant so that log lines and results still
            // carry a system name.
            sourceSystem = eSourceSystem.Eureka.toString( );
        }

        // setting up instance for solutions to call identnumbers
        final CamosWebServiceWrapper<IdentNumberRequest, IdentNumberResponse> instance =
            baseClient.getWrapperFactory( ).get( IdentNumberRequest.class, IdentNumberResponse.class );

        return new Supplier<SearchResultList>( )
        {
            @Override
            public @Nullable SearchResultList get( )
            {
                IdentNumberResponse response = null;
                SearchResultList result = null;
                // This is only logged; with a null configuration the code still goes on to build
                // the request below.
                if( instance == null || instance.getConfiguration( ) == null )
                    logger.error( "Cannot load configuration for endpoint" );

                // Returns null rather than an empty list when no wrapper instance is available, so
                // callers must handle a null result, as the @Nullable on get states.
                if( query == null || instance == null )
                    return result;

                // Default language code, replaced when the query names a language.
                String lang = "001";
                eLanguages language = EntityUtil.getLanguage( query.get( ) );
                if( language != null )
                {
                    lang = language.toString( );
                }

                IdentNumberRequest request = new IdentNumberRequest( query.get( ), instance.getConfiguration( ), lang );
                try
                {
                    // Sets up the log context before the fetch so that the log lines that follow
                    // carry the request id, start time, system and method.
                    CommonUtil.initLogInfo( getUuid( ), getStartTime( ), sourceSystem, request.getStartMethod( ) );
                    logger.debug( String.format( "SourceSystem: %s - Start fetch solutions", sourceSystem ) );

                    response = instance.fetch( request );
                    logger.debug( String.format( "SourceSystem: %s - End fetch solutions", sourceSystem ) );
                    if( response != null && response.isValid( ) )
                    {
                        logger.debug( "Valid answer found" );
                        GetIdentNumberResponse getIdentNumberResponse = response.getAnswer( );
                        result = convert( getIdentNumberResponse );
                        logger.debug( "Result converted successfully" );
                    }
                    else
                    {
                        String errorMsg = null;
                        CamosWebServiceWrapperException cwswe = null;
                        // A missing response gets code 16105. A response that is present but not
                        // valid gets 29331, with the last error's message appended, or nothing
                        // appended if there is none.
                        if( response == null )
                        {
                            errorMsg = " Response is null";
                            cwswe = new CamosWebServiceWrapperException( sourceSystem + errorMsg, 16105 );
                        }
                        else
                        {
                            errorMsg = " Response is not a valid one: " + Optional.ofNullable( response.getLastError( ) ).map( Throwable::getMessage ).orElse( "" );
                            cwswe = new CamosWebServiceWrapperException( sourceSystem + errorMsg, 29331 );
                        }
                        logger.error( "KSBASE-29331 Remote system (" + sourceSystem + ") did "
                            + " not answer," + errorMsg );
                        result = new SearchResultList( );
                        result.setLastError( cwswe );
                    }
                }
                catch( CamosWebServiceWrapperException e )
                {
                    logger.error( String.format( "SourceSystem: %s - %s", sourceSystem, e.getMessage( ) ), e );
                    // The error is stored on the provider, not on a result, so the supplier
                    // returns null.
                    lastError = e;
                }
                catch( CamosCallException e )
                {
                    // This path also returns null, with no error recorded on any result.
                    e.printStackTrace( );
                }
                return result;
            }

        };
    }

    private SearchResultList convert( GetIdentNumberResponse getIdentNumberResponse )
        throws CamosWebServiceWrapperException
    {
        SearchResultList result = new SearchResultList( );
        // setting the result detail level according to fetched attributes
        result.setResultsDetailLevel( 1 );

        // Each ident number becomes one result holding a single string attribute, whose value is
        // the ident number and whose display value is its description; an empty answer gives an
        // empty list.
        getIdentNumberResponse.getIdentNumberList( ).getIdentnumber( ).forEach( identNumber ->
        {
            SearchResult searchResult = new SearchResult( );
            // Back-reference from each result to the list that contains it.
            searchResult.setPapa( result );

            searchResult.setSourceSystem( sourceSystem );

            IBaseAttribute<?> attr = new StringAttribute( eDirectSelection.IDNT_NMBR_PRDCT.toString( ), identNumber.getValue( ) );
            attr.setDisplayValue( identNumber.getDescription( ) );
            searchResult.addAttribute( attr );
            result.addResult( searchResult );
        } );

        return result;
    }

}
