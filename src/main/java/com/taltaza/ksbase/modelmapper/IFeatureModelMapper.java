/*
 * Contract for turning source-model names, ids, product classes and attribute values into the
 * KSBase form, where each mapping step may fail with ModelMappingException.
 */
package com.taltaza.ksbase.modelmapper;

import com.taltaza.ksbase.attributes.structure.StringAttribute;
import com.taltaza.ksbase.enums.eXSDDataType;

import java.util.concurrent.atomic.AtomicLong;

public interface IFeatureModelMapper<S extends ISourceModel> {

	/**
	 * Replaces the counter that issues generated ids, so several mappers can draw from one
	 * sequence.
	 */
	public void setIdSequenceGenerator(AtomicLong externalGenerator);

	public String getName(String sourceName) throws ModelMappingException;

	/**
	 * String and Long source ids have separate overloads.
	 */
	public Long getId(String sourceId) throws ModelMappingException;

	public Long getId(Long sourceId) throws ModelMappingException;

	public String getProductClass(String productClass) throws ModelMappingException;

	public StringAttribute getAttribute(String attributeName, String attributeValue)
			throws ModelMappingException;

	/**
	 * Same as the two-argument form, but also receives the XSD data type of the value.
	 */
	public StringAttribute getAttribute(String attributeName, String attributeValue,
			eXSDDataType xsdDataType) throws ModelMappingException;

}
