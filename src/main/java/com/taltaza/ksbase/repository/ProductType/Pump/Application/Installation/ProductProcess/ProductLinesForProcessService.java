/*
 * Looks up the product line list stored under a process id, using the lookup inherited from the
 * generic service base, and returns an empty list when nothing is stored.
 */
package com.taltaza.ksbase.repository.ProductType.Pump.Application.Installation.ProductProcess;

import com.taltaza.ksbase.repository.AServiceDefiniton;
import com.taltaza.ksbase.searchermodel.SearchResultList;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("productLinesForProcessService")
@Transactional
public class ProductLinesForProcessService extends AServiceDefiniton<SearchResultList> implements IProductLinesForProcessService {

	@Override
	public SearchResultList getProductLines(long processId) {
		SearchResultList productLines = findById(processId);
		// Callers never get null: an unknown id yields a new, empty SearchResultList.
		return productLines != null ? productLines : new SearchResultList();
	}

}
