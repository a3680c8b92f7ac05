/*
 * Creates the ConstrainedTypeSeriesRequest for a query and hands it the wrapper instance's
 * configuration; the Optional must hold a query, because get() on an empty Optional throws
 * NoSuchElementException.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.TypeSeries;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapper;
import com.taltaza.ksbase.searchermodel.SearchQuery;

import java.util.Optional;

public class ConstraintTypeSeriesProvider extends AbstractTypeSeriesProvider<ConstrainedTypeSeriesRequest> {

    @Override
    protected ConstrainedTypeSeriesRequest createRequest(Optional<SearchQuery> query,
                                                         CamosWebServiceWrapper<ConstrainedTypeSeriesRequest,TypeSeriesResponse> instance) {
		return new ConstrainedTypeSeriesRequest(query.get(), instance.getConfiguration());
	}

}
