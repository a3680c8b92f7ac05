/*
 * Runs a direct-selection search once per product family named in the query and gathers all
 * answers into one result list. createSupplier returns a lazy supplier. When it runs, it reads the
 * ProductFamily list attribute and calls executeSingleQuery for each entry. That method narrows
 * the shared query to one family, hands it with the common result list to the inherited
 * getForOnePf, and then puts the full family set back. createRequest turns each narrowed query
 * into a DirectSelectionRequest built from the wrapper's configuration.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.directselection;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapper;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.ProductSizes.AbstractSolutionsProvider;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.ProductSizes.SolutionsResponse;
import com.taltaza.ksbase.camoswebservicewrapper.utility.EntityUtil;
import com.taltaza.ksbase.enums.eKSBASEMerkmale;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.SearchResultList;

import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DirectSelectionProvider
    extends AbstractSolutionsProvider<DirectSelectionRequest>
{

    private static final Logger logger = LoggerFactory.getLogger( DirectSelectionProvider.class );

    @Override
    protected Supplier<SearchResultList> createSupplier( Optional<SearchQuery> query,
        final CamosWebServiceWrapper<DirectSelectionRequest, SolutionsResponse> instance, String parallelQueryId )
    {
        return new Supplier<SearchResultList>( )
        {
            @Override
            public SearchResultList get( )
            {
                // One list is shared by all families, so the results and errors of every
                // per-family call end up in the same object; an absent query yields this list
                // empty and without an error.
                SearchResultList allPFResult = new SearchResultList( );
                if( query.isPresent( ) )
                {
                    List<String> prodFamilies = EntityUtil.getStringListAttr( query.get( ).getAttributes( sourceSystem ).getAttributeByName(
                        eKSBASEMerkmale.ProductFamily.toString( ) ) );
                    if( prodFamilies != null )
                    {
                        // The snapshot is taken before the loop so that each call can restore the
                        // same full family set after setProductFamily has narrowed the query to
                        // one entry.
                        String[] origProdFamilies = prodFamilies.toArray( new String[prodFamilies.size( )] );
                        for( String productFamily : prodFamilies )
                        {
                            executeSingleQuery( origProdFamilies, productFamily, query, allPFResult, instance );
                        }
                    }
                    else
                    {
                        String errorMsg = String.format( " Attribute '%s' is null, query cannot be executed.", eKSBASEMerkmale.ProductFamily.toString( ) );
                        logger.error( String.format( "KSBASE-29304 %s - Inappropriate input data. Error message: %s",
                            sourceSystem, errorMsg ) );
                        // Without the ProductFamily attribute no request is made, and the caller
                        // gets an empty list that carries this error with code 29304.
                        allPFResult.setLastError( new CamosWebServiceWrapperException( sourceSystem + errorMsg, 29304 ) );
                    }
                }
                return allPFResult;
            }

        };
    }

    protected void executeSingleQuery( String[] origProdFamilies, String productFamily, Optional<SearchQuery> query,
        SearchResultList allPFResult, final CamosWebServiceWrapper<DirectSelectionRequest, SolutionsResponse> instance )
    {
        logger.info( String.format( "SourceSystem: %s - query for product family: %s", sourceSystem, productFamily ) );
        // This is the caller's query object itself, so the narrowing below is what getForOnePf
        // sees and must be undone afterwards.
        SearchQuery singleQuery = query.get( );
        singleQuery.setProductFamily( productFamily );
        getForOnePf( singleQuery, allPFResult, instance, null );
        // For families {A, B}, the query holds only A during the first call, is reset to {A, B},
        // then holds only B, and is reset again.
        singleQuery.setProductFamilies( origProdFamilies );// restore original array
    }

    @Override
    protected DirectSelectionRequest createRequest( final CamosWebServiceWrapper<DirectSelectionRequest, SolutionsResponse> instance, SearchQuery searchQuery,
        String parallelQueryId )
    {
        return new DirectSelectionRequest( searchQuery, instance.getConfiguration( ) );
    }

}
