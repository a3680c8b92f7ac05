/*
 * Turns search results into two response models: a type series list and a product variant list
 * whose features carry titles, units, domain values and display values. The list of product
 * variants can then be priced by posting per-variant plant and feature pairs to a pricing service
 * and writing the returned prices back into each variant's GRSS_PRC feature. getPrices looks up
 * feature positions in lists that getProductVariant has already sorted by feature id, so variants
 * should pass through getProductVariant before being priced. getJson serialises the pricing
 * request for logging.
 */
package com.taltaza.ksbase.searcherservice.service;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.taltaza.ksbase.attributes.structure.BooleanAttribute;
import com.taltaza.ksbase.attributes.structure.DiscreteAttribute;
import com.taltaza.ksbase.attributes.structure.EpsilonAttribute;
import com.taltaza.ksbase.attributes.structure.IBaseAttribute;
import com.taltaza.ksbase.attributes.structure.lists.StringListAttribute;
import com.taltaza.ksbase.enums.eDiscardedAttr;
import com.taltaza.ksbase.enums.eKSBASEMerkmale;
import com.taltaza.ksbase.enums.eLanguages;
import com.taltaza.ksbase.enums.eTranslationAttr;
import com.taltaza.ksbase.searchermodel.Domaindata;
import com.taltaza.ksbase.searchermodel.Feature;
import com.taltaza.ksbase.searchermodel.Pricing;
import com.taltaza.ksbase.searchermodel.ProductVariant;
import com.taltaza.ksbase.searchermodel.ProductVariants;
import com.taltaza.ksbase.searchermodel.SearchResult;
import com.taltaza.ksbase.searchermodel.SearchResultList;
import com.taltaza.ksbase.searchermodel.StartParams;
import com.taltaza.ksbase.searchermodel.TypeSerie;
import com.taltaza.ksbase.searchermodel.TypeSeries;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.MessageSource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service
public class TypeSeriesQueryService<V> {

	@Autowired
    private MessageSource messageSource;
	
	private static final Logger logger = LoggerFactory.getLogger(TypeSeriesQueryService.class);
	
	/**
	 * Comma-separated property split into the feature ids that getProductVariant marks invisible;
	 * getProductVariant wraps it without a null check, so the property must be set.
	 */
	@Value("${productvariant.invisible.fields}")
	private String invisible[];
	
	// Read from properties
	@Value("${productvariant.price.url}")
	private String pricingUrl;
	
	/**
	 * Type series whose description matches one of these entries are left out by
	 * getTypeSeriesList.
	 */
	@Value("${typeseries.hidden.fields}")
	private String[] hiddenTypeseriesFields;
	
