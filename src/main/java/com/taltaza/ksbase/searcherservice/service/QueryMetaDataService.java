/*
 * Builds the searcher service's response models and the search queries it sends on to the product
 * search. productFamilies and getFeatures turn attribute lists into ProductFamily and Feature
 * views for a language. getTypeSerieSizes and getDirectSelectionResponse read search-result
 * attributes to list the values that can be chosen for one type series. formDirectSelectionQuery,
 * formQueryForPollno and productXmlQuery work the other way: they turn chosen feature values back
 * into a SearchQuery with result detail level 1, using the private addQueryData and addStringQuery
 * helpers and addFeatureConstraints. getProductXml packs the first result's original answer as
 * Base64 for a target configurator; no method here depends on another having been called first.
 */
package com.taltaza.ksbase.searcherservice.service;

import com.taltaza.ksbase.attributes.structure.AttributeList;
import com.taltaza.ksbase.attributes.structure.BaseAttribute;
import com.taltaza.ksbase.attributes.structure.BigDecimalAttribute;
import com.taltaza.ksbase.attributes.structure.DiscreteAttribute;
import com.taltaza.ksbase.attributes.structure.EpsilonAttribute;
import com.taltaza.ksbase.attributes.structure.IBaseAttribute;
import com.taltaza.ksbase.attributes.structure.StringAttribute;
import com.taltaza.ksbase.attributes.structure.lists.AttributeListAttribute;
import com.taltaza.ksbase.attributes.structure.lists.StringListAttribute;
import com.taltaza.ksbase.camoswebservicewrapper.utility.EntityUtil;
import com.taltaza.ksbase.enums.eDirectSelection;
import com.taltaza.ksbase.enums.eKSBASEMerkmale;
import com.taltaza.ksbase.enums.eLanguages;
import com.taltaza.ksbase.enums.eNichtGenerischeMerkmaleImProduktdatenModell;
import com.taltaza.ksbase.enums.eNotFeatureAttr;
import com.taltaza.ksbase.searchermodel.Domaindata;
import com.taltaza.ksbase.searchermodel.Feature;
import com.taltaza.ksbase.searchermodel.Features;
import com.taltaza.ksbase.searchermodel.ProductFamilies;
import com.taltaza.ksbase.searchermodel.ProductFamily;
import com.taltaza.ksbase.searchermodel.ProductFamilyPerLocale;
import com.taltaza.ksbase.searchermodel.ProductVariant;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.SearchResult;
import com.taltaza.ksbase.searchermodel.SearchResultList;
import com.taltaza.ksbase.searchermodel.StartParams;
import com.taltaza.ksbase.searchermodel.TypeSerieSizes;
import com.taltaza.ksbase.util.CommonUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Service;

/**
 * QueryMetaDataService class is used to proceed the service logic data for all controller in searchservice
 */

@Service
public class QueryMetaDataService {

	/**
	 * URL set as external_configurator on each family that productFamilies does not exclude from
	 * it; the level-2 families never receive it.
	 */
	private static String EXTERNAL_CONFIGURATOR = "https://products.example/";
	

	/**
	 * These ids are case labels in productXmlQuery's switch, so each must stay a final field
	 * initialised with a literal to remain a compile-time constant; matching there is exact and
	 * case-sensitive, unlike the equalsIgnoreCase checks elsewhere.
	 */
	private final String Type_Series_Id = "typeSerieIds";
	private final String Type_Srs_Size = "TYPE_SRS_SIZE";
	private final String Mns_Frqnc = "MNS_FRQNC";
	
	private final String Prdct_Dsgn_Cncpt = "PRDCT_DSGN_CNCPT";
	private final String Spcfctn_Accrdng_Stndrd = "SPCFCTN_ACCRDNG_STNDRD";
	private final String Mtrl_Actv_Hdrlc_Cmpnt = "MTRL_ACTV_HDRLC_CMPNNT";

	private final String Mtr_Effctv_Spd = "MTR_EFFCTV_SPD";
	private final String Pole_Nmbr_Mtr = "POLE_NMBR_MTR";
	private final String Hdrlc_Impllr_Dmtr = "HDRLC_IMPLLR_DMTR";

	private final String Nmnl_Prssr_Hdrlc_Csng = "NMNL_PRSSR_HDRLC_CSNG";
	private final String Nmnl_Size_Hdrlc_Csng = "NMNL_SIZE_HDRLC_CSNG";

	private final String Tmp_Fld_Spc = "TMP_FLD_SPC";
	private final String Explsn_Prtctn_Unit = "EXPLSN_PRTCTN_UNIT";

	private final String Idnt_Nmbr_Prdct = "IDNT_NMBR_PRDCT";
	/**
	 * Attribute name written to the query for an IDNT_NMBR_PRDCT feature, in place of that feature
	 * id.
	 */
	private final String Ident_Number_Product = "Identnumber";
	
	@Value("${product.family.fields.de}")
	private  String[] product_family_title_de;
	
	/**
	 * Supplies the localised titles of the level-2 families, looked up under their ids PUMPEN and
	 * ARMATUREN.
	 */
	@Autowired
	private MessageSource messageSource;
	
