/*
 * Builds cache keys from method arguments in order: a language enum contributes its numeric value,
 * an Integer is appended as an integer, and every other argument, null included, goes to the
 * string append.
 */
package com.taltaza.ksbase.repository.cache;

import com.taltaza.ksbase.enums.eLanguages;

import org.springframework.cache.interceptor.KeyGenerator;
import org.springframework.stereotype.Component;

@Component
public class UserMediaKeyGenerator extends AbstractKeyGenerator implements KeyGenerator {
	@Override
	protected void processParams(Object[] params) {
		for (Object param : params) {
			if (param instanceof eLanguages) {
				appendInteger(((eLanguages) param).getValue());
			} else if (param instanceof Integer) {
				appendInteger(param);
			} else {
				appendString(param);
			}
		}
	}
}
