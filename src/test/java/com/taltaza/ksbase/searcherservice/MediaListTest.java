/*
 * Tests the media list endpoint. The tests check items and their variants per language, echoed
 * paging values, user-defined media, and 417 for an unknown language or a non-numeric page. media
 * requires HTTP 200 and returns the answer body.
 */
package com.taltaza.ksbase.searcherservice;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/** The media list of a language. */
public class MediaListTest extends ConfiguratorStubSupport {

	@Test
	public void mediaOfALanguage() {
		Map en = media("/media?lang=en");
		// Without a page parameter the answer still contains a page key, with value null.
		assertThat(en).containsEntry("lang", "en").containsEntry("total", 3).containsEntry("page", null);
		List<Map> items = (List<Map>) en.get("items");
		assertThat(items).extracting(m -> m.get("id")).containsExactly("1", "2", "3");
		assertThat(items.get(0)).containsEntry("title", "Water");
		assertThat((List<Map>) items.get(0).get("variants")).extracting(v -> v.get("id") + "=" + v.get("title"))
				.containsExactly("51670=Water, clean", "51680=Drinking water", "51690=Cooling water");

		// The third medium carries its German title.
		assertThat(((List<Map>) media("/media?lang=de").get("items")).get(2)).containsEntry("title", "Öl");
	}

	@Test
	public void pagingUserMediaAndErrors() {
		// page and limit are handed back with the total of all media
		assertThat(media("/media?lang=en&page=2&limit=1")).containsEntry("page", 2).containsEntry("limit", 1).containsEntry("total", 3);

		// a user's own media only when asked for, and only that user's
		assertThat((List<Map>) media("/media?lang=en&userDefinedMedia=true&userName=demo").get("items"))
				.extracting(m -> m.get("id")).containsExactly("1", "2", "3", "900");
		assertThat((List<Map>) media("/media?lang=en&userDefinedMedia=true&userName=other").get("items"))
				.extracting(m -> m.get("id")).containsExactly("1", "2", "3");
		// Without userDefinedMedia=true, a user name adds nothing.
		assertThat((List<Map>) media("/media?lang=en&userName=demo").get("items")).hasSize(3);

		assertThat(rest.getForEntity("/media?lang=xx", Map.class).getStatusCode()).isEqualTo(HttpStatus.EXPECTATION_FAILED);
		// A page that is not a number is refused like an unknown language.
		assertThat(rest.getForEntity("/media?lang=en&page=one", Map.class).getStatusCode()).isEqualTo(HttpStatus.EXPECTATION_FAILED);
	}

	private Map media(String url) {
		ResponseEntity<Map> response = rest.getForEntity(url, Map.class);
		assertThat(response.getStatusCode()).isEqualTo(HttpStatus.OK);
		return response.getBody();
	}
}
