/*
 * Builds the payload for the remote getSpeedPoles call from a SearchQuery. The constructor stores
 * the configuration and reads the source system from it. getStartMethodParameter then runs
 * convert, which fills a fresh GetSpeedPolesRequest through WorkOnFilters from the query
 * attributes for that source system. The filled model is then marshalled, XML-escaped and quoted.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.directselection;

import com.taltaza.ksbase.attributes.structure.AttributeList;
import com.taltaza.ksbase.camoswebservicewrapper.constraints.eConfigProperties;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.IGenericConfiguration;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.BaseRequest;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.TypeSeries.RequestDataContainer;
import com.taltaza.ksbase.camoswebservicewrapper.utility.EntityUtil;
import com.taltaza.ksbase.enums.eDirectSelection;
import com.taltaza.ksbase.enums.eKSBASEMerkmale;
import com.taltaza.ksbase.portfoliomodel.DirectSelection.GetSpeedPolesRequest;
import com.taltaza.ksbase.searchermodel.SearchQuery;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;

import org.apache.commons.text.StringEscapeUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * requestmodel for getSpeedPoles
 *
 */
public class SpeedPolesRequest extends BaseRequest<GetSpeedPolesRequest> {

	protected static final Logger logger = LoggerFactory.getLogger(SpeedPolesRequest.class);
	private String sourceSystem;

	/**
	 * configuration must not be null, because its effective properties are read right away; a
	 * missing SourceSystem property leaves sourceSystem null.
	 */
	public SpeedPolesRequest(SearchQuery query, IGenericConfiguration configuration) {
		super(new GetSpeedPolesRequest(), query);

		this.configuration = configuration;

		// for further usages of the sourcesystem in several classes
		this.sourceSystem = this.configuration.getPropertiesEffective()
				.getProperty(eConfigProperties.SourceSystem.toString());
	}

	// input of query into top level request
	//filters
	class WorkOnFilters implements Function<RequestDataContainer<GetSpeedPolesRequest>, RequestDataContainer<GetSpeedPolesRequest>> {
		@Override
		public RequestDataContainer<GetSpeedPolesRequest> apply(RequestDataContainer<GetSpeedPolesRequest> container) {
			AttributeList attrs = container.query.getAttributes(sourceSystem);
			try {

				// only the first value of the component product lines is sent to the server
				List<String> componentProductLines = EntityUtil.getStringListAttr(
						attrs.getAttributeByName(eKSBASEMerkmale.CMPNNT_PRDCT_LINE.toString()));
				// A null or empty list leaves the type series as the fresh model has it; for ["A",
				// "B"] only "A" is set.
				if (!Optional.ofNullable(componentProductLines).map(List::isEmpty).orElse(true))
					container.model.setTypeSeries(componentProductLines.get(0));

				// Every field after the type series is set separately; an exception is rethrown, so
				// no request goes out with the remaining fields unset.
				container.model.setTypeSeriesSize(EntityUtil.getStringAttr(attrs, eKSBASEMerkmale.TYPE_SRS_SIZE.toString()));
				container.model.setFrequency(EntityUtil.getBigDecimalAttr(attrs, eKSBASEMerkmale.MNS_FRQNC.toString()));
				container.model.setProductDesignConcept(EntityUtil.getStringAttr(attrs, eDirectSelection.PRDCT_DSGN_CNCPT.toString()));
				container.model.setSpecificationAccordingToStandard(EntityUtil.getStringAttr(attrs, eDirectSelection.SPCFCTN_ACCRDNG_STNDRD.toString()));

			} catch (Exception ex) {
				logger.error("Unparsable input data for speed and poles", ex);
				throw new IllegalArgumentException("Unparsable input data for speed and poles", ex);
			}
			return container;
		}
	}

	/**
	 * transform query into the requestmodel via the composition pattern
	 */
	private GetSpeedPolesRequest convert(SearchQuery query) throws CamosWebServiceWrapperException {
		// fresh model
		container.model = new GetSpeedPolesRequest();

		// building the different part
		{
			// The model was just replaced, so each conversion starts from an empty request and no
			// field from an earlier call carries over. WorkOnFilters fills that object in place,
			// and convert returns the same object.
			new WorkOnFilters().apply(container);
		}

		return container.model;
	}

	@Override
	protected String getStartMethodParameter() throws CamosWebServiceWrapperException {
		StringBuffer parameter = new StringBuffer();

		// Marshals the converted model, escapes it for XML 1.1 and wraps it in single quotes; a
		// marshalled <a x="1"/> becomes '&lt;a x=&quot;1&quot;/&gt;'.
		parameter.append("'").append(StringEscapeUtils.escapeXml11(marshall(convert(container.query)).toString()))
				.append("'");

		return parameter.toString();
	}

	@Override
	public boolean isFilled() {
		// True as soon as a query is present; what the query contains is not checked.
		return container.query != null;
	}

	@Override
	public String getStartMethod() {
		// Name of the remote method; the provider also passes it to the log context.
		return "getSpeedPoles";
	}
}
