package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.TypeSeries;

import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.ProductSizes.SolutionsResponse;

/**
 * Answer of the type series calls. It has the same ProductSearchResultList format as the solutions
 * answer, so it reuses that parsing and its original answers per result.
 */
public class TypeSeriesResponse extends SolutionsResponse {

    /**
     * Adds no state or parsing of its own, so this only runs the SolutionsResponse constructor.
     */
    public TypeSeriesResponse() {
        super();
    }
}
