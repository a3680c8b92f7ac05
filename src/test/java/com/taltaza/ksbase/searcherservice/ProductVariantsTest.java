/*
 * Tests the product-variant endpoints end to end. A type-series search supplies type-series maps
 * keyed by title, and these are posted back as selected_type_series with an operating point to
 * /product-variants. The tests check the list answers for count, order, prices, paging, discard
 * reasons and error statuses. Ids from one list then feed /product-variants/{id}. The helpers
 * nest: variantsOfBothSystems calls standardAndSubmersiblePump, which calls searchedTypeSeries,
 * and then variants. products, values and sizes turn a response body into product maps and
 * feature-id maps.
 */
package com.taltaza.ksbase.searcherservice;

import static org.assertj.core.api.Assertions.assertThat;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/** Product variants of chosen type series, and one product variant by id. */
@SuppressWarnings("unchecked")
public class ProductVariantsTest extends ConfiguratorStubSupport {

	/** The type series a type-series search put into the cache, by title. */
	private Map<String, Map<String, Object>> searchedTypeSeries() {
		// Runs the search that the variant requests depend on; its answer must be 201 CREATED.
		ResponseEntity<Map> found = rest.postForEntity("/product-families/PUMPEN/type-series?lang=en",
				TypeSeriesSearchTest.operatingPoint(30, 20), Map.class);
		assertThat(found.getStatusCode()).isEqualTo(HttpStatus.CREATED);
		// Collectors.toMap throws IllegalStateException if two type series share a title, so
		// titles must be unique in the search answer.
		return TypeSeriesSearchTest.typeSeriesOf(found).stream().collect(Collectors.toMap(t -> (String) t.get("title"), t -> t));
	}

	/**
	 * The head passed here becomes the second argument of operatingPoint; the tests compare it in
	 * metres (20, 38, 500).
	 */
	private <T> ResponseEntity<T> variants(List<Map<String, Object>> typeSeries, double head, String query, Class<T> type) {
		// A new HashMap is used so that the family and the selection can be added whatever kind of
		// map operatingPoint returns.
		Map<String, Object> filter = new HashMap<>(TypeSeriesSearchTest.operatingPoint(30, head));
		filter.put("product_family_id", "PUMPEN");
		filter.put("selected_type_series", typeSeries);
		// The query is appended as given, so it must begin with "&".
		return rest.postForEntity("/product-variants?lang=en&unitsystem=si" + query, filter, type);
	}

	private ResponseEntity<Map> variants(List<Map<String, Object>> typeSeries, double head, String query) {
		return variants(typeSeries, head, query, Map.class);
	}

	private List<Map<String, Object>> standardAndSubmersiblePump() {
		Map<String, Map<String, Object>> ts = searchedTypeSeries();
		// List.of throws NullPointerException on a null element, so a title missing from the
		// search stops the test here instead of posting a partial selection.
		return List.of(ts.get("Standard pump [B]"), ts.get("Submersible pump [B]"));
	}

	private ResponseEntity<Map> variantsOfBothSystems(String query) {
		return variants(standardAndSubmersiblePump(), 20, query);
	}

	private static List<Map<String, Object>> products(ResponseEntity<Map> response) {
		// Unchecked cast; gives null when the body has no "products" key.
		return (List<Map<String, Object>>) response.getBody().get("products");
	}

	/** feature id -> feature_value of one product */
	private static Map<String, Object> values(Map<String, Object> product) {
		Map<String, Object> values = new HashMap<>();
		((List<Map<String, Object>>) product.get("attributes")).forEach(a -> values.put((String) a.get("feature_id"), a.get("feature_value")));
		return values;
	}

	private static List<Object> sizes(ResponseEntity<Map> response) {
		// Keeps the response order and gives null for a product without TYPE_SRS_SIZE.
		return products(response).stream().map(p -> values(p).get("TYPE_SRS_SIZE")).collect(Collectors.toList());
	}

