/*
 * Builds the getPreferredUnits call. It collects the distinct physical base units of a query's
 * double attributes, with their unit groups, into a GetPreferredUnits model along with the query's
 * target system of unit. It then renders that model as the quoted, escaped start-method parameter.
 * The constructor keeps the configuration and reads the source system from it, and WorkOnFilters
 * passes that value to query.getAttributes. getStartMethodParameter drives the chain through
 * convert, which resets the container's model before WorkOnFilters fills it.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.units;

import com.taltaza.ksbase.attributes.structure.AttributeList;
import com.taltaza.ksbase.attributes.structure.BaseAttribute;
import com.taltaza.ksbase.attributes.structure.DoubleAttribute;
import com.taltaza.ksbase.attributes.structure.EpsilonAttribute;
import com.taltaza.ksbase.camoswebservicewrapper.constraints.eConfigProperties;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.IGenericConfiguration;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.BaseRequest;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.TypeSeries.RequestDataContainer;
import com.taltaza.ksbase.camoswebservicewrapper.utility.EntityUtil;
import com.taltaza.ksbase.portfoliomodel.UnitService.GetPreferredUnits;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.util.CommonUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;

import org.apache.commons.text.StringEscapeUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PreferredUnitsRequest extends BaseRequest<GetPreferredUnits> {
	protected static final Logger		logger			= LoggerFactory.getLogger(PreferredUnitsRequest.class);

	 /**
	  * Read once in the constructor; it is null when the property is absent and is passed on to
	  * query.getAttributes as it is.
	  */
	 private String sourceSystem;

	public PreferredUnitsRequest(SearchQuery query, IGenericConfiguration configuration) {
		// empty request object
		super(new GetPreferredUnits(), query);
		this.configuration = configuration;

		// configuration must be non-null, since its effective properties are read right away.
		sourceSystem = this.configuration.getPropertiesEffective().getProperty(eConfigProperties.SourceSystem.toString());
	}

	/**
	 * Fills container.model from container.query and returns the same container, not a new one.
	 */
	class WorkOnFilters implements Function<RequestDataContainer<GetPreferredUnits>, RequestDataContainer<GetPreferredUnits>> {
		@Override
		public RequestDataContainer<GetPreferredUnits> apply(RequestDataContainer<GetPreferredUnits> container) {
			AttributeList attrs = container.query.getAttributes(sourceSystem);
			
			String systemOfUnit = EntityUtil.getSystemOfUnit(container.query);
					
			GetPreferredUnits.Units units = new GetPreferredUnits.Units();
			
			// Keyed by unit name so each unit is sent once: two attributes in mm give a single mm
			// entry, which carries the group of the last one seen.
			Map<String, GetPreferredUnits.Units.Unit> unitsMap = new HashMap<>();
			
			try {				
				Set<BaseAttribute<?>> attrsList = (Set) Optional.ofNullable(attrs).map(AttributeList::getAttributes).orElse(null);
				
				//Prepare list of units from attributes
				if(attrsList != null) {
					for (Iterator iterator = attrsList.iterator(); iterator.hasNext();) {
						BaseAttribute<?> defaultAttribute = (BaseAttribute<?>) iterator.next();
						if(defaultAttribute instanceof DoubleAttribute) {
							EpsilonAttribute newEpsilonAttribute = (EpsilonAttribute) defaultAttribute;
							if(newEpsilonAttribute.getPhysicalBaseUnit() != null) {
								GetPreferredUnits.Units.Unit unit = new GetPreferredUnits.Units.Unit();
				
								unit.setCurrentUnitName(newEpsilonAttribute.getPhysicalBaseUnit());
								unit.setCurrentUnitGroup(newEpsilonAttribute.getPhysicalBaseUnitGroup());
								unitsMap.put(unit.getCurrentUnitName(), unit);
							}							
						}
					}
				}
				
				// Units go out in HashMap iteration order, not in attribute order.
				for (Map.Entry<String, GetPreferredUnits.Units.Unit> entry : unitsMap.entrySet()) {
					units.getUnit().add(entry.getValue());
				}
				container.model.setDestinationSystemOfUnit(systemOfUnit);
				container.model.setUnits(units);				
				
			} catch (Exception ex) {
				// An exception thrown before the two setters leaves the model with neither units
				// nor system of unit; it is logged and not rethrown.
				logger.error("Unparsable input data for speed and poles", ex);
			}
			return container;
		}
	}

	private GetPreferredUnits convert(SearchQuery query) throws CamosWebServiceWrapperException {
		// A fresh model on each call keeps units from an earlier build from piling up.
		this.container.model = new GetPreferredUnits(); 
		
		new WorkOnFilters().apply(container);
		return this.container.model;
	}

	// BaseRequest START ********************************************************************************************************
	@Override
	protected String getStartMethodParameter() throws CamosWebServiceWrapperException {
		StringBuffer parameter = new StringBuffer();

		// The marshalled model is XML-escaped, then passed through CommonUtil.escapeChars, then
		// wrapped in single quotes as the start method's argument.
		parameter.append("'").append(CommonUtil.escapeChars(StringEscapeUtils.escapeXml11(marshall(convert(container.query)).toString()))).append("'");
		return parameter.toString();
	}

	@Override
	public boolean isFilled() {
		// Only the query is needed to count as filled; the configuration is not checked.
		return container.query != null;
	}

	@Override
	public String getStartMethod() {
		return "getPreferredUnits";
	}
	// BaseRequest END ********************************************************************************************************
}
