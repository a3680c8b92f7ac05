/*
 * Builds the XML body for one remote call by filling a fixed CWQ template from merged
 * configuration. The merged configuration is the session context's properties overlaid with
 * request-specific ones, cached on first use. getBody checks isFilled, then collects the action,
 * target content, KNB name and version, start class and method, the serialized input model and any
 * extra start parameters. Any lookup or serialization failure becomes a wrapper exception.
 * Subclasses provide the input model through the data container and can adjust the protected
 * template and JAXB flags.
 */
package com.taltaza.ksbase.camoswebservicewrapper.enpoint.call;

import com.taltaza.ksbase.attributes.utility.XMLSerialize;
import com.taltaza.ksbase.camoswebservicewrapper.constraints.eCommunicationBehaviour;
import com.taltaza.ksbase.camoswebservicewrapper.constraints.eConfigProperties;
import com.taltaza.ksbase.camoswebservicewrapper.constraints.eTargetContent;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.ICamosWebServiceWrapper;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.IGenericConfiguration;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.TypeSeries.RequestDataContainer;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.SearchQueryXMLAdapter;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.Optional;
import java.util.Properties;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.adapters.XmlAdapter;

import org.apache.commons.text.StringEscapeUtils;
import org.checkerframework.checker.nullness.qual.NonNull;
import org.checkerframework.checker.nullness.qual.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class represents something to send to the Camos Webservice. Good old XML
 * is tested to be sent in here
 *
 * @param <Q> data type to be sent
 */
public abstract class BaseRequest<Q> implements IRequest<Q> {
	
	/**
	 * Used only by marshall; the other methods log through getLog.
	 */
	private static final Logger logger = LoggerFactory.getLogger(BaseRequest.class);

	protected @Nullable
	ICamosWebServiceWrapper ctx;

	/**
	 * Set only by the constructors that take a seed; holds the input model read by isFilled and
	 * getStartMethodParameter.
	 */
	protected RequestDataContainer<Q> container;
	/**
	 * When true, the model's toString is sent as the start parameter without XML serialization or
	 * escaping.
	 */
	protected boolean isPreEncoded = false;

	/**
	 * Eight placeholders, filled in order by getBody: action, target content, KNB, version, start
	 * class, start method, its parameter, and the PARAM content.
	 */
	protected String requestBodyTemplate
			= "<?xml version=\"1.0\"?>\n"
			+ "<CWQ Action=\"%s\"\n"
			+ "TargetContent=\"%s\" >\n"
			+ "<KNB>%s</KNB>\n"
			+ "<ver>%s</ver>\n"
			+ "<Start>%s</Start>\n"
			+ "<Method>%s(%s)</Method>\n"
			+ "<PARAM>%s</PARAM>"
			+ "</CWQ>";

	/**
	 * Built on the first getPropertiesEffective call and never rebuilt, so a context or request
	 * properties set after that call are not reflected.
	 */
	private Properties propertiesMergedCache = null;

	protected @Nullable IGenericConfiguration configuration;

	protected @Nullable Logger log;

	protected boolean jaxb_xmlDeclaration = true;
	
	/**
	 * Passed as JAXB_FORMATTED_OUTPUT in marshall.
	 */
	protected boolean jaxb_format_output = true;

	/**
	 * Request-specific overrides; the constructors that take Properties replace this empty default
	 * with the caller's object.
	 */
	protected Properties requestSpecialProperties = new Properties();

	public BaseRequest() {

	}

	/**
	 * This constructor creates a container with a given properties container
	 * with special properties only valid for this request
	 *
	 * @param properties the request special properties
	 */
	public BaseRequest( Properties properties, Q seed) {
		// This constructor pairs the seed with an empty SearchQuery.
		container = new RequestDataContainer<>(seed, new SearchQuery());
		requestSpecialProperties = properties;
	}

	/**
	 * Parametrize the initial object but not the "start method".
	 *
	 * @param seed dummy object
	 */
	public BaseRequest(Q seed, SearchQuery query) {
		this.container = new RequestDataContainer<>(seed, query);
	}

	public BaseRequest( Properties properties,Q seed, SearchQuery query) {
		this.container = new RequestDataContainer<>(seed, query);
		this.requestSpecialProperties = properties;
	}

	/**
	 * This is a constructor
	 *
	 * @param startMethod start method specification
	 */
	public BaseRequest(String startMethod) {
		// Stored as the StartMethod request property.
		this.setStartMethod(startMethod);
	}

	/**
	 * standard constructor with a special properies container
	 *
	 * @param properties
	 */
	public BaseRequest( Properties properties) {
		this.requestSpecialProperties = properties;
	}

	/**
	 * Constructor with generic configuration injected based on the
	 * configuration
	 *
	 * @param configuration valid
	 */
	public BaseRequest(IGenericConfiguration configuration) {
		this.configuration = configuration;
	}

