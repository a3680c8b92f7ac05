package com.taltaza.ksbase.repository.cache;

import com.taltaza.ksbase.attributes.structure.AttributeList;
import com.taltaza.ksbase.camoswebservicewrapper.utility.EntityUtil;
import com.taltaza.ksbase.enums.eKSBASEMerkmale;
import com.taltaza.ksbase.enums.eNichtGenerischeMerkmaleImProduktdatenModell;

import org.springframework.cache.interceptor.KeyGenerator;
import org.springframework.stereotype.Component;

/**
 * Returns key for caching of specific search queries.
 * The following search query properties are takes into account as a key :
 * - typeSerieIds
 * - TYPE_SRS_SIZE
 * - MNS_FRQNC
 */
@Component
public class GetSpeedPolesKeyGenerator extends AbstractKeyGenerator implements KeyGenerator {

    @Override
    protected void processParams(Object[] params) {
        AttributeList attributeList = EntityUtil.getAttrsSearchQueryObj(params[0]);

        appendStringListAttrValues(attributeList, eNichtGenerischeMerkmaleImProduktdatenModell.typeSerieIds.toString());
        appendSearchQueryAttrs(attributeList);
    }

    /**
     * Only the two listed attributes take part in the key. All others are ignored.
     */
    @Override
    protected boolean isAppend(String name) {
        return eKSBASEMerkmale.TYPE_SRS_SIZE.toString().equals(name) || eKSBASEMerkmale.MNS_FRQNC.toString().equals(name);
    }
}
