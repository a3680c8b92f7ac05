/*
 * Tests the feature template endpoints: the features of a product family or group in a language
 * and unit system, the older metadata form of the same template, refusals for unknown languages,
 * and caching of repeated calls. features requires HTTP 200 and returns the feature list. feature
 * picks one entry by id, or fails.
 */
package com.taltaza.ksbase.searcherservice;

import static org.assertj.core.api.Assertions.assertThat;

import com.github.benmanes.caffeine.cache.stats.CacheStats;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.CacheManager;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/** The feature template (search form) of a product family. */
public class FeatureTemplateTest extends ConfiguratorStubSupport {

	@Autowired
	private CacheManager cacheManager;

	@Test
	public void featureTemplateOfAProductFamily() {
		List<Map> si = features("PUMP", "en", "si");
		// PUMP stands for both pump families; a feature they share is listed once, complete
		assertThat(feature(si, "ProductFamily")).containsEntry("feature_value", "[CENTRI_PMP, DISPLACE_PMP]");
		// A feature shared by several families is still listed only once.
		assertThat(si.stream().map(f -> f.get("feature_id")).collect(Collectors.toList())).doesNotHaveDuplicates();
		Map frequency = feature(si, "MNS_FRQNC");
		assertThat(frequency).containsEntry("title", "Mains frequency").containsEntry("type", "Number").containsEntry("unit_id", "Hz");
		// The mains frequency domain lists 50 before 60.
		assertThat((List<Map>) frequency.get("domain_values")).extracting(d -> d.get("domain_id")).containsExactly("50", "60");
		assertThat(feature(si, "TRGT_DSCHRG_FLOW")).containsEntry("unit_id", "m³/h").containsEntry("unit_group_id", "FLOW");

		// In German with imperial units, flow comes in US.gpm under its German title.
		List<Map> imperial = features("PUMPEN", "de", "imperial");
		assertThat(feature(imperial, "TRGT_DSCHRG_FLOW")).containsEntry("unit_id", "US.gpm").containsEntry("title", "Förderstrom");
		assertThat(feature(imperial, "TMP_FLD_SPC")).containsEntry("unit_id", "°F");

		ResponseEntity<Map> template = rest.getForEntity("/query/metadata/en/productfamily/CENTRI_PMP", Map.class);
		assertThat(template.getStatusCode()).isEqualTo(HttpStatus.OK);
		// The metadata form nests the list as attributes.attributes, with name, displayName and
		// physicalBaseUnit on each entry.
		assertThat((List<Map>) ((Map) template.getBody().get("attributes")).get("attributes"))
				.extracting(a -> a.get("name") + " " + a.get("displayName") + " " + a.get("physicalBaseUnit")).contains("MNS_FRQNC Mains frequency Hz");
	}

	@Test
	public void valveGroupAndUnknownLanguage() {
		// The lower-case group name "valve" stands for these three valve families.
		assertThat(feature(features("valve", "en", "si"), "ProductFamily"))
				.containsEntry("feature_value", "[CHECK_VLV, REGULATE_VLV, STRAINER]");

		// An unknown language gets 417 here but 501 from the metadata endpoint.
		assertThat(rest.getForEntity("/product-families/CENTRI_PMP/features?lang=xx", Map.class).getStatusCode())
				.isEqualTo(HttpStatus.EXPECTATION_FAILED);
		assertThat(rest.getForEntity("/query/metadata/xx/productfamily/CENTRI_PMP", String.class).getStatusCode())
				.isEqualTo(HttpStatus.NOT_IMPLEMENTED);
	}

	@Test
	public void secondIdenticalCallIsServedFromTheMetadataCache() {
		// The native Caffeine cache is read to get its hit and miss counters.
		com.github.benmanes.caffeine.cache.Cache<?, ?> cache =
				(com.github.benmanes.caffeine.cache.Cache<?, ?>) cacheManager.getCache("metadataCache").getNativeCache();
		List<Map> first = features("STRAINER", "de", "imperial");
		// The snapshot is taken after the first call, so the check does not depend on whether an
		// earlier test already cached this request. The second call must then add exactly one hit
		// and no miss.
		CacheStats before = cache.stats();
		List<Map> second = features("STRAINER", "de", "imperial");
		CacheStats after = cache.stats();

		assertThat(after.hitCount()).isEqualTo(before.hitCount() + 1);
		assertThat(after.missCount()).isEqualTo(before.missCount());
		assertThat(second).isEqualTo(first);
	}

	private List<Map> features(String family, String lang, String unitsystem) {
		// The placeholders are filled by the TestRestTemplate's URI template expansion, which also
		// encodes the values.
		ResponseEntity<Map> response = rest.getForEntity("/product-families/{f}/features?lang={l}&unitsystem={u}", Map.class,
				family, lang, unitsystem);
		assertThat(response.getStatusCode()).isEqualTo(HttpStatus.OK);
		return (List<Map>) response.getBody().get("features");
	}

	private static Map feature(List<Map> features, String id) {
		return features.stream().filter(f -> id.equals(f.get("feature_id"))).findFirst().orElseThrow(AssertionError::new);
	}
}