	@Test
	public void productVariantsOfTwoTypeSeriesWithGrossPrices() {
		// the two source systems answer in parallel, so the order is fixed by sorting
		ResponseEntity<Map> variants = variantsOfBothSystems("&callFrom=ui&sort=GRSS_PRC");

		assertThat(variants.getStatusCode()).isEqualTo(HttpStatus.CREATED);
		// Five is the three standard-pump sizes plus the two submersible-pump sizes.
		assertThat(variants.getBody().get("total")).isEqualTo(5);
		// With no sort_direction the order is ascending by gross price: 1180, 1640, 2890, 3950,
		// 4720.
		assertThat(sizes(variants)).containsExactly("050-032-160", "065-040-200", "080-250", "100-080-250", "100-315");
		Map<String, Object> first = products(variants).get(0);
		// A ui call gets the gross price and a net price of 0.00; DSCHRG_HEAD echoes the requested
		// head of 20.
		assertThat(values(first)).containsEntry("GRSS_PRC", "1180.00").containsEntry("NET_PRC", "0.00")
				.containsEntry("DSCHRG_HEAD", "20.00");
		// the titles come from getLocalisedFeatureName
		assertThat(((List<Map<String, Object>>) first.get("attributes")).stream().filter(a -> "TYPE_SRS_SIZE".equals(a.get("feature_id")))
				.map(a -> a.get("title")).collect(Collectors.toList())).containsExactly("Size");
	}

	@Test
	public void pagingAndSortOrder() {
		ResponseEntity<Map> page = variantsOfBothSystems("&callFrom=ui&sort=GRSS_PRC&sort_direction=DESC&page=2&limit=2");

		assertThat(page.getStatusCode()).isEqualTo(HttpStatus.CREATED);
		// The page is numbered from 1: page 2 of limit 2 is the second pair.
		assertThat(page.getBody()).containsEntry("page", 2).containsEntry("limit", 2).containsEntry("total", 5);
		// gross prices 4720, 3950 | 2890, 1640 | 1180
		assertThat(sizes(page)).containsExactly("080-250", "065-040-200");

		// UP is not an accepted direction; the body is read as String so the assertion does not
		// depend on the shape of the error body.
		assertThat(variants(standardAndSubmersiblePump(), 20, "&callFrom=ui&sort_direction=UP", String.class).getStatusCode())
				.isEqualTo(HttpStatus.BAD_REQUEST);
	}

	@Test
	public void webshopGetsTheNetPrice() {
		// A webshop call is the mirror of the ui case: net price filled, gross 0.00, and the
		// lowest net price (885.00) comes first.
		Map<String, Object> first = products(variantsOfBothSystems("&callFrom=webshop&sort=NET_PRC")).get(0);

		assertThat(values(first)).containsEntry("TYPE_SRS_SIZE", "050-032-160").containsEntry("NET_PRC", "885.00")
				.containsEntry("GRSS_PRC", "0.00");
	}

	@Test
	public void discardedSizesAndNoSizes() {
		Map<String, Map<String, Object>> ts = searchedTypeSeries();
		List<Map<String, Object>> standardPump = List.of(ts.get("Standard pump [B]"));

		// 38 m is beyond the 050-032-160 (36 m at zero flow)
		ResponseEntity<Map> withDiscarded = variants(standardPump, 38, "&callFrom=ui&include_filtered_out=true");
		// The standard pump has three sizes; only the first is discarded and carries a reason,
		// while kept products have a null exclude_message.
		assertThat(products(withDiscarded)).extracting("exclude_message").containsExactly("TSG_OP_LIMIT_CHK_FAILED", null, null);
		// With include_filtered_out=false the discarded 050-032-160 is left out and the order of
		// the other two stays the same.
		assertThat(sizes(variants(standardPump, 38, "&callFrom=ui&include_filtered_out=false"))).containsExactly("065-040-200", "100-080-250");

		// no size reaches 500 m
		ResponseEntity<Map> none = variants(standardPump, 500, "&callFrom=ui&include_filtered_out=false");
		// An empty result is answered with 417 and a Message entry, not with an empty list.
		assertThat(none.getStatusCode()).isEqualTo(HttpStatus.EXPECTATION_FAILED);
		assertThat(none.getBody().get("Message")).isEqualTo("There are no results found with these parameters");
	}

