/*
 * Tests the application wizard of the CENTRI_PMP family level by level. wizard posts the already
 * chosen wizard items to one level in a given language. items requires HTTP 200 and returns the
 * applicationWizardItems list. The tests check that the first level offers cases of application,
 * and that a choice narrows the next level. They also check that the first level disregards a
 * choice and that an unknown language is refused.
 */
package com.taltaza.ksbase.searcherservice;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

public class ApplicationWizardTest extends ConfiguratorStubSupport {

	/**
	 * Request body that records waste water as the chosen case of application.
	 */
	private static final String CHOSEN_WASTE_WATER = "{\"applicationWizardItems\":[{\"id\":\"WST_WTR\",\"type\":\"CASE_OF_APPLCTN\"}]}";

	private ResponseEntity<Map> wizard(String lang, String level, String body) {
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_JSON);
		return rest.postForEntity("/application-wizard/CENTRI_PMP?lang=" + lang + "&level=" + level,
				new HttpEntity<>(body, headers), Map.class);
	}

	@SuppressWarnings("unchecked")
	private List<Map<String, String>> items(String level, String body) {
		ResponseEntity<Map> response = wizard("en", level, body);
		assertThat(response.getStatusCode()).isEqualTo(HttpStatus.OK);
		return (List<Map<String, String>>) response.getBody().get("applicationWizardItems");
	}

	@Test
	public void wizardOffersApplicationsThenNarrowsByTheChoice() {
		List<Map<String, String>> applications = items("CASE_OF_APPLCTN", "{}");
		// The first level must offer water supply and may offer only these three cases.
		assertThat(applications).extracting(i -> i.get("id")).contains("WTR_SPPL").isSubsetOf("WTR_SPPL", "WST_WTR", "INDSTRY");
		assertThat(applications).extracting(i -> i.get("type")).containsOnly("CASE_OF_APPLCTN");
		assertThat(applications).extracting(i -> i.get("id") + "=" + i.get("title")).contains("WTR_SPPL=Water supply");

		// With waste water chosen, the plant level narrows to the single sewage plant entry.
		List<Map<String, String>> plants = items("PLNT", CHOSEN_WASTE_WATER);
		assertThat(plants).extracting(i -> i.get("id")).containsExactly("SWG_PLNT");
		assertThat(plants).extracting(i -> i.get("type")).containsExactly("PLNT");
	}

	@Test
	public void firstLevelIgnoresTheChoiceAndAnUnknownLanguageIsRefused() {
		// sent as a constraint, the choice would leave WST_WTR alone; at the first level it is not sent
		assertThat(items("CASE_OF_APPLCTN", CHOSEN_WASTE_WATER)).extracting(i -> i.get("id")).contains("WTR_SPPL");

		// An unknown language gives 417 with a Message key rather than an empty item list.
		ResponseEntity<Map> refused = wizard("xx", "PLNT", CHOSEN_WASTE_WATER);
		assertThat(refused.getStatusCode()).isEqualTo(HttpStatus.EXPECTATION_FAILED);
		assertThat(refused.getBody()).containsKey("Message");
	}
}
