/*
 * Turns a SearchQuery into the XML parameter for the remote "getDiameterList" call.
 * getStartMethodParameter() calls convert(), which puts a fresh GetDiameterListRequest model into
 * the inherited container. It then runs WorkOnFilters to copy the query attributes into the model,
 * and finally marshals and escapes the result. Every attribute lookup is scoped by the source
 * system name that the constructor reads from the configuration.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.directselection;

import com.taltaza.ksbase.camoswebservicewrapper.constraints.eConfigProperties;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.IGenericConfiguration;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.BaseRequest;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.TypeSeries.RequestDataContainer;
import com.taltaza.ksbase.camoswebservicewrapper.utility.EntityUtil;
import com.taltaza.ksbase.enums.eDirectSelection;
import com.taltaza.ksbase.enums.eKSBASEMerkmale;
import com.taltaza.ksbase.portfoliomodel.DirectSelection.GetDiameterListRequest;
import com.taltaza.ksbase.searchermodel.SearchQuery;

import java.util.List;
import java.util.function.Function;

import org.apache.commons.text.StringEscapeUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DiameterListRequest extends BaseRequest<GetDiameterListRequest> {
    protected static final Logger logger = LoggerFactory.getLogger(DiameterListRequest.class);
    /**
     * Read once in the constructor, which dereferences the configuration at once, so the
     * configuration must be non-null. A missing property leaves this null, and it is passed as-is
     * to every lookup.
     */
    private String sourceSystem;

    public DiameterListRequest(SearchQuery query, IGenericConfiguration configuration) {
        super(new GetDiameterListRequest(), query);
        this.configuration = configuration;
        sourceSystem = this.configuration.getPropertiesEffective().getProperty(eConfigProperties.SourceSystem.toString());
    }

    /**
     * Copies the query filters into the request model. Any failure is logged and rethrown, so no
     * request goes out with partly set fields.
     */
    class WorkOnFilters implements Function<RequestDataContainer<GetDiameterListRequest>, RequestDataContainer<GetDiameterListRequest>> {

        /**
         * Function.apply cannot throw checked exceptions, so any failure is rethrown unchecked.
         * Frequency, speed and pole number are read through EntityUtil.getBigDecimalAttr; the
         * other fields are read as strings.
         */
        @Override
        public RequestDataContainer<GetDiameterListRequest> apply(RequestDataContainer<GetDiameterListRequest> container) {
            try {
                List<String> componentProductLines = container.query.getStringListAttr(
                        sourceSystem,
                        eKSBASEMerkmale.CMPNNT_PRDCT_LINE.toString());
                // Only the first product line is used: a list of "A" and "B" sets the type series
                // to "A", and a null or empty list leaves it unset.
                if (componentProductLines != null && !componentProductLines.isEmpty()) {
                    container.model.setTypeSeries(componentProductLines.get(0));
                }
                container.model.setTypeSeriesSize(container.query.getStringAttr(sourceSystem, eKSBASEMerkmale.TYPE_SRS_SIZE.toString()));
                container.model.setFrequency(EntityUtil.getBigDecimalAttr(container.query, sourceSystem, eKSBASEMerkmale.MNS_FRQNC.toString()));
                container.model.setSpeed(EntityUtil.getBigDecimalAttr(container.query, sourceSystem, eDirectSelection.MTR_EFFCTV_SPD.toString()));
                container.model.setPoleNumber(EntityUtil.getBigDecimalAttr(container.query, sourceSystem, eDirectSelection.POLE_NMBR_MTR.toString()));
                container.model.setProductDesignConcept(container.query.getStringAttr(sourceSystem, eDirectSelection.PRDCT_DSGN_CNCPT.toString()));
                container.model.setSpecificationAccordingToStandard(container.query.getStringAttr(sourceSystem, eDirectSelection.SPCFCTN_ACCRDNG_STNDRD.toString()));

            } catch (Exception ex) {
                logger.error("Unparsable input data for diameter list", ex);
                throw new IllegalArgumentException("Unparsable input data for diameter list", ex);
            }

            return container;
        }
    }

    private GetDiameterListRequest convert(SearchQuery query) throws CamosWebServiceWrapperException {

        // A new model replaces any earlier one, so fields set by a previous build do not carry
        // into this one.
        container.model = new GetDiameterListRequest();

        WorkOnFilters workOnFilters = new WorkOnFilters();
        workOnFilters.apply(container);

        return container.model;
    }

    @Override
    protected String getStartMethodParameter() throws CamosWebServiceWrapperException {
        StringBuffer parameter = new StringBuffer();
        // The marshalled model is escaped for XML 1.1 and wrapped in single quotes to form the
        // call argument.
        parameter.append("'").append(StringEscapeUtils.escapeXml11(marshall(convert(container.query)).toString())).append("'");
        return parameter.toString();
    }

    @Override
    public boolean isFilled() {
        // Needs only a query; it does not check whether the query holds any filter attribute.
        return container.query != null;
    }

    @Override
    public String getStartMethod() {
        return "getDiameterList";
    }


}
