package com.taltaza.ksbase.repository.productVariant;

import com.taltaza.ksbase.enums.eSourceSystem;
import com.taltaza.ksbase.repository.RepositoryException;
import com.taltaza.ksbase.repository.cache.CachingService;
import com.taltaza.ksbase.repository.productVariant.configStarter.IStartParamFactory;
import com.taltaza.ksbase.repository.productVariant.configStarter.StartParamsEasySelect;
import com.taltaza.ksbase.repository.productVariant.configStarter.StartParamsKSBase;
import com.taltaza.ksbase.searchermodel.ProductVariant;
import com.taltaza.ksbase.searchermodel.SearchResult;

import java.util.List;
import java.util.Map;

import org.checkerframework.checker.nullness.qual.NonNull;
import org.checkerframework.checker.nullness.qual.Nullable;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Gives the product variants that an earlier search put into the expertSelectionCache, each with
 * the start parameters of the configurator of its source system.
 */
@Service
public class ProductVariantService implements IProductVariantService {

	/**
	 * Both lookups read under this name, the same cache name QueryService passes for expert
	 * searches.
	 */
	private static final String CACHE_NAME = "expertSelectionCache";

	@Autowired
	private CachingService cachingService;

	@Override
	@Nullable
	public List<Long> getIds() throws RepositoryException {
		return cachingService.getSearchResultIds(CACHE_NAME);
	}

	/**
	 * Returns null when no search result is cached under that id. The start parameters come from
	 * StartParamsEasySelect for an EasySelect result and from StartParamsKSBase otherwise.
	 */
	@Override
	@Nullable
	public ProductVariant getProductVariantData(@NonNull Long productIdRaw, @NonNull eSourceSystem source,
			@NonNull Map<String, String> additionalParameters) throws RepositoryException {
		SearchResult searchResult = cachingService.getSearchResult(CACHE_NAME, productIdRaw);
		if (searchResult == null) {
			return null;
		}
		// The source system is read from the cached result, not from the source argument, which
		// only goes on to the factory. With the constant on the left, a null from fromString does
		// not throw and selects StartParamsKSBase.
		IStartParamFactory factory = eSourceSystem.EasySelect == eSourceSystem.fromString(searchResult.getSourceSystem())
				? new StartParamsEasySelect() : new StartParamsKSBase();
		return factory.getProductVariant(searchResult, source, additionalParameters);
	}
}
