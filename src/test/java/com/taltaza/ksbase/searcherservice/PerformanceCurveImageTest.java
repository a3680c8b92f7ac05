package com.taltaza.ksbase.searcherservice;

import static org.assertj.core.api.Assertions.assertThat;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

/** The performance-curve image of product variants listed before. */
@SuppressWarnings("unchecked")
public class PerformanceCurveImageTest extends ConfiguratorStubSupport {

	/** variant id of the product of that size, from the product-variant list of the type series found before */
	private Map<String, String> variantIdsBySize() {
		// /curve only knows variants listed before, so this runs the type-series search and then
		// the variant list for the operating point 30, 20.
		ResponseEntity<Map> found = rest.postForEntity("/product-families/PUMPEN/type-series?lang=en",
				TypeSeriesSearchTest.operatingPoint(30, 20), Map.class);
		Map<String, Object> filter = new HashMap<>(TypeSeriesSearchTest.operatingPoint(30, 20));
		filter.put("product_family_id", "PUMPEN");
		filter.put("selected_type_series", TypeSeriesSearchTest.typeSeriesOf(found));
		ResponseEntity<Map> variants = rest.postForEntity("/product-variants?lang=en&unitsystem=si&callFrom=ui", filter, Map.class);
		// The variant list answers 201, not 200.
		assertThat(variants.getStatusCode()).isEqualTo(HttpStatus.CREATED);
		Map<String, String> ids = new HashMap<>();
		for (Map<String, Object> p : (List<Map<String, Object>>) variants.getBody().get("products")) {
			for (Map<String, Object> a : (List<Map<String, Object>>) p.get("attributes")) {
				if ("TYPE_SRS_SIZE".equals(a.get("feature_id"))) {
					// If two products share a size, the later product's id wins.
					ids.put((String) a.get("feature_value"), (String) p.get("id"));
				}
			}
		}
		return ids;
	}

	/**
	 * Arguments alternate id and colour. An odd count throws, and a null id, such as a size
	 * missing from the map, makes Map.of throw NullPointerException.
	 */
	private ResponseEntity<Map> curve(String... idAndColour) {
		List<Map<String, String>> variants = new ArrayList<>();
		for (int i = 0; i < idAndColour.length; i += 2) {
			variants.add(Map.of("variant_id", idAndColour[i], "rgb_value", idAndColour[i + 1]));
		}
		return rest.postForEntity("/curve", Map.of("variants", variants), Map.class);
	}

	/** the rightmost column that holds a pixel of that colour, or -1 */
	private static int rightmostX(BufferedImage image, int rgb) {
		// Scans columns from the right, so the first match is the rightmost one.
		for (int x = image.getWidth() - 1; x >= 0; x--) {
			for (int y = 0; y < image.getHeight(); y++) {
				// The mask drops alpha. Only exact RGB matches count, so blended edge pixels are
				// ignored.
				if ((image.getRGB(x, y) & 0xFFFFFF) == rgb) {
					return x;
				}
			}
		}
		return -1;
	}

	@Test
	public void curveImageOfTwoVariantsInTheirColours() throws Exception {
		Map<String, String> ids = variantIdsBySize();
		// an EasySelect variant listed before a KSBase one
		ResponseEntity<Map> created = curve(ids.get("080-250"), "#0000FF", ids.get("050-032-160"), "#FF0000");
		assertThat(created.getStatusCode()).isEqualTo(HttpStatus.CREATED);
		String url = (String) created.getBody().get("combined_graphics_url");
		assertThat(url).startsWith("/graph?graphicKey=");

		ResponseEntity<byte[]> graph = rest.getForEntity(url, byte[].class);
		assertThat(graph.getStatusCode()).isEqualTo(HttpStatus.OK);
		assertThat(graph.getHeaders().getContentType()).isEqualTo(MediaType.IMAGE_PNG);
		BufferedImage png = ImageIO.read(new ByteArrayInputStream(graph.getBody()));
		assertThat(png.getWidth()).isEqualTo(640);
		// each colour lies on its own curve: the EasySelect 080-250 curve reaches further right
		assertThat(rightmostX(png, 0xFF0000)).isPositive().isLessThan(rightmostX(png, 0x0000FF));
		// ImageMagick's convert writes its date chunks; the stand-in's PNG has none
		assertThat(new String(graph.getBody(), StandardCharsets.ISO_8859_1)).contains("date:create");
	}

	@Test
	public void uncachedVariantAndUnknownGraphicKey() {
		// A variant id never listed answers 417 with a Message.
		ResponseEntity<Map> uncached = curve("987654", "#FF0000");
		assertThat(uncached.getStatusCode()).isEqualTo(HttpStatus.EXPECTATION_FAILED);
		assertThat(uncached.getBody().get("Message")).asString().contains("No result is found");

		// nothing is cached under an unknown key: an empty answer, no image
		ResponseEntity<byte[]> unknown = rest.getForEntity("/graph?graphicKey=unknown", byte[].class);
		assertThat(unknown.getStatusCode()).isEqualTo(HttpStatus.OK);
		// The answer is 200 with no body, not 404.
		assertThat(unknown.getBody()).isNull();
	}
}
