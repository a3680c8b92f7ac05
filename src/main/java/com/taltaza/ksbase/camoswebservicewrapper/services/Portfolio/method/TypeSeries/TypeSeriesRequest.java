/*
 * Turns a SearchQuery into a GetTypeSeriesRequest that carries only product families and output
 * language. apply() runs the two step functions in order on the shared container, each reading
 * container.query and writing one part of container.model. Unlike the constrained variant, the
 * start method name is fixed and is not read from configuration.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.TypeSeries;

import com.taltaza.ksbase.attributes.structure.IBaseAttribute;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.IGenericConfiguration;
import com.taltaza.ksbase.enums.eKSBASEMerkmale;
import com.taltaza.ksbase.portfoliomodel.TypeSeriesInformation.GetTypeSeriesRequest;
import com.taltaza.ksbase.searchermodel.SearchQuery;

import java.util.function.Function;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TypeSeriesRequest extends AbstractTypeSeriesRequest<GetTypeSeriesRequest> {
    private static final Logger logger = LoggerFactory.getLogger(TypeSeriesRequest.class);

    public TypeSeriesRequest(SearchQuery query, IGenericConfiguration configuration) {
        super(query, configuration);
    }

    @Override
    protected GetTypeSeriesRequest createRequest() {
        return new GetTypeSeriesRequest();
    }

    class WorkOnProductFamilies implements Function<RequestDataContainer<GetTypeSeriesRequest>, RequestDataContainer<GetTypeSeriesRequest>> {

        @Override
        public RequestDataContainer<GetTypeSeriesRequest> apply(RequestDataContainer<GetTypeSeriesRequest> container) {
            GetTypeSeriesRequest.ProductFamilies requestProductFamilies = new GetTypeSeriesRequest.ProductFamilies();
            // A null family list still yields an empty ProductFamilies element on the model.
            if (container.query.getProductFamilies() != null) {
                for (String productFamily : container.query.getProductFamilies()) {
                    requestProductFamilies.getProductFamily().add(productFamily);
                }
            }
            container.model.setProductFamilies(requestProductFamilies);
            return container;
        }
    }

    class WorkOnOtherParameters implements Function<RequestDataContainer<GetTypeSeriesRequest>, RequestDataContainer<GetTypeSeriesRequest>> {
        @Override
        public RequestDataContainer<GetTypeSeriesRequest> apply(RequestDataContainer<GetTypeSeriesRequest> container) {
            // A null attributes collection throws here; apply() catches it and logs it.
            IBaseAttribute<?> attr = container.query.getAttributes().getAttributeByName(eKSBASEMerkmale.Language.toString());
            // Without a Language attribute the output language stays unset.
            if (attr != null) {
                container.model.setOutputLanguage(attr.getValue().toString());
            }
            return container;
        }
    }


    /**
     * Both steps share one try, so if the product family step throws, the language step is skipped
     * and the error is only logged.
     */
    @Override
    protected void apply() {
        try {
            new WorkOnProductFamilies().apply(this.container);
            new WorkOnOtherParameters().apply(this.container);
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
        }

    }

    /**
     * Always returns the fixed name from getStartMethodName(), with no configuration lookup.
     */
    @Override
    public String getStartMethod() {
        return getStartMethodName();
    }

    @Override
    protected String getStartMethodName() {
        return "getTypeseries";
    }

}
