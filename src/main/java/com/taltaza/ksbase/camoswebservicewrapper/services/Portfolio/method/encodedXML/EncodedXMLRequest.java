/*
 * Builds the payload for the remote getEncodedXMLByGUID call. The constructor keeps the
 * configuration and reads the source system from it. getStartMethodParameter runs convert, where
 * WorkOnParam copies the query GUID from the query attributes into a fresh GetEncodedXMLRequest.
 * The model is then marshalled, escaped and quoted.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.encodedXML;

import com.taltaza.ksbase.attributes.structure.AttributeList;
import com.taltaza.ksbase.camoswebservicewrapper.constraints.eConfigProperties;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.IGenericConfiguration;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.BaseRequest;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.TypeSeries.RequestDataContainer;
import com.taltaza.ksbase.camoswebservicewrapper.utility.EntityUtil;
import com.taltaza.ksbase.enums.eExpandableAttr;
import com.taltaza.ksbase.portfoliomodel.TypeSeriesInformation.GetEncodedXMLRequest;
import com.taltaza.ksbase.searchermodel.SearchQuery;

import java.util.function.Function;

import org.apache.commons.text.StringEscapeUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * requestmodel for getEncodedXMLByGUID
 *
 */
public class EncodedXMLRequest extends BaseRequest<GetEncodedXMLRequest> {

	protected static final Logger logger = LoggerFactory.getLogger(EncodedXMLRequest.class);
	private String sourceSystem;

	/**
	 * configuration must not be null, since its properties are read here.
	 */
	public EncodedXMLRequest(SearchQuery query, IGenericConfiguration configuration) {
		super(new GetEncodedXMLRequest(), query);

		this.configuration = configuration;

		// for further usages of the sourcesystem in several classes
		this.sourceSystem = this.configuration.getPropertiesEffective()
				.getProperty(eConfigProperties.SourceSystem.toString());
	}

	// input of query into top level request
	//parameters
	class WorkOnParam implements Function<RequestDataContainer<GetEncodedXMLRequest>, RequestDataContainer<GetEncodedXMLRequest>> {
		@Override
		public RequestDataContainer<GetEncodedXMLRequest> apply(RequestDataContainer<GetEncodedXMLRequest> container) {
			AttributeList attrs = container.query.getAttributes(sourceSystem);
			try {

				container.model.setQueryGUID(
						EntityUtil.getStringAttr(attrs, eExpandableAttr.xml_configuredHydr.toString()));

			} catch (Exception ex) {
				// A read failure is only logged and not rethrown, so the request still goes out
				// with the GUID left as the fresh model has it.
				logger.error("Unparsable input data for getting encoded xml", ex);
			}
			return container;
		}
	}

	/**
	 * transform query into the requestmodel via the composition pattern
	 */
	private GetEncodedXMLRequest convert(SearchQuery query) throws CamosWebServiceWrapperException {
		// fresh model
		container.model = new GetEncodedXMLRequest();

		// building the different part
		{
			// The model is replaced just before this, so no GUID from an earlier conversion
			// survives.
			new WorkOnParam().apply(container);
		}

		return container.model;
	}

	@Override
	protected String getStartMethodParameter() throws CamosWebServiceWrapperException {
		StringBuffer parameter = new StringBuffer();

		// Same encoding as in SpeedPolesRequest: marshalled XML, escaped for XML 1.1, inside
		// single quotes, so & becomes &amp; and " becomes &quot;.
		parameter.append("'").append(StringEscapeUtils.escapeXml11(marshall(convert(container.query)).toString()))
				.append("'");

		return parameter.toString();
	}

	@Override
	public boolean isFilled() {
		// True once a query is set, whatever it holds.
		return container.query != null;
	}

	@Override
	public String getStartMethod() {
		// Remote method name, also used by the provider for the log context.
		return "getEncodedXMLByGUID";
	}
}
