/*
 * Tests the direct-selection endpoints for one type series: its sizes, and the domains of
 * requested features given some chosen values. typeSerieId first runs a quick type-series search,
 * which caches the series, and returns the id of the one with the given title. features posts the
 * chosen values and lists the requested ids. domains reduces the answer to feature id mapped to
 * domain ids, in the order given. chosen, json and typeSerieId are static so the product-XML test
 * can reuse them.
 */
package com.taltaza.ksbase.searcherservice;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

/** Sizes and feature domains of one type series (direct selection). */
public class DirectSelectionFeaturesTest extends ConfiguratorStubSupport {

	/** The quick type-series search with a product family caches the type series; gives the id of the titled one. */
	static String typeSerieId(TestRestTemplate rest, String title) {
		// The first type series whose title matches wins; if none does, the whole answer goes into
		// the AssertionError message.
		Map<?, ?> found = rest.getForObject("/type-series?lang=en&search_text=pump&productFamilyId=PUMPEN", Map.class);
		return ((List<Map<?, ?>>) found.get("type_series")).stream().filter(t -> title.equals(t.get("title")))
				.map(t -> (String) t.get("id")).findFirst().orElseThrow(() -> new AssertionError(title + " not found: " + found));
	}

	private ResponseEntity<Map> features(String typeSerieId, String chosen, String unitsystem, String... ids) {
		// Each requested id becomes its own repeated parameter. For example, ids A and B give
		// "?unitsystem=si&requestedFeatureIds=A&requestedFeatureIds=B".
		String query = "?unitsystem=" + unitsystem + "&requestedFeatureIds=" + String.join("&requestedFeatureIds=", ids);
		// chosen is a comma-joined list of chosen() objects, or empty for no choice, and is placed
		// inside the features array.
		return rest.postForEntity("/type-series/" + typeSerieId + "/features" + query,
				new HttpEntity<>("{\"lang\":\"en\",\"features\":[" + chosen + "]}", json()), Map.class);
	}

