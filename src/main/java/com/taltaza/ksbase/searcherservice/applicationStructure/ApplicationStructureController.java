/*
 * Serves two REST endpoints for navigating the application structure: a GET that lists every
 * application structure position, and a POST for the application wizard that returns the options
 * for the next level. The wizard path expands the family id into concrete product families and
 * builds a query through AppStructureService. It runs that query against the metadata service's
 * constrained-feature cache and converts the first result back into wizard items. Exceptions that
 * escape a handler method are turned into a text error response by the local exception handler.
 */
package com.taltaza.ksbase.searcherservice.applicationStructure;

import com.taltaza.ksbase.attributes.structure.AttributeList;
import com.taltaza.ksbase.camoswebservicewrapper.utility.EntityUtil;
import com.taltaza.ksbase.repository.ProductType.Pump.ApplicationStructurePumpService;
import com.taltaza.ksbase.repository.queryMetadata.IMetaDataService;
import com.taltaza.ksbase.repository.service.applicationStructure.IApplicationStructureService;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.SearchResultList;
import com.taltaza.ksbase.searchermodel.applicationStructure.ApplicationStructurePosition;
import com.taltaza.ksbase.searchermodel.applicationStructure.ApplicationWizard;
import com.taltaza.ksbase.searcherservice.IRestCrudController;
import com.taltaza.ksbase.searcherservice.config.ServiceHeaderFilter;
import com.taltaza.ksbase.searcherservice.error.ErrorCode;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import javax.persistence.NoResultException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.MissingServletRequestParameterException;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.method.annotation.MethodArgumentTypeMismatchException;

@CrossOrigin(maxAge = 3600)
@RestController
@Api(value="/ApplicationStructure", description="select a position in the application structure")
public class ApplicationStructureController implements IRestCrudController<ApplicationStructurePosition>{

	private static final Logger logger = LoggerFactory.getLogger(ApplicationStructureController.class);

	/**
	 * Not injected; getService creates it on first use.
	 */
	IApplicationStructureService serviceImpl;

	@Autowired
	AppStructureService appStrService;

	@Autowired
	IMetaDataService instance;

	/**
	 * Lazily builds the pump-specific structure service, which every later call reuses whatever
	 * product type is requested.
	 */
	private IApplicationStructureService getService() {
		if (serviceImpl == null)
			serviceImpl = new ApplicationStructurePumpService();

		return serviceImpl;
	}

	/**
	 * Maps exception types to an error code and status. A type mismatch caused by
	 * IllegalArgumentException gives 400 with the cause's message, a TimeoutException gives 504,
	 * and NoResultException gives 200. Anything unmatched is 500 with the exception's own message.
	 */
	@ExceptionHandler
	ResponseEntity handleExceptions(Exception ex) {
		ErrorCode errorCode = ErrorCode.GENERAL_ERROR;
		String errorMsg = ex.getMessage();
		HttpStatus httpStatus = HttpStatus.INTERNAL_SERVER_ERROR;

		// check for parsing errors
		if (ex instanceof MethodArgumentTypeMismatchException && ex.getCause() instanceof IllegalArgumentException) {
			errorCode = ErrorCode.ERROR_INVALID_PARAMETER;
			errorMsg = ex.getCause().getMessage();
			httpStatus = HttpStatus.BAD_REQUEST;
		} else if (ex instanceof MissingServletRequestParameterException) {
			errorCode = ErrorCode.ERROR_INVALID_PARAMETER;
			httpStatus = HttpStatus.BAD_REQUEST;
		} else if (ex instanceof InterruptedException || ex instanceof ExecutionException) {
			// Interrupted or failed waits are reported as a wait timeout but keep status 500,
			// unlike a true TimeoutException.
			errorCode = ErrorCode.WAIT_TIMEOUT;
			httpStatus = HttpStatus.INTERNAL_SERVER_ERROR;
		} else if (ex instanceof TimeoutException) {
			errorCode = ErrorCode.WAIT_TIMEOUT;
			httpStatus = HttpStatus.GATEWAY_TIMEOUT;
		} else if (ex instanceof NoResultException) {
			errorCode = ErrorCode.NO_RESULT_ERROR;
			httpStatus = HttpStatus.OK;
		}

		return createErrorResponse(errorCode, errorMsg, ex, httpStatus);
	}

	/**
	 * Logs the error text with the stack trace and returns a plain string body of the form
	 * errorText: message.
	 */
	private ResponseEntity createErrorResponse(ErrorCode errorCodes, String errorMsg, Exception ex, HttpStatus httpStatus) {

		logger.error(errorCodes.getErrorText(), ex);

		return new ResponseEntity<String>(errorCodes.getErrorText() + ": " + errorMsg, httpStatus);
	}

