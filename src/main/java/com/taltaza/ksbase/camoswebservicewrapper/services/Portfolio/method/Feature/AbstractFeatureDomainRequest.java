/*
 * Builds the start-method name and its parameter text for Camos feature-domain calls, with
 * subclasses supplying the web-service prefix and XML element name. The parameter is a
 * single-quoted string of pre-escaped tags. It holds the entity name, the language, an optional
 * block of feature constraints and the requested feature names. Whether constraints are set, and
 * which prefix is used, decide how the feature names are wrapped.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.Feature;

import com.taltaza.ksbase.attributes.structure.AttributeList;
import com.taltaza.ksbase.camoswebservicewrapper.constraints.eConfigProperties;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.IGenericConfiguration;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.BaseRequest;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.CamosCallException;

import java.util.ArrayList;
import java.util.Optional;

public abstract class AbstractFeatureDomainRequest<Q> extends BaseRequest<Q> {

	private String sourceSystem;
	private ArrayList<String> featureNames;
	protected AttributeList constraints;
	String entityName;
	/**
	 * Product family is the default entity type; subclass constructors can replace it after super
	 * returns.
	 */
	protected FeatureDomainEntityType entityType = FeatureDomainEntityType.PRODUCT_FAMILY;
	String language = "001";

	public AbstractFeatureDomainRequest(ArrayList<String> featureNames, String entityName, String language,
			IGenericConfiguration configuration) {
		// The configuration has to be assigned first because the next line reads the source system
		// from it.
		this.configuration = configuration;
		this.sourceSystem = this.configuration.getPropertiesEffective().getProperty(eConfigProperties.SourceSystem.toString());
		this.featureNames = featureNames;
		this.entityName = entityName;
		if (this.entityType != null) {

		}
		this.language = language;
	}

	@Override
	public String getStartMethodParameter() throws CamosWebServiceWrapperException {
		// Tags are written already escaped with &lt; and &gt; and wrapped in single quotes.
		StringBuffer b = new StringBuffer();
		// With a prefix P, the text opens with '&lt;getPFeatureDomainRequest&gt; and closes with
		// the matching tag and quote at the end of the method.
		b.append(String.format("'&lt;get%sFeatureDomainRequest&gt;", getWebservicePrefix()));
		// The opening entity tag comes from entityType, while the closing tag comes from the
		// subclass's getXmlElementName(); the constrained subclass returns the same name for both.
		b.append(String.format("&lt;%s&gt;", entityType.getXmlElementName()));
		b.append(entityName);
		b.append(String.format("&lt;/%s&gt;", getXmlElementName()));
		b.append("&lt;Language&gt;");
		b.append(language);
		b.append("&lt;/Language&gt;");
		/**
		 * <com:FeatureConstraints> <!--Zero or more repetitions:--> <com:FeatureConstraint>
		 * <com:FeatureName>NOM_PRSSR</com:FeatureName> <com:FeatureValue>0.85926</com:FeatureValue> </com:FeatureConstraint> </com:FeatureConstraints>
		 * <com:FeatureName>INSTLTN_LNGTH</com:FeatureName>
		 */

		if (this.constraints != null) {
			// When constraints are set, each constraint's name and value become one
			// FeatureConstraint element, and the feature names follow as bare FeatureName
			// elements.
			b.append("&lt;FeatureConstraints&gt;");
			this.constraints.getAttributes().forEach(constraintAttr -> {
				b.append("&lt;FeatureConstraint&gt;");
				b.append("&lt;FeatureName&gt;");
				b.append(constraintAttr.getName());
				b.append("&lt;/FeatureName&gt;");

				b.append("&lt;FeatureValue&gt;");
				b.append(constraintAttr.getValue());
				b.append("&lt;/FeatureValue&gt;");

				b.append("&lt;/FeatureConstraint&gt;");
			});
			b.append("&lt;/FeatureConstraints&gt;");
			// In this branch a null featureNames list is treated as empty, so no names are
			// written.
			for (String featureName : Optional.ofNullable(this.featureNames).orElse(new ArrayList<>())) {
				b.append("&lt;FeatureName&gt;");
				b.append(featureName);
				b.append("&lt;/FeatureName&gt;");
			}
		} else {
			// Without constraints, the Constrained and ConstrainedTSG prefixes get bare
			// FeatureName elements, while any other prefix gets them wrapped in a FeatureNameList.
			// In this branch featureNames must not be null.
			if ("Constrained".equalsIgnoreCase(getWebservicePrefix())
					|| "ConstrainedTSG".equalsIgnoreCase(getWebservicePrefix())) {
				for (String featureName : this.featureNames) {
					b.append("&lt;FeatureName&gt;");
					b.append(featureName);
					b.append("&lt;/FeatureName&gt;");
				}
			} else {
				b.append("&lt;FeatureNameList&gt;");
				for (String featureName : this.featureNames) {
					b.append("&lt;FeatureName&gt;");
					b.append(featureName);
					b.append("&lt;/FeatureName&gt;");
				}
				b.append("&lt;/FeatureNameList&gt;");
			}
		}
		b.append(String.format("&lt;/get%sFeatureDomainRequest&gt;'", getWebservicePrefix()));
		return b.toString();
	}

	@Override
	public boolean isFilled() {

		// An empty list still counts as filled; only a null list does not.
		return this.featureNames != null;
	}

	@Override
	public String getStartMethod() throws CamosCallException {
		// A prefix P gives the method name getPFeatureDomain.
		return String.format("get%sFeatureDomain", getWebservicePrefix());
	}

	protected abstract String getXmlElementName();

	protected abstract String getWebservicePrefix();
}