	static HttpHeaders json() {
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_JSON);
		return headers;
	}

	static String chosen(String id, String value) {
		// Values are inserted without JSON escaping, so ids and values must not contain quotes.
		return "{\"feature_id\":\"" + id + "\",\"feature_value\":\"" + value + "\"}";
	}

	/** feature id -> domain ids of a Features answer. */
	private static Map<String, List<Object>> domains(ResponseEntity<Map> response) {
		assertThat(response.getStatusCode()).isEqualTo(HttpStatus.OK);
		// Collectors.toMap throws on a repeated feature_id, so an answer listing a feature twice
		// fails the test. Each domain list keeps the answer's order, which the containsExactly
		// checks rely on.
		return ((List<Map<?, ?>>) response.getBody().get("features")).stream().collect(Collectors.toMap(f -> (String) f.get("feature_id"),
				f -> ((List<Map<?, ?>>) f.get("domain_values")).stream().map(d -> d.get("domain_id")).collect(Collectors.toList())));
	}

	@Test
	public void sizesAndTheThreeGroupsOfRequestedFeatures() {
		String id = typeSerieId(rest, "Standard pump [B]");

		ResponseEntity<Map> sizes = rest.getForEntity("/type-series/" + id + "/sizes", Map.class);
		assertThat(sizes.getStatusCode()).isEqualTo(HttpStatus.OK);
		assertThat(sizes.getBody().get("id")).isEqualTo(id);
		// Sizes come back in this fixed order.
		assertThat((List<Object>) sizes.getBody().get("size")).containsExactly("050-032-160", "065-040-200", "100-080-250");

		ResponseEntity<Map> answer = features(id, chosen("MNS_FRQNC", "50") + "," + chosen("POLE_NMBR_MTR", "2"), "si",
				"PRDCT_DSGN_CNCPT", "TYPE_SRS_SIZE", "POLE_NMBR_MTR", "MTR_EFFCTV_SPD", "HDRLC_IMPLLR_DMTR", "IDNT_NMBR_PRDCT");
		Map<String, List<Object>> domains = domains(answer);
		assertThat(domains.get("PRDCT_DSGN_CNCPT")).containsExactly("CC", "GG");
		assertThat(domains.get("TYPE_SRS_SIZE")).containsExactly("050-032-160", "065-040-200", "100-080-250");
		// The chosen pole number 2 does not shrink its own domain: 4 is still offered.
		assertThat(domains.get("POLE_NMBR_MTR")).containsExactly("2", "4");
		assertThat(domains.get("MTR_EFFCTV_SPD")).containsExactly("2900");
		// Impeller diameters are listed from largest to smallest.
		assertThat(domains.get("HDRLC_IMPLLR_DMTR")).containsExactly("260", "240", "209", "190", "169", "160", "150");
		assertThat(domains.get("IDNT_NMBR_PRDCT")).containsExactly("29010001", "29010002", "29010011", "29010021");
		// Titles come back in the language sent in the body, here English.
		assertThat(((List<Map<?, ?>>) answer.getBody().get("features")).get(0).get("title")).isEqualTo("Design concept");
	}

	@Test
	public void choosingValuesNarrowsTheConstrainedAndCustomDomains() {
		String id = typeSerieId(rest, "Standard pump [B]");

		// Choosing PN25 leaves only the largest size; choosing the smallest size leaves only PN16.
		assertThat(domains(features(id, chosen("NMNL_PRSSR_HDRLC_CSNG", "PN25"), "si", "TYPE_SRS_SIZE")).get("TYPE_SRS_SIZE"))
				.containsExactly("100-080-250");
		assertThat(domains(features(id, chosen("TYPE_SRS_SIZE", "050-032-160"), "si", "NMNL_PRSSR_HDRLC_CSNG"))
				.get("NMNL_PRSSR_HDRLC_CSNG")).containsExactly("PN16");
		// both constrained features asked for at once each get their own domain
		Map<String, List<Object>> both = domains(features(id, "", "si", "TYPE_SRS_SIZE", "NMNL_PRSSR_HDRLC_CSNG"));
		assertThat(both.get("TYPE_SRS_SIZE")).containsExactly("050-032-160", "065-040-200", "100-080-250");
		assertThat(both.get("NMNL_PRSSR_HDRLC_CSNG")).containsExactly("PN16", "PN25");

		// Size 050-032-160 with 4 poles narrows speed, diameters and ident numbers. It leaves one
		// product, 29010003, which the product-XML test selects.
		Map<String, List<Object>> custom = domains(features(id, chosen("TYPE_SRS_SIZE", "050-032-160") + "," + chosen("POLE_NMBR_MTR", "4"),
				"si", "MTR_EFFCTV_SPD", "HDRLC_IMPLLR_DMTR", "IDNT_NMBR_PRDCT"));
		assertThat(custom.get("MTR_EFFCTV_SPD")).containsExactly("1450");
		assertThat(custom.get("HDRLC_IMPLLR_DMTR")).containsExactly("174", "169", "160", "150");
		assertThat(custom.get("IDNT_NMBR_PRDCT")).containsExactly("29010003");
	}

	@Test
	public void theUnitSystemChoosesTheUnitOfAPlainFeature() {
		String id = typeSerieId(rest, "Screw pump [B]");
		// Each pair is a unit system and the unit expected for the fluid temperature in it.
		for (String[] systemAndUnit : new String[][] {{"imperial", "°F"}, {"si", "°C"}}) {
			// Only one feature is requested, so the first entry is TMP_FLD_SPC.
			Map<?, ?> feature = (Map<?, ?>) ((List<?>) features(id, "", systemAndUnit[0], "TMP_FLD_SPC").getBody().get("features")).get(0);
			assertThat(feature.get("unit_id")).as(systemAndUnit[0]).isEqualTo(systemAndUnit[1]);
		}
	}

	@Test
	public void anUnknownTypeSeriesHasNoSizesAndNoSpeeds() {
		// An unknown type series is not an HTTP error: the answer is 200 with only a Message.
		ResponseEntity<Map> sizes = rest.getForEntity("/type-series/987654/sizes", Map.class);
		assertThat(sizes.getStatusCode()).isEqualTo(HttpStatus.OK);
		assertThat(sizes.getBody()).containsOnlyKeys("Message");

		ResponseEntity<Map> poles = features("987654", chosen("MNS_FRQNC", "50"), "si", "POLE_NMBR_MTR");
		assertThat(poles.getStatusCode()).isEqualTo(HttpStatus.OK);
		assertThat(poles.getBody().get("Message")).isEqualTo("There are no results found with these parameters");
	}
}