	/**
	 * Builds one TypeSerie per visible search result, carrying its id, first product family,
	 * product class, title and discard reason. When filterOut is not TRUE, discarded results are
	 * dropped. A null or empty result list leaves the type series list as TypeSeries sets it by
	 * default.
	 */
	public TypeSeries getTypeSeriesList(SearchResultList result,String lang,Boolean filterOut){
		TypeSeries typeSeries = new TypeSeries();
		List<String> hiddenTypeseriesList = new ArrayList<>();
		// With no hidden entries configured, the empty list makes the contains check below match
		// nothing.
		if(hiddenTypeseriesFields != null && hiddenTypeseriesFields.length >0) {
			hiddenTypeseriesList = Arrays.asList(hiddenTypeseriesFields);
		}
		List<TypeSerie> type_serieList = new ArrayList<TypeSerie>();
		typeSeries.setLang(lang);
		if(result.getResults() != null && result.getResults().size() >0) {
			Iterator<SearchResult> itr = result.getResults().iterator();
			while(itr.hasNext()) {
				TypeSerie type_serie = new TypeSerie();
				SearchResult value = itr.next();
				// The match is exact and case-sensitive on the description, so a result whose
				// description differs only in case is still shown.
				if(!hiddenTypeseriesList.contains(value.getDescription())) {
					type_serie.setId(String.valueOf(value.getId()));
					String[] productFamilies = Optional.ofNullable(value).map(tagSet -> tagSet.getProductFamilies()).orElse(null);
					if(productFamilies != null && productFamilies.length > 0) {
						// Only the first product family is kept; for families ["A","B"] the id
						// becomes "A".
						type_serie.setProduct_family_id(value.getProductFamilies()[0]);
					}
					// Starts as an empty message, so results that are not discarded never carry a
					// null message.
					type_serie.setExclude_message("");
					IBaseAttribute<?> discard = value.getAttributes().getAttributeByName(eKSBASEMerkmale.IS_DISCARDED_SEARCH_RESULT.toString());
					// A result counts as discarded only when its IS_DISCARDED_SEARCH_RESULT
					// attribute is a BooleanAttribute holding true; only then is the reason
					// copied.
					if(discard != null && discard instanceof BooleanAttribute && ((BooleanAttribute)discard).getValue() ) {
					IBaseAttribute<?> discardMSg = value.getAttributes().getAttributeByName(eKSBASEMerkmale.REASON_FOR_DISCARDING.toString());
					if(discardMSg != null)
						type_serie.setExclude_message(discardMSg.getValue().toString());
					}
					type_serie.setProduct_class(Optional.ofNullable(value.getAttributes().getAttributeByName(eKSBASEMerkmale.PRODUCT_CLASS.toString())).map(IBaseAttribute::getValue).map(val -> val.toString()).orElse(null));
					// A missing translation falls back to the internal name, e.g. name "P1" gives
					// "P1: No translation".
					type_serie.setTitle(value.getDescription() != null ? value.getDescription() : String.format("%s: No translation", value.getName()));
					// TRUE keeps every result. Otherwise only results whose discard flag exists
					// and is false are kept, so a result without the flag is dropped as well.
					if(filterOut == Boolean.TRUE) {
						type_serieList.add(type_serie);
					} else if(discard != null && ((BooleanAttribute)discard).getValue() == Boolean.FALSE) {
						type_serieList.add(type_serie);
					}	
				}	
				// Keeps the collected list ordered by TypeSerie.titleComparator before it is
				// stored in the response.
				type_serieList.sort(TypeSerie.titleComparator);
			}typeSeries.setType_series(type_serieList);
		}
				
		return typeSeries;
	}
	
	
	/**
	 * Maps each non-null search result to a ProductVariant with one Feature per attribute. The
	 * features are sorted by id, which is the order getPrices relies on. Page, limit, language,
	 * query id and the caller-supplied total are copied into the response unchanged.
	 */
	public ProductVariants getProductVariant(SearchResultList result,String lang,String page,Integer limit,Boolean includeExcludeMsg,int totalrecords,Set<String> additionalAttrNames, String callFrom, String countryCode) {
		ProductVariants proVarObj = new ProductVariants();
		List<String> invisibleList = Arrays.asList(invisible);
		// Keyed by attribute name across all results, so a later result's non-empty value replaces
		// an earlier one with the same name.
		HashMap<String, String> isAttrValue = new HashMap<>();
		List<ProductVariant> proVarList = new ArrayList<ProductVariant>();
		if(page != null)
			proVarObj.setPage(Integer.valueOf(page));
		if(limit != null)
			proVarObj.setLimit(Integer.valueOf(limit));
		proVarObj.setLang(lang);
		if(result !=null) {
			proVarObj.setSearchQueryId(String.valueOf(result.getSearchQueryID()));
			proVarObj.setTotal(totalrecords);
			result.getResults().forEach(coreResult -> {
				if(coreResult != null) {
					ProductVariant proObj = new ProductVariant();
					StartParams start_params = new StartParams();
					proObj.setId(String.valueOf(coreResult.getId()));
					proObj.setTarget_configurator(coreResult.getSourceSystem());
					start_params.setProduct_xml("some xml");  
					start_params.setStart_params("some param");
					proObj.setStart_params(start_params);
					
					// if search results are discarded then set exclude_message
					IBaseAttribute<?> discard = coreResult.getAttributes().getAttributeByName(eKSBASEMerkmale.IS_DISCARDED_SEARCH_RESULT.toString());
					// Applies the same discard rule as getTypeSeriesList; the reason becomes the
					// variant's exclude message.
					if(discard != null && discard instanceof BooleanAttribute && ((BooleanAttribute)discard).getValue() ) {
					IBaseAttribute<?> discardMSg = coreResult.getAttributes().getAttributeByName(eKSBASEMerkmale.REASON_FOR_DISCARDING.toString());
					if(discardMSg != null)
						proObj.setExclude_message(discardMSg.getValue().toString());
					}
					
					// A result without an attribute container or attribute list produces no
					// features and is never added to the product list.
					if(coreResult.getAttributes() != null && coreResult.getAttributes().getAttributes() !=null) {
						List<Feature> featureList = new ArrayList<Feature>();
						coreResult.getAttributes().getAttributes().forEach(attributes ->{
						// Feature object list with domain data list
							Domaindata dd = null;
							Feature featureObj = new Feature();
							// Each feature gets its own list of domain entries.
							List<Domaindata> domainList = new ArrayList<>();
							
							// Maps TRGT_DSCHRG_PRSSR to the DSCHRG_PRSSR id, so it gets that id's
							// two-decimal formatting and visibility setting below.
							if("TRGT_DSCHRG_PRSSR".equalsIgnoreCase(attributes.getName())) {
								featureObj.setFeature_id("DSCHRG_PRSSR");
								featureObj.setTitle(attributes.getDisplayName());
								
							} else {
								featureObj.setFeature_id(attributes.getName());
							}
							if(attributes.getValue() != null && !"".equals(attributes.getValue())) {
								isAttrValue.put(attributes.getName().toString(),attributes.getValue().toString());
							}
							
							// String and StringList map to "Char" and Double maps to "Number"; any
							// other data type leaves the feature type unset.
							if(attributes.getDataTypeTransformed().equalsIgnoreCase("String") || attributes.getDataTypeTransformed().equalsIgnoreCase("StringList")) {
								featureObj.setType("Char");
							}else if(attributes.getDataTypeTransformed().equalsIgnoreCase("Double")) {
								featureObj.setType("Number");
							}if(attributes instanceof EpsilonAttribute && null != ((EpsilonAttribute)attributes).getPhysicalBaseUnit()) {
								featureObj.setUnit_id(((EpsilonAttribute)attributes).getPhysicalBaseUnit().toString());
							}
							// Every feature's title is set from the display name here, and
							// translated attributes then overwrite it below.
							featureObj.setTitle(attributes.getDisplayName());
							// Translate titles of discarded and translation attributes
							if(eDiscardedAttr.exists(attributes.getName()) || eTranslationAttr.exists(attributes.getName())) {
								// Set the locale language
				                if(lang != null && lang.length() > 0) {
				                	String elang = lang;
				                	// A numeric language code is mapped through eLanguages to its
				                	// constant name; any other value is lower-cased, so "DE"
				                	// becomes "de".
				                	if(NumberUtils.isCreatable(lang)) {
				                		elang = eLanguages.fromValue(lang).name();
				                	}else {
				                		elang=lang.toLowerCase();
				                	}//end of if-else
				                	Locale localLang=new Locale(elang);
				                	featureObj.setTitle(messageSource.getMessage(attributes.getName(), null, localLang));   
									// Writes the translated title back into the source attribute,
									// so later readers of the same SearchResult see the translated
									// display name.
									attributes.setDisplayName(messageSource.getMessage(attributes.getName(), null, localLang));
				                } else { // set to default english locale instead null
				                	Locale locale = Locale.ROOT;
				                	featureObj.setTitle(messageSource.getMessage(attributes.getName(), null, locale));   
									attributes.setDisplayName(messageSource.getMessage(attributes.getName(), null, locale));
				                } //end of if-else
								
							}//end of if
							
							if(attributes instanceof DiscreteAttribute ) {
								DiscreteAttribute da = (DiscreteAttribute) attributes;
								
								if(da.getDomain() != null) {
									// Pairs domain ids with display names by position and stops at
									// the shorter collection. For example, 3 ids and 2 names give
									// 2 Domaindata entries.
									for(int i =0; i<da.getDomain().size() && i<da.getDomainDisplayNames().size();i++) {
										dd = new Domaindata();			
										if(da.getDomain().toArray() != null && ! da.getDomain().isEmpty()) {
											
											Object[] domainIds = da.getDomain().toArray();
											if(domainIds[i] != null){
												dd.setDomain_id(domainIds[i].toString());
											}	
										}if(da.getDomainDisplayNames().toArray() != null && !da.getDomainDisplayNames().isEmpty()) {
											
											Object[] domainDisplayNames = da.getDomainDisplayNames().toArray();
											if(domainDisplayNames[i] != null) {
												dd.setDomain_value(domainDisplayNames[i].toString());
												}								
										}
										 
										if(dd != null) {
											domainList.add(dd);
										}
									}
									
								}
								
							}
							
							// Non-discrete attributes get an empty domain list rather than null.
							featureObj.setDomain_values(domainList);
							featureList.add(featureObj);
								
							if(attributes.getValue() != null) {	
								if(attributes instanceof StringListAttribute ) {
									
									StringListAttribute sla = (StringListAttribute) attributes;
									StringBuffer sb = new StringBuffer();
									// List values are joined with single spaces and the trailing
									// space is trimmed, so ["a","b"] becomes "a b".
									for(int i =0; i < sla.getValue().size();i++) {
										sb.append(sla.getValue().get(i));
										sb.append(" ");
									}
									featureObj.setFeature_value(sb.toString().trim());
								}else {
									// The raw value goes into feature_value_id, while
									// feature_value holds the display form set below.
									featureObj.setFeature_value_id(attributes.getValue().toString());
									
									// numeric features are shown with two decimals
									if (featureObj.getFeature_id().equalsIgnoreCase("DSCHRG_HEAD") || 
											featureObj.getFeature_id().equalsIgnoreCase("EFFCNC_FCTR_PUMP") || 
											featureObj.getFeature_id().equalsIgnoreCase("RT_Q_QOPT") || 
											featureObj.getFeature_id().equalsIgnoreCase("DSCHRG_FLOW") || 
											featureObj.getFeature_id().equalsIgnoreCase("GRSS_PRC") || 
											featureObj.getFeature_id().equalsIgnoreCase("HDRLC_IMPLLR_DMTR") ||
											featureObj.getFeature_id().equalsIgnoreCase("DSCHRG_PRSSR") ||
											featureObj.getFeature_id().equalsIgnoreCase("MASS_FLOW_RATE")  ||
											featureObj.getFeature_id().equalsIgnoreCase("RTTNL_SPD_PUMP") || 
											featureObj.getFeature_id().equalsIgnoreCase("NET_PRC")				 
										   )
									{  
										// The display value is preferred over the raw value. For
										// example, "12.345" is shown as "12.35"; String.format
										// uses the JVM's default locale, so the decimal separator
										// can be a comma.
										String displayVal = StringUtils.isNotEmpty(attributes.getDisplayValue()) ? attributes.getDisplayValue() : attributes.getValue().toString(); 
										if (StringUtils.isNotEmpty(displayVal)) {
											// A display value that is not numeric throws
											// NumberFormatException here, which ends processing of
											// the whole result list.
											Double displayValue = Double.valueOf(displayVal);
											featureObj.setFeature_value(String.format("%.2f", displayValue));
										}
									}
									else
									{
										featureObj.setFeature_value(StringUtils.isNotEmpty(attributes.getDisplayValue()) ? attributes.getDisplayValue() : attributes.getValue().toString());
									}
								}
								
							}
							// Default price when no value is present
								else if(featureObj.getFeature_id().equalsIgnoreCase("GRSS_PRC") || 		featureObj.getFeature_id().equalsIgnoreCase("NET_PRC")) {
									// Both the id and the shown value become "0.00", so price
									// features never stay blank.
									featureObj.setFeature_value_id("0.00");
									featureObj.setFeature_value("0.00");
							}
								// Visibility is decided on the final feature id, so the configured
								// invisible list must use DSCHRG_PRSSR rather than
								// TRGT_DSCHRG_PRSSR.
								if(invisibleList.contains(featureObj.getFeature_id())) {
									featureObj.setVisible(Boolean.FALSE);
									}else {
										featureObj.setVisible(Boolean.TRUE);
										}
								
						});  
						if(featureList != null) {
							// Sorting by FEATURE_ID_COMPARATOR fixes the feature positions that
							// getPrices reads by index.
							featureList.sort(Feature.FEATURE_ID_COMPARATOR);
							logger.debug(String.format("Product %s - added featureList size: %s", proObj.getId(), featureList.size()));
							// Same filter as getTypeSeriesList: TRUE keeps every variant,
							// otherwise a variant is kept only when its discard flag exists and is
							// false.
							if(includeExcludeMsg == Boolean.TRUE){
								proObj.setAttributes(featureList);
								proVarList.add(proObj);
							}else if(discard != null && discard instanceof BooleanAttribute && ((BooleanAttribute)discard).getValue() == Boolean.FALSE) {
								proObj.setAttributes(featureList);
								proVarList.add(proObj);
							}

						}// end of featureList null check
					}
				}
			}); // end of results iteration
			
		}
		proVarObj.setProducts(proVarList);
		return proVarObj;
	}
	
