/*
 * Tests the language list, the product-family tree per language, and the raw product-family list
 * of the metadata endpoint. tree requires HTTP 200 and an answer that echoes the requested
 * language, and indexes the families by id. The tests compare titles and parents across English,
 * German, a numeric language code and an unknown code.
 */
package com.taltaza.ksbase.searcherservice;

import static org.assertj.core.api.Assertions.assertThat;

import com.taltaza.ksbase.enums.eLanguages;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/** Languages, the product-family tree and the raw product families per language. */
public class LanguagesAndProductFamiliesTest extends ConfiguratorStubSupport {

	@Test
	public void listsLanguagesAndProductFamilies() {
		ResponseEntity<Map> languages = rest.getForEntity("/query/metadata", Map.class);
		assertThat(languages.getStatusCode()).isEqualTo(HttpStatus.OK);
		// The list must hold exactly as many entries as eLanguages has constants.
		assertThat((List<String>) languages.getBody().get("entity")).hasSize(eLanguages.values().length).contains("en", "de");

		Map<String, Map> en = tree("en");
		// The tree holds the top-level ids and family groups, but not single families such as
		// CENTRI_PMP.
		assertThat(en.keySet()).contains("1", "2", "3", "SYSTEM").doesNotContain("CENTRI_PMP", "STRAINER");
		assertThat(en.get("PUMPEN")).containsEntry("title", "Pumps").containsEntry("parent_id", "1");
		assertThat(en.get("ARMATUREN")).containsEntry("title", "Valves").containsEntry("parent_id", "2");
		assertThat(en.get("VLV_ACTUATOR")).containsEntry("title", "Valve actuators").containsEntry("parent_id", "ARMATUREN")
				.containsEntry("quick_type_series_search", true).containsEntry("external_configurator", null);
		assertThat(en.get("3")).containsEntry("external_configurator", "https://products.example/");

		Map<String, Map> de = tree("de");
		assertThat(de.get("PUMPEN")).containsEntry("title", "Pumpen");
		assertThat(de.get("VLV_ACTUATOR")).containsEntry("title", "Armaturenantriebe");

		ResponseEntity<Map> raw = rest.getForEntity("/query/metadata/de/productfamily", Map.class);
		assertThat(raw.getStatusCode()).isEqualTo(HttpStatus.OK);
		// The raw list pairs each family value with its display name in the requested language.
		assertThat((List<Map>) raw.getBody().get("attributes"))
				.extracting(a -> a.get("value") + "=" + a.get("displayName")).contains("CENTRI_PMP=Kreiselpumpen");
	}

	@Test
	public void languageCodeNumbersAndUnknownLanguages() {
		// a language code number gives the German family names and the German level-2 titles
		Map<String, Map> numeric = tree("49");
		assertThat(numeric.get("VLV_ACTUATOR")).containsEntry("title", "Armaturenantriebe");
		assertThat(numeric.get("PUMPEN")).containsEntry("title", "Pumpen");
		assertThat(numeric.get("ARMATUREN")).containsEntry("title", "Armaturen");

		// a language eLanguages does not know asks the configurator in its default language (001, English)
		assertThat(tree("xx").get("VLV_ACTUATOR")).containsEntry("title", "Valve actuators");
		assertThat((List<Map>) rest.getForEntity("/query/metadata/xx/productfamily", Map.class).getBody().get("attributes"))
				.extracting(a -> a.get("value") + "=" + a.get("displayName")).contains("CENTRI_PMP=Centrifugal pumps");
	}

	private Map<String, Map> tree(String lang) {
		ResponseEntity<Map> response = rest.getForEntity("/product-families?lang=" + lang, Map.class);
		assertThat(response.getStatusCode()).isEqualTo(HttpStatus.OK);
		// The language is echoed as sent, so "49" stays "49" and is not turned into "de".
		assertThat(response.getBody()).containsEntry("lang", lang);
		Map<String, Map> byId = new HashMap<>();
		((List<Map>) response.getBody().get("product_families")).forEach(f -> byId.put((String) f.get("id"), f));
		return byId;
	}
}