	/** productFamilies method performs display of productFamily level 1 and level 2 Details
	 *returns productFamilies values. 
	 */	
	public ProductFamilies productFamilies(ProductFamilyPerLocale data, String lang) {
		// The list is built in three passes: four fixed level-1 families, then two fixed level-2
		// families under them, then one family per attribute of data. The returned list keeps that
		// order.
		ProductFamilies productFam = new ProductFamilies();
		List<ProductFamily> addProductFamiliy = new ArrayList<ProductFamily>();
		productFam.setLang(lang);
		// The parallel arrays pair ids with titles by index; the third pass picks parents by
		// position in level1_id, so reordering these arrays changes which parent a family gets.
		String[] level1_id = new String[] {"1","2","3","SYSTEM"};
		String[] level1_title = new String[] {"Pumpen", "Armaturen","Mischer/Ruhrer","Systeme"};
		Boolean show_in_menu = false;
		Boolean quick_type_series_search = false;
		for(int i=0; i<level1_id.length;i++) {
			ProductFamily product_families = new ProductFamily();			
			product_families.setId(level1_id[i]);
			product_families.setTitle(level1_title[i]);
			product_families.setParent_id(null);
			product_families.setShow_in_menu(show_in_menu);
			product_families.setQuick_type_series_search(quick_type_series_search);
			// Application search is on for every level-1 family except id 3.
			if(!product_families.getId().equalsIgnoreCase("3")) {
				product_families.setApplication_search(true);
			}else {
				product_families.setApplication_search(false);
			}
			product_families.setDescription(null);
			// Only the families not titled Pumpen or Armaturen, which are ids 3 and SYSTEM, get
			// the external configurator.
			if(!product_families.getTitle().equalsIgnoreCase("Pumpen") && !product_families.getTitle().equalsIgnoreCase("Armaturen")) {
				product_families.setExternal_configurator(EXTERNAL_CONFIGURATOR);
			}else
				product_families.setExternal_configurator(null);
			addProductFamiliy.add(product_families);
		}
		String[] level2_id = new String[] {"PUMPEN","ARMATUREN"};
		String[] level2_parent_id = new String[] {"1","2"};
		String[] level2_title = new String[] {"Pump", "Valve"};
		
		// A numeric language code is turned into the name of an eLanguages constant, and any other
		// value is lowercased, so DE becomes de; the result is the language of the Locale used for
		// the message lookup.
		String elang = lang;
		if (NumberUtils.isCreatable(lang)) {
        	elang = eLanguages.fromValue(lang).name();
         }else {
        	elang = lang.toLowerCase();
         }
		
		Locale localLang = new Locale(elang);
		for(int i=0; i<level2_id.length;i++) {
			ProductFamily product_families = new ProductFamily();
			product_families.setId(level2_id[i]);
			// MessageSource.getMessage without a default message throws NoSuchMessageException
			// when no text exists for the id and locale.
			product_families.setTitle(messageSource.getMessage(level2_id[i], null, localLang));	
			product_families.setParent_id(level2_parent_id[i]);
			product_families.setShow_in_menu(show_in_menu);
			product_families.setQuick_type_series_search(true);
			product_families.setApplication_search(false);
			product_families.setDescription(null);
			// The two level-2 ids are exactly PUMPEN and ARMATUREN, so this check always leaves
			// their external configurator null.
			if(!product_families.getId().equalsIgnoreCase("PUMPEN") && !product_families.getId().equalsIgnoreCase("ARMATUREN")) {
				product_families.setExternal_configurator(EXTERNAL_CONFIGURATOR);
			}else
				product_families.setExternal_configurator(null);

			addProductFamiliy.add(product_families);
		}
		// Each attribute becomes one family whose id is the string form of the attribute's value
		// and whose title is its display name, whatever branch is taken below.
		for (final Iterator<BaseAttribute<?>> itr = data.getAttributes().iterator(); itr.hasNext();) {
            final BaseAttribute value = itr.next();
            final ProductFamily product_families = new ProductFamily();
			product_families.setId(value.getValue().toString());
			// Parents are chosen by id: the system ids go under SYSTEM, CENTRI_PMP and PMP_ATMTN
			// under 1, MIX_STIRRER under 3 and STRAINER under 2. Any other id keeps a null parent
			// unless one of the checks below matches it.
			if(product_families.getId().equalsIgnoreCase("WAWAPU") ||product_families.getId().equalsIgnoreCase("WAWALU") || product_families.getId().equalsIgnoreCase("HVAC") || product_families.getId().equalsIgnoreCase("PRBOUN") || 
					product_families.getId().equalsIgnoreCase("INSPCO") || product_families.getId().equalsIgnoreCase("FIFISY") || product_families.getId().equalsIgnoreCase("SOSEPS") || product_families.getId().equalsIgnoreCase("SEWLIF") || product_families.getId().equalsIgnoreCase("RAHASY") || product_families.getId().equalsIgnoreCase("PMPSSTM") || product_families.getId().equalsIgnoreCase("MDLRS")){
				product_families.setParent_id(level1_id[3]);
			}else if(product_families.getId().equalsIgnoreCase("CENTRI_PMP") || product_families.getId().equalsIgnoreCase("PMP_ATMTN")) {
				product_families.setParent_id(level1_id[0]);
			}else if(product_families.getId().equalsIgnoreCase("MIX_STIRRER")) {
				product_families.setParent_id(level1_id[2]);
			}else if(product_families.getId().equalsIgnoreCase("STRAINER")) {
				product_families.setParent_id(level1_id[1]);
			}
			// VLV_ACTUATOR and, in the next check, VLV_ATMTN are attached to the level-2 family
			// ARMATUREN rather than to a level-1 id.
			if(product_families.getId().equalsIgnoreCase("VLV_ACTUATOR")) {
				product_families.setTitle(value.getDisplayName());
				product_families.setParent_id("ARMATUREN");
			}else {
				product_families.setTitle(value.getDisplayName());
			}
			if(product_families.getId().equalsIgnoreCase("VLV_ATMTN")) {
				product_families.setTitle(value.getDisplayName());
				product_families.setParent_id("ARMATUREN");
			}else {
				product_families.setTitle(value.getDisplayName());	
			}
			// Only these four ids are shown in the menu.
			if(product_families.getId().equalsIgnoreCase("FIFISY") || product_families.getId().equalsIgnoreCase("HVAC") || product_families.getId().equalsIgnoreCase("INSPCO") || product_families.getId().equalsIgnoreCase("MDLRS")) {
				product_families.setShow_in_menu(true);
			}else
				product_families.setShow_in_menu(false);
			// Quick type series search is on only for these three ids.
			if(product_families.getId().equalsIgnoreCase("PMP_ATMTN") ||product_families.getId().equalsIgnoreCase("VLV_ATMTN") ||
					product_families.getId().equalsIgnoreCase("VLV_ACTUATOR")) {
				product_families.setQuick_type_series_search(true);
			}else
				product_families.setQuick_type_series_search(false);
			product_families.setApplication_search(false);
			product_families.setDescription(null);
			// The external configurator is set for every id except these three.
			if(!product_families.getId().equalsIgnoreCase("CENTRI_PMP") && !product_families.getId().equalsIgnoreCase("VLV_ATMTN") && 
					!product_families.getId().equalsIgnoreCase("VLV_ACTUATOR")) {
				product_families.setExternal_configurator(EXTERNAL_CONFIGURATOR);
			}else
				product_families.setExternal_configurator(null);
			
			// These six ids are built but left out of the result.
			if(!product_families.getId().equalsIgnoreCase("PMP_ACTUATOR") && !product_families.getId().equalsIgnoreCase("DISPLACE_PMP") && !product_families.getId().equalsIgnoreCase("CHECK_VLV") 
					&& !product_families.getId().equalsIgnoreCase("CENTRI_PMP") && !product_families.getId().equalsIgnoreCase("STRAINER") && !product_families.getId().equalsIgnoreCase("REGULATE_VLV")) {
				addProductFamiliy.add(product_families);	
			}
        } 				
		productFam.setProduct_families(addProductFamiliy);
		return productFam;
	}

