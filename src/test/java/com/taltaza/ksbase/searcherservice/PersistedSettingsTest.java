/*
 * Tests the persisted settings endpoint. Settings are read per user and product family, and
 * written per user. The first read creates the user's settings file with defaults. get and post
 * require HTTP 200. flags maps each flagged column to its flag. After each test, the files of both
 * test users are deleted so the next run starts from the defaults.
 */
package com.taltaza.ksbase.searcherservice;

import static org.assertj.core.api.Assertions.assertThat;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

public class PersistedSettingsTest extends ConfiguratorStubSupport {

	/**
	 * The settings files of these users are named "esettingsa.persistedsettings" and
	 * "esettingsb.persistedsettings", as the cleanup and the file check use.
	 */
	private static final String USER_A = "E.Settings-A", USER_B = "E.Settings-B";

	/**
	 * Spring splits the comma-separated property into the array.
	 */
	@Value("${portfolio.default.fields}")
	private String[] defaultFields;

	@Value("${flagged.default.fields}")
	private String[] flaggedFields;

	@After
	public void removeSettingsFiles() {
		new File("esettingsa.persistedsettings").delete();
		new File("esettingsb.persistedsettings").delete();
	}

	private Map get(String user, String family) {
		ResponseEntity<Map> response = rest.getForEntity("/persisted-settings/" + user + "/" + family, Map.class);
		assertThat(response.getStatusCode()).isEqualTo(HttpStatus.OK);
		return response.getBody();
	}

	/**
	 * Each post flags one feature, puts it at column index 0 and sorts by GRSS_PRC in the given
	 * direction; the values are not JSON-escaped.
	 */
	private void post(String user, String sort, String flagged) {
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_JSON);
		String body = "{\"userid\":\"" + user + "\",\"productFamily\":\"CENTRI_PMP\",\"sort\":\"" + sort
				+ "\",\"sortBy\":\"GRSS_PRC\",\"flaggedcolumns\":[{\"feature_id\":\"" + flagged + "\",\"flag\":true}],"
				+ "\"columnIndices\":[{\"feature_id\":\"" + flagged + "\",\"index\":0}]}";
		assertThat(rest.postForEntity("/persisted-settings", new HttpEntity<>(body, headers), String.class).getStatusCode())
				.isEqualTo(HttpStatus.OK);
	}

	@SuppressWarnings("unchecked")
	private static Map<Object, Object> flags(Map settings) {
		// Collectors.toMap throws on a repeated feature_id, so duplicate columns fail the test.
		return ((List<Map<String, Object>>) settings.get("flaggedcolumns")).stream()
				.collect(Collectors.toMap(c -> c.get("feature_id"), c -> c.get("flag")));
	}

	@Test
	public void settingsArePerUserAndFamilyAndKeptInTheUsersFile() {
		Map first = get(USER_A, "CENTRI_PMP");
		assertThat(first.get("sort")).isEqualTo("ASC");
		// The defaults hold one column per default field, flagged only when that field is also in
		// the flagged list.
		assertThat(flags(first)).hasSize(defaultFields.length);
		Arrays.stream(defaultFields).forEach(f -> assertThat(flags(first).get(f)).as(f)
				.isEqualTo(Arrays.asList(flaggedFields).contains(f)));
		assertThat(new File("esettingsa.persistedsettings")).exists();

		post(USER_B, "DESC", "TRGT_DSCHRG_HEAD"); // B has no file yet
		post(USER_A, "DESC", "TRGT_DSCHRG_FLOW");

		Map changed = get(USER_A, "CENTRI_PMP");
		assertThat(changed.get("sort")).isEqualTo("DESC");
		// The posted columns replace the defaults entirely rather than merging with them.
		assertThat(flags(changed)).containsOnlyKeys("TRGT_DSCHRG_FLOW");
		// Another family of the same user still answers the default ascending sort.
		assertThat(get(USER_A, "CHECK_VLV").get("sort")).isEqualTo("ASC");
		assertThat(flags(get(USER_B, "CENTRI_PMP"))).containsOnlyKeys("TRGT_DSCHRG_HEAD");
	}
}
