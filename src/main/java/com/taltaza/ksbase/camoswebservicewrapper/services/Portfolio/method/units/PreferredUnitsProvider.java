/*
 * Asks the remote endpoint for the preferred unit of each physical unit found on a search query's
 * attributes, then sets those preferred units on the attributes. getSupplier checks the query,
 * takes a typed wrapper from the base client's factory and returns a lazy supplier. When run, the
 * supplier builds a PreferredUnitsRequest, fetches a PreferredUnitsResponse and hands its answer
 * to convert. convert builds a current-to-preferred name map, applies it to the query's double
 * attributes and wraps that AttributeList in a single SearchResult. A failed call ends either as a
 * result carrying lastError or as a null result with the proxy's lastError set.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.units;

import com.taltaza.ksbase.attributes.structure.AttributeList;
import com.taltaza.ksbase.attributes.structure.BaseAttribute;
import com.taltaza.ksbase.attributes.structure.DoubleAttribute;
import com.taltaza.ksbase.attributes.structure.EpsilonAttribute;
import com.taltaza.ksbase.attributes.structure.IBaseAttribute;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.AEndpointProxy;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapper;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.portfoliomodel.UnitService.GetPreferredUnits;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.SearchResult;
import com.taltaza.ksbase.searchermodel.SearchResultList;
import com.taltaza.ksbase.util.CommonUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Supplier;

import org.checkerframework.checker.nullness.qual.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PreferredUnitsProvider extends AEndpointProxy<SearchQuery, SearchResultList> {
	private static final Logger		logger	= LoggerFactory.getLogger(PreferredUnitsProvider.class);

	@Override
	public Supplier<SearchResultList> getSupplier(Optional<SearchQuery> query) throws CamosWebServiceWrapperException {
		// An empty query is rejected before any wrapper is looked up, so the supplier below can
		// call query.get() without checking it again.
		if (!query.isPresent()) {
			throw new CamosWebServiceWrapperException("no parameters given", 16119);
		}
		// The wrapper is looked up once here and captured by the supplier; nothing is sent until
		// get() runs.
		CamosWebServiceWrapper<PreferredUnitsRequest, PreferredUnitsResponse> instance = baseClient.getWrapperFactory()
				.get(PreferredUnitsRequest.class,
						PreferredUnitsResponse.class);
		return new Supplier<SearchResultList>() {
			@Override
			public @Nullable SearchResultList get() {
				// result stays null unless the answer is converted or the response is missing or
				// invalid; a thrown wrapper exception also leaves it null.
				PreferredUnitsResponse response = null;
				SearchResultList result = null;
				// Only logs; when instance is non-null but has no configuration, no request is
				// built below.
				if (instance == null || instance.getConfiguration() == null) {
					logger.error("Cannot load configuration for endpoint");
				}
				// When instance or its configuration is null, no request is sent and the supplier returns null.
				if (query != null && instance != null && instance.getConfiguration() != null) {
					//Create a request 
					PreferredUnitsRequest request = new PreferredUnitsRequest(query.get(), instance.getConfiguration());
					try {
						// Runs before the fetch with the proxy's uuid, start time, source system
						// and the request's start method name.
						CommonUtil.initLogInfo(getUuid(), getStartTime(), getSourceSystem(), request.getStartMethod());
						logger.debug(String.format("SourceSystem: %s - Start fetch solutions", getSourceSystem()));
						response = instance.fetch(request);
						logger.debug(String.format("SourceSystem: %s - End fetch solutions", getSourceSystem()));

						// getAnswer repeats the isValid check and throws when it fails; the catch
						// below turns such a throw into a null result.
						if (response != null && response.isValid()) {
							logger.debug("Valid answer found");
							// convert response
							GetPreferredUnits preferredUnitResult = response.getAnswer();
							result = convert(preferredUnitResult, query.get());
							logger.debug("Result converted successfully");
						} else {
							String errorMsg = null;
							CamosWebServiceWrapperException cwswe = null;
							// The two failure kinds get different codes: no response at all, or a
							// response whose isValid is false, which appends the last error's
							// message or an empty string when there is none.
							if (response == null) {
								errorMsg = " Response is null";
								cwswe = new CamosWebServiceWrapperException(getSourceSystem() + errorMsg, 16105);
							} else {
								errorMsg = " Response is not a valid one: " + Optional.ofNullable(response.getLastError()).map(Throwable::getMessage).orElse("");
								cwswe = new CamosWebServiceWrapperException(getSourceSystem() + errorMsg, 29331);
							}
							logger.error("KSBASE-29331 Remote system (" + getSourceSystem()
									+ ") did  not answer," + errorMsg);
							// The caller gets an empty list whose lastError holds the exception
							// rather than null.
							result = new SearchResultList();
							result.setLastError(cwswe);
						}
					} catch (CamosWebServiceWrapperException e) {
						logger.error(String.format("SourceSystem: %s - %s", getSourceSystem(), e.getMessage()), e);
						// On this path the error goes to the proxy's lastError field, not to a
						// result, and the supplier returns null.
						lastError = e;
					}
				}
				return result;
			}


		};
	}

	/**
	 * Example: an answer pairing mm with m turns an attribute whose physical base unit is mm into
	 * one with unit m, while an attribute in cm keeps cm because cm is absent from the map.
	 */
	private SearchResultList convert(GetPreferredUnits preferredUnitsResponse, SearchQuery query) throws CamosWebServiceWrapperException {
		SearchResultList result = new SearchResultList();
		AttributeList attrs = query.getAttributes();
		SearchResult searchResult = new SearchResult();
		
		// Any exception during mapping is logged and swallowed, and the list is returned as it
		// stands, possibly without a result added.
		try {
			//Returns a map of CurrentUnitName & PreferredUnitName
			Map<String, String> unitsMap = new HashMap<>();
			
			GetPreferredUnits.Units units = new GetPreferredUnits.Units();			
			units = preferredUnitsResponse.getUnits();
			// If the answer lists the same current unit twice, the later pair wins in the map.
			for(GetPreferredUnits.Units.Unit unit : units.getUnit()){
				unitsMap.put(unit.getCurrentUnitName(), unit.getPreferredUnitName());
			}
			logger.info(" UnitsMap," + unitsMap);
			
			//Sets AttributeList with preferred unit name 
			Set<BaseAttribute<?>> attrsList = (Set) Optional.ofNullable(attrs).map(AttributeList::getAttributes).orElse(null);
			
			// A null AttributeList or attribute set skips the rewrite, but a result is still added
			// with those attributes.
			if(attrsList != null) {
				for (Iterator iterator = attrsList.iterator(); iterator.hasNext();) {
					IBaseAttribute<?> defaultAttribute = (IBaseAttribute<?>) iterator.next();
					if(defaultAttribute instanceof DoubleAttribute) {
						EpsilonAttribute newEpsilonAttribute = (EpsilonAttribute) defaultAttribute;
						//Replaces current unit name with preferred unit name in attribute list
						if(newEpsilonAttribute.getPhysicalBaseUnit() != null) {
							// A unit missing from the map is kept, so unmatched attributes
							// retain their unit.
							newEpsilonAttribute.setPhysicalBaseUnit(unitsMap.getOrDefault(newEpsilonAttribute.getPhysicalBaseUnit(), newEpsilonAttribute.getPhysicalBaseUnit()));
						}
					}
				}
			}			
			
			// The result is linked to its parent list before the list takes it in.
			searchResult.setPapa(result);
			searchResult.setAttributes(attrs);
		
			result.addResult(searchResult);
		} catch (Exception ex) {
			logger.error("Unparsable input data", ex);
		}
		return result;
	}
}
