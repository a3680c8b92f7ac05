/*
 * Serves the unit catalogue and unit conversion over REST. GET /units fetches unit groups for the
 * SI or imperial system from IUnitService, and UnitsService reshapes them into a Units response.
 * It uses IUnitService's cache variant when CommonProperties enables Spring caching. POST
 * /converted-unit has UnitsService build a conversion query from the posted Feature, runs it
 * through IUnitService and writes the converted values back into that same Feature. Both handlers
 * catch exceptions inside their try blocks, so the local exception handler receives what is raised
 * outside them, such as failures while Spring binds request parameters.
 */
package com.taltaza.ksbase.searcherservice.unit;

import com.taltaza.ksbase.attributes.structure.AttributeList;
import com.taltaza.ksbase.enums.eSystemOfUnits;
import com.taltaza.ksbase.properties.CommonProperties;
import com.taltaza.ksbase.repository.units.IUnitService;
import com.taltaza.ksbase.runtimemeasure.RuntimeMeasureService;
import com.taltaza.ksbase.runtimemeasure.RuntimeMesaureEnum;
import com.taltaza.ksbase.searchermodel.Feature;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.SearchResultList;
import com.taltaza.ksbase.searchermodel.units.Units;
import com.taltaza.ksbase.searchermodel.units.UnitsResult;
import com.taltaza.ksbase.searcherservice.config.ServiceHeaderFilter;
import com.taltaza.ksbase.searcherservice.error.ErrorCode;

import java.net.InetAddress;
import java.util.HashMap;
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
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.method.annotation.MethodArgumentTypeMismatchException;

/**
 * This REST Controller represents the Unit and convert Unit to another Unit. 
 */
@CrossOrigin(maxAge = 3600)
@RestController
public class UnitsController {

	private static final Logger logger = LoggerFactory.getLogger(UnitsController.class);

	/**
	 * Data access for unit lists and conversions; UnitsService builds the queries sent here and
	 * reshapes the results.
	 */
	@Autowired
	IUnitService instance;

	@Autowired
	UnitsService unitService;
	
	/**
	 * Its isSpringCache flag chooses between getUnitsCache and getUnits in the units handler.
	 */
	@Autowired
	CommonProperties commonProperties;

	/**
	 * Maps an exception to an ErrorCode and an HTTP status, defaulting to GENERAL_ERROR with 500.
	 * For example, a TimeoutException ends as WAIT_TIMEOUT with 504, while InterruptedException or
	 * ExecutionException give WAIT_TIMEOUT with 500.
	 */
	@ExceptionHandler
	ResponseEntity handleExceptions(Exception ex) {

		ErrorCode errorCode = ErrorCode.GENERAL_ERROR;
		String errorMsg = ex.getMessage();
		HttpStatus httpStatus = HttpStatus.INTERNAL_SERVER_ERROR;

		// IllegalArgumentException from MethodArgumentTypeMismatchException and
		// cause == IllegalArgumentException
		if (ex instanceof MethodArgumentTypeMismatchException
				&& ex.getCause() instanceof IllegalArgumentException) {
			errorCode = ErrorCode.ERROR_INVALID_PARAMETER;
			// The cause's message replaces the wrapper's, so the client sees the
			// IllegalArgumentException text itself.
			errorMsg = ex.getCause().getMessage();
			httpStatus = HttpStatus.BAD_REQUEST;

			// MissingServletRequestParameterException or not present
		} else if (ex instanceof MissingServletRequestParameterException) {
			errorCode = ErrorCode.ERROR_INVALID_PARAMETER;
			httpStatus = HttpStatus.BAD_REQUEST;

			// Wait-timeout
		} else if (ex instanceof InterruptedException
				|| ex instanceof ExecutionException) {
			errorCode = ErrorCode.WAIT_TIMEOUT;
			httpStatus = HttpStatus.INTERNAL_SERVER_ERROR;

		} else if (ex instanceof TimeoutException) {
			errorCode = ErrorCode.WAIT_TIMEOUT;
			httpStatus = HttpStatus.GATEWAY_TIMEOUT;

		} else if (ex instanceof NoResultException) {
			// A missing result is reported with status 200, so clients must read the body text to
			// tell it apart from data.
			errorCode = ErrorCode.NO_RESULT_ERROR;
			httpStatus = HttpStatus.OK;
		}

		return createErrorResponse(errorCode, errorMsg, ex, httpStatus);
	}

	private ResponseEntity createErrorResponse(ErrorCode errorCodes,
			String errorMsg, Exception ex, HttpStatus httpStatus) {
		// Logs the error text with the stack trace and returns a plain string body of the form
		// errorText: message. A null message is rendered as the text null by string concatenation.
		logger.error(errorCodes.getErrorText(), ex);
		return new ResponseEntity<>(errorCodes.getErrorText() + ": "
				+ errorMsg, httpStatus);
	}

