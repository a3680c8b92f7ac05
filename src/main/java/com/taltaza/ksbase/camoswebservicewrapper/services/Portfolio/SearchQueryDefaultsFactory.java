/*
 * Builds preset SearchQuery objects for portfolio and type-series searches by writing default
 * values into either the caller's query or a new one. Every method takes an Optional query. The
 * orElseGet call hands back the caller's own instance when one is present, so defaults are applied
 * to that object and the same object is returned. Keyed defaults are added only when no attribute
 * of that name exists yet, while detail level and some attributes are always set.
 * typeSeriesWithOperatingPoint builds on portfolioTypeSeriesQueryMinimal and then appends one
 * operating point.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio;

import com.taltaza.ksbase.attributes.structure.IntegerAttribute;
import com.taltaza.ksbase.enums.eKSBASEMerkmale;
import com.taltaza.ksbase.searchermodel.OperatingPoint;
import com.taltaza.ksbase.searchermodel.SearchQuery;

import java.util.Optional;

public class SearchQueryDefaultsFactory {

	public static SearchQuery portfolioSolutionsReferenceQuery(Optional<SearchQuery> prefilledQuery) {
		// A present query is modified in place; a new SearchQuery is created only when the
		// Optional is empty.
		SearchQuery query = prefilledQuery.orElseGet(SearchQuery::new);

		// The detail level is always overwritten, even when the caller already set one.
		query.setResultsDetailLevel(2);
		String actualkey = eKSBASEMerkmale.ProductFamily.toString();
		// A default is written only when the lookup by name finds nothing, so any value the caller
		// already supplied for this key is kept.
		if (query.getAttributes().getAttributeByName(actualkey) == null)
			query.setProductFamily("CENTRI_PMP");
		actualkey = eKSBASEMerkmale.AnwendungsValue.toString();
		if (query.getAttributes().getAttributeByName(actualkey) == null)
			query.addAttribute(actualkey, "WTR_SPPL");
		actualkey = eKSBASEMerkmale.AnlageValue.toString();
		if (query.getAttributes().getAttributeByName(actualkey) == null)
			query.addAttribute(actualkey, "SWMMNG_POOL");
		actualkey = eKSBASEMerkmale.ProzessValue.toString();
		if (query.getAttributes().getAttributeByName(actualkey) == null)
			query.addAttribute(actualkey, "WTR_UTLSTN");

		// prefilledQuery.get() is the same object as query, so a caller's non-empty point list is
		// kept as it is. Only an absent query or an empty list gets the single default point
		// below.
		if (prefilledQuery.isPresent() && prefilledQuery.get().getOperatingPoints().size() > 0) {
			query.setOperatingPoints(prefilledQuery.get().getOperatingPoints());
		} else {

			query.getOperatingPoints()
					.add(new OperatingPoint("51670", 10.0f, "m", 55.0f, "m", 55.0f, "m³/h", 20.0f, "°C"));
		}
		// Unlike the keyed defaults above, this attribute is added without first checking for an
		// existing entry.
		query.addAttribute("MNS_FRQNC", "50");
		// The value is appended to a string-list attribute rather than stored as a single value.
		query.addToStringListAttribute(eKSBASEMerkmale.CMPNNT_PRDCT_LINE.toString(), "E04B");
		return query;
	}

	/**
	 * No defaults are applied: the caller's query comes back untouched, or an empty query is
	 * returned.
	 */
	public static SearchQuery portfolioNullQuery(Optional<SearchQuery> prefilledQuery) {
		return prefilledQuery.orElseGet(SearchQuery::new);
	}

	public static SearchQuery portfolioTypeSeriesQueryWithConstraints(Optional<SearchQuery> prefilledQuery) {
		SearchQuery query = prefilledQuery.orElseGet(SearchQuery::new);
		query.setResultsDetailLevel(0);
		// Keys in this method are string literals, while portfolioSolutionsReferenceQuery builds
		// them from the eKSBASEMerkmale constants.
		String actualkey = "ProductFamily";
		if (query.getAttributes().getAttributeByName(actualkey) == null)
			query.setProductFamilies(new String[] { "CENTRI_PMP", "DISPLACE_PMP" });
		actualkey = "AnwendungsValue";
		if (query.getAttributes().getAttributeByName(actualkey) == null)
			query.addAttribute(actualkey, "WTR_SPPL");
		actualkey = "AnlageValue";
		if (query.getAttributes().getAttributeByName(actualkey) == null)
			query.addAttribute(actualkey, "SWMMNG_POOL");
		actualkey = "ProzessValue";
		if (query.getAttributes().getAttributeByName(actualkey) == null)
			query.addAttribute(actualkey, "WTR_UTLSTN");
		query.addAttribute("MNS_FRQNC", "50");
		query.addAttribute("PRDCT_DSGN_CNCPT", "GG");
		return query;
	}

	public static SearchQuery portfolioTypeSeriesQueryMinimal(Optional<SearchQuery> prefilledQuery) {
		SearchQuery query = prefilledQuery.orElseGet(SearchQuery::new);
		query.setResultsDetailLevel(0);
		if (query.getAttributes().getAttributeByName(eKSBASEMerkmale.ProductFamily.toString()) == null)
			query.setProductFamily("CENTRI_PMP");
		// The frequency is added as an IntegerAttribute holding 50, while the other presets add it
		// as the string "50".
		query.addAttribute(new IntegerAttribute("MNS_FRQNC", 50));
		return query;
	}

	/**
	 * Sets only the detail level and the two-family default; no other attributes are touched.
	 */
	public static SearchQuery portfolioTypeSeriesQueryMulitpleProductFamily(Optional<SearchQuery> prefilledQuery) {
		SearchQuery query = prefilledQuery.orElseGet(SearchQuery::new);
		query.setResultsDetailLevel(0);
		if (query.getAttributes().getAttributeByName(eKSBASEMerkmale.ProductFamily.toString()) == null)
			query.setProductFamilies(new String[] { "CENTRI_PMP", "DISPLACE_PMP" });
		return query;
	}

	/**
	 * Applies the same defaults as portfolioTypeSeriesQueryWithConstraints, except that a single
	 * product family is set instead of two.
	 */
	public static SearchQuery easySelectTypeSeriesQuery(Optional<SearchQuery> prefilledQuery) {
		SearchQuery query = prefilledQuery.orElseGet(SearchQuery::new);
		query.setResultsDetailLevel(0);
		String actualkey = "ProductFamily";
		if (query.getAttributes().getAttributeByName(actualkey) == null)
			query.setProductFamily("CENTRI_PMP");
		actualkey = "AnwendungsValue";
		if (query.getAttributes().getAttributeByName(actualkey) == null)
			query.addAttribute(actualkey, "WTR_SPPL");
		actualkey = "AnlageValue";
		if (query.getAttributes().getAttributeByName(actualkey) == null)
			query.addAttribute(actualkey, "SWMMNG_POOL");
		actualkey = "ProzessValue";
		if (query.getAttributes().getAttributeByName(actualkey) == null)
			query.addAttribute(actualkey, "WTR_UTLSTN");
		query.addAttribute("MNS_FRQNC", "50");
		query.addAttribute("PRDCT_DSGN_CNCPT", "GG");
		return query;
	}

	/**
	 * Follows the same steps as portfolioSolutionsReferenceQuery, with literal keys, a different
	 * default operating point and a different product-line entry.
	 */
	public static SearchQuery easySelectSolutionsQuery(Optional<SearchQuery> prefilledQuery) {
		SearchQuery query = prefilledQuery.orElseGet(SearchQuery::new);

		query.setResultsDetailLevel(2);
		String actualkey = "ProductFamily";
		if (query.getAttributes().getAttributeByName(actualkey) == null)
			query.setProductFamily("CENTRI_PMP");
		actualkey = "AnwendungsValue";
		if (query.getAttributes().getAttributeByName(actualkey) == null)
			query.addAttribute(actualkey, "WTR_SPPL");
		actualkey = "AnlageValue";
		if (query.getAttributes().getAttributeByName(actualkey) == null)
			query.addAttribute(actualkey, "SWMMNG_POOL");
		actualkey = "ProzessValue";
		if (query.getAttributes().getAttributeByName(actualkey) == null)
			query.addAttribute(actualkey, "WTR_UTLSTN");

		if (prefilledQuery.isPresent() && prefilledQuery.get().getOperatingPoints().size() > 0) {
			query.setOperatingPoints(prefilledQuery.get().getOperatingPoints());
		} else {

			query.getOperatingPoints()
					.add(new OperatingPoint("51670", 5.04f, "m", 5.03f, "m", 20f, "m³/h", 20f, "°C"));
		}
		query.addAttribute("MNS_FRQNC", "50");
		query.addToStringListAttribute(eKSBASEMerkmale.CMPNNT_PRDCT_LINE.toString(), "Etachrom L / B");
		return query;
	}

	public static SearchQuery typeSeriesWithOperatingPoint(Optional<SearchQuery> prefilledQuery) {
		// The point below is appended no matter what, so a prefilled query that already has
		// operating points ends up with one more.
		SearchQuery query = portfolioTypeSeriesQueryMinimal(prefilledQuery);

		query.getOperatingPoints()
				.add(new OperatingPoint("51670", 5.04f, "m", 5.03f, "m", 20f, "m³/h", 20f, "°C"));

		return query;
	}
}
