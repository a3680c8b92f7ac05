/*
 * Builds the XML parameter for the remote getIdentnumber start method from a search query and a
 * language code. It works like DirectSelectionRequest: convert places a fresh
 * GetIdentNumberRequest in the container, WorkOnFilters fills it from the query attributes of the
 * configured source system, and getStartMethodParameter marshals, escapes and quotes the result.
 * Unlike that class, it sets no product family, sends no units, leaves the query unchanged and
 * takes the language from the constructor.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.directselection;

import com.taltaza.ksbase.attributes.structure.AttributeList;
import com.taltaza.ksbase.camoswebservicewrapper.constraints.eConfigProperties;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.IGenericConfiguration;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.BaseRequest;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.CamosCallException;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.TypeSeries.RequestDataContainer;
import com.taltaza.ksbase.camoswebservicewrapper.utility.EntityUtil;
import com.taltaza.ksbase.enums.eDirectSelection;
import com.taltaza.ksbase.enums.eKSBASEMerkmale;
import com.taltaza.ksbase.enums.eNichtGenerischeMerkmaleImProduktdatenModell;
import com.taltaza.ksbase.enums.eNotFeatureAttr;
import com.taltaza.ksbase.portfoliomodel.DirectSelection.GetIdentNumberRequest;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.util.CommonUtil;

import java.util.List;
import java.util.function.Function;

import org.apache.commons.text.StringEscapeUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IdentNumberRequest
    extends BaseRequest<GetIdentNumberRequest>
{

    protected static final Logger logger = LoggerFactory.getLogger( IdentNumberRequest.class );

    private String sourceSystem;

    /**
     * Language code chosen by IdentNumberProvider, either from the query or its default.
     */
    private String language;

    public IdentNumberRequest( SearchQuery query, IGenericConfiguration configuration, String language )
    {
        super( new GetIdentNumberRequest( ), query );
        this.configuration = configuration;
        sourceSystem = this.configuration.getPropertiesEffective( ).getProperty( eConfigProperties.SourceSystem.toString( ) );
        this.language = language;
    }

    /**
     * Copies the query attributes into request items, leaving out attributes without a value.
     * Exceptions are logged and rethrown, so a partly filled model is never sent.
     */
    class WorkOnFilters
        implements Function<RequestDataContainer<GetIdentNumberRequest>, RequestDataContainer<GetIdentNumberRequest>>
    {
        @Override
        public RequestDataContainer<GetIdentNumberRequest> apply( RequestDataContainer<GetIdentNumberRequest> container )
        {
            AttributeList attrs = container.query.getAttributes( sourceSystem );
            try
            {
                // Set unconditionally, so a null language passed to the constructor reaches the
                // model as it is.
                container.model.setOutputLanguage( language );

                GetIdentNumberRequest.Attributes requestAttrs = new GetIdentNumberRequest.Attributes( );
                container.model.setAttributes( requestAttrs );

                // Each component product line becomes its own item, and the generic loop below
                // skips that name so it is not sent twice.
                List<String> componentProductLines = EntityUtil.getStringListAttr( attrs, eKSBASEMerkmale.CMPNNT_PRDCT_LINE.toString( ) );
                if( componentProductLines != null )
                {
                    for( String cpr : componentProductLines )
                    {
                        addAttribute( requestAttrs, eKSBASEMerkmale.CMPNNT_PRDCT_LINE.toString( ), cpr );
                    }
                }
                attrs.getAttributes( ).forEach( attr ->
                {
                    // Uses the same selection rule as the direct-selection request:
                    // direct-selection attributes and TMP_FLD_SPC are always taken, and others
                    // only if they are neither a non-generic model attribute nor the component
                    // product line.
                    if( eDirectSelection.exists( attr.getName( ) ) || eNichtGenerischeMerkmaleImProduktdatenModell.TMP_FLD_SPC.toString( ).equals( attr.getName( ) )
                        || ( ( ! eNichtGenerischeMerkmaleImProduktdatenModell.exists( attr.getName( ) ) )
                            && ( ! eKSBASEMerkmale.CMPNNT_PRDCT_LINE.toString( ).equals( attr.getName( ) ) ) ) )
                    {
                        // Null values and any name listed in eNotFeatureAttr are left out.
                        if( attr.getValue( ) != null && ! eNotFeatureAttr.exists( attr.getName( ) ) )
                        {
                            addAttribute( requestAttrs, attr.getName( ), attr.getValue( ).toString( ) );
                        }
                    }
                } );
            }
            catch( Exception ex )
            {
                logger.error( "Unparsable input data for direct selection request", ex );
                // Every failure surfaces as an IllegalArgumentException with the original cause
                // attached.
                throw new IllegalArgumentException( "Unparsable input data for direct selection request", ex );
            }
            return container;
        }

        private void addAttribute( GetIdentNumberRequest.Attributes requestAttrs, String attrName, String attrValue )
        {
            GetIdentNumberRequest.Attributes.Item item = new GetIdentNumberRequest.Attributes.Item( );
            item.setName( attrName );
            item.setValue( attrValue );
            requestAttrs.getItem( ).add( item );
        }
    }

    private GetIdentNumberRequest convert( SearchQuery query )
        throws CamosWebServiceWrapperException
    {
        // A new model on each call keeps anything from an earlier conversion out of this request.
        container.model = new GetIdentNumberRequest( );
        WorkOnFilters filters = new WorkOnFilters( );
        filters.apply( container );
        return container.model;
    }

    @Override
    protected String getStartMethodParameter( ) throws CamosWebServiceWrapperException
    {
        StringBuffer parameter = new StringBuffer( );
        // The marshalled model is XML 1.1 escaped, passed through CommonUtil.escapeChars and
        // wrapped in single quotes to form one literal argument.
        parameter.append( "'" ).append( CommonUtil.escapeChars( StringEscapeUtils.escapeXml11( marshall( convert( container.query ) ).toString( ) ) ) ).append( "'" );
        return parameter.toString( );
    }

    @Override
    public boolean isFilled( )
    {
        // Ready as soon as a query is present.
        return container.query != null;
    }

    @Override
    public String getStartMethod( )
        throws CamosCallException
    {
        return "getIdentnumber";
    }

}
