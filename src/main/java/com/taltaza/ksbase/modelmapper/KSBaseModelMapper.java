/*
 * Maps KSBase source values by passing names and attribute values through unchanged and fixing the
 * product class to one constant. Id mapping is inherited from ModelMapperBase, which parses or
 * generates ids.
 */
package com.taltaza.ksbase.modelmapper;

import com.taltaza.ksbase.attributes.constraints.eXSDDataType;
import com.taltaza.ksbase.attributes.structure.StringAttribute;

public class KSBaseModelMapper extends ModelMapperBase<KSBaseFeatureModel> {

	@Override
	public String getName(final String sourceName) throws ModelMappingException {
		return sourceName;
	}

	@Override
	public String getProductClass(final String productClass) throws ModelMappingException {
		// The productClass argument is ignored, so every call yields the same constant.
		return "CENTRI_PMP";
	}

	@Override
	public StringAttribute getAttribute(final String attributeName, final String attributeValue) throws ModelMappingException {
		return new StringAttribute(attributeName, attributeValue);
	}

	/**
	 * This takes the eXSDDataType from the constraints package, not the enums package used by
	 * IFeatureModelMapper, so it adds an overload rather than overriding. The data type is ignored
	 * here.
	 */
	public StringAttribute getAttribute(final String attributeName, final String attributeValue, final eXSDDataType xsdDataType) throws ModelMappingException {
		return new StringAttribute(attributeName, attributeValue);
	}

	@Override
	public StringAttribute getAttribute(final String attributeName, final String attributeValue, final com.taltaza.ksbase.enums.eXSDDataType xsdDataType)
			throws ModelMappingException {
		return null;
	}
}