	/** getFeatures method forms the features used for features display;
	 *when more than one query is given, the domain values of the same feature are merged.
	 *returns features values.
	 */	
	public Features getFeatures(SearchQuery query, String lang, List<SearchQuery> lst){
		// Each Feature holds the id, type, unit, title, current value and domain options of one
		// attribute.
		final Features mainfeatures = new Features();
		List<Feature> featureList = new ArrayList<Feature>();
		final Map<String, Feature> featureListMap = new HashMap<String, Feature>();
		Domaindata domainOpt = null;
		mainfeatures.setLang(lang);
		// With more than one query, only lst is read and query is ignored; with one query or none,
		// only query is read. Both paths convert attributes the same way, but only the
		// single-query path reorders voltage and frequency.
		if(lst.size()>1) {
		for(int j=0;j<lst.size();j++) {
			SearchQuery pq = lst.get(j);
			// For each query j, each attribute is converted; features from query 0 seed
			// featureListMap, and later queries merge into them by feature id.
			for (Iterator<BaseAttribute<?>> itr = pq.getAttributes().getAttributes().iterator(); itr.hasNext();) {
				Feature features = new Feature();
				List<Domaindata> domainOptList = new ArrayList<Domaindata>();
				final BaseAttribute value = itr.next();
				features.setFeature_id(value.getName());			
				// String and StringList become Char and Double becomes Number; any other data type
				// leaves the type unset.
				if(value.getDataTypeTransformed().equalsIgnoreCase("String") || value.getDataTypeTransformed().equalsIgnoreCase("StringList")) {
					features.setType("Char");
				}else if(value.getDataTypeTransformed().equalsIgnoreCase("Double")) {
					features.setType("Number");
				}
				// Unit and unit group are copied only from epsilon attributes that carry a
				// physical base unit.
				if((Object) value instanceof EpsilonAttribute && value!=null) {
					if(((EpsilonAttribute)(Object) value).getPhysicalBaseUnit()!=null) {
						EpsilonAttribute epsilonAttribute = ((EpsilonAttribute)(Object) value);
						features.setUnit_id(epsilonAttribute.getPhysicalBaseUnit());
						features.setUnit_group_id(epsilonAttribute.getPhysicalBaseUnitGroup());						
					}
				}    
				features.setTitle(value.getDisplayName());
				// Every attribute must be a DiscreteAttribute at this point, otherwise the cast
				// throws ClassCastException.
				DiscreteAttribute da = (DiscreteAttribute)(Object)value;
				if((da.getDomain() != null) ) {
					// The loop stops at the shorter of the domain and display-name lists, so 3
					// domains with 2 names yield only 2 options.
					for(int i=0;(i<da.getDomain().size()) && i< da.getDomainDisplayNames().size();i++) {
						domainOpt = new Domaindata();
						List<String> domains = da.getDomain();
						List<String> domainDisplayNames = da.getDomainDisplayNames();
						// The domain code 99999 is skipped only for the MNS_FRQNC feature; every
						// other feature keeps it.
						if(!features.getFeature_id().equalsIgnoreCase(Mns_Frqnc) || !domains.get(i).equalsIgnoreCase("99999")) {
							
							domainOpt.setDomain_id(domains.get(i));				
							domainOpt.setDomain_value(domainDisplayNames.size() >i? domainDisplayNames.get(i):null);
							domainOptList.add(domainOpt);
							}
						
					}
					
				}											
				if(value.getValue() != null) {
					features.setFeature_value(value.getValue().toString());	
				}
				features.setDomain_values(domainOptList);
				// In the first query each feature is stored under its id; a later attribute with
				// the same id in that query replaces it in the map.
				if(j==0) {
					featureListMap.put(features.getFeature_id(), features);
				}
				// For later queries, an id already in the map finds its entries in featureList and
				// extends their option list with this attribute's options, without removing
				// duplicates. Ids first seen after query 0 never enter the map.
				if(j>0) {
					if((featureListMap.containsKey(features.getFeature_id()))) {
						for(int n=0;n<featureList.size();n++) {
							if(featureList.get(n) != null) {
								if(featureList.get(n).getFeature_id().equalsIgnoreCase(features.getFeature_id())) {
									final Feature existingFeature = featureList.get(n);
									// This attribute's whole domainOptList is appended to the
									// existing feature. The older list entry is removed and the
									// merged feature is re-added below.
									existingFeature.getDomain_values().addAll(domainOptList);
									featureList.remove(n);
									featureListMap.put(features.getFeature_id(), existingFeature);
									}
							}							
						}
					}
				}

				// Whatever the map holds for the id, new or merged, is appended to featureList, so
				// attributes whose id is not in the map are dropped.
				if(featureListMap.get(features.getFeature_id()) != null) {
					featureList.add(featureListMap.get(features.getFeature_id())) ;
				}
			}
			if(featureList != null) {
				mainfeatures.setFeatures(featureList);    
			}
		}
		}else {
		// In the single-query path, each attribute is converted as above and then placed by its
		// id.
		for (Iterator<BaseAttribute<?>> itr = query.getAttributes().getAttributes().iterator(); itr.hasNext();) {
			final BaseAttribute value = itr.next();
			Feature features = new Feature();
			List<Domaindata> domainOptList = new ArrayList<Domaindata>();
			features.setFeature_id(value.getName());
			if(value.getDataTypeTransformed().equalsIgnoreCase("String") || value.getDataTypeTransformed().equalsIgnoreCase("StringList")) {
				features.setType("Char");
			}else if(value.getDataTypeTransformed().equalsIgnoreCase("Double")) {
				features.setType("Number");
			}
			if((Object) value instanceof EpsilonAttribute && value!=null) {
				if(((EpsilonAttribute)(Object) value).getPhysicalBaseUnit()!=null) {
					EpsilonAttribute epsilonAttribute = ((EpsilonAttribute)(Object) value);
					features.setUnit_id(epsilonAttribute.getPhysicalBaseUnit());
					features.setUnit_group_id(((EpsilonAttribute)(Object) value).getPhysicalBaseUnitGroup());
					
															
				}
			}
		    
			features.setTitle(value.getDisplayName());
			DiscreteAttribute da = (DiscreteAttribute)(Object)value;
			if((da.getDomain() != null) ) {
				// Here the loop runs over all domains, and a missing display name gives a null
				// value; for example, 3 domains with 2 names leave the third value null.
				for(int i=0;i<da.getDomain().size();i++) {
					domainOpt = new Domaindata();
					List<String> domains = da.getDomain();
					List<String> domainDisplayNames = da.getDomainDisplayNames();
					if(!features.getFeature_id().equalsIgnoreCase(Mns_Frqnc) || !domains.get(i).equalsIgnoreCase("99999")) {
					domainOpt.setDomain_id(domains.get(i));				
					domainOpt.setDomain_value(domainDisplayNames.size() >i? domainDisplayNames.get(i):null);
					domainOptList.add(domainOpt);
					}
				}
				
			}											
			if(value.getValue() != null) {
				features.setFeature_value(value.getValue().toString());	
			}
			features.setDomain_values(domainOptList);
			// MNS_VLTG is always inserted at the front.
			if (features.getFeature_id().equalsIgnoreCase("MNS_VLTG")) {
				featureList.add(0,features);
			}else if (features.getFeature_id().equalsIgnoreCase(Mns_Frqnc)) {
				// MNS_FRQNC goes to index 1 only when exactly one feature is already listed, so
				// after a leading MNS_VLTG the order is voltage then frequency; with an empty
				// list, or two or more entries, it goes to index 0.
				if (featureList.isEmpty() || 1 < featureList.size()) {
					featureList.add(0,features);
				} else {
				featureList.add(1,features);
				}

			} else {
				featureList.add(features);
			}
			
		}
		if(featureList != null) {
			mainfeatures.setFeatures(featureList);    
		}
	}
		return mainfeatures;
	}
	/** getTypeSerieSizes method returns the sorted sizes of the given type series.
	 */	
	public TypeSerieSizes getTypeSerieSizes(AttributeList featureAttrs, String typeSerieId){
		@SuppressWarnings("rawtypes")
		TypeSerieSizes addSize = new TypeSerieSizes();
		// The TYPE_SRS_SIZE attribute must be a StringAttribute, otherwise the cast throws
		// ClassCastException.
		final StringAttribute attribute = (StringAttribute) featureAttrs.getAttributeByName(eKSBASEMerkmale.TYPE_SRS_SIZE.toString());	
		@SuppressWarnings("unchecked")
		List<String> typeSerieSizes = attribute.getDomainDisplayNames().stream().sorted().collect(Collectors.toList());
		// The type series id is echoed back from the argument, not read from the attributes.
		addSize.setId(typeSerieId); 
		addSize.setSize(typeSerieSizes);;
		return addSize;		
	}

