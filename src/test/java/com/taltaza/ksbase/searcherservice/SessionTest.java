/*
 * Registers a session for a source system, then removes it twice with DELETE: the first removal
 * answers 200 and the second 404. A source system that is not known is refused with 417.
 */
package com.taltaza.ksbase.searcherservice;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Map;

import org.junit.Test;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

public class SessionTest extends ConfiguratorStubSupport {

	@Test
	public void registerAndUnregisterASession() {
		ResponseEntity<Map> registered = rest.getForEntity("/registerWebservice?sourceSystem=ksbase", Map.class);
		assertThat(registered.getStatusCode()).isEqualTo(HttpStatus.OK);
		String sessionId = (String) registered.getBody().get("sessionId");
		assertThat(sessionId).isNotEmpty();
		// The source system is asked for in lower case and answered as "KSBase".
		assertThat(registered.getBody().get("sourceSystem")).isEqualTo("KSBase");

		ResponseEntity<String> removed = rest.exchange("/unRegisterWebservice?sourceSystem=ksbase&sessionId=" + sessionId,
				HttpMethod.DELETE, null, String.class);
		assertThat(removed.getStatusCode()).isEqualTo(HttpStatus.OK);

		// The repeated DELETE shows that the first one really removed the session.
		ResponseEntity<String> again = rest.exchange("/unRegisterWebservice?sourceSystem=ksbase&sessionId=" + sessionId,
				HttpMethod.DELETE, null, String.class);
		assertThat(again.getStatusCode()).isEqualTo(HttpStatus.NOT_FOUND);
	}

	@Test
	public void unknownSourceSystemIsRefused() {
		assertThat(rest.getForEntity("/registerWebservice?sourceSystem=other", String.class).getStatusCode())
				.isEqualTo(HttpStatus.EXPECTATION_FAILED);
	}
}
