/*
 * Fetches the allowed values (domains) of a query's feature attributes from the Camos web service
 * and writes them back onto the matching discrete attributes. getSupplier reads the source system
 * and looks up the wrapper right away, but the call itself runs only when the returned Supplier's
 * get() is invoked. get() collects the feature names, picks a language, asks the subclass's
 * createRequest for a request, fetches the response and fills in domains and display names. Errors
 * are logged rather than thrown. The result is still a list with one SearchResult that carries the
 * query's attribute list.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.Feature;

import com.taltaza.ksbase.attributes.structure.BaseAttribute;
import com.taltaza.ksbase.attributes.structure.DiscreteAttribute;
import com.taltaza.ksbase.camoswebservicewrapper.constraints.eConfigProperties;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.AEndpointProxy;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapper;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.utility.EntityUtil;
import com.taltaza.ksbase.enums.eLanguages;
import com.taltaza.ksbase.enums.eNotFeatureAttr;
import com.taltaza.ksbase.enums.eSourceSystem;
import com.taltaza.ksbase.portfoliomodel.ConstraintInformation.FeatureDomainList.FeatureDomainInformation;
import com.taltaza.ksbase.portfoliomodel.ConstraintInformation.FeatureDomainList.FeatureDomainInformation.FeatureDomainValue;
import com.taltaza.ksbase.portfoliomodel.ConstraintInformation.FeatureDomainList.FeatureDomainInformation.FeatureDomainValue.Translation;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.SearchResult;
import com.taltaza.ksbase.searchermodel.SearchResultList;
import com.taltaza.ksbase.util.CommonUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.function.Supplier;

public abstract class AbstractFeatureDomainProvider<Q extends AbstractFeatureDomainRequest<?>>
		extends AEndpointProxy<SearchQuery, SearchResultList> {

	/**
	 * Set on each getSupplier call and read later by the supplier and by subclass createRequest
	 * implementations, so a later getSupplier call on the same instance replaces the value that
	 * earlier suppliers see.
	 */
	protected String sourceSystem;

	@Override
	public Supplier<SearchResultList> getSupplier(Optional<SearchQuery> query) throws CamosWebServiceWrapperException {

		sourceSystem = baseClient.getConfiguration().getPropertiesEffective()
				.getProperty(eConfigProperties.SourceSystem.toString());
		// When the property is missing, an error is logged and Eureka is used as the source
		// system.
		if (sourceSystem == null) {
			logger.error("SourceSystem is not defined in properties");
			sourceSystem = eSourceSystem.Eureka.toString();
		}

		// The wrapper is looked up by the abstract request class, so the same lookup serves every
		// subclass's request type.
		CamosWebServiceWrapper<Q, FeatureDomainResponse> instance = baseClient.getWrapperFactory().get(AbstractFeatureDomainRequest.class,
				FeatureDomainResponse.class);

		return new Supplier<SearchResultList>() {

			@Override
			public SearchResultList get() {
				SearchResultList result = new SearchResultList();
				try {

					ArrayList<String> featureNames = new ArrayList<>();
					// The supplier needs a present query; query.get() throws on an empty Optional
					// here and again when the result is built below.
					query.get().getAttributes().getAttributes().forEach(attribute -> {

						// Names listed in eNotFeatureAttr are left out, so only the remaining
						// attributes are sent as features.
						if (!eNotFeatureAttr.exists(attribute.getName())) {
							featureNames.add(attribute.getName());
							getLogger().debug("Feature domain requested for:" + attribute.getName());
						}
					});

					// "001" is kept as the language unless EntityUtil derives a language from the
					// query.
					String lang = "001";
					eLanguages language = EntityUtil.getLanguage(query.get());
					if (language != null) {
						lang = language.toString();
					}

					Q request = createRequest(query, instance, featureNames, lang);

					CommonUtil.initLogInfo(getUuid(),getStartTime(),sourceSystem, request.getStartMethod());
					FeatureDomainResponse response = instance.fetch(request);
					
					// An invalid response is turned into an exception that the catch below logs,
					// so the attributes keep their previous domains.
					if (!response.isValid())
						throw new CamosWebServiceWrapperException("Response from Camos is not a valid one",response.getLastError(), 29331);
					getLogger().debug("Response class reports: ok");
					Iterator<FeatureDomainInformation> iter = response.getAnswer().getFeatureDomainInformation().iterator();
					int domainsadded = 0;
					while (iter.hasNext()) {
						FeatureDomainInformation featureDomainInformation = iter.next();
						String featureIdentifier = featureDomainInformation.getFeatureIdentifier();
						List<FeatureDomainValue> featureDomainValues = featureDomainInformation.getFeatureDomainValue();
						// Features that come back with an empty value list are skipped and do not
						// count toward domainsadded.
						if (!featureDomainValues.isEmpty()) {

							// An attribute that is missing or not a discrete one is logged and
							// skipped, so the remaining attributes still get their domains.
							BaseAttribute attribute = (BaseAttribute) query.get().getAttributes().getAttributeByName(featureIdentifier);
							if (attribute == null) {
								logger.info("Domain information reported for attribute that is not in the query:" + featureIdentifier);
								continue;
							}
							// The locale is set before the discrete check, so non-discrete
							// attributes also receive it even though they get no domain.
							attribute.setLocale(new Locale(lang));
							if (!(attribute instanceof DiscreteAttribute)) {
								logger.info("Domain information reported for attribute that is not a discrete one, but at ksb everything is different:" + featureIdentifier);
								continue;
							}
							// The two arrays run in parallel: index i holds a value's identifier
							// and its display name.
							String[] domainValues = new String[featureDomainValues.size()];
							String[] translations = new String[featureDomainValues.size()];
							for (int i = 0; i < (featureDomainValues.size()); i++) {
								FeatureDomainValue featureDomainValue = featureDomainValues.get(i);
								domainValues[i] = (featureDomainValue.getIdentifier());
								// A value without a translation uses its identifier as the display
								// name; for example, identifier A with no translation gets display
								// name A.
								translations[i] = (Optional.ofNullable(featureDomainValue.getTranslation())
										.map(Translation::getText).orElse(domainValues[i]));
							}
							((DiscreteAttribute) attribute).setDomain(domainValues);
							((DiscreteAttribute) attribute).setDomainDisplayNames(translations);
							domainsadded++;
						}
					}
					// The counter only decides which message is logged; zero does not fail the
					// call.
					if (domainsadded == 0)
						logger.error("No domain information found in complete dataset");
					else logger.debug("Domains added for attributes:" + domainsadded);
				} catch (Exception ex) {
					// Any exception is caught and logged, so the caller still receives a result.
					getLogger().error(ex.getMessage(), ex);
				}
				// The result is built outside the try, so it is returned after failures too. It
				// holds the query's own attribute list, including any domains set above.
				SearchResult searchResult = new SearchResult();
				searchResult.setPapa(result);

				searchResult.setSourceSystem(sourceSystem);
				searchResult.setAttributes(query.get().getAttributes());
				result.addResult(searchResult);
				return result;
			}
		};

	}

	/**
	 * Subclasses choose the concrete request type and fill it from the query, the selected feature
	 * names and the language code.
	 */
	protected abstract Q createRequest(Optional<SearchQuery> query, CamosWebServiceWrapper<Q, FeatureDomainResponse> instance,
			ArrayList<String> featureNames, String lang);

}
