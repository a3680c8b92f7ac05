/*
 * Builds the single-quoted, entity-escaped XML parameter for a "getLocalisedFeatureName" call from
 * a language and a list of feature names. The constructor stores both inputs and sets the start
 * method. getStartMethodParameter assembles the payload, and isFilled reports whether both inputs
 * are non-null.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.Feature;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.BaseRequest;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.CamosCallException;
import com.taltaza.ksbase.enums.eNotGetLocalizedFeatureName;
import com.taltaza.ksbase.portfoliomodel.Localisation.GetLocalizedFeatureNameRequest;

import java.util.List;

public class LocalizedFeatureNameRequest extends BaseRequest<GetLocalizedFeatureNameRequest> {

	private String language;
	private List<String> featureNames;

	public LocalizedFeatureNameRequest(String language, List<String> featureNames) {
		this.language = language;
		this.featureNames = featureNames;
		setStartMethod("getLocalisedFeatureName");
	}

    /**
     * creates a Call specific inner Method Parameter
     * @return returns a XML-Data representation of every instance of this subclass-specific type
     */
	@Override
	public String getStartMethodParameter () throws CamosWebServiceWrapperException {
		StringBuffer b = new StringBuffer();
		// The doubled backslashes put the literal characters backslash-r backslash-n into the
		// text, not real line breaks. The language and names are appended without any escaping.
		b.append("'&lt;getLocalizedFeatureNameRequest&gt;\\r\\n");
		b.append("&lt;Language&gt;" + language + "&lt;/Language&gt;\\r\\n");
		// Names for which eNotGetLocalizedFeatureName.exists is true are left out, and
		// "DSCHRG_PRSSR" in any letter case is sent as "TRGT_DSCHRG_PRSSR". An empty list yields
		// only the Language element. The list must be non-null, as isFilled checks.
		featureNames.forEach(f -> {
			if (!eNotGetLocalizedFeatureName.exists(f)) {
				if ("DSCHRG_PRSSR".equalsIgnoreCase(f)) {
					f = "TRGT_DSCHRG_PRSSR";
				}
				b.append("&lt;FeatureName&gt;" + f + "&lt;/FeatureName&gt;\\r\\n");
			}
		});
		
		b.append("\\r\\n&lt;/getLocalizedFeatureNameRequest&gt;'");
		return b.toString();
	}

	@Override
	public boolean isFilled() {
		return language != null && featureNames != null;
	}

	@Override
	public String getStartMethod() throws CamosCallException {
		return "getLocalisedFeatureName";
	}

}
