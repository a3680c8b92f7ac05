/*
 * Builds the XML body for a stateless backend call that sends a GetSolutionsRequest built from a
 * SearchQuery. getBody reads the country, currency and price type attributes into the PARAM text.
 * It then calls convert, which runs four Function steps in a fixed order on the shared container:
 * application values and product family, operating points, generic constraints, then result
 * columns. Each step fills its own part of a fresh model. The model is marshalled, XML-escaped,
 * passed through CommonUtil.escapeChars and placed as the quoted argument of the start method in
 * the template. Attributes specific to a caller are read under the parallel query id when one is
 * set, else under the configured source system.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.ProductSizes;

import com.taltaza.ksbase.attributes.structure.BooleanAttribute;
import com.taltaza.ksbase.attributes.structure.EpsilonAttribute;
import com.taltaza.ksbase.attributes.structure.IBaseAttribute;
import com.taltaza.ksbase.attributes.structure.lists.StringListAttribute;
import com.taltaza.ksbase.camoswebservicewrapper.constraints.eConfigProperties;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.IGenericConfiguration;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.BaseRequest;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.CamosCallException;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.TypeSeries.RequestDataContainer;
import com.taltaza.ksbase.camoswebservicewrapper.utility.EntityUtil;
import com.taltaza.ksbase.enums.eKSBASEMerkmale;
import com.taltaza.ksbase.enums.eNichtGenerischeMerkmaleImProduktdatenModell;
import com.taltaza.ksbase.enums.eResultProperties;
import com.taltaza.ksbase.portfoliomodel.TypeSeriesInformation.GetSolutionsRequest;
import com.taltaza.ksbase.searchermodel.OperatingPoint;
import com.taltaza.ksbase.searchermodel.PriceAttributes;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.applicationStructure.ApplicationType;
import com.taltaza.ksbase.util.CommonUtil;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;

import org.apache.commons.lang3.math.NumberUtils;
import org.apache.commons.text.StringEscapeUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

public class SolutionsRequest extends BaseRequest<GetSolutionsRequest> {

    protected static final Logger logger = LoggerFactory.getLogger(SolutionsRequest.class);

    /**
     * Read once in the constructor from the effective configuration properties; it is null when
     * that property is absent, and it is then only a fallback key.
     */
    private String sourceSystem;

	// parallelQueryId used in case of execution of parallel requests; if set, it
	// takes precedence over the source system as key for the query attributes
	private String parallelQueryId;

	/**
	 * Each constant's name is used as an attribute name in getBody; the matching values go into
	 * the PARAM text, not into the marshalled model.
	 */
	enum priceAttributes {
        country, currency, priceType
    }

    /**
     * The configuration must be assigned before the source system is read from it. The template
     * holds six %s slots in this order: KNB name, version, start class, start method, the method's
     * quoted argument, and PARAM.
     */
    public SolutionsRequest(SearchQuery query, IGenericConfiguration config, String paralleQueryId) {
        super( new GetSolutionsRequest(), query );
        this.configuration = config;
        sourceSystem = this.configuration.getPropertiesEffective().getProperty(eConfigProperties.SourceSystem.toString());
        this.requestBodyTemplate =
                "<?xml version=\"1.0\"?>\r\n" +
                "<CWQ Action=\"CallStateless\"\r\n" +
                "TargetContent=\"XML\" >\r\n" +
                "<KNB>%s</KNB>\r\n" +
                "<ver>%s</ver>" +
                "<Start>%s</Start>\r\n" +
                "<Method>%s('%s')</Method>\r\n" +
                "<PARAM>%s</PARAM>" +
                "</CWQ>";
        this.parallelQueryId = paralleQueryId;
    }

    @Override
    public String getStartMethod() throws CamosCallException {
        try {
            // If the property is missing, the wrapper exception is logged and a built-in default
            // start method name is returned, so a body can still be built.
            return this.configuration.getProperty(eConfigProperties.solutionQuery_startmethod).toString();
        } catch (CamosWebServiceWrapperException e) {
            log.error("solutionQuery_startmethod parameter not defined in properties");
            return "getConstrainedTypeseries";
        }
    }
    /**
     * setting all attributes within the current search query which are not configuration parameters to the configured constraint list.
     */
    class WorkOnConstraints implements Function<RequestDataContainer<GetSolutionsRequest>, RequestDataContainer<GetSolutionsRequest>> {

        @Override
        public RequestDataContainer<GetSolutionsRequest> apply( RequestDataContainer<GetSolutionsRequest> container ) {

            // This is the key under which the caller-specific attribute names and values are
            // looked up for this request.
            String customKey = CommonUtil.getFirstNotNull(parallelQueryId, sourceSystem);

            GetSolutionsRequest.ConfiguredConstraintList constraints = new GetSolutionsRequest.ConfiguredConstraintList();
            container.query.getAttributeNames( customKey ).forEach( ( attrName ) -> {
                IBaseAttribute<?> attribute = container.query.getAttributeByName( customKey, attrName );
                // Skips null attributes, null or empty-string values and unnamed attributes. It
                // also skips names covered by the two enums, because other steps or the result
                // setup handle those.
                if( attribute != null && attribute.getValue() != null && !"".equals( attribute.getValue() ) && attribute.getName() != null
                        && !eNichtGenerischeMerkmaleImProduktdatenModell.exists( attribute.getName() ) && !eResultProperties.exists( attribute.getName() ) ) {
                    try {
                        // A component product line list becomes one constraint per entry under the
                        // same feature name. For example, ["X","Y"] gives two constraints with
                        // values X and Y and no unit.
                        if( eKSBASEMerkmale.CMPNNT_PRDCT_LINE.toString().equals( attribute.getName() ) ) {
                            List<String> componentProductLines = EntityUtil.getStringListAttr( (attribute) );
                            for( String cpr : componentProductLines ) {
                                this.addToConstraints( constraints, eKSBASEMerkmale.CMPNNT_PRDCT_LINE.toString(), cpr, null );
                            }
                        } else if( ApplicationType.exists( attribute.getName() ) ) {
                            List<String> applicationWizardItems = EntityUtil.getStringListAttr( (attribute) );
                            for( String cpr : applicationWizardItems ) {
                                this.addToConstraints( constraints, attribute.getName(), cpr, null );
                            }
                        } else if( !PriceAttributes.exists( attribute.getName() ) ) {
                            this.addToConstraints( constraints, attribute.getName(), attribute.getValue(), attribute );
                        }
                    } catch( Exception e ) {
                        log.error( "Cannot convert attribute with name:" + attribute.getName(), e );
                    }
                }
            } );
            // The constraint list is always replaced, even when empty, so an earlier list on the
            // model is dropped.
            container.model.setConfiguredConstraintList( constraints );
            return container;
        }

        /**
         * Appends without checking for duplicates, and a null value becomes a null string. Entries
         * split from a list pass a null attribute, so they never carry a unit.
         */
        private void addToConstraints( GetSolutionsRequest.ConfiguredConstraintList constraints, String name, Object value, IBaseAttribute<?> attribute ) {
            GetSolutionsRequest.ConfiguredConstraintList.ConfiguredConstraint c = new GetSolutionsRequest.ConfiguredConstraintList.ConfiguredConstraint();
            c.setFeature( name );
            c.setValue( Optional.ofNullable( value ).map( Object::toString ).orElse( null ) );
            if( attribute != null && attribute instanceof EpsilonAttribute )
                c.setUnit( ( (EpsilonAttribute) attribute ).getPhysicalBaseUnit() );
            constraints.getConfiguredConstraint().add( c );
        }
    }

    /**
     * setting all the attributes within the search query which contains operating point data in separate data structures from configurable constraint list
     */
    class WorkOnOperatingPoints implements Function<RequestDataContainer<GetSolutionsRequest>, RequestDataContainer<GetSolutionsRequest>> {

        @Override
        public RequestDataContainer<GetSolutionsRequest> apply( RequestDataContainer<GetSolutionsRequest> container ) {
            // When the query has no operating point list, the model's operating point data is left
            // as it was. After convert's fresh model, that means it stays unset.
            if( container.query.getOperatingPoints() != null ) {
                try {
                    int operatingPointNumber = 0;
                    GetSolutionsRequest.OperatingPointsData op = new GetSolutionsRequest.OperatingPointsData();
                    String actualkey = eNichtGenerischeMerkmaleImProduktdatenModell.FLD_VRNT_NMBR.toString();
                    // This is a query-wide fluid variant number; if it is present it later
                    // overrides the per-point value of one operating point.
                    IBaseAttribute workon = container.query.getAttributes().getAttributeByName( actualkey );

                    actualkey = eNichtGenerischeMerkmaleImProduktdatenModell.NPSH_AVLBL.toString();
                    for( int i = 0; i < container.query.getOperatingPoints().size(); i++ ) {
                        GetSolutionsRequest.OperatingPointsData.OperatingPoint oneop = new GetSolutionsRequest.OperatingPointsData.OperatingPoint();
                        OperatingPoint currentPoint = container.query.getOperatingPoints().get( i );
                        // Each point is mapped in its own try block. A point that throws is logged
                        // and dropped while the others are kept, so later points move down one
                        // index in the output list.
                        try {

                            oneop.setFLDVRNTNMBR( new GetSolutionsRequest.OperatingPointsData.OperatingPoint.FLDVRNTNMBR() );
                            oneop.getFLDVRNTNMBR().setValue( currentPoint.getFld_vrnt_nmbr() );
                            // A value that is null or cannot be parsed yields -1 and is kept as it
                            // is. Only a value that parses to exactly zero is replaced by the
                            // fixed id 51670.
                            if ( NumberUtils.toDouble(currentPoint.getFld_vrnt_nmbr(), -1) == 0) {
                                logger.info("You requested media id 0 which is not allowed. Please check this on your side in future, setting to water instead");
                                oneop.getFLDVRNTNMBR().setValue(51670);
                            }

                            oneop.setNPSHAVLBL( new GetSolutionsRequest.OperatingPointsData.OperatingPoint.NPSHAVLBL() );
                            oneop.getNPSHAVLBL().setValue( currentPoint.getNpsh_avlbl() );
                            oneop.getNPSHAVLBL().setUnit( currentPoint.getNpsh_avlbl_unit() );

                            oneop.setTMPFLDSPC( new GetSolutionsRequest.OperatingPointsData.OperatingPoint.TMPFLDSPC() );
                            oneop.getTMPFLDSPC().setValue( currentPoint.getTmp_fld() );
                            oneop.getTMPFLDSPC().setUnit( currentPoint.getTmp_fld_unit() );

                            oneop.setTRGTDSCHRGFLOW( new GetSolutionsRequest.OperatingPointsData.OperatingPoint.TRGTDSCHRGFLOW() );
                            oneop.getTRGTDSCHRGFLOW().setValue( currentPoint.getTrgt_dschrg_flow() );
                            // Float.equals is true only for a Float with the same bits as 0, so a
                            // flow of 0.0f is replaced with 1 before its unit is set.
                            if ( Float.valueOf(0).equals( oneop.getTRGTDSCHRGFLOW().getValue() ) ) {
                                logger.info("You requested Operating Point Q == 0 which is uncommon. Please check this on your side in future, setting to 1 instead");
                                oneop.getTRGTDSCHRGFLOW().setValue(1);
                            }

                            oneop.getTRGTDSCHRGFLOW().setUnit( currentPoint.getTrgt_dschrg_flow_unit() );

                            oneop.setTRGTDSCHRGHEAD( new GetSolutionsRequest.OperatingPointsData.OperatingPoint.TRGTDSCHRGHEAD() );
                            oneop.getTRGTDSCHRGHEAD().setValue( currentPoint.getTrgt_dschrg_head() );
                            // The same zero-to-1 replacement is applied to the target head.
                            if ( Float.valueOf(0).equals( oneop.getTRGTDSCHRGHEAD().getValue() ) ) {
                                logger.info("You requested Operating Point h == 0 which is uncommon. Please check this on your side in future, setting to 1 instead");
                                oneop.getTRGTDSCHRGHEAD().setValue(1);
                            }

                            oneop.getTRGTDSCHRGHEAD().setUnit( currentPoint.getTrgt_dschrg_head_unit() );

                            oneop.setTRGTMASSFLOWRATE( new GetSolutionsRequest.OperatingPointsData.OperatingPoint.TRGTMASSFLOWRATE() );
                            oneop.getTRGTMASSFLOWRATE().setValue( currentPoint.getMass_flow_rate() );
                            oneop.getTRGTMASSFLOWRATE().setUnit( currentPoint.getMass_flow_rate_unit() );

                            oneop.setTRGTDSCHRGPRSSR( new GetSolutionsRequest.OperatingPointsData.OperatingPoint.TRGTDSCHRGPRSSR() );
                            oneop.getTRGTDSCHRGPRSSR().setValue( currentPoint.getTrgt_dschrg_prssr() );
                            oneop.getTRGTDSCHRGPRSSR().setUnit( currentPoint.getTrgt_dschrg_prssr_unit() );

                            oneop.setGDTCHEAD( new GetSolutionsRequest.OperatingPointsData.OperatingPoint.GDTCHEAD() );
                            oneop.getGDTCHEAD().setValue( currentPoint.getGdtc_head() );
                            oneop.getGDTCHEAD().setUnit( currentPoint.getGdtc_head_unit() );

                            oneop.setPRSINLTSPC( new GetSolutionsRequest.OperatingPointsData.OperatingPoint.PRSINLTSPC() );
                            oneop.getPRSINLTSPC().setValue( currentPoint.getPrs_min_inlt_spc() );
                            oneop.getPRSINLTSPC().setUnit( currentPoint.getPrs_min_inlt_spc_unit() );

                            op.getOperatingPoint().add( oneop );
                        } catch( Exception ex ) {
                            logger.error( "Unparsable input data for operating point", ex );
                        }
                    }
                    // Applies only when the query-wide attribute exists, its value is not an empty
                    // string and at least one point was built. It then replaces the fluid variant
                    // number of the point at index 0, overriding the per-point value and the zero
                    // substitute. A null value makes toString throw; the outer catch logs it, and
                    // no operating point data is set.
                    if( workon != null && !"".equals( workon.getValue() ) && op.getOperatingPoint().size() > operatingPointNumber ) {
                        String value = workon.getValue().toString();
                        GetSolutionsRequest.OperatingPointsData.OperatingPoint op1 = op.getOperatingPoint().get( operatingPointNumber );
                        op1.setFLDVRNTNMBR( new GetSolutionsRequest.OperatingPointsData.OperatingPoint.FLDVRNTNMBR() );
                        op1.getFLDVRNTNMBR().setValue( value );
                    }

                    container.model.setOperatingPointsData( op );

                } catch( Exception ex ) {
                    logger.error( ex.getMessage(), ex );
                }
            } else
                logger.debug( "the request did not contain any operating point data" );
            return container;
        }

    }

    /**
     * Each constant's name is used as an attribute name when reading product family and
     * application structure values.
     */
    enum fixedAttributes {ProductFamily, CASE_OF_APPLCTN, PLNT, PRCSS}

    class WorkOnAnwendungswerten implements Function<RequestDataContainer<GetSolutionsRequest>, RequestDataContainer<GetSolutionsRequest>> {

        @Override
        public RequestDataContainer<GetSolutionsRequest> apply( RequestDataContainer<GetSolutionsRequest> container ) {

            // The caller-specific product family list is read under the parallel query id, falling
            // back to the source system.
            List<String> productFamilies = container.query.getStringListAttr( (parallelQueryId!=null?parallelQueryId:sourceSystem),fixedAttributes.ProductFamily.toString());

            if( productFamilies != null ) {
                // More than one family is only logged, not rejected. Because the loop calls the
                // setter for each family, the last one wins: for [A,B] the model gets B. An empty
                // list leaves the family unset.
                if( productFamilies.size() != 1 ) {
                    logger.error( "KSBASE-19311 for SolutionsRequest only exactly one product family is supported by Camos backend 6.1" );
                }
                for( String productFamily : productFamilies ) {
                    container.model.setProductFamily( productFamily );
                }
            }

            // This guarantees the application structure exists before applications, plants and
            // processes are set on it below.
            if( container.model.getApplicationStructure() == null )
                container.model.setApplicationStructure( new GetSolutionsRequest.ApplicationStructure() );

                // The query-wide families are read only when the parallel query id names none: the
                // parallel calls share that query, and each narrows its families for its own call.
                IBaseAttribute<?> workon =  container.query.getAttributes().getAttributeByName( fixedAttributes.ProductFamily.toString() );
                // When there is no caller-specific list, the query-wide families are used with the
                // same last-one-wins rule.
                if( productFamilies == null && workon != null ) {
                    if( container.query.getProductFamilies().length != 1 ) {
                        logger.error( "KSBASE-19311 for SolutionsRequest only exactly one product family is supported by Camos backend 6.1" );
                    }
                    for( String productFamily : container.query.getProductFamilies() ) {
                        container.model.setProductFamily( productFamily );
                    }
                }

                if( container.model.getApplicationStructure() == null )
                    container.model.setApplicationStructure( new GetSolutionsRequest.ApplicationStructure() );

            // Applications, plants and processes are read from the query-wide attributes; each is
            // set only when its list is non-empty, so an empty list leaves that part unset.
            List<String> stringListAttr = EntityUtil.getStringListAttr( container.query.getAttributes(), fixedAttributes.CASE_OF_APPLCTN.toString() );
            if( !CollectionUtils.isEmpty( stringListAttr ) ) {
                GetSolutionsRequest.ApplicationStructure.Applications applications = new GetSolutionsRequest.ApplicationStructure.Applications();
                for( String caseApp : stringListAttr ) {
                    applications.getApplication().add( caseApp );
                }
                container.model.getApplicationStructure().setApplications( applications );
            }

            stringListAttr = EntityUtil.getStringListAttr( container.query.getAttributes(), fixedAttributes.PLNT.toString() );
            if( !CollectionUtils.isEmpty( stringListAttr ) ) {
                GetSolutionsRequest.ApplicationStructure.Plants pls = new GetSolutionsRequest.ApplicationStructure.Plants();
                for( String plant : stringListAttr ) {
                    pls.getPlant().add( plant );
                }
                container.model.getApplicationStructure().setPlants( pls );
            }

            stringListAttr = EntityUtil.getStringListAttr( container.query.getAttributes(), fixedAttributes.PRCSS.toString() );
            if( !CollectionUtils.isEmpty( stringListAttr ) ) {
                GetSolutionsRequest.ApplicationStructure.Processes pss = new GetSolutionsRequest.ApplicationStructure.Processes();
                for( String process : stringListAttr ) {
                    pss.getProcess().add( process );
                }
                container.model.getApplicationStructure().setProcesses( pss );
            }

            workon =  container.query.getAttributes().getAttributeByName( eKSBASEMerkmale.Language.toString() );

            if( workon != null ) {
                // The language is passed on as the value's string form; a null value would make
                // toString throw out of this step.
                container.model.setOutputLanguage( workon.getValue().toString() );
            }

                workon =  container.query.getAttributes().getAttributeByName( eKSBASEMerkmale.INCLUDE_DISCARDED_SEARCH_RESULT.toString() );
                // The cast assumes the attribute is a BooleanAttribute; any other type throws a
                // ClassCastException. That exception is not caught here and reaches getBody's
                // general handler.
                if (workon!=null) container.model.setIncludeDiscardedResults(((BooleanAttribute)workon).getValue());

            return container;
        }
    }

    /**
     * Query contains config property with eResultProperties as key and a list with column names to be rendered to the result.
     */
    class WorkOnResultProperties implements Function<RequestDataContainer<GetSolutionsRequest>, RequestDataContainer<GetSolutionsRequest>> {

        @Override
        public RequestDataContainer<GetSolutionsRequest> apply( RequestDataContainer<GetSolutionsRequest> container ) {
            //Ask the query about the requested Result Columns
            IBaseAttribute<?> workon = container.query.getAttributes().getAttributeByName( eResultProperties.RESULT_COLUMNS.toString() );
            if( workon != null ) {
                // The cast assumes the result columns attribute is a StringListAttribute.
                List<String> resultColumns = EntityUtil.getStringListAttr( (StringListAttribute) workon );
                if( !resultColumns.isEmpty() ) {
                    //See if ResultProperties already exist in the model or should be created new

                    GetSolutionsRequest.ResultProperties resultProperties = container.model.getResultProperties();

                    // Existing result properties are extended rather than replaced, so columns are
                    // appended after any that are already there.
                    if( resultProperties == null ) {
                        resultProperties = new GetSolutionsRequest.ResultProperties();
                        container.model.setResultProperties( resultProperties );
                    }
                    //Now add the requested columns

                    for( String resultColumnAttr : resultColumns ) {
                        GetSolutionsRequest.ResultProperties.ResultColumn resultColumn = new GetSolutionsRequest.ResultProperties.ResultColumn();
                        resultColumn.setColumnName( resultColumnAttr );
                        resultProperties.getResultColumn().add( resultColumn );
                    }
                }

            }
            return container;
        }

    }


    /**
     * @param query  - input data for WebService query
     *
     * @return fully configured CAMOS model Object for converted query to it
     *
     * @throws CamosWebServiceWrapperException
     */
    private GetSolutionsRequest convert( SearchQuery query ) throws CamosWebServiceWrapperException {
        // A fresh model on each call keeps repeated getBody calls from piling up constraints,
        // points or columns from an earlier build.
        this.container.model = new GetSolutionsRequest();
        // The steps run in a fixed order: application values first, then operating points,
        // constraints and result columns.
        new WorkOnAnwendungswerten().apply( this.container );
        new WorkOnOperatingPoints().apply( this.container );
        new WorkOnConstraints().apply( this.container );
        new WorkOnResultProperties().apply( this.container );

        return this.container.model;
    }


    /**
     * Formalize input data and append to it the serialized query object
     *
     * @return
     *
     * @throws CamosWebServiceWrapperException
     */
    @Override
    public String getBody() throws CamosWebServiceWrapperException {

        try {
            // The price settings are read from the query-wide attributes; a missing attribute
            // gives an empty string, and a present one is XML-1.1 escaped.
            IBaseAttribute<?>  country = container.query.getAttributes().getAttributeByName( priceAttributes.country.toString() );
            String cntry = "";
            if( country != null ) {
                cntry = StringEscapeUtils.escapeXml11( country.getValue().toString() );
            }

            IBaseAttribute<?> currency =  container.query.getAttributes().getAttributeByName( priceAttributes.currency.toString() );
            String cur = "";
            if( currency != null ) {
                cur = StringEscapeUtils.escapeXml11( currency.getValue().toString() );
            }

            IBaseAttribute<?> priceType =  container.query.getAttributes().getAttributeByName( priceAttributes.priceType.toString() );
            String priceTp = "";
            if( priceType != null ) {
                priceTp = StringEscapeUtils.escapeXml11( priceType.getValue().toString() );
            }

            // Builds the PARAM text by appending the three price switches to the KNB start
            // parameters. For example, country DE, currency EUR and no price type give the start
            // parameters followed by " -Country=DE -Currency=EUR -Pricetype=".
            String addiParam = this.getKNBSTartParameters() + " -Country=" + cntry + " -Currency=" + cur + " -Pricetype=" + priceTp;

            // The marshalled XML is escaped before it goes into the template, because it sits as a
            // quoted argument inside the Method element of another XML document.
            String escapedQuery = CommonUtil.escapeChars(StringEscapeUtils.escapeXml11(marshall(convert( container.query )).toString()));
            // The argument order must match the template's six slots; swapping any of them
            // misplaces a field in the request.
            String s = String.format( requestBodyTemplate,
                    this.getKNBName(),
                    this.getKNBVersion(),
                    this.getStartClass(),
                    this.getStartMethod(),
                    escapedQuery,
                    addiParam );
            return s;
        } catch( CamosCallException e ) {
            logger.error( e.getMessage(), e );
            throw new CamosWebServiceWrapperException( "Cannot build request body data for TypeSeriesRequest", e, 29301 );
        } catch( Exception e ) {
            logger.error( e.getMessage(), e );
            throw e;
        }
    }

    /**
     * Just check query object to wrapped data
     *
     * @return true if data is ready for getBody processing
     */
    @Override
    public boolean isFilled() {
        // This checks only that a query is present; the model itself is built later inside
        // getBody.
        return container.query != null;
    }

}
