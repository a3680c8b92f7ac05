/*
 * Converts between service data and the REST models used by the unit endpoints. getUnitList turns
 * a UnitsResult into Units grouped by unit group, and getUnitQuery flattens a Feature into a
 * conversion request. getConvertedUnit then reads the conversion results back by position. Both
 * rely on the same order: the feature value first, then its domain values. The class holds no
 * state.
 */
package com.taltaza.ksbase.searcherservice.unit;

import com.taltaza.ksbase.attributes.structure.AttributeList;
import com.taltaza.ksbase.attributes.structure.StringAttribute;
import com.taltaza.ksbase.camoswebservicewrapper.utility.EntityUtil;
import com.taltaza.ksbase.enums.eUnit;
import com.taltaza.ksbase.searchermodel.Domaindata;
import com.taltaza.ksbase.searchermodel.Feature;
import com.taltaza.ksbase.searchermodel.SearchResultList;
import com.taltaza.ksbase.searchermodel.units.PhysicalUnit;
import com.taltaza.ksbase.searchermodel.units.Unit;
import com.taltaza.ksbase.searchermodel.units.UnitGroup;
import com.taltaza.ksbase.searchermodel.units.Units;
import com.taltaza.ksbase.searchermodel.units.UnitsResult;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class UnitsService {

	/**
	 * This method populates the output list to be displayed.
	 * @param result
	 * @param unitSystem
	 * @return
	 */
	
	public Units getUnitList(UnitsResult result, Units.SystemEnum unitSystem) {
		Units units = new Units();
		List<UnitGroup> unitGpList = new ArrayList<>();
		units.setSystem(unitSystem);

		// With no groups, unit_groups is never set and the Units carries only its system.
		if (result.unitsperunitgroup.size() > 0) {
			for (int i = 0; i < result.unitsperunitgroup.size(); i++) {
				UnitGroup unitGp = new UnitGroup();
				List<Unit> unitList = new ArrayList<>();
				// Group ids are rendered as strings, while unit ids and titles both take the
				// physical unit name.
				unitGp.setId(String.valueOf(result.unitsperunitgroup.get(i).id));
				unitGp.setTitle(result.unitsperunitgroup.get(i).name);
				// A group with null or empty units is still added, but its units list stays unset
				// because setUnits only runs inside the inner loop.
				if (result.unitsperunitgroup.get(i).units != null) {
					for (int j = 0; j < result.unitsperunitgroup.get(i).units
							.size(); j++) {
						Unit unitobj = new Unit();
						PhysicalUnit physicalUnit = result.unitsperunitgroup
								.get(i).units.get(j);
						unitobj.setId(physicalUnit.name);
						unitobj.setTitle(physicalUnit.name);
						// The first unit in each group becomes its default; for units mm, cm and
						// m, only mm is flagged.
						if(j == 0){
							unitobj.setDefault(true);
						}else{
							unitobj.setDefault(false);
						}
						unitobj.setDecimal(physicalUnit.DecimalPlaces);
						unitobj.setSignificant(physicalUnit.SignificantPlaces);
						unitList.add(unitobj);
						unitGp.setUnits(unitList);
					}
				}
				unitGpList.add(unitGp);
			}
			units.setUnit_groups(unitGpList);
		}
		return units;
	}
	
	/**
	 * This method populates the visualized converted values to be displayed.
	 * @param feature
	 * @param desired_unit_id
	 * @param searchResultList
	 * @return
	 * @throws Exception 
	 */

	public Feature getConvertedUnit(Feature feature, String desired_unit_id,
			SearchResultList searchResultList) throws Exception {

		// One result row is expected per value, the feature value plus each domain value; two
		// domain values give three rows.
		int arraySize = feature.getDomain_values().size() + 1;

		List<Domaindata> domainDataList = new ArrayList<Domaindata>();

		// Set before any result is read, so a failure later in the loop still leaves the feature
		// carrying the new unit id.
		feature.setUnit_id(desired_unit_id);

		for (int i = 0; i < arraySize; i++) {
			// Row i matches position i of the VALUES array built by getUnitQuery. Each of these
			// rows must carry a CONVERTED_VALUE attribute, because the chain below dereferences it
			// without checks.
			AttributeList attributeList = EntityUtil.getNResult(searchResultList, i);
			if (i == 0) {

			feature.setFeature_value(attributeList
							.getAttributeByName(
									eUnit.CONVERTED_VALUE.toString())
							.getValue().toString());

			} else {
				Domaindata dd = new Domaindata();

				// Domain id and domain value both become the converted value, so the posted domain
				// ids are not kept.
				dd.setDomain_id(attributeList
						.getAttributeByName(eUnit.CONVERTED_VALUE.toString())
						.getValue().toString());
				dd.setDomain_value(attributeList
						.getAttributeByName(eUnit.CONVERTED_VALUE.toString())
						.getValue().toString());
				domainDataList.add(dd);
			}

			// The posted domain list is replaced by the newly built one; with no domain values it
			// ends as an empty list.
			feature.setDomain_values(domainDataList);
		}
		return feature;
	}

	/**
	 * This method populates the values to be converted.
	 * @param desired_unit_id
	 * @param feature
	 * @return
	 */

	public AttributeList getUnitQuery(String desired_unit_id, Feature feature) {
		AttributeList query = new AttributeList();
		// The origin unit comes from the posted feature and the target unit from the request
		// parameter.
		query.addAttribute(new StringAttribute(
				eUnit.ORIGIN_UNIT_ID.toString(), feature.getUnit_id()));
		query.addAttribute(new StringAttribute(
				eUnit.TARGET_UNIT_ID.toString(), desired_unit_id));
		feature.getDomain_values();
		int arraySize = feature.getDomain_values().size() + 1;
		int i = 1;
		String[] attributeValues = new String[arraySize];

		// Index 0 holds the feature value and indices 1 to n hold the domain values in list order;
		// value 10 with domains 1 and 2 gives [10, 1, 2].
		attributeValues[0] = feature.getFeature_value();
		for (Domaindata dd : feature.getDomain_values()) {
			attributeValues[i++] = dd.getDomain_value();

		}
		EntityUtil.setStringListAttribute(query, eUnit.VALUES.toString(), attributeValues);

		return query;
	}

}
