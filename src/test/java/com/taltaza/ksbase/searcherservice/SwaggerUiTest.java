/*
 * Checks that /swagger-ui.html answers 200 with the Swagger UI page title.
 */
package com.taltaza.ksbase.searcherservice;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.Test;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/** The Swagger UI page that the answers' "Swagger" links name. */
public class SwaggerUiTest extends ConfiguratorStubSupport {

	@Test
	public void swaggerUiPageAnswers() {
		ResponseEntity<String> page = rest.getForEntity("/swagger-ui.html", String.class);

		assertThat(page.getStatusCode()).isEqualTo(HttpStatus.OK);
		assertThat(page.getBody()).contains("<title>Swagger UI</title>");
	}
}
