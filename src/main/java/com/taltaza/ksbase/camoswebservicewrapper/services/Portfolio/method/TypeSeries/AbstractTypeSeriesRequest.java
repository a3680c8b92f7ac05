/*
 * Base for type-series requests that turns a SearchQuery into an XML CWQ envelope for a stateless
 * call. The constructor fixes the body template and stores a first model from createRequest()
 * together with the query in a RequestDataContainer. getBody rebuilds the model through convert,
 * which calls createRequest() again and then the apply() hook. It then marshals and escapes the
 * model and fills it into the template. Subclasses supply the model factory and the start method
 * name.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.TypeSeries;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.IGenericConfiguration;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.BaseRequest;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.CamosCallException;
import com.taltaza.ksbase.runtimemeasure.RuntimeMeasureService;
import com.taltaza.ksbase.runtimemeasure.RuntimeMesaureEnum;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.util.CommonUtil;

import org.apache.commons.text.StringEscapeUtils;
import org.checkerframework.checker.nullness.qual.NonNull;
import org.checkerframework.checker.nullness.qual.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractTypeSeriesRequest<Q>  extends BaseRequest<Q>{
	private static final Logger logger = LoggerFactory.getLogger(AbstractTypeSeriesRequest.class);
	
	public AbstractTypeSeriesRequest(SearchQuery query, IGenericConfiguration configuration) {
		RuntimeMeasureService.logRunningTime(query.getRuntimeMeasureService(),RuntimeMesaureEnum._6);
		this.configuration = configuration;
		// The six placeholders are filled in order: KNB name, version, start class, start method,
		// the escaped query (inside single quotes in the Method call), and the start parameters.
		requestBodyTemplate="<?xml version=\"1.0\"?>\r\n<CWQ Action=\"CallStateless\"\r\n"
				+ "TargetContent=\"XML\" >\r\n"
				+ "<KNB>%s</KNB>\r\n<ver>%s</ver><Start>%s</Start>\r\n<Method>%s('%s')</Method>\r\n"
				+ "<PARAM>%s</PARAM></CWQ>";
		// createRequest runs inside this constructor, so fields that a subclass assigns in its own
		// constructor are not yet set when it is called.
		container = new RequestDataContainer<Q>(createRequest(), query);
		RuntimeMeasureService.logRunningTime(query.getRuntimeMeasureService(),RuntimeMesaureEnum._7);
	}

	protected abstract Q createRequest();

	  @Override
	  public String getBody() throws CamosWebServiceWrapperException
	    {
	        try
	        {
	            // The marshalled model is escaped twice: first with XML 1.1 escaping, then by
	            // CommonUtil.escapeChars, before it is placed inside the quoted Method argument.
	            String escapedQuery = CommonUtil.escapeChars(StringEscapeUtils.escapeXml11(marshall(convert(container.query)).toString()));
	            return String.format(requestBodyTemplate, getKNBName(),
	                    getKNBVersion(),
	                    getStartClass(),
	                    getStartMethod(),
	                    escapedQuery,
	                    getKNBSTartParameters());
	        } catch (CamosCallException e)
	        {
	        	// CamosCallException is wrapped with code 29301; any other exception is logged and
	        	// rethrown unchanged.
	        	logger.error(e.getMessage(), e);
	            throw new CamosWebServiceWrapperException("Cannot build request body data for TypeSeriesRequest",e, 29301);
	        } catch (Exception e) {
	        	logger.error(e.getMessage(), e);
	        	throw e;
	        }
	    }

	    private @Nullable Q convert(@NonNull SearchQuery query) throws CamosWebServiceWrapperException
	    {
	        // Checked even though the parameter is annotated non-null; a null query fails with
	        // code 17.
	        if (query == null)
	        {
	            throw new CamosWebServiceWrapperException("Cannot Issue TypeSeriesRequest from an null query",17);
	        }
	        else
	        {
	            // The model is replaced on each call, so repeated getBody calls start from a fresh
	            // model and never from one left by an earlier call.
	            container.model=createRequest();
	            container.query = query;
	            apply();
	            return container.model;
	        }
	    }
	    /**
	     * Runs after the new model and query are stored in the container; the base version does
	     * nothing.
	     */
	    protected void apply() {};
	    protected abstract String getStartMethodName();

}
