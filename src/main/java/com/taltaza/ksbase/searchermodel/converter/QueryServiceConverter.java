package com.taltaza.ksbase.searchermodel.converter;

import com.taltaza.ksbase.attributes.structure.BigDecimalAttribute;
import com.taltaza.ksbase.attributes.structure.BooleanAttribute;
import com.taltaza.ksbase.attributes.structure.lists.StringListAttribute;
import com.taltaza.ksbase.attributes.utility.JSONUtils;
import com.taltaza.ksbase.camoswebservicewrapper.utility.EntityUtil;
import com.taltaza.ksbase.enums.eExpandableAttr;
import com.taltaza.ksbase.enums.eKSBASEMerkmale;
import com.taltaza.ksbase.enums.eLanguages;
import com.taltaza.ksbase.enums.eNichtGenerischeMerkmaleImProduktdatenModell;
import com.taltaza.ksbase.enums.eResultProperties;
import com.taltaza.ksbase.modelmapper.ModelMappingException;
import com.taltaza.ksbase.searchermodel.FeatureFilter;
import com.taltaza.ksbase.searchermodel.FlagColumns;
import com.taltaza.ksbase.searchermodel.HydTypeseriesData;
import com.taltaza.ksbase.searchermodel.HydraulicData;
import com.taltaza.ksbase.searchermodel.OperatingPoint;
import com.taltaza.ksbase.searchermodel.ProductVariantFilter;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.SearchResultList;
import com.taltaza.ksbase.searchermodel.TypeSerie;
import com.taltaza.ksbase.searchermodel.applicationStructure.ApplicationWizardItem;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Optional;
import java.util.Set;

import org.hibernate.QueryException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * The service allows to transform between different model representations of
 * the same search query.
 */
@Service
public class QueryServiceConverter {

	/**
	 * One mapper per target type, built once and reused for every call on this service.
	 */
	private JSONUtils<SearchQuery> ioQuery = new JSONUtils<SearchQuery>(SearchQuery.class);
	private JSONUtils<SearchResultList> ioResults = new JSONUtils<SearchResultList>(SearchResultList.class);
	private JSONUtils<HydTypeseriesData> hydData = new JSONUtils<HydTypeseriesData>(HydTypeseriesData.class);

	/**
	 * Static, so each constructor call replaces the logger for every instance.
	 */
	private static Logger logger = null;

	public QueryServiceConverter(final Logger loggerInstance) {
		logger = loggerInstance;
	}

	public QueryServiceConverter() {
		logger = LoggerFactory.getLogger(QueryServiceConverter.class);
	}

	/**
	 * Allows to convert into an Object of class type SearchResultList
	 *
	 * @param json
	 *            arbitrary JSON string with results or several other entities
	 * @return result of the search
	 */
	public SearchResultList convertOutput(String json) throws ModelMappingException {
		// Any exception from unmarshalling is wrapped in ModelMappingException with the cause
		// kept.
		try {
			return ioResults.unmarshall(json);
		} catch (Exception e) {
			throw new ModelMappingException("Error deserialization", e);
		}
	}

	/**
	 * Any marshalling failure is wrapped in ModelMappingException with the cause kept.
	 */
	public String convertOutput(SearchResultList obj) throws ModelMappingException {
		try {
			return ioResults.marshall(obj);
		} catch (Exception e) {
			throw new ModelMappingException("Error deserialization", e);
		}
	}

	/**
	 * serializes a query to its JSON form
	 *
	 * @param obj
	 *            query
	 * @return JSON string
	 * @throws ModelMappingException
	 */
	public String convertInput(final SearchQuery obj) throws ModelMappingException {
		// This JSON is also what getQueryIdentifier hashes, so any change to the JSON form changes
		// every query id.
		try {
			return ioQuery.marshall(obj);
		} catch (Exception e) {
			throw new ModelMappingException("Error deserialization", e);
		}
	}

	/**
	 * query with JSONUtils<SearchQuery>
	 * 
	 * @param JSON
	 *            string
	 * @return SearchQuery found
	 * @throws ModelMappingException
	 */
	public SearchQuery convertInput(final String json) throws ModelMappingException {
		try {
			return ioQuery.unmarshall(json);
		} catch (Exception e) {
			throw new ModelMappingException("Error deserialization", e);
		}
	}

