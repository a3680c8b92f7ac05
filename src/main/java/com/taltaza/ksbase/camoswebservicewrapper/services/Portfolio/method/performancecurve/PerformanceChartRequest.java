/*
 * Builds the argument for the remote getPerformanceChart method from a search query. The
 * constructor keeps the endpoint configuration and reads the source system name from it.
 * WorkOnFilters takes that system's attributes from the query and fills a
 * GetPerformanceChartRequest with a configuration XML and one curve per curve string, each
 * coloured from a parallel colour list. getStartMethodParameter rebuilds the model through convert
 * on every call, marshals it and escapes it so it can be sent as a single quoted string argument.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.performancecurve;

import com.taltaza.ksbase.attributes.structure.AttributeList;
import com.taltaza.ksbase.attributes.structure.lists.ColorListAttribute;
import com.taltaza.ksbase.camoswebservicewrapper.constraints.eConfigProperties;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.IGenericConfiguration;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.BaseRequest;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.TypeSeries.RequestDataContainer;
import com.taltaza.ksbase.camoswebservicewrapper.utility.EntityUtil;
import com.taltaza.ksbase.enums.ePerformanceCurve;
import com.taltaza.ksbase.portfoliomodel.PerformanceCurve.GetPerformanceChartRequest;
import com.taltaza.ksbase.portfoliomodel.PerformanceCurve.GetPerformanceChartRequest.Curves;
import com.taltaza.ksbase.searchermodel.SearchQuery;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

import org.apache.commons.text.StringEscapeUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PerformanceChartRequest extends BaseRequest<GetPerformanceChartRequest> {

    protected static final Logger logger = LoggerFactory.getLogger(PerformanceChartRequest.class);
    /**
     * This name keys the attribute lookup in WorkOnFilters, so only attributes stored under this
     * source system reach the request.
     */
    private String sourceSystem;

    public PerformanceChartRequest(SearchQuery query, IGenericConfiguration configuration) {
        super(new GetPerformanceChartRequest(), query);
        this.configuration = configuration;
        sourceSystem = this.configuration.getPropertiesEffective().getProperty(eConfigProperties.SourceSystem.toString());
    }
    
    /* -----------------------------------------------------------------------------------------
    /* inner classes
    /* -----------------------------------------------------------------------------------------
    */
    /**
     * do the work on filters
     */
    class WorkOnFilters implements Function<RequestDataContainer<GetPerformanceChartRequest>, RequestDataContainer<GetPerformanceChartRequest>> {
        /**
         * Changes container.model in place and returns the same container.
         */
        @Override
        public RequestDataContainer<GetPerformanceChartRequest> apply(RequestDataContainer<GetPerformanceChartRequest> container) {
            // fill filter(s) if any
            AttributeList attrs = container.query.getAttributes(sourceSystem);
            try {
                GetPerformanceChartRequest.Configuration  configuration = new GetPerformanceChartRequest.Configuration();
                configuration.setConfigurationXML(EntityUtil.getStringAttr(attrs, ePerformanceCurve.CONFIGURATION_XML.toString()));
                container.model.setConfiguration(configuration);
                // get list of curve configs from query
                List<String> curvesAttr = EntityUtil.getStringListAttr(attrs.getAttributeByName(ePerformanceCurve.CURVES.toString()));
                // get list of curve colors from query
                List<Color> colors = Optional.ofNullable(attrs.getAttributeByName(ePerformanceCurve.CURVE_COLORS.toString()))
					            .map(attr -> (ColorListAttribute) attr)
                                .map(colorAttr -> colorAttr.getValue())
                                .orElse(new ArrayList<>());
                Curves curves = new Curves();
                // each curve
                int i = 0;
                // Curves and colours are paired by position. With three curve strings and two
                // colours, the first two curves get a CurveColor and the third gets none, and any
                // colours beyond the number of curves are ignored.
                for(String curveAttr : curvesAttr) {
                    Curves.Curve curve = new Curves.Curve();
                    curve.setCurveXML(curveAttr);
					// apply the color given for this curve, if any
					if(colors.size() > i) {
						Curves.Curve.CurveColor curveColor = new Curves.Curve.CurveColor();
						Color color = colors.get(i);
						// Each channel is sent as a decimal string, so a colour of (255, 128, 0)
						// gives red "255", green "128" and blue "0".
						curveColor.setRed(String.valueOf(color.getRed()));
						curveColor.setGreen(String.valueOf(color.getGreen()));
						curveColor.setBlue(String.valueOf(color.getBlue()));
						curve.setCurveColor(curveColor);
					}
                    curves.getCurve().add(curve);
                    i++;
                }
                container.model.setCurves(curves);
            }
            catch(Exception ex) {
                // A failure is only logged, and the container is returned as far as it got, so the
                // model may be partly filled, for example with the configuration set but no
                // curves.
                logger.error("Unparsable input data for diameter list",ex);
			}
            return container;
        }
    }

    private GetPerformanceChartRequest convert(SearchQuery query) throws CamosWebServiceWrapperException {
        // Each call replaces any earlier model, so the request is built only from the current
        // query attributes.
        container.model = new GetPerformanceChartRequest();
        new WorkOnFilters().apply(container);
        return container.model;
    }

    @Override
    protected String getStartMethodParameter() throws CamosWebServiceWrapperException {
        StringBuffer parameter = new StringBuffer();
        GetPerformanceChartRequest instances = convert(container.query);
        // The marshalled XML is escaped once and wrapped in single quotes, so for example <A> is
        // sent as '&lt;A&gt;'.
        parameter.append("'")
            .append(StringEscapeUtils.escapeXml11(marshall(instances).toString()))
            .append("'");
        return parameter.toString();
    }

    @Override
    public boolean isFilled() {
      // This is true whenever a query is present, even if the query carries no chart attributes.
      return container.query != null;
    }

    @Override
    public String getStartMethod() {
        return "getPerformanceChart";
    }
}
