/*
 * Tests the admin execute-action endpoint over HTTP against the running service. The tests check
 * cache statistics, element lookup, removal and eviction on the expert-selection cache, and the
 * refusal of a bad key, an unknown action or an unknown cache. admin posts the action and key as
 * query parameters with a JSON body. ok also requires HTTP 200 and an answer that echoes the
 * action. Each test first calls searchAndFindCachedId, so the cache holds the entry under REAL_ID
 * before any admin action runs.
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

public class AdminActionTest extends ConfiguratorStubSupport {

	/**
	 * KEY is the admin key the service accepts; CACHE is the only cache whose elements these tests
	 * read or remove.
	 */
	private static final String KEY = "searcher-admin", CACHE = "expertSelectionCache", REAL_ID = "KSBase+E04B+CENTRI_PMP";

	private ResponseEntity<Map> admin(String action, String key, String body) {
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_JSON);
		// action and key are concatenated without URL encoding, so they must stay URL-safe.
		return rest.postForEntity("/admin/execute-action?action=" + action + "&key=" + key, new HttpEntity<>(body, headers),
				Map.class);
	}

	private Map ok(String action, String body) {
		ResponseEntity<Map> response = admin(action, KEY, body);
		// Refused requests must go through admin directly, because this assertion fails on any
		// status other than 200.
		assertThat(response.getStatusCode()).isEqualTo(HttpStatus.OK);
		assertThat(response.getBody().get("action")).isEqualTo(action);
		return response.getBody();
	}

	private static String element(String key, String type) {
		return "{\"cacheName\":\"" + CACHE + "\",\"elementKey\":\"" + key + "\",\"elementKeyType\":\"" + type + "\"}";
	}

	/** A quick type-series search stores its results in the expert-selection cache; answers the cached id of E04B. */
	@SuppressWarnings("unchecked")
	private String searchAndFindCachedId() {
		assertThat(rest.getForEntity("/type-series?lang=en&search_text=E04", String.class).getStatusCode()).isEqualTo(HttpStatus.OK);
		List<Map<String, Object>> values = (List<Map<String, Object>>) ok("CACHE_GET_ELEMENTS", element(REAL_ID, "string"))
				.get("responseValues");
		// The first response value maps REAL_ID to the id stored for it; String.valueOf turns that
		// id into text so it can be sent back as a key of type long.
		return String.valueOf(values.get(0).get(REAL_ID));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void cacheActionsWorkOnACacheFilledByASearch() {
		String id = searchAndFindCachedId();

		List<Map<String, Object>> stats = (List<Map<String, Object>>) ok("CACHE_STATISTIC", "{\"cacheName\":\"all\"}").get("responseValues");
		// The statistic for "all" must name exactly these six caches in any order, so adding or
		// renaming a cache breaks this line.
		assertThat(stats).extracting(s -> s.get("cacheName")).containsExactlyInAnyOrder("expertSelectionCache",
				"directSelectionCache", "queryCacheTmp", "metadataCache", "metadataManyCache", "metadataTmpCache");

		assertThat(ok("CACHE_GET_ELEMENTS", element(id, "long")).get("success")).isEqualTo(true);
		assertThat(ok("CACHE_REMOVE_ELEMENTS", element(id, "long")).get("responseMessages").toString()).contains("successfully removed");
		// Getting a removed element still answers 200, but with success false.
		assertThat(ok("CACHE_GET_ELEMENTS", element(id, "long")).get("success")).isEqualTo(false);

		// Eviction reports the element count left afterwards, and the string key disappears with
		// it.
		assertThat(ok("CACHE_EVICT", "{\"cacheName\":\"" + CACHE + "\"}").get("responseMessages").toString()).contains("after: 0");
		assertThat(ok("CACHE_GET_ELEMENTS", element(REAL_ID, "string")).get("success")).isEqualTo(false);

		// PROPERTY_GET answers each property as name=value.
		assertThat(ok("PROPERTY_GET", "{\"propertyName\":\"flagged.default.fields\"}").get("responseValues").toString())
				.contains("flagged.default.fields=TYPE_SRS_SIZE");
	}

	@Test
	public void wrongKeyUnknownActionAndUnknownCacheAreRefused() {
		searchAndFindCachedId();

		ResponseEntity<Map> wrongKey = admin("CACHE_EVICT", "wrong", "{\"cacheName\":\"all\"}");
		assertThat(wrongKey.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
		assertThat(wrongKey.getBody()).isEmpty();
		// The element survives the refused eviction, which shows the wrong key stopped the action
		// before it ran.
		assertThat(ok("CACHE_GET_ELEMENTS", element(REAL_ID, "string")).get("success")).isEqualTo(true);

		ResponseEntity<Map> unknownAction = admin("CACHE_FLUSH", KEY, "{\"cacheName\":\"all\"}");
		assertThat(unknownAction.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
		assertThat(unknownAction.getBody().get("responseMessages").toString()).contains("Unknown action: 'CACHE_FLUSH'");

		// An unknown cache is not an HTTP error: the answer is 200 with success false and a
		// message.
		Map unknownCache = ok("CACHE_EVICT", "{\"cacheName\":\"noSuchCache\"}");
		assertThat(unknownCache.get("success")).isEqualTo(false);
		assertThat(unknownCache.get("responseMessages").toString()).contains("Invalid cache name: noSuchCache");
	}
}