	/**
	 * Hydraulic data with JSONUtils<HydTypeseriesData>
	 * 
	 * @param JSON
	 *            string
	 * @return HydTypeseriesData
	 * @throws ModelMappingException
	 */
	public HydTypeseriesData convertInput1(final String json) throws ModelMappingException {
		// Same wrapping as the other conversions, for type series data.
		try {
			return hydData.unmarshall(json);
		} catch (Exception e) {
			throw new ModelMappingException("Error deserialization", e);
		}
	}

	/**
	 * Builds a search query from type series data.
	 * 
	 * @param typseriesObj
	 * @param productFamilyIds
	 * @param lang
	 * @throws ModelMappingException
	 */
	public SearchQuery convertInput1(HydTypeseriesData typseriesObj, String productFamilyIds[], String lang)
			throws ModelMappingException {
		try {
			// Create object store all filter details to generate SearchQuery
			// model
			SearchQuery proQuery = new SearchQuery();
			/*
			 * set the product families
			 */
			proQuery.setProductFamilies(productFamilyIds);

			/*
			 * set language
			 */
			proQuery.addAttribute(eKSBASEMerkmale.Language.toString(), eLanguages.fromValue(lang).toString());
			// to avoid error when hydraulic data is null
			if (null != typseriesObj) {
				// check for hydraulic object is null or not
				if (null != typseriesObj.getHydraulic_data()) {
					// set for head
					if (typseriesObj.getHydraulic_data().getDschrg_head_rsrv_min_spc() != 0) {
						proQuery.addAttribute("dschrg_head_rsrv_min_spc",
								String.valueOf(typseriesObj.getHydraulic_data().getDschrg_head_rsrv_min_spc()));
					}
					// set for Steepness
					if (typseriesObj.getHydraulic_data().getCrv_slp_min_spc() != 0) {
						proQuery.addAttribute("crv_slp_min_spc",
								String.valueOf(typseriesObj.getHydraulic_data().getCrv_slp_min_spc()));
					}
					// set for min flow
					if (typseriesObj.getHydraulic_data().getRt_q_qopt_min_spc() != 0) {
						proQuery.addAttribute("rt_q_qopt_min_spc",
								String.valueOf(typseriesObj.getHydraulic_data().getRt_q_qopt_min_spc()));
					}
					// set for max flow
					if (typseriesObj.getHydraulic_data().getRt_q_qopt_max_spc() != 0) {
						proQuery.addAttribute("rt_q_qopt_max_spc",
								String.valueOf(typseriesObj.getHydraulic_data().getRt_q_qopt_max_spc()));
					}
					// Operating points come straight from the hydraulic data and may be null.
					proQuery.setOperatingPoints(Optional.of(typseriesObj).map(HydTypeseriesData::getHydraulic_data)
							.map(HydraulicData::getOperating_points).orElse(null));
				}
				// check for Medium
				if (null != typseriesObj.getMedium()) {
					// getOperatingPoints must be non-null here; a null list throws and ends as
					// ModelMappingException.
					for (OperatingPoint op : proQuery.getOperatingPoints()) {
						if (typseriesObj.getMedium().getMedia_variant_id() != null) {
							try {
								String fldVrntNmbr = typseriesObj.getMedium().getMedia_variant_id();
								// Every operating point gets the same medium variant id.
								op.setFld_vrnt_nmbr(fldVrntNmbr);
							} catch (NumberFormatException nfe) {
								throw new ModelMappingException("FLD_VRNT_NMBR is not sufficiently filled", nfe);
							}
						}
					}
				}
				// check for Features
				if (null != typseriesObj.getFeatures()) {
					for (int i = 0; i < typseriesObj.getFeatures().size(); i++) {
						/*
						 * checking the condition for , if both feature_id and
						 * Unit id is present add with Big decimal attribute. if
						 * feature_id and value is present then add string
						 * attribute.
						 */
						if (null != typseriesObj.getFeatures().get(i).getFeature_id()
								&& null != typseriesObj.getFeatures().get(i).getUnit_id()
								&& !typseriesObj.getFeatures().get(i).getUnit_id().isEmpty()) {
							// A feature with a unit needs a numeric value. new BigDecimal throws
							// on null or on text such as "abc", which fails the whole conversion.
							// E.g. value "12.5" with unit "m" becomes 12.5 with base unit "m".
							BigDecimalAttribute attr = new BigDecimalAttribute();
							attr.setName(typseriesObj.getFeatures().get(i).getFeature_id());
							String val = typseriesObj.getFeatures().get(i).getValue();
							attr.setValue(new BigDecimal(val));
							attr.setPhysicalBaseUnit(typseriesObj.getFeatures().get(i).getUnit_id());
							proQuery.addAttribute(attr);
						} else if (null != typseriesObj.getFeatures().get(i).getFeature_id()
								&& null != typseriesObj.getFeatures().get(i).getValue()
								&& !typseriesObj.getFeatures().get(i).getValue().isEmpty()) {
							proQuery.addAttribute(typseriesObj.getFeatures().get(i).getFeature_id(),
									typseriesObj.getFeatures().get(i).getValue());
						}
					}
				}

				// check for Applications
				if (null != typseriesObj.getApplicationWizardItems()) {
					// Each item's id goes under an attribute named after its type; a null type
					// throws.
					for (ApplicationWizardItem items : typseriesObj.getApplicationWizardItems()) {
						ArrayList<String> attrValues = new ArrayList<>();
						attrValues.add(items.getId());
						EntityUtil.addToStringListAttribute(proQuery.getAttributes(), items.getType().toString(),
								attrValues);
					}
				}
			}
			// by default result details level is 0
			proQuery.setResultsDetailLevel(0);
			return proQuery;
		} catch (Exception e) {
			throw new ModelMappingException("Error deserialization", e);
		}
	}