	/**
	 * Gives the Unit and Unit Group units
	 * 
	 * @param system
	 * @return
	 */

	@RequestMapping(value = "/units", method = RequestMethod.GET)
	public ResponseEntity<?> units(@RequestParam(required = false) String system) {
		// Runs outside the try block, so a failure here is not caught locally and goes to
		// handleExceptions.
		RuntimeMeasureService.create(logger, null);
		Map<String, String> retrunStatus = new HashMap<String, String>();
		ResponseEntity<?> response = null;
		try {
			logger.info(InetAddress.getLocalHost()+" : GET : /units?&system" + system);
			// Replaced by the service call in both branches. A null from the service leaves units
			// null, and the handler still answers 200 with no body.
			UnitsResult result = new UnitsResult();
			Units units = null;
			// Only null or exactly si selects SI. The comparison is case-sensitive, so system=SI
			// or system=metric both fall through to imperial.
			if (system != null && !system.equals("si")) {
				// get imperial data
				
				if(commonProperties.isSpringCache()) {
					result = instance.getUnitsCache(eSystemOfUnits.imperial);
				}
				else {
					result = instance.getUnits(eSystemOfUnits.imperial);
				}
				
				if (result != null) {
					units = unitService.getUnitList(result,
							Units.SystemEnum.IMPERIAL);
				}
			} else {
				// get Si data
				system = "si";
				
				if(commonProperties.isSpringCache()) {
					result = instance.getUnitsCache(eSystemOfUnits.si);
				}
				else {
					result = instance.getUnits(eSystemOfUnits.si);
				}
				
				if (result != null) {
					units = unitService
							.getUnitList(result, Units.SystemEnum.SI);
				}
			}

			response = new ResponseEntity<Units>(units,
					ServiceHeaderFilter.getResponseHeadersDefault(),
					HttpStatus.OK);
		} catch (Exception e) {
			logger.error(" GET : /units : undiscovered exception found :: "
					+ e.getMessage());
			// Exceptions during lookup or reshaping become 417 with the exception message and no
			// default headers.
			retrunStatus.put("Message", e.getMessage());
			response = new ResponseEntity<Map<String, String>>(retrunStatus,
					HttpStatus.EXPECTATION_FAILED);
		} finally {
			RuntimeMeasureService.RMS_THREAD_LOCAL.get()
					.logRunningAndMeasureTime(
							RuntimeMesaureEnum.U3_EVALUATION_RESULT,
							RuntimeMesaureEnum.U4_SUM_EXECUTION);
		}
		return response;
	}

	/**
	 * Gives the converted Units
	 * 
	 * @param desired_unit_id
	 * @param feature
	 * @return
	 */

	@RequestMapping(value = "/converted-unit", method = RequestMethod.POST)
	public ResponseEntity<?> convertedUnit(
			@RequestParam(value = "unit_id", required = true) String desired_unit_id,
			@RequestBody(required = false) Feature feature

	) {
		// Spring treats the body as optional, but a missing Feature makes getUnitQuery dereference
		// null, which the catch turns into 400.
		Map<String, String> retrunStatus = new HashMap<String, String>();
		ResponseEntity<?> response = null;
		AttributeList attributeList = null;

		// Conversion failed, source unit cannot be converted into target unit
		// Response code 400 bad request
		try {
			logger.info(InetAddress.getLocalHost()+" : POST : /converted-unit?unit_id="
					+ desired_unit_id);
			// Builds ORIGIN_UNIT_ID, TARGET_UNIT_ID and a VALUES list holding the feature value
			// followed by its domain values. That order decides how the conversion results are
			// read back below.
			attributeList = unitService.getUnitQuery(desired_unit_id, feature);

			SearchQuery query = new SearchQuery();
			query.setAttributes(attributeList);

			SearchResultList result = instance.getConvertedUnit(query);
			// Writes the converted values into the posted Feature and returns that same object,
			// now with unit_id set to the requested unit.
			feature = unitService.getConvertedUnit(feature, desired_unit_id,
					result);

			// Success answers 201 Created with the converted Feature and the default headers.
			response = new ResponseEntity<Feature>(feature,
					ServiceHeaderFilter.getResponseHeadersDefault(),
					HttpStatus.CREATED);
		} catch (Exception e) {
			// Every failure, whatever its cause, is logged as a failed conversion and reported as
			// 400 with the exception message.
			logger.error(" POST : /converted-unit:: Conversion failed, source unit cannot be converted into target unit"
					+ e.getMessage());
			retrunStatus.put("Message", e.getMessage());

			response = new ResponseEntity<Map<String, String>>(retrunStatus,
					HttpStatus.BAD_REQUEST);
		}

		return response;
	}
}
