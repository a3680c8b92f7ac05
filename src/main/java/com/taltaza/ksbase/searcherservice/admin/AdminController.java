/*
 * Exposes a POST endpoint that runs one administrative action, named by the action query
 * parameter, through the injected admin service after checking a shared key. Both the action name
 * and the key are checked before anything runs. The JSON body is passed through untouched as the
 * action's parameters. Every outcome, including exceptions, is returned as a ResponseEntity rather
 * than thrown.
 */
package com.taltaza.ksbase.searcherservice.admin;

import com.taltaza.ksbase.enums.eAdminAction;
import com.taltaza.ksbase.repository.admin.IAdminService;
import com.taltaza.ksbase.searchermodel.AdminResponse;
import com.taltaza.ksbase.searcherservice.config.ServiceHeaderFilter;

import io.swagger.annotations.Api;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.codec.binary.Base64;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@CrossOrigin(maxAge = 3600)
@Api(value="/admin", description="introspektion to get a sample model to build a query successfully")
@RestController
public class AdminController {

	@Autowired
	IAdminService adminService;

	private static final Logger logger = LoggerFactory.getLogger(AdminController.class);

	/**
	 * Expected to hold the admin key Base64-encoded; keyValid decodes it on every request before
	 * comparing.
	 */
	@Value("${admin.key}")
	private String adminKey;


	@RequestMapping(value = "/admin/execute-action", method = RequestMethod.POST)
	public ResponseEntity<?> cacheService(@RequestParam(value = "action", required = true) String action,
			@RequestParam(value = "key", required = true) String key,
			@RequestBody(required = true) Map<String,Object> parameters
			)
					throws UnknownHostException {
		// Body used only by the key-failure and exception responses; the key-failure path leaves
		// it empty.
		Map<String, String> returnStatus = new HashMap<String, String>();
		ResponseEntity<?> response = null;
		AdminResponse adminResponse =new AdminResponse() ;

		// Either check can clear this, and both checks always run, so when the action and the key
		// are both bad the key-failure response, set second, is the one returned.
		boolean isValid = true;

		try {
			eAdminAction  adminAction = null;

			if (!eAdminAction.exists(action)) {
				String validActions = Stream.of(eAdminAction.values()).map(eValue -> eValue.name())
						.collect(Collectors.joining(", "));
				adminResponse.getResponseMessages().add(String.format("Unknown action: '%s'. Valid actions are: %s", action, validActions));
				adminResponse.setSuccess(false);
				response = new ResponseEntity<AdminResponse>(adminResponse, ServiceHeaderFilter
						.getResponseHeadersDefault(), HttpStatus.BAD_REQUEST);
				isValid = false;
			}


			if (!keyValid(key)) {
				adminResponse.getResponseMessages().add("Invalid key");
				adminResponse.setSuccess(false);
				response = new ResponseEntity<Map<String, String>>(returnStatus, ServiceHeaderFilter
						.getResponseHeadersDefault(), HttpStatus.BAD_REQUEST);
				isValid = false;
			}


			if( isValid ){
				// Upper-casing lets a lower-case action name map onto its enum constant; this is
				// reached only after exists() accepted the name and the key matched.
				adminAction = eAdminAction.valueOf(eAdminAction.class, action.toUpperCase());
				// The service builds the response object, replacing the one created above, and the
				// controller then stamps it with the resolved action name.
				adminResponse = adminService.executeAction(adminAction,parameters);
				adminResponse.setAction(adminAction.toString());

				response = new ResponseEntity<AdminResponse>(adminResponse,
						ServiceHeaderFilter.getResponseHeadersDefault(), HttpStatus.OK);
			}



		} catch (Exception e) {
			// Any exception from the checks or the action ends here and becomes a 417 whose body
			// is a map with the exception message under Message, sent without the default headers.
			logger.error(InetAddress.getLocalHost() + " : GET : /admin/cache-service ::  undiscovered exception found at cacheService()" + e.getMessage(), e);
			returnStatus.put("Message", e.getMessage());
			response = new ResponseEntity<Map<String, String>>(returnStatus, HttpStatus.EXPECTATION_FAILED);
		}
		return response;
	}

	/**
	 * Compares the decoded configured key with the supplied one exactly and case-sensitively;
	 * decoding uses the platform default charset because none is given.
	 */
	private boolean keyValid(String key) {
		String adminKeyStr =  new String(Base64.decodeBase64(adminKey));
		return adminKeyStr.equals(key);
	}
}
