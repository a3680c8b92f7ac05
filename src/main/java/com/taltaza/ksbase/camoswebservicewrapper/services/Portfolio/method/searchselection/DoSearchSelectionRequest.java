package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.searchselection;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.IGenericConfiguration;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.BaseRequest;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.TypeSeries.RequestDataContainer;
import com.taltaza.ksbase.enums.eKSBASEMerkmale;
import com.taltaza.ksbase.portfoliomodel.TypeSeriesInformation.SearchSelectionRequest;
import com.taltaza.ksbase.searchermodel.SearchQuery;

import java.util.function.Function;

import org.apache.commons.text.StringEscapeUtils;

/**
 * Request to query for a list of solutions according to the settings given in a SearchQuery
 */
public class DoSearchSelectionRequest extends BaseRequest<SearchSelectionRequest> {
    public DoSearchSelectionRequest(SearchQuery query, IGenericConfiguration configuration) {
        super(new SearchSelectionRequest(), query);
        this.configuration = configuration;
    }

    /**
     * Fill the SearchSelectionRequest instance with the output language and the search text from the query.
     */
    class WorkOnFilters implements Function<RequestDataContainer<SearchSelectionRequest>, RequestDataContainer<SearchSelectionRequest>> {
        @Override
        public RequestDataContainer<SearchSelectionRequest> apply(RequestDataContainer<SearchSelectionRequest> container) {
            // Both attributes must be present on the query: a missing attribute or a null value
            // makes this line throw a NullPointerException rather than yielding an empty field.
            container.model.setOutputLanguage(
                    container.query.getAttributes().getAttributeByName(eKSBASEMerkmale.Language.toString()).getValue().toString());
            // The free text is read from the attribute named "search_text" and is passed through
            // unchanged as the query string.
            container.model.setQueryString(container.query.getAttributes().getAttributeByName("search_text").getValue().toString());
            return container;
        }
    }

    @Override
    public boolean isFilled() {
        // A request counts as filled once a query was handed to the constructor; the model itself
        // is only built later by convert.
        return super.container.query != null;
    }

    /**
     * Convert the SearchQuery instance into a SearchSelectionRequest instance
     * and store it as the model member of the container (super class)
     * @param query The given SearchQuery instance by the caller of the class
     * @return converted instance of SearchSelectionRequest
     */
    private SearchSelectionRequest convert(SearchQuery query) throws CamosWebServiceWrapperException {
        // A fresh model is created on every call, so repeated calls never carry over fields from
        // an earlier conversion.
        this.container.model = new SearchSelectionRequest();

        new WorkOnFilters().apply(this.container);

        return this.container.model;
    }

    @Override
    protected String getStartMethodParameter() throws CamosWebServiceWrapperException {
        StringBuffer parameter = new StringBuffer();
        // The marshalled XML is escaped for XML 1.1 and wrapped in single quotes so it can travel
        // as one quoted start-method argument.
        parameter.append("'").append(StringEscapeUtils.escapeXml11(marshall(convert(container.query)).toString()))
                .append("'");

        return parameter.toString();
    }

    @Override
    public String getStartMethod() {
        return "doSearchSelection";
    }
}