	/**
	 * Generate a hash key from the whole query using MD5.
	 *
	 * @param query
	 * @return
	 */
	public String getQueryIdentifier(SearchQuery query) throws ModelMappingException {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(convertInput(query).getBytes());
			byte[] digest = md.digest();
			StringBuffer sb = new StringBuffer();
			// Each of the 16 digest bytes gives two hex digits, so the id is 32 characters. The
			// mask makes negative bytes print as two digits, e.g. -1 as "ff" and 0x0a as "0a".
			for (byte b : digest) {
				// the 02 keeps the leading zero of each byte
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new ModelMappingException("Error deserialization", e);
		}
	}

	/**
	 * Parses a JSON query, first as strongly typed, then as untyped.
	 * 
	 * @param searchQueryJSON
	 * @return
	 */
	private SearchQuery queryJsonToModel(final String searchQueryJSON) throws QueryException {

		SearchQuery query = null;
		JSONUtils<SearchQuery> io = null;
		Exception exCache = null;

		if (query == null) {
			try {
				logger.debug("Try first strategy: strong typed query");
				io = new JSONUtils<>(SearchQuery.class);
				io.enableDefaultTyping = true;
				query = io.unmarshall(searchQueryJSON);
				if (query != null) {
					logger.info("Got an accepted Strongly typed query which is accepted");
				} else
					logger.info("Query language is not a strong typed one");
			} catch (Exception e) {
				exCache = e;
			}
		}
		if (query == null) {
			exCache = null;
			try {
				logger.debug("Try second strategy: untyped typed query");
				io = new JSONUtils<>(SearchQuery.class);
				io.enableDefaultTyping = false;
				query = io.unmarshall(searchQueryJSON);
				if (query != null)
					logger.info("Got an accepted untyped query which is accepted");
			} catch (Exception e) {
				exCache = e;
				logger.info("Your query is syntactically not correct", e);
			}
		}
		if (query == null)
			throw new QueryException("We tried everything to to parse your query but failed", exCache);

		return query;
	}