	/**
	 * Builds one list of name/value pairs per variant, posts all of them in one request, and
	 * writes the i-th returned price into the GRSS_PRC feature of the i-th variant. The variants
	 * are changed in place and also returned.
	 */
	public List<ProductVariant> getPrices(List<ProductVariant> proVarList,String PriceType,String countryCode){
		RestTemplate restTemplate = new RestTemplate();
		// "Ksbase" in any case requests gross prices; every other value, including an empty one,
		// requests net prices. A null PriceType throws before any request is made.
		if(PriceType.equalsIgnoreCase("Ksbase")) {
			PriceType="grossprice";
		}else {
			PriceType="netprice";
		}
		 // The currency is always EUR, and forceUpdate is always false.
		 String url = pricingUrl+"prices?requestedPrice="+PriceType+"&requestedCurrency=EUR&forceUpdate=false";
		  // set headers
		  HttpHeaders httpHeaders = new HttpHeaders();
		  httpHeaders.set("Content-Type", "application/json");
	
		  // Reassigned for every pair, so each entry added to innerList is its own Pricing object.
		  Pricing nameValue = null;
		  List<Object> outerList = new ArrayList<>(); 
		 logger.debug("proVarinat size is "+proVarList.size());
		 for (ProductVariant proVarinat : proVarList) {
			 // Every variant adds exactly one inner list, even an empty one, which keeps the
			 // request positions aligned with proVarList for the index-based price write-back.
			 List<Pricing> innerList = new ArrayList<>();
			 
			 // the feature at index 17 selects the plant and pricing features; a variant with fewer
			 // features, or without a value there, matches neither branch
			 List<Feature> features = proVarinat.getAttributes();
			 String featureValue = features.size() > 17 ? features.get(17).getFeature_value_id() : null;
		
				if("E04B_cQ".equalsIgnoreCase(featureValue)){
			 	  nameValue = new Pricing();
				  nameValue.setName("PLNT");
				  
				  // The plant value depends on the country code, and unlisted countries fall back
				  // to the default case. A null countryCode throws NullPointerException outside
				  // the try block.
				  switch(countryCode) {
				  case "DE":
					  nameValue.setValue("1150");
					  break;
				  case "CN":
					  nameValue.setValue("5110");
					  break;
				  case "ZA":
					  nameValue.setValue("7110");
					  break;
				  case "IN":
					  nameValue.setValue("7230");
					  break;
				  default:
					  nameValue.setValue("1150");
					  break;
				  }
				  innerList.add(nameValue);
				  
				  // Only the listed feature ids are sent, in the variant's sorted feature order,
				  // each as its feature id and raw value id.
				  for (Feature feat : proVarinat.getAttributes()) {
					 
					  nameValue = new Pricing();
					  if(feat.getFeature_id().equalsIgnoreCase("CMPNNT_PRDCT_LINE")) {
						  nameValue.setName(feat.getFeature_id());
						  nameValue.setValue(feat.getFeature_value_id());
						  innerList.add(nameValue);
						}
					  if(feat.getFeature_id().equalsIgnoreCase("TYPE_SRS_SIZE")) {
						  nameValue.setName(feat.getFeature_id());
					      nameValue.setValue(feat.getFeature_value_id());
					      innerList.add(nameValue);
					  }
					  if(feat.getFeature_id().equalsIgnoreCase("ACTV_HDRLC_CMPNNT")){
						  nameValue.setName(feat.getFeature_id());
						  nameValue.setValue(feat.getFeature_value_id());
						  innerList.add(nameValue);
					  }
						  
					  if(feat.getFeature_id().equalsIgnoreCase("OPRTN_ON_FRQNC_INVRTR")) {
						  nameValue.setName(feat.getFeature_id());
						  nameValue.setValue(feat.getFeature_value_id());
						  innerList.add(nameValue);
						  
					  }
					  if(feat.getFeature_id().equalsIgnoreCase("MTRL_HDRLC_CSNG")){
						  nameValue.setName(feat.getFeature_id());
						  nameValue.setValue(feat.getFeature_value_id());
						  innerList.add(nameValue);
					  }
						  
					  if(feat.getFeature_id().equalsIgnoreCase("MTRL_ACTV_HDRLC_CMPNNT")) {
						  nameValue.setName(feat.getFeature_id());
						  nameValue.setValue(feat.getFeature_value_id());
						  innerList.add(nameValue);
					  }
					  
					  if(feat.getFeature_id().equalsIgnoreCase("POLE_NMBR_MTR")){
						  nameValue.setName(feat.getFeature_id());
						  nameValue.setValue(feat.getFeature_value_id());
						  innerList.add(nameValue);
					  }
						  
					  if(feat.getFeature_id().equalsIgnoreCase("NMBR_OF_STG_SNGL_ENTR")) {
						  nameValue.setName(feat.getFeature_id());
						  nameValue.setValue(feat.getFeature_value_id());
						  innerList.add(nameValue);
						  
					  }
					  if(feat.getFeature_id().equalsIgnoreCase("SPCFCTN_ACCRDNG_STNDRD")) {
						  nameValue.setName(feat.getFeature_id());
						  nameValue.setValue(feat.getFeature_value_id());
						  innerList.add(nameValue);
					  }
				
				  }
				}else if("A31B_cQ".equalsIgnoreCase(featureValue)){
				  
				  nameValue = new Pricing();
				  nameValue.setName("PLNT");
				  
				  // This product line only distinguishes FR from every other country.
				  switch(countryCode) {
				  case "FR":
					  nameValue.setValue("2520");
					  break;
				  default:
					  nameValue.setValue("1150");
					  break;
				  }
				  innerList.add(nameValue);

				  for (Feature feat : proVarinat.getAttributes()) {
					  
					  nameValue = new Pricing();
					  // This product line sends a shorter set of four features.
					  if(feat.getFeature_id().equalsIgnoreCase("CMPNNT_PRDCT_LINE") || feat.getFeature_id().equalsIgnoreCase("TYPE_SRS_SIZE") 
							  || feat.getFeature_id().equalsIgnoreCase("ACTV_HDRLC_CMPNNT") || feat.getFeature_id().equalsIgnoreCase("OPRTN_ON_FRQNC_INVRTR")) {
						  nameValue.setName(feat.getFeature_id());
						  nameValue.setValue(feat.getFeature_value_id());
						  innerList.add(nameValue);
					  }

				 }
			
				}
				  
				  // Keeps request position i for variant i, even when no plant branch matched.
				  outerList.add(innerList);
		}
		 
		 try {
			 
			HttpEntity<Object> httpEntity = new HttpEntity<Object>(outerList); 
			
			// Serialisation failures here land in the catch below, so no request is sent in that
			// case.
			String ls=getJson(outerList);
			logger.info("Price request Param :: "+ls);
			
			// The same body is posted twice. This text reply is only logged, and the second reply
			// is parsed as an array of JSON objects.
			Object response = restTemplate.postForObject(url, httpEntity, String.class);
			
			ResponseEntity<Object[]> response2 = restTemplate.exchange(url, HttpMethod.POST, httpEntity
					, Object[].class);
			
			logger.debug("response1 :: "+response.toString()+"  response2 "+response2.getBody().length);
			List<Double> gross_net_price = new ArrayList<>();
			for(int i=0; i<response2.getBody().length;i++) {
				  Object [] price = response2.getBody();
				  logger.debug("price array "+price[i]);
				  // Each element must be a JSON object whose "price" deserialises to Double. An
				  // integer such as 12 arrives as Integer and throws ClassCastException, which
				  // ends up in the catch.
				  LinkedHashMap p = (LinkedHashMap) price[i];
				  Double pri = (Double) p.get("price");
				  gross_net_price.add(pri);
				  logger.info("price :: "+pri);
			
			}
			
			// Prices are matched to variants by position only. Surplus prices or surplus variants
			// are ignored, and the latter keep their existing price value.
			for(int i=0; i<proVarList.size() && i < gross_net_price.size(); i++) {
				
				// Compare FeatureID and set price value
				for(int j=0; j<(proVarList.get(i).getAttributes().size()); j++) {
					
					if(proVarList.get(i).getAttributes().get(j).getFeature_id().equalsIgnoreCase("GRSS_PRC")){
						
						// A returned -1.0 becomes "0.00", while other prices keep Double's text
						// form, e.g. 12.5 stays "12.5" rather than "12.50".
						String returnPrice = gross_net_price.get(i).toString();
						if("-1.0".equals(returnPrice)) {
							returnPrice = "0.00";
						}
						proVarList.get(i).getAttributes().get(j).setFeature_value(returnPrice);
						logger.info("updated price ::  "+proVarList.get(i).getAttributes().get(j).getFeature_value());
						// Only the first GRSS_PRC feature of a variant is updated.
						break;
					}			
					
				}
				
			}
			
		}catch(Exception e) {
		      // Any request, parsing or cast failure is printed here, and the variants are
		      // returned with whatever prices had already been written.
		      e.printStackTrace();
		   }
		return proVarList; 
	
	}
	
	/**
	 * Serialises any object to a JSON string with a fresh ObjectMapper on each call; getPrices
	 * uses it only to log the request body.
	 */
	public static String getJson(Object obj) throws JsonProcessingException { 
		   ObjectMapper mapper = new ObjectMapper();
		   return mapper.writeValueAsString(obj);
	}
}
