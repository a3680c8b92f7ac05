/*
 * Calls /version with a name and checks that the body holds build info and echoes that name.
 */
package com.taltaza.ksbase.searcherservice;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.Test;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

public class VersionTest extends ConfiguratorStubSupport {

	@Test
	public void versionAnswersBuildInfoAndName() {
		ResponseEntity<String> response = rest.getForEntity("/version?name=abc", String.class);

		assertThat(response.getStatusCode()).isEqualTo(HttpStatus.OK);
		assertThat(response.getBody()).contains("BuildInfo:").contains("parameter passed:abc");
	}
}
