/*
 * Posts a value with its domain values and unit to /converted-unit and checks the converted
 * numbers. The target unit goes in the query and the source unit in the body. The convert helper
 * builds the JSON body by hand, using each domain value as its own domain id.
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

/** Conversion of a feature value and its domain values into another unit. */
public class UnitConversionTest extends ConfiguratorStubSupport {

	@Test
	public void convertsValueAndDomainValues() {
		// From m³/h to l/s is a division by 3.6: 36 gives 10, 18 gives 5 and 72 gives 20.
		ResponseEntity<Map> response = convert("l/s", "m³/h", "36", "18", "72");
		assertThat(response.getStatusCode()).isEqualTo(HttpStatus.CREATED);
		// The answer carries the target unit, not the unit that was sent.
		assertThat(response.getBody()).containsEntry("unit_id", "l/s").containsEntry("feature_value", "10");
		assertThat((List<Map>) response.getBody().get("domain_values")).extracting(d -> d.get("domain_id") + "=" + d.get("domain_value"))
				.containsExactly("5=5", "20=20");
	}

	@Test
	public void conversionWithAnOffsetAndAnImpossibleOne() {
		// From °C to °F is v·9/5+32, so 100 gives 212 and 0 gives 32; an offset as well as a
		// factor is needed.
		ResponseEntity<Map> fahrenheit = convert("°F", "°C", "100", "0");
		assertThat(fahrenheit.getStatusCode()).isEqualTo(HttpStatus.CREATED);
		assertThat(fahrenheit.getBody()).containsEntry("feature_value", "212");
		assertThat((List<Map>) fahrenheit.getBody().get("domain_values")).extracting(d -> d.get("domain_value")).containsExactly("32");

		// A length cannot become a temperature, so the request is refused with 400.
		assertThat(convert("m", "°C", "100").getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
	}

	private ResponseEntity<Map> convert(String target, String unit, String value, String... domainValues) {
		StringBuilder domains = new StringBuilder();
		for (String d : domainValues) {
			// Values go in unescaped, so they must not hold quotes or backslashes; a comma is put
			// before every domain object except the first.
			domains.append(domains.length() == 0 ? "" : ",").append("{\"domain_id\":\"").append(d).append("\",\"domain_value\":\"").append(d).append("\"}");
		}
		HttpHeaders headers = new HttpHeaders();
		// The UTF-8 JSON type makes sure ³ and ° in the unit ids arrive intact.
		headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
		String body = "{\"unit_id\":\"" + unit + "\",\"feature_value\":\"" + value + "\",\"domain_values\":[" + domains + "]}";
		// The target unit is filled into the {u} template variable, which encodes its non-ASCII
		// characters in the query.
		return rest.postForEntity("/converted-unit?unit_id={u}", new HttpEntity<>(body, headers), Map.class, target);
	}
}