	/** getDirectSelectionResponse method forms the features used for direct selection
	 *returns features values.
	 */
	public Features getDirectSelectionResponse(SearchResultList result, String[] requestedFeatureIds, Features feat){
		// One Feature is built per requested id, in request order; feat supplies the language and,
		// for motor speed, the chosen pole number.
		Features features = new Features();
		Feature feature = null;
		Domaindata domainData = null;
		List<Feature> featureList = new ArrayList<Feature>();
		List<Domaindata> domainDataList = null;
		features.setLang(feat.getLang());
		for(String requestedFeatureId:requestedFeatureIds) {
			feature = new Feature();
			domainDataList = new ArrayList<Domaindata>();
			// Impeller diameter and pole number list one option per result, using the attribute
			// value as both id and label, or null for both when the value is null; equal values in
			// several results give repeated options.
			if(requestedFeatureId.equalsIgnoreCase(eDirectSelection.HDRLC_IMPLLR_DMTR.toString()) || requestedFeatureId.equalsIgnoreCase(eDirectSelection.POLE_NMBR_MTR.toString())){
				for(int i=0;i<result.getResults().size();i++) {
					final AttributeList featureAttr = EntityUtil.getNResult(result, i);
					IBaseAttribute<?> att =featureAttr.getAttributeByName(requestedFeatureId.toUpperCase());
					// The id and title come from the first result only; with no results they stay
					// unset and the option list is empty.
					if(i==0) {
						feature.setFeature_id(att.getName());
						feature.setTitle(att.getDisplayName());	
					}
					domainData = new Domaindata();
					domainData.setDomain_id(Optional.ofNullable(att.getValue()).map(val->val.toString()).orElse(null)); 
					domainData.setDomain_value(Optional.ofNullable(att.getValue()).map(val->val.toString()).orElse(null));
					domainDataList.add(domainData);
				}
				feature.setDomain_values(domainDataList);
			}else if(requestedFeatureId.equalsIgnoreCase(eDirectSelection.MTR_EFFCTV_SPD.toString())){
				for(int i=0;i<result.getResults().size();i++) {
					final AttributeList featureAttr = EntityUtil.getNResult(result, i);
					// Both the speed and pole number attributes must be BigDecimalAttribute
					// instances.
					BigDecimalAttribute att =(BigDecimalAttribute) featureAttr.getAttributeByName(eDirectSelection.MTR_EFFCTV_SPD.toString());
					BigDecimalAttribute poleNumberAttr =(BigDecimalAttribute) featureAttr.getAttributeByName(eDirectSelection.POLE_NMBR_MTR.toString());
					if(i==0) {
						feature.setFeature_id(att.getName());
						feature.setTitle(att.getDisplayName());	
					}
					// A result's speed is offered only when its pole number, as a string, equals
					// the POLE_NMBR_MTR value in feat. The comparison is exact, so 4 and 4.0 do
					// not match, and without such a feature no speeds are listed.
					for(Feature feats:feat.getFeatures()) {
						if(feats.getFeature_id().equalsIgnoreCase(eDirectSelection.POLE_NMBR_MTR.toString())) {
							String val1 = feats.getFeature_value();
							String val2 = poleNumberAttr.getValue().toString();
							if(val1.equals(val2)) {
							domainData = new Domaindata();
							domainData.setDomain_id(att.getValue().toString());
							domainData.setDomain_value(att.getValue().toString());
							domainDataList.add(domainData);
							break;
							}
						}
					}
					// The same list object is set on every pass, so after the loop it holds all
					// matches.
					feature.setDomain_values(domainDataList);
				}
			}else if(requestedFeatureId.equalsIgnoreCase(eDirectSelection.IDNT_NMBR_PRDCT.toString())) {
				for(int i=0;i<result.getResults().size();i++) {
					final AttributeList featureAttr = EntityUtil.getNResult(result, i);
					IBaseAttribute<?> att =featureAttr.getAttributeByName(requestedFeatureId.toUpperCase());
					if(i==0) {
						feature.setFeature_id(att.getName());
						feature.setTitle(att.getDisplayName());	
					}
					domainData = new Domaindata();
					domainData.setDomain_id(Optional.ofNullable(att.getValue()).map(val->val.toString()).orElse(null)); 
					domainData.setDomain_value(Optional.ofNullable(att.getDisplayValue()).map(val->val.toString()).orElse(null));
					domainDataList.add(domainData);
				}
				feature.setDomain_values(domainDataList);
			}else {
				// Other ids read the domain of the first result only, pairing domain entries with
				// display names up to the shorter list.
				final AttributeList featureAttrs = EntityUtil.getFirstResult(result);
				DiscreteAttribute<?> attribute = (DiscreteAttribute) featureAttrs.getAttributeByName(requestedFeatureId);	
				feature.setFeature_id(requestedFeatureId);
				feature.setTitle(attribute.getDisplayName());			
				List<String> domainDisplayName = attribute.getDomainDisplayNames();			
				List<String> domain = attribute.getDomain();
				// Only the base unit is copied here, not the unit group.
				if((Object) attribute instanceof EpsilonAttribute) {
					feature.setUnit_id(((EpsilonAttribute)(Object) attribute).getPhysicalBaseUnit());
				}
				for(int i=0;i<domainDisplayName.size()&& i<domain.size();i++) {
					domainData = new Domaindata();
					// As in getFeatures, domain 99999 is dropped only for MNS_FRQNC.
					if(requestedFeatureId.equalsIgnoreCase(eKSBASEMerkmale.MNS_FRQNC.toString()) && domain.get(i).equalsIgnoreCase("99999")) {
						continue;
					}else {
						domainData.setDomain_id(domain.get(i));
						domainData.setDomain_value(domainDisplayName.get(i));
						domainDataList.add(domainData);
					}
				}			
				// One of three Domaindata comparators is chosen by the requested id; type series
				// sizes and nominal casing sizes each have their own.
				if(requestedFeatureId.equalsIgnoreCase(eKSBASEMerkmale.TYPE_SRS_SIZE.toString())) {
					domainDataList.sort(Domaindata.typeSrsSizeComparator);   
				}else if (requestedFeatureId.equalsIgnoreCase(eDirectSelection.NMNL_SIZE_HDRLC_CSNG.toString())){
			        domainDataList.sort(Domaindata.domainIdComparator);       
			    }else{
			        domainDataList.sort(Domaindata.domainValueComparator);       	
			    }
				feature.setDomain_values(domainDataList);
			}
			featureList.add(feature);
		}
	
		features.setFeatures(featureList);
		return features;
	}
	/**
	 * Builds a query that requests each given id as an attribute for one type series. The language
	 * is read from features.getLang() as a locale language and mapped through eLanguages.
	 */
	public SearchQuery formDirectSelectionQuery(String[] requestedFeatureIds,String typeSerieId, Features features){
		SearchQuery searchQuery = new SearchQuery();
		ArrayList<String> idArr = new ArrayList<String>();
		for(int i=0;i<requestedFeatureIds.length;i++) {
		// Each requested id becomes a StringAttribute carrying only its name.
		searchQuery.addAttribute(new StringAttribute(requestedFeatureIds[i]));	
		}
		// typeSerieIds is a one-element list holding typeSerieId.
		idArr.add(typeSerieId);	
		searchQuery.addAttribute(new StringListAttribute(eNichtGenerischeMerkmaleImProduktdatenModell.typeSerieIds.toString(),idArr));
		searchQuery.addAttribute(eKSBASEMerkmale.Language.toString(), eLanguages.fromValue(new Locale(features.getLang())).toString());
		searchQuery.setResultsDetailLevel(1);
		return searchQuery;
	}
	/**
	 * Builds a query for one type series in which size, mains frequency, design concept and
	 * standard from features are always added. When chkVal is true, speed, pole number, nominal
	 * pressure and nominal size are added as well. Unlike the other builders, lang is passed
	 * through unchanged.
	 */
	public SearchQuery formQueryForPollno(String[] requestedFeatureIds,String typeSerieId,Features features,Boolean chkVal,String lang){
		SearchQuery searchQuery = new SearchQuery();
		ArrayList<String> idArr = new ArrayList<String>();
		idArr.add(typeSerieId);
		searchQuery.addAttribute(new StringListAttribute(eNichtGenerischeMerkmaleImProduktdatenModell.typeSerieIds.toString(),idArr));
		searchQuery.addAttribute(eKSBASEMerkmale.Language.toString(), lang);
		BigDecimalAttribute attr = new BigDecimalAttribute();
		for(final Feature feat : features.getFeatures()) {
			if(feat.getFeature_id().equalsIgnoreCase(eKSBASEMerkmale.TYPE_SRS_SIZE.toString())) {
				searchQuery.addAttribute(feat.getFeature_id(), feat.getFeature_value());
			}else if(feat.getFeature_id().equalsIgnoreCase(eKSBASEMerkmale.MNS_FRQNC.toString())) {
				attr.setName(eKSBASEMerkmale.MNS_FRQNC.toString());
				attr.setValue(CommonUtil.bigDecimalValueOf(feat.getFeature_value()));
				searchQuery.addAttribute((IBaseAttribute<?>)attr);
			}else if(feat.getFeature_id().equalsIgnoreCase(eDirectSelection.PRDCT_DSGN_CNCPT.toString())){
				searchQuery.addAttribute(new StringAttribute(eDirectSelection.PRDCT_DSGN_CNCPT.toString(),feat.getFeature_value()));
			}else if(feat.getFeature_id().equalsIgnoreCase(eDirectSelection.SPCFCTN_ACCRDNG_STNDRD.toString())){
				searchQuery.addAttribute(new StringAttribute(eDirectSelection.SPCFCTN_ACCRDNG_STNDRD.toString(),feat.getFeature_value()));
			}
		}
		// chkVal is a Boolean, so a null value throws NullPointerException when it is unboxed
		// here.
		if(chkVal) {
			for(final Feature feat : features.getFeatures()) {
				if(feat.getFeature_id().equalsIgnoreCase(eDirectSelection.MTR_EFFCTV_SPD.toString())) {
					attr = new BigDecimalAttribute();
					attr.setName(eDirectSelection.MTR_EFFCTV_SPD.toString());
					attr.setValue(CommonUtil.bigDecimalValueOf(feat.getFeature_value()));
					searchQuery.addAttribute((IBaseAttribute<?>)attr);
				}else if(feat.getFeature_id().equalsIgnoreCase(eDirectSelection.POLE_NMBR_MTR.toString())) {
					attr = new BigDecimalAttribute();
					attr.setName(eDirectSelection.POLE_NMBR_MTR.toString());
					attr.setValue(CommonUtil.bigDecimalValueOf(feat.getFeature_value()));
					searchQuery.addAttribute((IBaseAttribute<?>)attr);
					// Whenever a pole number is given, every feature of features is also attached
					// as a featureConstraints list.
					addFeatureConstraints(searchQuery, features);
				}else if(feat.getFeature_id().equalsIgnoreCase(eDirectSelection.NMNL_PRSSR_HDRLC_CSNG.toString())){
					searchQuery.addAttribute(new StringAttribute(eDirectSelection.NMNL_PRSSR_HDRLC_CSNG.toString(),feat.getFeature_value()));
				}else if(feat.getFeature_id().equalsIgnoreCase(eDirectSelection.NMNL_SIZE_HDRLC_CSNG.toString())){
					searchQuery.addAttribute(new StringAttribute(eDirectSelection.NMNL_SIZE_HDRLC_CSNG.toString(),feat.getFeature_value()));
				}
			}
		}
		searchQuery.setResultsDetailLevel(1);
		return searchQuery;
	}
	/**
	 * Turns each feature with a recognised id into a query attribute, numeric ones as BigDecimal
	 * through addQueryData and text ones through addStringQuery; ids without a case are ignored.
	 */
	public SearchQuery productXmlQuery(Features features) {
		SearchQuery searchQuery = new SearchQuery();
		ArrayList<String> idArr = new ArrayList<String>();
		// The language comes from features.getLang(), mapped the same way as in
		// formDirectSelectionQuery.
		searchQuery.addAttribute(eKSBASEMerkmale.Language.toString(), eLanguages.fromValue(new Locale(features.getLang())).toString());
		for(final Feature feat : features.getFeatures()) {
			// A switch on a String throws NullPointerException when the feature id is null, and
			// its matching is case-sensitive.
			switch(feat.getFeature_id()){
			case Type_Series_Id:
				// Each typeSerieIds feature appends to the same idArr and adds a typeSerieIds
				// attribute holding the accumulated list.
				idArr.add(feat.getFeature_value());
				searchQuery.addAttribute(new StringListAttribute(eNichtGenerischeMerkmaleImProduktdatenModell.typeSerieIds.toString(),idArr));
				break;
			case Type_Srs_Size:
				addStringQuery(searchQuery,eKSBASEMerkmale.TYPE_SRS_SIZE.toString(),feat.getFeature_value());
				break;
			case Mns_Frqnc:
				addQueryData(searchQuery,eKSBASEMerkmale.MNS_FRQNC.toString(),CommonUtil.bigDecimalValueOf(feat.getFeature_value()));
				break;
			case Prdct_Dsgn_Cncpt:
				addStringQuery(searchQuery,eDirectSelection.PRDCT_DSGN_CNCPT.toString(),feat.getFeature_value());
				break;
			case Spcfctn_Accrdng_Stndrd:
				addStringQuery(searchQuery,eDirectSelection.SPCFCTN_ACCRDNG_STNDRD.toString(),feat.getFeature_value());
				break;
			case Mtrl_Actv_Hdrlc_Cmpnt:
				addStringQuery(searchQuery, eKSBASEMerkmale.MTRL_ACTV_HDRLC_CMPNNT.toString(), feat.getFeature_value());
				break;
			case Mtr_Effctv_Spd:
				addQueryData(searchQuery, eDirectSelection.MTR_EFFCTV_SPD.toString(), CommonUtil.bigDecimalValueOf(feat.getFeature_value()));
				break;
			case Pole_Nmbr_Mtr:
				addQueryData(searchQuery,eDirectSelection.POLE_NMBR_MTR.toString(), CommonUtil.bigDecimalValueOf(feat.getFeature_value()));
				break;
			case Hdrlc_Impllr_Dmtr:
				addQueryData(searchQuery,eDirectSelection.HDRLC_IMPLLR_DMTR.toString(), CommonUtil.bigDecimalValueOf(feat.getFeature_value()));
				break;
			case Nmnl_Prssr_Hdrlc_Csng:
				addStringQuery(searchQuery,eDirectSelection.NMNL_PRSSR_HDRLC_CSNG.toString(),feat.getFeature_value());
				break;
			case Nmnl_Size_Hdrlc_Csng:
				addStringQuery(searchQuery,eDirectSelection.NMNL_SIZE_HDRLC_CSNG.toString(),feat.getFeature_value());
				break;
			case Tmp_Fld_Spc:
				// Only the fluid temperature carries a unit, taken from the feature's unit_id.
				addQueryData(searchQuery, eNichtGenerischeMerkmaleImProduktdatenModell.TMP_FLD_SPC.toString(), CommonUtil.bigDecimalValueOf(feat.getFeature_value()),feat.getUnit_id());
				break;
			case Explsn_Prtctn_Unit:
				addStringQuery(searchQuery,eDirectSelection.EXPLSN_PRTCTN_UNIT.toString(),feat.getFeature_value());
				break;
			case Idnt_Nmbr_Prdct:
				// The ident number is sent under the name Identnumber, not under IDNT_NMBR_PRDCT.
				addStringQuery(searchQuery,Ident_Number_Product,feat.getFeature_value());
				break;
			}
		}
		searchQuery.setResultsDetailLevel(1);
		return searchQuery;
	}
	/**
	 * Builds the hand-off to the configurator named by the first result's source system, carrying
	 * that result's original answer.
	 */
	public ProductVariant getProductXml(SearchResultList result, String lang){
		ProductVariant prodVar = new ProductVariant();
		StartParams startparam = new StartParams();
		// Only the first result is used; an empty result list throws IndexOutOfBoundsException.
		SearchResult searchResult = result.getResults().get(0);
		final String sourceSystem = searchResult.getSourceSystem();
		// The original answer is wrapped in a ProductSearchResultList root element before
		// encoding.
		final String prodXml = String.format("<ProductSearchResultList>%s</ProductSearchResultList>", searchResult.getOriginalAnswer());
		// getBytes uses the platform default charset; Base64 output is ASCII, so turning it back
		// into a String keeps it intact.
		final byte[] produltXmlbytes  = prodXml.getBytes();
		final byte[] productXMLEncoded = Base64.getEncoder().encode(produltXmlbytes);
		startparam.setProduct_xml((new String(productXMLEncoded)));
		prodVar.setTarget_configurator(sourceSystem);
		prodVar.setStart_params(startparam);
		return prodVar;
	}

	
	/**
	 * Copies every feature into one AttributeList as a string id/value pair and adds the list to
	 * the query as a single featureConstraints attribute.
	 */
	public void addFeatureConstraints(SearchQuery searchQuery,Features features) {
		final AttributeList constraints = new AttributeList();
		for(final Feature feat : features.getFeatures()) {
			final StringAttribute s = new StringAttribute(feat.getFeature_id(),feat.getFeature_value());
			constraints.addAttribute(s);
		}
		final AttributeListAttribute constraintsAttr = new AttributeListAttribute();
		constraintsAttr.setName(eNotFeatureAttr.featureConstraints.toString());
		constraintsAttr.setValue(constraints);
		searchQuery.addAttribute((IBaseAttribute<?>)constraintsAttr);

	}

	/**
	 * Overload without a unit, delegating with a null unit id.
	 */
	private static void addQueryData(SearchQuery searchQuery,String featureName,BigDecimal featureValue){
		addQueryData(searchQuery, featureName, featureValue, null);
	}
	private static void addQueryData(SearchQuery searchQuery,String featureName,BigDecimal featureValue,String unitId){
		BigDecimalAttribute attr = new BigDecimalAttribute();
		// A null unit leaves the physical base unit unset.
		if(unitId!=null) {
			attr.setPhysicalBaseUnit(unitId);
		}
		attr.setName(featureName);
		attr.setValue(featureValue);
		searchQuery.addAttribute(attr);
	}
	/**
	 * Adds the value under the given name using SearchQuery's name/value overload.
	 */
	private static void addStringQuery(SearchQuery searchQuery,String featureName,String featureValue){
		searchQuery.addAttribute(featureName, featureValue);
	}

}
