/*
 * Serves GET /version by building a status text from build properties and the optional name
 * parameter. It wraps that text in a Version with a fresh counter id and passes it through
 * VersionAssembler to get a resource with a self link. The response carries the default service
 * headers and status 200.
 */
package com.taltaza.ksbase.searcherservice.version;

import com.taltaza.ksbase.searcherservice.config.BuildProperties;
import com.taltaza.ksbase.searcherservice.config.ServiceHeaderFilter;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

import javax.ws.rs.Produces;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Controller
@RestController
@RequestMapping("/version")
@Produces(value={"application/json","application/xml"})
@Api(value = "/version", description = "Current implementation version")
public class VersionController {
	
	private static final String template = "Hydra Core SearcherService running, BuildInfo:%s,parameter passed:%s*";
	// Shared by all requests on this controller instance; incrementAndGet hands out ids 1, 2, 3 in
	// call order without lost updates across threads.
	private final AtomicLong counter = new AtomicLong();

	@ApiOperation(value = "current implementation version", notes = "the productive implementation version with optional parameter", response = VersionResource.class, responseContainer = "List")
	@ApiResponses(value = {
			@ApiResponse(code = 200, message = "successful operation correct application set"),
			@ApiResponse(code = 400, message = "version is not retrievable due to securtity reason") })
	
	@RequestMapping(method = RequestMethod.GET)
	public ResponseEntity<VersionResource> getVersion(
			@ApiParam(name = "name", value = "any input string", defaultValue = "") @RequestParam(value = "name", defaultValue = "NONE") String name) {

		String ts = null;
		try {
			// Build time stamp and implementation version are joined by one space; if reading them
			// throws IOException, the literal $Id$ is used instead.
			ts = String.format("%s %s", BuildProperties.getBuildTimeStamp(), BuildProperties.getImplementationVersion());
		} catch (IOException e) {
			ts = "$Id$";
		}
		// With no name parameter the second placeholder receives NONE, the request-param default,
		// not the empty default shown in the API docs.
		Version data = new Version(counter.incrementAndGet(),
				String.format(template, ts, name));
		VersionResource resource = new VersionAssembler().toResource(data);

		return new ResponseEntity<VersionResource>(resource,ServiceHeaderFilter.getResponseHeadersDefault(), HttpStatus.OK);
	}

}