	@Override
	public Properties getPropertiesEffective() {
		if (propertiesMergedCache == null) {
			// merge both together
			propertiesMergedCache = new Properties();
			// Context values are copied first, so a request-specific value for the same key wins,
			// e.g. context ver=1 and request ver=2 give ver=2; keys and values are stored in
			// string form.
			if (ctx != null && ctx.getConfiguration().getPropertiesEffective() != null) {
				ctx.getConfiguration().getPropertiesEffective().forEach((key, value) -> {
					propertiesMergedCache.put(key.toString(), value.toString());
				});
			}
			if (requestSpecialProperties != null) {
				requestSpecialProperties.forEach((key, value) -> {
					propertiesMergedCache.put(key.toString(), value.toString());
				});
			}
		}
		return propertiesMergedCache;
	}
	
	protected @NonNull Logger getLog() {
		if(this.log == null) {
			// Falls back to a named logger when there is no context or no context logger; a
			// context logger, once found, is cached.
			if (this.ctx == null || this.ctx.getLogger() == null) {
				this.log = LoggerFactory.getLogger("BaseRequest");
				return this.log;
			}
			this.log = this.ctx.getLogger();
		}
		return this.log;
	}

	@Override
	public boolean isFilled() throws CamosWebServiceWrapperException {
		// Without a context the request counts as filled even when it has no model; with a
		// context, a null model makes getBody and getHeaders fail with 16119.
		if ((ctx != null && container.model == null) ) {
			ctx.getLogger().info("Bound model not set");
			return false;
		}
		return true;
	}

	@Override
	public String getBody() throws CamosWebServiceWrapperException {
		
		if (isFilled()) {
			try {
				String body = String.format(requestBodyTemplate,
						getAction(),
						getTargetContent(),
						getKNBName(),
						getKNBVersion(),
						getStartClass(),
						getStartMethod(),
						getStartMethodParameter(),
						getKNBSTartParameters());
				getLog().debug("Request body:{}", body);
				return body;

			} catch (CamosWebServiceWrapperException | CamosCallException | ClassCastException ex) {
				String msg = "Cannot serialize input model for request body:";
				getLog().error(String.format("Cannot serialize input model for request body: %s, cause: %s", ex.getMessage(),
						Optional.ofNullable(ex.getCause()).map(Throwable::getMessage).orElse(null)));
				throw new CamosWebServiceWrapperException("Cannot serialize input model for request body:", ex, 29331);
			}
		}

		throw new CamosWebServiceWrapperException("Body: Not enough information given to build request", 16119);
	}

	/**
	 * @return map of the request headers
	 * @throws CamosWebServiceWrapperException
	 */
	@Override
	public HashMap<String, String> getHeaders() throws CamosWebServiceWrapperException {
		if (isFilled()) {
			HashMap<String, String> headers = new HashMap<>();

			// The content type is fixed to text/xml here, regardless of the TargetContent
			// property.
			headers.put("Content-Type", "text/xml");
			headers.put("action", this.getAction());
			headers.put("targetContent", this.getTargetContent());

			return headers;
		}

		throw new CamosWebServiceWrapperException("isFilled(): Not enough information given to build request", 16119);
	}

	/**
	 *
	 * @return request mode (collective for all calls or single)
	 */
	protected String getAction() {
		String ret = getPropertiesEffective().getProperty(eConfigProperties.CommunicationBehaviour.toString());
		// Defaults to the STATELESS constant's string form.
		return ret != null ? ret : eCommunicationBehaviour.STATELESS.toString();
	}

	/**
	 *
	 * @return exchange format with CAMOS (xml if not configured)
	 */
	protected String getTargetContent() {
		String ret = getPropertiesEffective().getProperty(eConfigProperties.TargetContent.toString());
		return ret != null ? ret : eTargetContent.XML.toString();
	}

	@Override
	public String getKNBName() throws CamosCallException {
		String ret = getPropertiesEffective().getProperty(eConfigProperties.KNB.toString());
		if (ret != null) {
			return ret;
		} else {
			throw new CamosCallException("Property KNB must be given in configuration");
		}

	}

	/**
	 *
	 * @return class to call contains the KNB method /service
	 */
	@Override
	public String getStartClass() throws CamosCallException {
		String ret = getPropertiesEffective().getProperty(eConfigProperties.StartClass.toString());
		if (ret != null) {
			return ret;
		} else {
			throw new CamosCallException("Property StartClass must be given in configuration");
		}
	}

	/**
	 * determine version information from merged properties or return "w"
	 *
	 * @return
	 */
	protected @NonNull
	String getKNBVersion() {
		// Read with get rather than getProperty, so only a value stored directly under ver counts;
		// the default is w.
		String ret = (String) getPropertiesEffective().get("ver");
		if (ret == null) {
			ret = "w";
		}
		return ret;
	}

