/*
 * Tests the product-variant endpoint that turns a complete direct selection into a start request
 * for a configurator. productVariant posts the chosen features, including the type series as a
 * chosen value named typeSerieIds. productXml requires HTTP 200 and decodes the Base64 product XML
 * from start_params. The tests cover a full feature choice, a choice by ident number, and choices
 * that match no product or no type series.
 */
package com.taltaza.ksbase.searcherservice;

import static com.taltaza.ksbase.searcherservice.DirectSelectionFeaturesTest.chosen;
import static com.taltaza.ksbase.searcherservice.DirectSelectionFeaturesTest.json;
import static com.taltaza.ksbase.searcherservice.DirectSelectionFeaturesTest.typeSerieId;
import static org.assertj.core.api.Assertions.assertThat;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import org.junit.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/** The product XML of a complete direct selection, for the configurator. */
public class DirectSelectionProductXmlTest extends ConfiguratorStubSupport {

	/**
	 * query is appended as given, for example "" or "?idntNumSel=1".
	 */
	private ResponseEntity<Map> productVariant(String query, String... chosen) {
		return rest.postForEntity("/direct-selection/product-variant" + query,
				new HttpEntity<>("{\"lang\":\"en\",\"features\":[" + String.join(",", chosen) + "]}", json()), Map.class);
	}

	private static String productXml(ResponseEntity<Map> response) {
		assertThat(response.getStatusCode()).isEqualTo(HttpStatus.OK);
		String encoded = (String) ((Map<?, ?>) response.getBody().get("start_params")).get("product_xml");
		// The XML is carried as Base64 and decoded here as UTF-8.
		return new String(Base64.getDecoder().decode(encoded), StandardCharsets.UTF_8);
	}

	@Test
	public void aCompleteChoiceGivesTheProductXmlForTheSourceSystem() {
		ResponseEntity<Map> answer = productVariant("", chosen("typeSerieIds", typeSerieId(rest, "Submersible pump [B]")),
				chosen("TYPE_SRS_SIZE", "100-315"), chosen("MNS_FRQNC", "50"), chosen("POLE_NMBR_MTR", "4"), chosen("HDRLC_IMPLLR_DMTR", "290"));

		// The submersible pump series is answered for the EasySelect configurator; the standard
		// pump series in the next test is answered for KSBase.
		assertThat(answer.getBody().get("target_configurator")).isEqualTo("EasySelect");
		assertThat(productXml(answer)).startsWith("<ProductSearchResultList><ProductSearchResult><name>A31B</name>")
				.contains("<value>31010012</value>").endsWith("</ProductSearchResult></ProductSearchResultList>");
	}

	@Test
	public void anIdentNumberSelectionGivesItsProduct() {
		ResponseEntity<Map> answer = productVariant("?idntNumSel=1", chosen("typeSerieIds", typeSerieId(rest, "Standard pump [B]")),
				chosen("IDNT_NMBR_PRDCT", "29010003"));

		assertThat(answer.getBody().get("target_configurator")).isEqualTo("KSBase");
		// With idntNumSel=1 only the ident number is chosen, yet the XML also carries the size
		// that belongs to that product.
		assertThat(productXml(answer)).contains("<value>050-032-160</value>").contains("<value>29010003</value>");
	}

	@Test
	public void aChoiceWithoutProductOrTypeSeriesAnswersTheMessage() {
		String id = typeSerieId(rest, "Standard pump [B]");
		// The known series with diameter 174 and 2 poles matches no product, and 987654 is not a
		// type series; both give 200 with only a Message.
		for (String typeSerieId : new String[] {id, "987654"}) {
			ResponseEntity<Map> answer = productVariant("", chosen("typeSerieIds", typeSerieId), chosen("TYPE_SRS_SIZE", "050-032-160"),
					chosen("POLE_NMBR_MTR", "2"), chosen("HDRLC_IMPLLR_DMTR", "174"));
			assertThat(answer.getStatusCode()).isEqualTo(HttpStatus.OK);
			assertThat(answer.getBody()).containsOnlyKeys("Message");
		}
	}
}
