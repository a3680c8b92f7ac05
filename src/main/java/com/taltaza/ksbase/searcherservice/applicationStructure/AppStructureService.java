/*
 * Converts between the application wizard's model and the search layer. appWizardQuery turns a
 * wizard level and the user's current selections into a SearchQuery, and getAppWizardItems turns
 * the first attribute list of the search result into the selectable items for that level. The
 * controller calls them in that order around a constrained-feature lookup. The same level string
 * drives both, as an attribute in the query and as the ApplicationType of each returned item.
 */
package com.taltaza.ksbase.searcherservice.applicationStructure;

import com.taltaza.ksbase.attributes.structure.AttributeList;
import com.taltaza.ksbase.attributes.structure.BaseAttribute;
import com.taltaza.ksbase.attributes.structure.DiscreteAttribute;
import com.taltaza.ksbase.attributes.structure.IBaseAttribute;
import com.taltaza.ksbase.attributes.structure.StringAttribute;
import com.taltaza.ksbase.attributes.structure.lists.AttributeListAttribute;
import com.taltaza.ksbase.enums.eKSBASEMerkmale;
import com.taltaza.ksbase.enums.eLanguages;
import com.taltaza.ksbase.enums.eNotFeatureAttr;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.applicationStructure.ApplicationType;
import com.taltaza.ksbase.searchermodel.applicationStructure.ApplicationWizard;
import com.taltaza.ksbase.searchermodel.applicationStructure.ApplicationWizardItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.springframework.stereotype.Service;

@Service
public class AppStructureService {

	public SearchQuery appWizardQuery(String[] productFamilyIDs, String lang, String level, ApplicationWizard appSelection) {
		SearchQuery searchQuery = new SearchQuery();
		AttributeList constraints = null;
		AttributeListAttribute constraintsAttr = null;

		// Detail level 0 plus the language and level attributes define what the lookup returns;
		// the language is resolved from a Locale built from lang.
		searchQuery.setResultsDetailLevel(0);
		searchQuery.setProductFamilies(productFamilyIDs);
		searchQuery.addAttribute(eKSBASEMerkmale.Language.toString(), eLanguages.fromValue(new Locale(lang)).toString());
		searchQuery.addAttribute((IBaseAttribute) new StringAttribute(level));

		// At the top level, compared ignoring case, selections are ignored and appSelection is
		// never dereferenced, so it may then be null; at other levels a null item list also falls
		// to the empty-constraint branch.
		if (!(level.equalsIgnoreCase("CASE_OF_APPLCTN")) && appSelection.getApplicationWizardItems() != null) {

			// Each selected item adds its own featureConstraints attribute holding one string
			// attribute named by the item's type with the item's id as value, so two selections
			// give two separate constraint attributes.
			for (ApplicationWizardItem items : appSelection.getApplicationWizardItems()) {
				constraints = new AttributeList();
				constraintsAttr = new AttributeListAttribute();
				constraints.addAttribute((BaseAttribute) new StringAttribute(items.getType().toString(), items.getId()));
				constraintsAttr.setName(eNotFeatureAttr.featureConstraints.toString());
				constraintsAttr.setValue(constraints);

				searchQuery.addAttribute((IBaseAttribute) constraintsAttr);
			}
		} else {
			// An empty featureConstraints attribute is still added, so the query always carries at
			// least one.
			constraints = new AttributeList();
			constraintsAttr = new AttributeListAttribute();
			constraintsAttr.setName(eNotFeatureAttr.featureConstraints.toString());
			constraintsAttr.setValue(constraints);
			searchQuery.addAttribute((IBaseAttribute) constraintsAttr);
		}
		return searchQuery;
	}

	public ApplicationWizard getAppWizardItems(AttributeList result, String level) {
		List<ApplicationWizardItem> itemList = new ArrayList<ApplicationWizardItem>();
		ApplicationWizardItem appWizItem = null;
		ApplicationWizard appWizard = new ApplicationWizard();

		// Attributes whose names belong to eNotFeatureAttr are skipped; every other attribute is
		// cast to DiscreteAttribute, so a non-discrete one raises ClassCastException.
		for (IBaseAttribute<?> attr : result.getAttributes()) {
			if (!eNotFeatureAttr.exists(attr.getName())) {
				DiscreteAttribute<?> da = (DiscreteAttribute<?>) attr;
				if (da.getDomain() != null) {
					// Values and display names are paired by index up to the shorter list: three
					// domain values with two display names yield two items.
					for (int i = 0; i < da.getDomain().size() && i < da.getDomainDisplayNames().size(); i++) {
						appWizItem = new ApplicationWizardItem();
						List<String> domains = da.getDomain();
						List<String> domainDisplayNames = da.getDomainDisplayNames();
						appWizItem.setId(domains.get(i));
						appWizItem.setTitle(domainDisplayNames.get(i));
						// valueOf is exact, so level must match an ApplicationType constant name
						// including case, unlike the ignore-case check in appWizardQuery, or
						// IllegalArgumentException is thrown.
						appWizItem.setType(ApplicationType.valueOf(level));
						itemList.add(appWizItem);
					}
					// All attributes share one accumulating list, so items from several attributes
					// end up in a single flat list; if no attribute has a domain, the wizard's
					// items are never set.
					appWizard.setApplicationWizardItems(itemList);
				}
			}
		}

		return appWizard;
	}

}
