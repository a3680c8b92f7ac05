/*
 * Builds the XML parameter for the remote getDirectSelection start method out of a search query.
 * The constructor reads the source system from the configuration. That source system selects which
 * attribute set of the query WorkOnFilters copies into a GetDirectSelectionRequest model.
 * getStartMethodParameter drives the flow: convert puts a fresh model into the container and fills
 * it, and the result is then marshalled, escaped and wrapped in single quotes.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.directselection;

import com.taltaza.ksbase.attributes.structure.AttributeList;
import com.taltaza.ksbase.attributes.structure.EpsilonAttribute;
import com.taltaza.ksbase.attributes.structure.IBaseAttribute;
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
import com.taltaza.ksbase.portfoliomodel.DirectSelection.GetDirectSelectionRequest;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.util.CommonUtil;

import java.util.List;
import java.util.function.Function;

import org.apache.commons.text.StringEscapeUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DirectSelectionRequest
    extends BaseRequest<GetDirectSelectionRequest>
{

    protected static final Logger logger = LoggerFactory.getLogger( DirectSelectionRequest.class );

    /**
     * Key that apply uses to pick the query's attribute list for this system.
     */
    private String sourceSystem;

    public DirectSelectionRequest( SearchQuery query, IGenericConfiguration configuration )
    {
        super( new GetDirectSelectionRequest( ), query );
        this.configuration = configuration;
        sourceSystem = this.configuration.getPropertiesEffective( ).getProperty( eConfigProperties.SourceSystem.toString( ) );
    }

    /**
     * Fills the request model from the query attributes, leaving out attributes without a value.
     * Any exception is logged and rethrown, so a partly filled model is never sent.
     */
    class WorkOnFilters
        implements Function<RequestDataContainer<GetDirectSelectionRequest>, RequestDataContainer<GetDirectSelectionRequest>>
    {
        /**
         * The model first gets its product family, output language and IdentnumberSelection. When
         * IdentnumberSelection is "1", the only attribute item is Identnumber; otherwise the items
         * are built from the component product lines and the remaining query attributes.
         */
        @Override
        public RequestDataContainer<GetDirectSelectionRequest> apply( RequestDataContainer<GetDirectSelectionRequest> container )
        {
            IBaseAttribute<?> workon = null;
            AttributeList attrs = container.query.getAttributes( sourceSystem );
            try
            {
                workon = attrs.getAttributeByName( eKSBASEMerkmale.ProductFamily.toString( ) );
                if( workon != null )
                {
                    // This is only logged, and processing goes on with all families.
                    if( container.query.getProductFamilies( ).length != 1 )
                    {
                        logger.error( "KSBASE-19311 for SolutionsRequest only exactly one product family is supported by Camos backend 6.1" );
                    }
                    // Each pass overwrites the model's single family field, so the last entry
                    // wins; for {A, B} the request carries B.
                    for( String productFamily : container.query.getProductFamilies( ) )
                    {
                        container.model.setProductFamily( productFamily );
                    }
                }
                GetDirectSelectionRequest.Attributes requestAttrs = new GetDirectSelectionRequest.Attributes( );
                container.model.setAttributes( requestAttrs );

                // Any value other than "1", including a missing one, takes the attribute-list
                // branch below.
                String identnumberSelection = EntityUtil.getStringAttr( attrs, "IdentnumberSelection" );
                container.model.setIdentnumberSelection( identnumberSelection );

                workon = attrs.getAttributeByName( eKSBASEMerkmale.Language.toString( ) );
                if( workon != null )
                {
                    // A Language attribute with a null value throws here and ends in the
                    // IllegalArgumentException of the catch block.
                    container.model.setOutputLanguage( workon.getValue( ).toString( ) );
                }

                if( "1".equals( identnumberSelection ) )
                {
                    String identnumber = EntityUtil.getStringAttr( attrs, "Identnumber" );
                    addAttribute( requestAttrs, "Identnumber", identnumber, null );
                }
                else
                {
                    // Each component product line becomes its own item under the same name, which
                    // is why the generic loop below skips that attribute name.
                    List<String> componentProductLines = EntityUtil.getStringListAttr( attrs, eKSBASEMerkmale.CMPNNT_PRDCT_LINE.toString( ) );
                    if( componentProductLines != null )
                    {
                        for( String cpr : componentProductLines )
                        {
                            addAttribute( requestAttrs, eKSBASEMerkmale.CMPNNT_PRDCT_LINE.toString( ), cpr, null );
                        }
                    }
                    attrs.getAttributes( ).forEach( attr ->
                    {
                        // An attribute is sent if it is a direct-selection attribute or the
                        // TMP_FLD_SPC field, or if it is neither a non-generic model attribute nor
                        // the component product line.
                        if( eDirectSelection.exists( attr.getName( ) ) || eNichtGenerischeMerkmaleImProduktdatenModell.TMP_FLD_SPC.toString( ).equals( attr.getName( ) )
                            || ( ( ! eNichtGenerischeMerkmaleImProduktdatenModell.exists( attr.getName( ) ) )
                                && ( ! eKSBASEMerkmale.CMPNNT_PRDCT_LINE.toString( ).equals( attr.getName( ) ) ) ) )
                        {
                            String unit = null;
                            if( attr instanceof EpsilonAttribute )
                            {
                                // Only an EpsilonAttribute carries a physical unit; every other
                                // item is sent with a null unit.
                                unit = ( (EpsilonAttribute) attr ).getPhysicalBaseUnit( );
                            }
                            // The two selection-control attributes are never sent as items,
                            // whatever their letter case.
                            if( attr.getValue( ) != null && ! "IdentnumberSelection".equalsIgnoreCase( attr.getName( ) ) && ! "Identnumber".equalsIgnoreCase( attr.getName( ) ) )
                            {
                                addAttribute( requestAttrs, attr.getName( ), attr.getValue( ).toString( ), unit );
                            }
                        }
                    } );
                    // These removals change the caller's query, so a later conversion of the same
                    // query no longer finds IdentnumberSelection and takes this branch again.
                    EntityUtil.removeAttr( container.query, "Identnumber" );
                    EntityUtil.removeAttr( container.query, "IdentnumberSelection" );
                }
            }
            catch( Exception ex )
            {
                logger.error( "Unparsable input data for direct selection request", ex );
                // Every failure, including the null values hit above, surfaces as an
                // IllegalArgumentException with the cause attached.
                throw new IllegalArgumentException( "Unparsable input data for direct selection request", ex );
            }
            return container;
        }

        private void addAttribute( GetDirectSelectionRequest.Attributes requestAttrs, String attrName, String attrValue, String attrUnit )
        {
            GetDirectSelectionRequest.Attributes.Item item = new GetDirectSelectionRequest.Attributes.Item( );
            item.setName( attrName );
            item.setValue( attrValue );
            item.setUnit( attrUnit );
            requestAttrs.getItem( ).add( item );
        }
    }

    private GetDirectSelectionRequest convert( SearchQuery query )
        throws CamosWebServiceWrapperException
    {
        // A fresh model on each call keeps fields of an earlier conversion out of the new request.
        container.model = new GetDirectSelectionRequest( );
        // Works on container.query, which is the query that getStartMethodParameter passes in.
        WorkOnFilters filters = new WorkOnFilters( );
        filters.apply( container );
        return container.model;
    }

    @Override
    protected String getStartMethodParameter( ) throws CamosWebServiceWrapperException
    {
        StringBuffer parameter = new StringBuffer( );
        // The marshalled model is XML 1.1 escaped, so for example <a> becomes &lt;a&gt;. It is
        // then passed through CommonUtil.escapeChars and quoted as one literal argument.
        parameter.append( "'" ).append( CommonUtil.escapeChars( StringEscapeUtils.escapeXml11( marshall( convert( container.query ) ).toString( ) ) ) ).append( "'" );
        return parameter.toString( );
    }

    @Override
    public boolean isFilled( )
    {
        // The request counts as ready as soon as it holds a query; its attributes are only checked
        // when the parameter is built.
        return container.query != null;
    }

    @Override
    public String getStartMethod( )
        throws CamosCallException
    {
        return "getDirectSelection";
    }

}
