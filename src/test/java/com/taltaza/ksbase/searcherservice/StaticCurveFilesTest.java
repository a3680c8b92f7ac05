/*
 * Checks the curve endpoints and the resource loader that lists the curve files. A GET of /curve
 * with a dot-separated id list returns a link map pointing onward, a curve page links its formats,
 * and a format request returns bytes identical to the matching file under curvefiles. The loader
 * test builds its own temporary folder, so it does not depend on the served files. Unknown formats
 * and malformed id lists must answer with usage text.
 */
package com.taltaza.ksbase.searcherservice;

import static org.assertj.core.api.Assertions.assertThat;

import com.taltaza.ksbase.repository.config.CustomResourceLoader;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

import org.junit.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

/** The curve link, the format page and the static kurve files of beans.xml's folder. */
public class StaticCurveFilesTest extends ConfiguratorStubSupport {

	@Test
	public void linkPageAndFileOfACurve() throws Exception {
		ResponseEntity<Map> link = rest.getForEntity("/curve?productVariantIDs=1.2.3", Map.class);
		assertThat(link.getStatusCode()).isEqualTo(HttpStatus.OK);
		// Only the map's toString is searched, so this checks just that "next" and a /curve/-2/
		// link appear somewhere in the body.
		assertThat(link.getBody().toString()).contains("next").contains("/curve/-2/");

		ResponseEntity<String> page = rest.getForEntity("/curve/-2", String.class);
		assertThat(page.getBody()).contains("./-3/svg").contains("./-3/png");

		ResponseEntity<byte[]> png = rest.getForEntity("/curve/-1/png", byte[].class);
		assertThat(png.getStatusCode()).isEqualTo(HttpStatus.OK);
		// Paths.get with a relative path resolves against the JVM's working directory, so the test
		// must run where the curvefiles folder lies.
		assertThat(png.getBody()).isEqualTo(Files.readAllBytes(Paths.get("curvefiles/kurve-1.png")));

		// a client that accepts only the file's own type gets it
		for (String[] format : new String[][] {{"png", MediaType.IMAGE_PNG_VALUE}, {"jpg", MediaType.IMAGE_JPEG_VALUE}, {"svg", "image/svg+xml"}}) {
			HttpHeaders accept = new HttpHeaders();
			accept.set(HttpHeaders.ACCEPT, format[1]);
			ResponseEntity<byte[]> file = rest.exchange("/curve/-1/" + format[0], HttpMethod.GET, new HttpEntity<>(accept), byte[].class);
			assertThat(file.getStatusCode()).isEqualTo(HttpStatus.OK);
			assertThat(file.getBody()).isEqualTo(Files.readAllBytes(Paths.get("curvefiles/kurve-1." + format[0])));
		}
	}

	@Test
	public void resourceNamesIncludeTheFilesOfSubfolders() throws Exception {
		// One file sits at the top level and one in the subfolder "more"; the loader must return
		// the bare names from both levels, in any order.
		Path folder = Files.createTempDirectory("curves");
		Files.createFile(folder.resolve("kurve-1.png"));
		Files.createFile(Files.createDirectory(folder.resolve("more")).resolve("kurve-2.png"));
		CustomResourceLoader loader = new CustomResourceLoader();
		// The "file:" prefix makes the location a filesystem URL pointing at the temporary folder.
		loader.setRelativePath("file:" + folder);

		assertThat(loader.getRessourceNames()).containsExactlyInAnyOrder("kurve-1.png", "kurve-2.png");
	}

	@Test
	public void unknownFormatAndBadIdListAnswerTheUsageText() {
		assertThat(rest.getForObject("/curve/-1/gif", String.class)).startsWith("You must call with");

		// "1..2" has an empty element between its dots, which must be rejected with 400 and a
		// message describing the expected format.
		ResponseEntity<String> badList = rest.getForEntity("/curve?productVariantIDs=1..2", String.class);
		assertThat(badList.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
		assertThat(badList.getBody()).contains("dot separated list");
	}
}
