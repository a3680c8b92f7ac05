package com.taltaza.ksbase.repository.cache;

import com.taltaza.ksbase.attributes.structure.AttributeList;
import com.taltaza.ksbase.camoswebservicewrapper.utility.EntityUtil;
import com.taltaza.ksbase.enums.eNichtGenerischeMerkmaleImProduktdatenModell;

import org.springframework.cache.interceptor.KeyGenerator;
import org.springframework.stereotype.Component;

/**
 * Builds cache keys from the attribute list of the first parameter; any further parameters are
 * ignored.
 */
@Component
public class TsgFeatureDomainKeyGenerator extends AbstractKeyGenerator implements KeyGenerator {
	@Override
	protected void processParams(Object[] params) {
		// params must hold at least one element, or the index access throws.
		AttributeList attributeList = EntityUtil.getAttrsSearchQueryObj(params[0]);

		// The type series ids go in first, followed by the language and then the remaining
		// attributes with their values (SYSTEM_OF_UNIT among them), so reordering these calls
		// changes every key.
		appendStringListAttrValues(attributeList, eNichtGenerischeMerkmaleImProduktdatenModell.typeSerieIds.toString());
		appendLanguage(attributeList);
		appendSearchQueryAttrs(attributeList);
	}

	@Override
	protected boolean isAppend(String name) {
		// Names listed in eNichtGenerischeMerkmaleImProduktdatenModell are left out of the generic
		// name part of the key.
		return !eNichtGenerischeMerkmaleImProduktdatenModell.exists(name);
	}
}