	public boolean isPreEncoded() {
		return this.isPreEncoded;
	}

	@Override
	public void setStartMethod(String startMethod) {
		this.requestSpecialProperties.setProperty(eConfigProperties.StartMethod.toString(), startMethod);
	}

	/**
	 *
	 * @return This method parameter to be sent
	 * @throws
	 * com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException
	 */
	protected String getStartMethodParameter()
			throws CamosWebServiceWrapperException {

		// check if marshalling shall be overidden by configuration 
		String ret = getPropertiesEffective().getProperty(eConfigProperties.StartMethodParameters.toString());
		// A configured StartMethodParameters value is returned as it is, without quoting or
		// escaping.
		if (ret != null) {
			return ret;
		}
		String parameter = "";

		// A pre-encoded request with a null model falls through to the else branch.
		if (this.isIsPreEncoded() && container.model != null) {
			parameter = container.model.toString();
		} else {
			try {
				// The class is matched by its exact name string, so subclasses take the generic
				// branch.
				if (container.model != null && container.model.getClass().getName().equals("com.taltaza.ksbase.searcherservice.model.SearchQuery")) {
					XmlAdapter<String, SearchQuery> serial = new SearchQueryXMLAdapter();
					parameter = StringEscapeUtils.escapeXml11(serial.marshal((SearchQuery) container.model));
				} else if (container.model != null && container.model.getClass().getName().equals("java.lang.String")) {
					parameter = "";
				}else {
				// Any other model goes through an XMLSerialize adapter typed for SearchQuery, and
				// its output is XML-escaped so it can sit inside the Method element.
				XmlAdapter serial = new XMLSerialize<SearchQuery>(SearchQuery.class);
				parameter = StringEscapeUtils.escapeXml11((String) serial.marshal(container.model));
				}
			} catch (Exception ex) {
				throw new CamosWebServiceWrapperException("Cannot get serialized start parameter", ex, 16119);
			}
		}

		if (parameter.length() >= 0) {
			// The parameter is wrapped in single quotes, e.g. abc becomes 'abc' and an empty
			// parameter becomes ''.
			parameter = String.format("'%s'", parameter);
		}
		return parameter;
	}

	/**
	 *
	 * @return KNB start parameters from the merged properties, empty if not set
	 */
	public String getKNBSTartParameters() {
		String ret = getPropertiesEffective().getProperty(eConfigProperties.KNBStartParameters.toString());
		// When unset this is empty, which leaves the PARAM element empty.
		return ret != null ? ret : "";
	}

	public void setKNBSTartParameters(String knbStartParameters) {
		// This writes into the request properties, so the value reaches getBody only if the merged
		// cache has not been built yet.
		this.requestSpecialProperties.setProperty(eConfigProperties.KNBStartParameters.toString(), knbStartParameters);
	}

	/**
	 * just to have the session context object here...
	 *
	 * @param ctx the call context
	 */
	@Override
	public void setSessionContext(ICamosWebServiceWrapper ctx) {
		// Needs to be set before the first getPropertiesEffective call, because the context
		// configuration is merged only at that point.
		this.ctx = ctx;
	}

	@Override
	public void setInputModel(Q object) {
		this.container.model = object;
	}


	@Override
	public @Nullable Q getInputModel() {
		return this.container.model;
	}

	public boolean isIsPreEncoded() {
		return isPreEncoded;
	}

	public void setIsPreEncoded(boolean isPreEncoded) {
		this.isPreEncoded = isPreEncoded;
	}

	/**
	 * JAXB marshalling
	 *
	 * @param request marshalled object
	 * @return an StringWriter
	 * @throws CamosWebServiceWrapperException if request could not be marshalled
	 */
	protected @NonNull
	StringWriter marshall(Q request) throws CamosWebServiceWrapperException {
		StringWriter writer = new StringWriter();
		try {
			// A null request gives back an empty writer rather than an error.
			if (request != null) {
				// The JAXB context is built from the request class's package name, so that package
				// must provide JAXB context information such as an ObjectFactory or a jaxb.index
				// file.
				JAXBContext jc = JAXBContext.newInstance(request.getClass().getPackageName(), this.getClass().getClassLoader());
				Marshaller marshaller = jc.createMarshaller();
				// Fragment mode leaves out the XML declaration, so the output can be embedded in
				// another document.
				marshaller.setProperty(Marshaller.JAXB_FRAGMENT, Boolean.TRUE);
				marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT,  this.jaxb_format_output);
				marshaller.marshal(request, writer);
			}
			return writer;
		} catch (Exception e) {
			String msg = String.format("Error marshalling request, " +
					"most likely defined XSD does not fit to answer. " +
					"Request:\n '<START>%s<END>'",request);
			logger.error(msg, e);
			throw new CamosWebServiceWrapperException(msg, 29331 );
		}
	}
}
