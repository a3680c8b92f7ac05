/*
 * Creates the plain TypeSeriesRequest for a query with the wrapper instance's configuration; an
 * empty Optional makes query.get() throw NoSuchElementException, so callers must supply a query.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.TypeSeries;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapper;
import com.taltaza.ksbase.searchermodel.SearchQuery;

import java.util.Optional;

public class TypeSeriesProvider extends AbstractTypeSeriesProvider<TypeSeriesRequest> {


    @Override
    protected TypeSeriesRequest createRequest(Optional<SearchQuery> query,
                                              CamosWebServiceWrapper<TypeSeriesRequest,TypeSeriesResponse> instance) {
		return new TypeSeriesRequest(query.get(), instance.getConfiguration());
	}

}
