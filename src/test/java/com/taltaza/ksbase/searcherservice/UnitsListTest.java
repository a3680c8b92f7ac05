/*
 * Reads /units for a system of units and checks the groups FLOW and TEMPERATURE: id, default flag
 * and decimals in order. /units with no system answers like si, and any other value, "SI" in upper
 * case among them, answers the imperial units.
 */
package com.taltaza.ksbase.searcherservice;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/** The unit groups and units of a system of units. */
public class UnitsListTest extends ConfiguratorStubSupport {

	@Test
	public void unitsOfTheSiSystem() {
		Map si = units("/units?system=si");
		assertThat(si).containsEntry("system", "SI");
		List<Map> flow = group(si, "FLOW");
		assertThat(flow).extracting(u -> u.get("id") + " " + u.get("default") + " " + u.get("decimal"))
				.containsExactly("m³/h true 1", "l/s false 2");
		assertThat(group(si, "TEMPERATURE")).extracting(u -> u.get("id")).containsExactly("°C");
		// Leaving out the system gives exactly the SI answer.
		assertThat(units("/units")).isEqualTo(si);
	}

	@Test
	public void anyOtherSystemGivesTheImperialUnits() {
		// "SI" in upper case is not taken for si here and gets the imperial units.
		for (String system : new String[] {"imperial", "SI"}) {
			Map imperial = units("/units?system=" + system);
			assertThat(imperial).containsEntry("system", "IMPERIAL");
			assertThat(group(imperial, "FLOW")).extracting(u -> u.get("id")).containsExactly("US.gpm");
			assertThat(group(imperial, "TEMPERATURE")).extracting(u -> u.get("id") + " " + u.get("default")).containsExactly("°F true");
		}
	}

	private Map units(String url) {
		ResponseEntity<Map> response = rest.getForEntity(url, Map.class);
		assertThat(response.getStatusCode()).isEqualTo(HttpStatus.OK);
		return response.getBody();
	}

	private static List<Map> group(Map units, String title) {
		// A missing group fails the test with AssertionError instead of a NullPointerException
		// further on.
		return (List<Map>) ((List<Map>) units.get("unit_groups")).stream().filter(g -> title.equals(g.get("title")))
				.findFirst().orElseThrow(AssertionError::new).get("units");
	}
}
