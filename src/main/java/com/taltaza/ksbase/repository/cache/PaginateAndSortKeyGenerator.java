/*
 * Builds cache keys from method arguments in argument order, handing each SearchResultList,
 * Integer, String or Enum argument to the matching inherited append method; arguments of any other
 * type add nothing to the key.
 */
package com.taltaza.ksbase.repository.cache;

import com.taltaza.ksbase.searchermodel.SearchResultList;

import java.util.Optional;

import org.springframework.cache.interceptor.KeyGenerator;
import org.springframework.stereotype.Component;

@Component
public class PaginateAndSortKeyGenerator extends AbstractKeyGenerator implements KeyGenerator {
	@Override
	protected void processParams(Object[] params) {
		for (Object param : params) {
			if (param instanceof Optional) {
				// An empty Optional becomes null here and then matches none of the branches below.
				param = ((Optional)param).orElse(null);
			}
			if (param instanceof SearchResultList) {
				appendResultListSearchQueryId(param);
			} else if (param instanceof Integer) {
				appendInteger(param);
			} else if (param instanceof String) {
				appendString(param);
			} else if (param instanceof Enum) {
				appendEnum(param);
			}
		}
	}
}