	/**
	 * prodVarFilter must not be null, since its flag columns are read first. include_filtered_out
	 * must be non-null when any result column is requested, because it is unboxed then. The detail
	 * level is 1, and a given search query id is kept.
	 */
	public SearchQuery convertInputProductVariant(ProductVariantFilter prodVarFilter, String lang,
			Boolean include_filtered_out, String productFamilyIds[], String country, String currency,
			String priceType) throws ModelMappingException {
		try {
			// Create object store all filter details to generate SearchQuery
			// model
			SearchQuery proQuery = new SearchQuery();
			/**
			 * set the language
			 * 
			 * @param lang
			 */

			proQuery.addAttribute(eKSBASEMerkmale.Language.toString(), eLanguages.fromValue(lang).toString());
			proQuery.addAttribute(new BooleanAttribute(eKSBASEMerkmale.INCLUDE_DISCARDED_SEARCH_RESULT.toString(),
					include_filtered_out));
			// These three go in without a null check.
			proQuery.addAttribute("country", country);
			proQuery.addAttribute("currency", currency);
			proQuery.addAttribute("priceType", priceType);
			/*
			 * result columns
			 */
			ArrayList<String> resultColumns = new ArrayList<>();
			Set<FlagColumns> flagColumn = prodVarFilter.getFlag_table_columns();
			if(flagColumn != null) {
				// The discarded flag is dropped from the requested columns, ignoring case. It is
				// added back only when discarded results are excluded.
				flagColumn.stream().forEach(pair -> {
					if (!eKSBASEMerkmale.IS_DISCARDED_SEARCH_RESULT.toString().equalsIgnoreCase(pair.getFeature_id())) {
						resultColumns.add(pair.getFeature_id());
					}
				});
			}
			// E.g. columns {A, B} with include_filtered_out false give [A, B,
			// IS_DISCARDED_SEARCH_RESULT], followed by every eExpandableAttr. With no requested
			// columns the list stays empty.
			if (!resultColumns.isEmpty()) {
				if (!include_filtered_out) {
					resultColumns.add(eKSBASEMerkmale.IS_DISCARDED_SEARCH_RESULT.toString());
				}
				for (eExpandableAttr eAttr : eExpandableAttr.values()) {
					resultColumns.add(eAttr.toString());
				}
			}
			// Called even when resultColumns is empty.
			EntityUtil.addToStringListAttribute(proQuery.getAttributes(), eResultProperties.RESULT_COLUMNS.toString(), resultColumns);
			
			// Search text
			if (null != prodVarFilter.getSearch_text()) {
				proQuery.addAttribute("search_text", prodVarFilter.getSearch_text());
			}
			if (null != productFamilyIds) {
				proQuery.setProductFamilies(productFamilyIds);
			}
			if (null != prodVarFilter.getSelected_type_series()) {
				ArrayList<String> idArr = new ArrayList<String>();
				ArrayList<String> titleArr = new ArrayList<String>();
				ArrayList<String> productClassArr = new ArrayList<String>();
				ArrayList<String> productFamilyArr = new ArrayList<String>();

				// Entries lacking id or title are skipped whole, so the four lists stay aligned by
				// index. Class and family may still be null.
				for (TypeSerie typeSeriesId : prodVarFilter.getSelected_type_series()) {
					if (null != typeSeriesId.getId() && null != typeSeriesId.getTitle()) {
						idArr.add(typeSeriesId.getId());
						titleArr.add(typeSeriesId.getTitle());
						productClassArr.add(typeSeriesId.getProduct_class());
						productFamilyArr.add(typeSeriesId.getProduct_family_id());
					}
				}
				proQuery.addAttribute(new StringListAttribute(
						eNichtGenerischeMerkmaleImProduktdatenModell.typeSerieIds.toString(), idArr));
				proQuery.addAttribute(
						new StringListAttribute(eKSBASEMerkmale.CMPNNT_PRDCT_LINE.toString(), titleArr));
				proQuery.addAttribute(new StringListAttribute(
						eNichtGenerischeMerkmaleImProduktdatenModell.PRODUCT_CLASSES.toString(), productClassArr));

				// Set product family
				proQuery.setProductFamilies(productFamilyArr.toArray(new String[productFamilyArr.size()]));
				logger.info(String.format("Mapped type-serie id(s): %s", idArr));
				logger.info(String.format("Mapped titles: %s", titleArr));
				logger.info(String.format("Mapped product classes: %s", productClassArr));
				logger.info(String.format("Mapped product families: %s", productFamilyArr));
			}

			// to avoid error when hydraulic data is null
			if (null != prodVarFilter) {
				// check for hydraulic object is null or not
				if (null != prodVarFilter.getHydraulic_data()) {
					// set for head
					if (prodVarFilter.getHydraulic_data().getDschrg_head_rsrv_min_spc() != 0) {
						// Same rules as in convertInput1: zero counts as not given. The medium,
						// feature and wizard item steps below also match it.
						proQuery.addAttribute("dschrg_head_rsrv_min_spc",
								String.valueOf(prodVarFilter.getHydraulic_data().getDschrg_head_rsrv_min_spc()));
					}
					// set for Steepness
					if (prodVarFilter.getHydraulic_data().getCrv_slp_min_spc() != 0) {
						proQuery.addAttribute("crv_slp_min_spc",
								String.valueOf(prodVarFilter.getHydraulic_data().getCrv_slp_min_spc()));
					}
					// set for min flow
					if (prodVarFilter.getHydraulic_data().getRt_q_qopt_min_spc() != 0) {
						proQuery.addAttribute("rt_q_qopt_min_spc",
								String.valueOf(prodVarFilter.getHydraulic_data().getRt_q_qopt_min_spc()));
					}
					// set for max flow
					if (prodVarFilter.getHydraulic_data().getRt_q_qopt_max_spc() != 0) {
						proQuery.addAttribute("rt_q_qopt_max_spc",
								String.valueOf(prodVarFilter.getHydraulic_data().getRt_q_qopt_max_spc()));
					}
					proQuery.setOperatingPoints(Optional.of(prodVarFilter).map(ProductVariantFilter::getHydraulic_data)
							.map(HydraulicData::getOperating_points).orElse(null));
				}
				// check for Medium
				if (null != prodVarFilter.getMedium()) {
					// As in convertInput1, a null operating point list throws here.
					for (OperatingPoint op : proQuery.getOperatingPoints()) {
						if (prodVarFilter.getMedium().getMedia_variant_id() != null) {
							try {
								String fldVrntNmbr = prodVarFilter.getMedium().getMedia_variant_id();
								op.setFld_vrnt_nmbr(fldVrntNmbr);
							} catch (NumberFormatException nfe) {
								throw new ModelMappingException("FLD_VRNT_NMBR is not sufficiently filled", nfe);
							}
						}
					}
				}
				// check for Features
				if (null != prodVarFilter.getFeatures()) {
					for (int i = 0; i < prodVarFilter.getFeatures().size(); i++) {
						/*
						 * checking the condition for , if both feature_id and
						 * Unit id is present add with Big decimal attribute. if
						 * feature_id and value is present then add string
						 * attribute.
						 */
						if (null != prodVarFilter.getFeatures().get(i).getFeature_id()
								&& null != prodVarFilter.getFeatures().get(i).getUnit_id()
								&& !prodVarFilter.getFeatures().get(i).getUnit_id().isEmpty()) {
							BigDecimalAttribute attr = new BigDecimalAttribute();
							attr.setName(prodVarFilter.getFeatures().get(i).getFeature_id());
							String val = prodVarFilter.getFeatures().get(i).getValue();
							// As in convertInput1, a unit requires a numeric value.
							attr.setValue(new BigDecimal(val));
							attr.setPhysicalBaseUnit(prodVarFilter.getFeatures().get(i).getUnit_id());
							proQuery.addAttribute(attr);
						} else if (null != prodVarFilter.getFeatures().get(i).getFeature_id()
								&& null != prodVarFilter.getFeatures().get(i).getValue()
								&& !prodVarFilter.getFeatures().get(i).getValue().isEmpty()) {
							proQuery.addAttribute(prodVarFilter.getFeatures().get(i).getFeature_id(),
									prodVarFilter.getFeatures().get(i).getValue());
						}
					}
				}

				// check for Applications
				if (null != prodVarFilter.getApplicationWizardItems()) {
					for (ApplicationWizardItem items : prodVarFilter.getApplicationWizardItems()) {
						ArrayList<String> attrValues = new ArrayList<>();
						attrValues.add(items.getId());
						EntityUtil.addToStringListAttribute(proQuery.getAttributes(), items.getType().toString(),
								attrValues);
					}
				}
			}
			// if search query Id is available then add to search query
			if (prodVarFilter.getSearchQueryId() != null) {
				// The query takes the filter's search query id; otherwise its id stays as a new
				// SearchQuery leaves it.
				proQuery.setId(prodVarFilter.getSearchQueryId());
			}
			// by default result details level is 1
			proQuery.setResultsDetailLevel(1);
			return proQuery;
		} catch (Exception e) {
			throw new ModelMappingException("Error deserialization", e);
		}
	}

	/**
	 * Builds a text search with one fixed product family, a fixed name and detail level 0.
	 * search_text is added only when non-empty.
	 */
	public SearchQuery convertInput(String lang, String search_text) {
		SearchQuery proQuery = new SearchQuery();
		/**
		 * TODO what shall we do with the product families in the query?
		 */
		String multProductFamilies[] = new String[1];
		multProductFamilies[0] = "CENTRI_PMP";
		proQuery.setProductFamilies(multProductFamilies);

		if (null != search_text && !search_text.isEmpty()) {
			proQuery.addAttribute("search_text", search_text);
		}
		
		proQuery.setName("A07B");
		// by default result details level is 0
		proQuery.setResultsDetailLevel(0);
		return proQuery;
	}
}
