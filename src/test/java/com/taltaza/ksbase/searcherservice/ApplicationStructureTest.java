/*
 * Walks the application-structure endpoints of product type 1 from the top down. The walk lists
 * the applications, picks one by name, and appends its id to the path to reach its installations,
 * then appends an installation id to reach its processes. At every level it checks for status 200
 * and exactly the expected names. Each URL is built from the one before it, so the steps must run
 * in this order. The other tests check that unknown ids answer 204 and what the selection-strategy
 * endpoints return.
 */
package com.taltaza.ksbase.searcherservice;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

public class ApplicationStructureTest extends ConfiguratorStubSupport {

	/**
	 * Base path of product type 1's applications; each lower level is addressed by appending "/"
	 * plus the id of the node chosen above it.
	 */
	private static final String APPLICATIONS = "/ProductType/1/Application";

	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> list(String path) {
		ResponseEntity<List> response = rest.getForEntity(path, List.class);
		assertThat(response.getStatusCode()).as(path).isEqualTo(HttpStatus.OK);
		return response.getBody();
	}

	private static Object idOf(List<Map<String, Object>> nodes, String name) {
		// findFirst().get() throws NoSuchElementException when no node has that name, failing the
		// test; the id is returned as whatever type the JSON was deserialized to.
		return nodes.stream().filter(n -> name.equals(n.get("name"))).findFirst().get().get("id");
	}

	@Test
	public void hierarchyLeadsFromApplicationToProcess() {
		assertThat(list("/ProductType/1/ApplicationStructure/")).hasSize(4);

		List<Map<String, Object>> applications = list(APPLICATIONS);
		// containsExactly also checks order, so the service must return the applications in
		// exactly this sequence.
		assertThat(applications).extracting(a -> a.get("name")).containsExactly("Abwasseraufbereitung",
				"Abwasserentsorgung", "Wärme-/Kälteversorgung", "Wasserversorgung");
		// If that application's id were 7, the path would become /ProductType/1/Application/7,
		// whose GET lists that application's installations.
		String application = APPLICATIONS + "/" + idOf(applications, "Abwasserentsorgung");

		List<Map<String, Object>> installations = list(application);
		assertThat(installations).extracting(i -> i.get("name")).containsExactly("Kernkraftwerk");
		String installation = application + "/" + idOf(installations, "Kernkraftwerk");

		List<Map<String, Object>> processes = list(installation);
		assertThat(processes).extracting(p -> p.get("name")).containsExactly("Entwässerung");
		String process = installation + "/" + idOf(processes, "Entwässerung");

		// The landing page embeds the process id and names the /results and /metadata
		// sub-resources that are fetched next.
		assertThat(rest.getForObject(process, String.class)).contains("landing Page for Process:" + idOf(processes, "Entwässerung"))
				.contains("/results").contains("/metadata");
		assertThat(rest.getForObject(process + "/metadata", String.class)).contains("see QueryMetadataService instead");
		// no product lines are held for the process
		assertThat(rest.getForEntity(process + "/results", String.class).getStatusCode()).isEqualTo(HttpStatus.NO_CONTENT);
	}

	@Test
	public void idsThatMatchNothingAnswerNoContent() {
		// A real application id is taken, so the second request reaches the installation level and
		// only the unknown 999999 can cause the 204.
		Object application = list(APPLICATIONS).get(0).get("id");
		assertThat(rest.getForEntity(APPLICATIONS + "/999999", String.class).getStatusCode()).isEqualTo(HttpStatus.NO_CONTENT);
		assertThat(rest.getForEntity(APPLICATIONS + "/" + application + "/999999", String.class).getStatusCode())
				.isEqualTo(HttpStatus.NO_CONTENT);
	}

	@Test
	public void selectionStrategiesAnswerWhatTheServiceHolds() {
		// The empty collection answers 204 and an unknown single id answers 404, while OPTIONS
		// still answers 200 with a body naming the resource.
		assertThat(rest.getForEntity("/SelectionStrategy/", String.class).getStatusCode()).isEqualTo(HttpStatus.NO_CONTENT);
		assertThat(rest.getForEntity("/SelectionStrategy/1", String.class).getStatusCode()).isEqualTo(HttpStatus.NOT_FOUND);
		ResponseEntity<String> options = rest.exchange("/SelectionStrategy", HttpMethod.OPTIONS, null, String.class);
		assertThat(options.getStatusCode()).isEqualTo(HttpStatus.OK);
		assertThat(options.getBody()).contains("SelectionStrategy");
	}
}
