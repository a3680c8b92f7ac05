/*
 * Serves GET /media, turning language, paging and user filters into a Medium response. The handler
 * fetches a MediaList from the media repository, using the cached lookup when Spring caching is
 * on, then hands the list to MediumService. Failures inside the handler become a 417 response with
 * a message map. Errors raised before the handler runs, such as missing or malformed request
 * parameters, reach handleExceptions, which maps them to an error code and HTTP status.
 */
package com.taltaza.ksbase.searcherservice.medium;

import com.taltaza.ksbase.enums.eLanguages;
import com.taltaza.ksbase.properties.CommonProperties;
import com.taltaza.ksbase.repository.media.IMediaService;
import com.taltaza.ksbase.repository.media.MediaService;
import com.taltaza.ksbase.runtimemeasure.RuntimeMeasureService;
import com.taltaza.ksbase.runtimemeasure.RuntimeMesaureEnum;
import com.taltaza.ksbase.searchermodel.Medium;
import com.taltaza.ksbase.searchermodel.media.MediaList;
import com.taltaza.ksbase.searchermodel.productType.ProductType;
import com.taltaza.ksbase.searcherservice.IRestCrudController;
import com.taltaza.ksbase.searcherservice.config.ServiceHeaderFilter;
import com.taltaza.ksbase.searcherservice.error.ErrorCode;
import com.taltaza.ksbase.searcherservice.service.MediumService;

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
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.method.annotation.MethodArgumentTypeMismatchException;

@CrossOrigin(maxAge = 3600)
@RestController
public class MediumController implements IRestCrudController<ProductType> {
	private static final Logger logger = LoggerFactory.getLogger(MediumController.class);

	@Autowired
	IMediaService repository;

	@Autowired
	MediumService mediumService;

	@Autowired
	CommonProperties commonProperties;
	
	private IMediaService getRepository() {
		if(repository == null) {
			repository = new MediaService();
		}
		return repository;
	}

	/*
	 * Exception Advice
	 * 
	 */
	@ExceptionHandler
	ResponseEntity handleExceptions(Exception ex) {
		// Starts from a generic 500, and the first matching branch below narrows it; for example,
		// calling /media without lang raises MissingServletRequestParameterException, giving
		// ERROR_INVALID_PARAMETER with status 400 and the exception's own message.
		ErrorCode errorCode = ErrorCode.GENERAL_ERROR;
		String errorMsg = ex.getMessage();
		HttpStatus httpStatus = HttpStatus.INTERNAL_SERVER_ERROR;
		
		// Only a type mismatch caused by IllegalArgumentException counts as a bad parameter, and
		// the cause's message is reported instead of the wrapper's; any other mismatch ends as the
		// generic 500.
		if((ex instanceof MethodArgumentTypeMismatchException) && (ex.getCause() instanceof java.lang.IllegalArgumentException)) {
			errorCode = ErrorCode.ERROR_INVALID_PARAMETER;
			errorMsg = ex.getCause().getMessage();		
			httpStatus = HttpStatus.BAD_REQUEST;

		}
		else if(ex instanceof MissingServletRequestParameterException) {
			errorCode = ErrorCode.ERROR_INVALID_PARAMETER;
			httpStatus = HttpStatus.BAD_REQUEST;
		}
		// next errors from Thread run in evaluation
		else if((ex instanceof InterruptedException) || (ex instanceof ExecutionException)) {
			errorCode = ErrorCode.WAIT_TIMEOUT;
			httpStatus = HttpStatus.INTERNAL_SERVER_ERROR;
		}
		else if(ex instanceof TimeoutException) {
			// Same code as the interrupted and execution cases, but reported with status 504.
			errorCode = ErrorCode.WAIT_TIMEOUT;
			httpStatus = HttpStatus.GATEWAY_TIMEOUT;
		}
		// Catching JPA NoResultException
		else if(ex instanceof NoResultException) {
			// A JPA query that finds nothing is reported with status 200, so clients see the
			// NO_RESULT_ERROR text in a successful response.
			errorCode = ErrorCode.NO_RESULT_ERROR;
			httpStatus = HttpStatus.OK;
		}
		return createErrorResponse(errorCode, errorMsg, ex, httpStatus);
	}

	private ResponseEntity createErrorResponse(ErrorCode errorCodes, String errorMsg, Exception ex, HttpStatus httpStatus) {
		// Logs the full stack trace; the response body is plain text of the form "<error text>:
		// <message>".
		logger.error(errorCodes.getErrorText(), ex);
		return new ResponseEntity(errorCodes.getErrorText() + ": " + errorMsg, httpStatus);
	}
	/*
	 *  Media
	 */
	@RequestMapping(value = { "/media" }, method = { RequestMethod.GET })
	public ResponseEntity<?> productVariantById(@RequestParam String lang, @RequestParam(required = false) String page,
			@RequestParam(required = false) String limit,
			@RequestParam(required = true, defaultValue = "false") boolean userDefinedMedia,

			@RequestParam(required = false) String userName,
			@RequestParam(required = false) String userRole) {

		// Starts this request's runtime measurement; the finally block logs it through
		// RMS_THREAD_LOCAL.
		RuntimeMeasureService.create(logger, null);
		Map<String, String> retrunStatus = new HashMap<String, String>();
		ResponseEntity<?> response = null;

		try {
			logger.info(InetAddress.getLocalHost() + " : GET : " + "/media?lang=" + lang);
			MediaList result = new MediaList();

			// The repository takes the flag as an int, 1 for true and 0 for false; because the
			// parameter has a default value, leaving it out gives 0.
			int userMedia = 0;
			if (userDefinedMedia) {
				userMedia = 1;
			}

			// fetch user based media
			result = commonProperties.isSpringCache()
					? repository.getByUserNameCache(eLanguages.fromValue(lang), userName, userRole, userMedia)
					: repository.getByUserName(eLanguages.fromValue(lang), userName, userRole, userMedia);

			// Page and limit are passed on as raw strings that may be null, so any parsing and
			// defaults are up to MediumService.getMedia.
			Medium mms = mediumService.getMedia(result, lang, page, limit);

			response = new ResponseEntity(mms, ServiceHeaderFilter.getResponseHeadersDefault(), HttpStatus.OK);
		} catch (Exception e) {
			// Builds a compact trace of class name and line number per frame, because only this
			// text, not the exception itself, goes to the logger.
			StackTraceElement[] ste = e.getStackTrace();
			StringBuffer sb = new StringBuffer();
			sb.append(e.getMessage() + "\n");
			for (StackTraceElement s : ste) {
				sb.append(String.format("%s %s\n", s.getClassName(), s.getLineNumber()));
			}

			logger.error(" GET : " + "/media?lang=" + lang + " undiscovered exception found at media()"
					+ sb.toString());
			retrunStatus.put("Message", e.getMessage());
			// Answers 417 with a one-entry map under the key Message; the finally block still runs
			// before this return completes.
			response = new ResponseEntity(retrunStatus, HttpStatus.EXPECTATION_FAILED);
			return response;

		} finally {
			// Runs on both success and failure, logging evaluation and total execution time.
			RuntimeMeasureService.RMS_THREAD_LOCAL.get().logRunningAndMeasureTime(RuntimeMesaureEnum.M3_EVALUATION_RESULT,
					RuntimeMesaureEnum.M4_SUM_EXECUTION);
		}
		return response;
	}

	@Override
	public boolean getProcessRealData() {
		return false;
	}

}
