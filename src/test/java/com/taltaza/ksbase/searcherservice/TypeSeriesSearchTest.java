/*
 * Covers three ways to find type series. A POST to /product-families/{family}/type-series sends an
 * operating point as JSON. The same search goes through POST /query, carrying a SearchQuery built
 * and serialized by QueryServiceConverter. A GET quick search matches by text. The operating-point
 * search results must also be in the selection cache listed by /product-variants/. The class-level
 * property hides one description, and none of the expected title lists contain it. Status codes
 * differ by endpoint: 201 for a family search, 200 for /query and the quick search, and 417 with a
 * Message when nothing is found.
 */
package com.taltaza.ksbase.searcherservice;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;

import com.taltaza.ksbase.searchermodel.HydTypeseriesData;
import com.taltaza.ksbase.searchermodel.HydraulicData;
import com.taltaza.ksbase.searchermodel.OperatingPoint;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.converter.QueryServiceConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.test.context.TestPropertySource;

/** Type series for an operating point, and the quick search; "Screw pump [B]" is a hidden description here. */
@TestPropertySource(properties = "typeseries.hidden.fields=Screw pump [B]")
public class TypeSeriesSearchTest extends ConfiguratorStubSupport {

	/**
	 * Builds a body with a single operating point, with flow in m³/h and head in m; Map.of makes
	 * it immutable, so a caller that adds keys first copies it into a HashMap.
	 */
	static Map<String, Object> operatingPoint(double flow, double head) {
		return Map.of("hydraulic_data", Map.of("operating_points", List.of(Map.of("trgt_dschrg_flow", flow,
				"trgt_dschrg_flow_unit", "m³/h", "trgt_dschrg_head", head, "trgt_dschrg_head_unit", "m"))));
	}

	private ResponseEntity<Map> search(String family, String query, double flow, double head) {
		// The query string is appended directly after lang=en, so callers pass either "" or text
		// starting with "&".
		return rest.postForEntity("/product-families/" + family + "/type-series?lang=en" + query, operatingPoint(flow, head), Map.class);
	}