	@ApiOperation(
			value = "Returns all possible tupels of application positions",
			notes = "Tuples are hierarchical nodes of <i><b> Application -> Installation -> Process.</b></i> <br> " +
					"Each tuple consists of one node within the application structure.<br>" +
					"Each parent is serialized also.<br> " +
					"The application structure is product type specific",
					response = ApplicationStructurePosition.class,
					responseContainer = "List")
	@ApiResponses(value = {@ApiResponse(code = 200, message = "successful operation"),
            @ApiResponse(code = 204, message = "no application hierarchie given for this product type")})
	@RequestMapping(value = "/ProductType/{currentProductTypeId}/ApplicationStructure/",  method = RequestMethod.GET, produces = "application/json")
	public ResponseEntity<List<ApplicationStructurePosition>> findAll(@PathVariable("currentProductTypeId") long currentProductTypeId) {
		// An empty list yields 204 with no body and no default headers.
		List<ApplicationStructurePosition> items = getService().findAll();
		if (items.isEmpty()) {
			return new ResponseEntity(HttpStatus.NO_CONTENT);
		}
		ResponseEntity<List<ApplicationStructurePosition>> ret;
		// If building the default headers throws, the items are dropped and a bare 500 is
		// returned.
		try {
			ret = new ResponseEntity<List<ApplicationStructurePosition>>(items, ServiceHeaderFilter.getResponseHeadersDefault(),
					HttpStatus.OK);
		} catch (Exception e) {
			ret = new ResponseEntity<List<ApplicationStructurePosition>>(HttpStatus.INTERNAL_SERVER_ERROR);
		}
		return ret;
	}

	@RequestMapping(value = "/application-wizard/{productFamilyId}", method = RequestMethod.POST)
	public ResponseEntity<?> applicationStructure(
			@PathVariable String productFamilyId,
			@RequestParam(required = true) String lang,
			@RequestParam(required = true) String level,
			@RequestBody ApplicationWizard applicationWizardItems) {

		// Body only for the failure response, carrying the exception message under Message.
		Map<String, String> retrunStatus = new HashMap<String, String>();
		ResponseEntity<?> response = null;

		SearchQuery searchQuery = null;
		try {

			logger.info(InetAddress.getLocalHost() + " :POST /application-structure/" + productFamilyId + "?lang=" + lang + "&level=" + level);

			 // The family id is expanded first so the query can span several product families.
			 searchQuery = appStrService.appWizardQuery(getProductFamilies(productFamilyId),
					lang, level, applicationWizardItems);

			SearchResultList result = instance.getConstrainedFeaturesCache(searchQuery);
			// Only the first result of the cached lookup is converted into wizard items.
			AttributeList attrs = EntityUtil.getFirstResult(result);

			ApplicationWizard appSel = appStrService.getAppWizardItems(attrs, level);

			response = new ResponseEntity<ApplicationWizard>(appSel, ServiceHeaderFilter.getResponseHeadersDefault(), HttpStatus.OK);

		} catch (Exception ex) {
			// Every failure in the steps above, including an unknown level in getAppWizardItems,
			// is caught here and returned as 417, so the class exception handler does not see it.
			logger.error("POST /application-structure/" + productFamilyId + "?lang=" + lang + "&level=" + level + "undiscovered exception found at applicationStructure()",
					ex);
			retrunStatus.put("Message", ex.getMessage());
			response = new ResponseEntity<Map<String, String>>(retrunStatus, HttpStatus.EXPECTATION_FAILED);
		}
		return response;
	}

	@Override
	public boolean getProcessRealData() {
		return false;
	}


	/**
	 * PUMPEN and ARMATUREN expand to fixed family lists of two and three entries; any other id is
	 * passed through as a one-element array, so STRAINER gives [STRAINER].
	 */
	private String[] getProductFamilies(String productFamilyId) {
		String[] productFamilies = null;

		switch (productFamilyId) {
			case "PUMPEN":
				productFamilies = new String[2];
				productFamilies[0] = "CENTRI_PMP";
				productFamilies[1] = "DISPLACE_PMP";
				break;
			case "ARMATUREN":
				productFamilies = new String[3];
				productFamilies[0] = "CHECK_VLV";
				productFamilies[1] = "REGULATE_VLV";
				productFamilies[2] = "STRAINER";
				break;
			default:
				productFamilies = new String[1];
				productFamilies[0] = productFamilyId;
				break;
		}
		return productFamilies;
	}

	/**
	 * Merges the attribute lists of each family's product template, fetched with a Locale built
	 * from lang, into one query in list order, keeping duplicates.
	 */
	private SearchQuery getProductTemplateMulti(List<String> productFamilies, String lang){
		SearchQuery searchQuery = new SearchQuery();
		for(String productFamily : productFamilies){
			searchQuery.getAttributes().getAttributes().addAll(instance.getProductTemplate(productFamily, new Locale(lang), "si")
					.getAttributes().getAttributes());
		}

		return searchQuery;

	}

}
