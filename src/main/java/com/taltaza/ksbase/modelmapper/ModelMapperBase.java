package com.taltaza.ksbase.modelmapper;

import java.util.concurrent.atomic.AtomicLong;

/*
 * @param S: Source Model Class. All model classes must extend ISourceModel
 * 
 * This Basic model introduces a generic ID mapping functionality. Depending on
 * the used features of the source model instantiate the appropriate methods.
 * 
 */

public abstract class ModelMapperBase<S> implements IFeatureModelMapper {

	/**
	 * Generated ids start after 10, so the first generated id is 11.
	 */
	protected AtomicLong idSequenceGenerator = new AtomicLong(10);

	public void setIdSequenceGenerator(final AtomicLong externalGenerator) {
		// Replaces the counter rather than copying its value, so later ids come from the shared
		// instance.
		this.idSequenceGenerator = externalGenerator;
	}

	public Long getId(final String sourceId) throws ModelMappingException {
		// A non-numeric or null id draws a fresh generated id. Example: "42" gives 42, while "abc"
		// gives 11 on a fresh mapper.
		try {
			return Long.parseLong(sourceId);
		} catch (final Exception e) {
			// Generated ids can collide with numeric source ids that happen to have the same
			// value.
			return idSequenceGenerator.incrementAndGet();
		}
	}

	public Long getId(final Long sourceId) throws ModelMappingException {
		if (sourceId == null) {
			// A null id draws the next generated id; a non-null id is returned unchanged.
			return idSequenceGenerator.incrementAndGet();
		} else {
			return sourceId;
		}
	}
}