	/**
	 * The serialized query travels in a request header named queryJSON, with a form content type
	 * and no body; the answer type lets callers read either a Map or the raw error text.
	 */
	private <T> ResponseEntity<T> query(String queryJSON, Class<T> answer) {
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
		headers.set("queryJSON", queryJSON);
		return rest.postForEntity("/query", new HttpEntity<>(headers), answer);
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> resultsOf(ResponseEntity<Map> queried) {
		// Results sit under entity.results; a missing level makes the chained get throw
		// NullPointerException and fail the test.
		return (List<Map<String, Object>>) ((Map<String, Object>) queried.getBody().get("entity")).get("results");
	}

	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> typeSeriesOf(ResponseEntity<Map> response) {
		return (List<Map<String, Object>>) response.getBody().get("type_series");
	}

	@Test
	public void typeSeriesForAnOperatingPointFromBothSourceSystems() throws Exception {
		ResponseEntity<Map> found = search("PUMPEN", "", 30, 20);

		assertThat(found.getStatusCode()).isEqualTo(HttpStatus.CREATED);
		// The three fields are compared per series and in order; an empty exclude_message marks a
		// series that passed every check.
		assertThat(typeSeriesOf(found)).extracting("title", "product_class", "exclude_message").containsExactly(
				tuple("Standard pump [B]", "E04B_cQ", ""), tuple("Submersible pump [B]", "A31B_cQ", ""));
		// the type series found are kept in the expertSelectionCache, whose ids GET /product-variants/ lists
		List<Object> cachedIds = rest.getForObject("/product-variants/", List.class);
		for (Map<String, Object> ts : typeSeriesOf(found)) {
			// The search returns ids as strings but the cache list holds numbers, hence
			// Integer.valueOf; a non-numeric id would throw NumberFormatException.
			assertThat(cachedIds).contains(Integer.valueOf((String) ts.get("id")));
		}

		// the same search through POST /query with a serialized SearchQuery of one product family, as
		// the feature template gives it
		HydTypeseriesData data = new HydTypeseriesData();
		HydraulicData hydraulic = new HydraulicData();
		OperatingPoint point = new OperatingPoint();
		// This is the same point as the REST search, 30 and 20, given as floats with no units set.
		point.setTrgt_dschrg_flow(30f);
		point.setTrgt_dschrg_head(20f);
		hydraulic.setOperating_points(new ArrayList<>(Collections.singletonList(point)));
		data.setHydraulic_data(hydraulic);
		QueryServiceConverter converter = new QueryServiceConverter(LoggerFactory.getLogger(getClass()));
		// convertInput1 builds a SearchQuery for the family CENTRI_PMP in English, and
		// convertInput turns it into the string sent in the header.
		ResponseEntity<Map> queried = query(converter.convertInput(converter.convertInput1(data, new String[] {"CENTRI_PMP"}, "en")), Map.class);

		assertThat(queried.getStatusCode()).isEqualTo(HttpStatus.OK);
		// Each result's name is the product_class prefix from the REST search, tagged with the
		// backend that produced it; the order is not checked.
		assertThat(resultsOf(queried)).extracting("name", "sourceSystem")
				.containsExactlyInAnyOrder(tuple("E04B", "KSBase"), tuple("A31B", "EasySelect"));

		// both source systems named in eSourceSystem: each backend is asked once
		SearchQuery pinned = converter.convertInput1(data, new String[] {"CENTRI_PMP"}, "en");
		pinned.addToStringListAttribute("eSourceSystem", new ArrayList<>(List.of("KSBase", "EasySelect")));
		assertThat(resultsOf(query(converter.convertInput(pinned), Map.class))).extracting("name", "sourceSystem")
				.containsExactlyInAnyOrder(tuple("E04B", "KSBase"), tuple("A31B", "EasySelect"));

		// no results still get the list's links; a query that can't be read is an error, not an empty 200
		ResponseEntity<Map> empty = query(converter.convertInput(converter.convertInput1(data, new String[] {"STRAINER"}, "en")), Map.class);
		assertThat(empty.getStatusCode()).isEqualTo(HttpStatus.OK);
		assertThat(resultsOf(empty)).isEmpty();
		assertThat(empty.getBody().toString()).contains("allCached").contains("next");
		// Text that does not parse as a serialized query must answer 500 rather than an empty 200.
		assertThat(query("not a query", String.class).getStatusCode()).isEqualTo(HttpStatus.INTERNAL_SERVER_ERROR);
		// a source system without a backend is named in the error
		SearchQuery unknownSystem = converter.convertInput1(data, new String[] {"CENTRI_PMP"}, "en");
		unknownSystem.addToStringListAttribute("eSourceSystem", new ArrayList<>(List.of("Elsewhere")));
		assertThat(query(converter.convertInput(unknownSystem), String.class).getBody())
				.contains("requested a source system that we do not have backends for").contains("Elsewhere");

		// the result endpoint takes the query id from its path
		assertThat(rest.getForEntity("/query/1", String.class).getStatusCode()).isEqualTo(HttpStatus.NO_CONTENT);
	}

	@Test
	public void discardedTypeSeriesCarryTheirReasonAndAreLeftOutOnRequest() {
		// 500 m³/h is beyond the KSBase pumps (max. 400 and 40) but within the EasySelect one (max. 600)
		assertThat(typeSeriesOf(search("PUMPEN", "&include_filtered_out=true", 500, 20)))
				.extracting("title", "exclude_message").containsExactly(
						tuple("Standard pump [B]", "TSG_OP_LIMIT_CHK_FAILED"), tuple("Submersible pump [B]", ""));
		// With include_filtered_out=false the failing series is dropped entirely instead of being
		// marked.
		assertThat(typeSeriesOf(search("PUMPEN", "&include_filtered_out=false", 500, 20)))
				.extracting("title").containsExactly("Submersible pump [B]");
		// a chosen medium (water) goes with the operating point, which is checked as before
		Map<String, Object> withWater = new HashMap<>(operatingPoint(500, 20));
		// Adding the medium leaves the outcome identical to the plain 500 m³/h search, so the
		// limit check is not affected by it.
		withWater.put("features", List.of(Map.of("feature_id", "FLD_VRNT_NMBR", "value", "51670")));
		assertThat(typeSeriesOf(rest.postForEntity("/product-families/PUMPEN/type-series?lang=en&include_filtered_out=true",
				withWater, Map.class))).extracting("title", "exclude_message").containsExactly(
						tuple("Standard pump [B]", "TSG_OP_LIMIT_CHK_FAILED"), tuple("Submersible pump [B]", ""));
		// medium 0 in the operating point is not allowed and is sent as water
		Map<String, Object> mediumZero = Map.of("hydraulic_data", Map.of("operating_points", List.of(Map.of("trgt_dschrg_flow", 30,
				"trgt_dschrg_flow_unit", "m³/h", "trgt_dschrg_head", 20, "trgt_dschrg_head_unit", "m", "fld_vrnt_nmbr", "0"))));
		// At 30 m³/h both series are within limits, so both pass even though the body carries
		// medium 0.
		assertThat(typeSeriesOf(rest.postForEntity("/product-families/PUMPEN/type-series?lang=en&include_filtered_out=true",
				mediumZero, Map.class))).extracting("title", "exclude_message").containsExactly(
						tuple("Standard pump [B]", ""), tuple("Submersible pump [B]", ""));

		ResponseEntity<Map> none = search("STRAINER", "", 30, 20);
		// A family with no type series for the point answers 417 with a Message, not an empty
		// list.
		assertThat(none.getStatusCode()).isEqualTo(HttpStatus.EXPECTATION_FAILED);
		assertThat(none.getBody().get("Message")).isEqualTo("There are no results found with these parameters");
	}

	@Test
	public void quickSearchByNameAndByProductFamily() {
		ResponseEntity<Map> byName = rest.getForEntity("/type-series?lang=en&search_text=pump", Map.class);
		assertThat(byName.getStatusCode()).isEqualTo(HttpStatus.OK);
		assertThat(typeSeriesOf(byName)).extracting("title", "product_family_id").containsExactly(
				tuple("Standard pump [B]", "PUMPEN"), tuple("Submersible pump [B]", "PUMPEN"));

		// Filtering by productFamilyId=VALVE returns series whose product_family_id is ARMATUREN,
		// so the returned id differs from the value passed.
		ResponseEntity<Map> byFamily = rest.getForEntity("/type-series?lang=en&search_text=x&productFamilyId=VALVE", Map.class);
		assertThat(byFamily.getStatusCode()).isEqualTo(HttpStatus.OK);
		assertThat(typeSeriesOf(byFamily)).extracting("title", "product_family_id").containsExactly(
				tuple("Control valve [B]", "ARMATUREN"), tuple("Swing check valve [B]", "ARMATUREN"));

		ResponseEntity<Map> nothing = rest.getForEntity("/type-series?lang=en&search_text=nosuchseries", Map.class);
		// The quick search reports no match the same way as the family search, with 417 and the
		// same Message.
		assertThat(nothing.getStatusCode()).isEqualTo(HttpStatus.EXPECTATION_FAILED);
		assertThat(nothing.getBody().get("Message")).isEqualTo("There are no results found with these parameters");
	}
}