	@Test
	public void typeSeriesNotCachedAreRoutedByProductClass() {
		// E04B... goes to KSBase (as type series E04B), any other class to EasySelect (by its title);
		// each stand-in only knows the type series of its own source system
		ResponseEntity<Map> variants = variants(List.of(
				Map.of("id", "900001", "title", "any", "product_family_id", "CENTRI_PMP", "product_class", "E04B_cQ"),
				Map.of("id", "900002", "title", "A31B", "product_family_id", "CENTRI_PMP", "product_class", "A31B_cQ")),
				20, "&callFrom=ui");

		// Neither entry comes from the search; ids, titles and classes are made up here, so
		// routing can only follow product_class.
		assertThat(variants.getStatusCode()).isEqualTo(HttpStatus.CREATED);
		// No sort is asked for, and the two systems answer in parallel, so only the set of sizes
		// is checked.
		assertThat(sizes(variants)).containsExactlyInAnyOrder("050-032-160", "065-040-200", "100-080-250", "080-250", "100-315");
	}

	@Test
	public void productVariantByIdStartsTheConfiguratorOfItsSourceSystem() {
		// Size to id map; the ids arrive as strings, which the casts below rely on.
		Map<Object, Object> idBySize = products(variantsOfBothSystems("&callFrom=ui")).stream()
				.collect(Collectors.toMap(p -> values(p).get("TYPE_SRS_SIZE"), p -> p.get("id")));

		ResponseEntity<Map> ksbase = rest.getForEntity("/product-variants/" + idBySize.get("050-032-160"), Map.class);
		assertThat(ksbase.getStatusCode()).isEqualTo(HttpStatus.OK);
		assertThat(ksbase.getBody()).containsEntry("id", idBySize.get("050-032-160")).containsEntry("target_configurator", "KSBase");
		// product_xml is Base64 text of UTF-8 XML that names the type series and holds the size as
		// a value.
		String productXml = new String(Base64.getDecoder().decode(
				(String) ((Map<String, Object>) ksbase.getBody().get("start_params")).get("product_xml")), StandardCharsets.UTF_8);
		assertThat(productXml).startsWith("<ProductSearchResult><name>E04B</name>").contains("<value>050-032-160</value>");

		ResponseEntity<Map> easySelect = rest.getForEntity("/product-variants/" + idBySize.get("080-250"), Map.class);
		assertThat(easySelect.getBody()).containsEntry("target_configurator", "EasySelect");
		// For EasySelect, start_params holds a nested start_params string of switches rather than
		// XML.
		assertThat(((Map<String, Object>) easySelect.getBody().get("start_params")).get("start_params"))
				.isEqualTo("-sysGrafik=Q -sysHyd=Q -sysdb=Q -CallFrom=KSBase");

		// The id list answers numbers, so the string ids are turned into Integer before comparing.
		assertThat(rest.getForObject("/product-variants/", List.class))
				.contains(Integer.valueOf((String) idBySize.get("050-032-160")), Integer.valueOf((String) idBySize.get("080-250")));
	}

	@Test
	public void unknownAndZeroProductVariantIds() {
		ResponseEntity<String> unknown = rest.getForEntity("/product-variants/987654321", String.class);
		assertThat(unknown.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
		// An id that is not known gives 400 with the KSBASE-29201 text in the body.
		assertThat(unknown.getBody()).contains("KSBASE-29201 no result with that id available");

		// Id 0 is answered differently from an unknown id, with 417.
		assertThat(rest.getForEntity("/product-variants/0", String.class).getStatusCode()).isEqualTo(HttpStatus.EXPECTATION_FAILED);
	}
}
