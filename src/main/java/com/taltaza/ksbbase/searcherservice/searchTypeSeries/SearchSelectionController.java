/*
 * Exposes GET /type-series, which searches type series either by product family or by a wildcarded
 * name and language, then filters the hits through SearchTypeSeriesService. Hits become a
 * TypeSeries with status 200; a null or empty result and any exception inside the search both
 * become a message map with status 417. Query preparation, evaluation and whole-call runtimes are
 * logged through thread-local measurement. Exceptions raised outside the method body, such as a
 * missing required parameter, go to the local exception handler, which maps them to an error code
 * and status.
 */
package com.taltaza.ksbbase.searcherservice.searchTypeSeries;

import com.taltaza.ksbase.enums.eKSBASEMerkmale;
import com.taltaza.ksbase.enums.eLanguages;
import com.taltaza.ksbase.repository.query.IQueryService;
import com.taltaza.ksbase.repository.searchselection.ISearchSelectionService;
import com.taltaza.ksbase.repository.searchselection.SearchSelectionService;
import com.taltaza.ksbase.runtimemeasure.RuntimeMeasureService;
import com.taltaza.ksbase.runtimemeasure.RuntimeMesaureEnum;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.SearchResultList;
import com.taltaza.ksbase.searchermodel.TypeSeries;
import com.taltaza.ksbase.searchermodel.productType.ProductType;
import com.taltaza.ksbase.searcherservice.IRestCrudController;
import com.taltaza.ksbase.searcherservice.config.ServiceHeaderFilter;
import com.taltaza.ksbase.searcherservice.error.ErrorCode;
import com.taltaza.ksbase.searcherservice.service.SearchTypeSeriesService;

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
public class SearchSelectionController implements IRestCrudController<ProductType> {
	private final static Logger logger = LoggerFactory.getLogger(SearchSelectionController.class);

	@Autowired
	ISearchSelectionService repository;

	@Autowired
	SearchTypeSeriesService searchTypeSeriesService;

	@Autowired
	IQueryService queryService;

	/**
	 * Falls back to a directly constructed SearchSelectionService when injection left the field
	 * null, caching it in the field for later calls.
	 */
	private ISearchSelectionService getRepository() {
		if (repository == null)
			repository = new SearchSelectionService();
		return this.repository;
	}

	/**
	 * Starts from GENERAL_ERROR with status 500 and the exception's own message, then narrows by
	 * exception type; an exception matching no branch keeps those defaults.
	 */
	@ExceptionHandler
	ResponseEntity handleExceptions(Exception ex) {

		ErrorCode errorCode = ErrorCode.GENERAL_ERROR;
		String errorMsg = ex.getMessage();
		HttpStatus httpStatus = HttpStatus.INTERNAL_SERVER_ERROR;

		// Only a type mismatch caused by IllegalArgumentException counts as a bad parameter, and
		// its message comes from the cause rather than the wrapper.
		if (ex instanceof MethodArgumentTypeMismatchException && ex.getCause() instanceof IllegalArgumentException) {
			errorCode = ErrorCode.ERROR_INVALID_PARAMETER;
			errorMsg = ex.getCause().getMessage();
			httpStatus = HttpStatus.BAD_REQUEST;
		} else if (ex instanceof MissingServletRequestParameterException) {
			errorCode = ErrorCode.ERROR_INVALID_PARAMETER;
			httpStatus = HttpStatus.BAD_REQUEST;
		} else if ((ex instanceof InterruptedException) || (ex instanceof java.util.concurrent.ExecutionException)) {
			errorCode = ErrorCode.WAIT_TIMEOUT;
			httpStatus = HttpStatus.INTERNAL_SERVER_ERROR;
		} else if (ex instanceof java.util.concurrent.TimeoutException) {
			errorCode = ErrorCode.WAIT_TIMEOUT;
			httpStatus = HttpStatus.GATEWAY_TIMEOUT;
		} else if (ex instanceof javax.persistence.NoResultException) {
			errorCode = ErrorCode.NO_RESULT_ERROR;
			// An empty query result is reported with status 200 although the body holds the error
			// text.
			httpStatus = HttpStatus.OK;
		}
		return createErrorResponse(errorCode, errorMsg, ex, httpStatus);
	}

	private ResponseEntity createErrorResponse(ErrorCode errorCodes, String errorMsg, Exception ex,
			HttpStatus httpStatus) {
		// Logs the full exception and returns only a plain-text body of the form error text,
		// colon, message.
		logger.error(errorCodes.getErrorText(), ex);
		return new ResponseEntity(errorCodes.getErrorText() + ": " + errorMsg, httpStatus);
	}

	@RequestMapping(value = { "/type-series" }, method = RequestMethod.GET)
	public ResponseEntity<?> searchTypeSeries(@RequestParam(required = true) String lang,
			@RequestParam(required = true) String search_text,@RequestParam(required = false) String productFamilyId) {

		// overall time measurement for type series service. used to get the overall
		// time
		RuntimeMeasureService.create(logger, null);
		// maps for return status
		Map<String, String> retrunStatus = new HashMap<String, String>();
		// Stays null until one of the branches below assigns it; the catch block returns its own
		// response instead.
		ResponseEntity<?> response = null;

		try {
			logger.info(InetAddress.getLocalHost() + " : GET : /type-series?&lang=" + lang + "&search_text="
					+ search_text +"&productFamilyId="+productFamilyId);
			SearchResultList result = null;

			// search by product family if one is given, otherwise by name
			if (productFamilyId != null && !productFamilyId.isEmpty()) {
				
				// create searchQuery
				SearchQuery query = new SearchQuery();
				// Matching ignores case, so pump or Pumpen select the two pump families; any other
				// family id leaves the query as a fresh empty SearchQuery.
				if(productFamilyId.equalsIgnoreCase("PUMP") || productFamilyId.equalsIgnoreCase("PUMPEN")) {
					String[] multProductFamilies = {"CENTRI_PMP", "DISPLACE_PMP"};
					query = searchTypeSeriesService.createSearchQuery(query, multProductFamilies, lang);
				}else if(productFamilyId.equalsIgnoreCase("VALVE") || productFamilyId.equalsIgnoreCase("ARMATUREN")) {
					String[] multProductFamilies = {"CHECK_VLV", "REGULATE_VLV", "STRAINER"};
					query = searchTypeSeriesService.createSearchQuery(query, multProductFamilies, lang);
				}
				
				//using this rms to measure search prepare query
				RuntimeMeasureService.RMS_THREAD_LOCAL.get().logRunningTime(RuntimeMesaureEnum.TS_SEARCH_WITHOUT_PARAM1_PREPARE_QUERY);
				result = queryService.findWithoutParameters(query);
				
			} else {
				
				// Wraps the text in asterisks, so abc becomes *abc*; an empty text becomes ** and
				// therefore still passes the non-empty check in convertInput.
				search_text = "*" + search_text + "*";
				RuntimeMeasureService.RMS_THREAD_LOCAL.get().logRunningTime(RuntimeMesaureEnum.TS_SEARCH_BY_NAME1_PREPARE_QUERY);
				result =  repository.getByName(convertInput(search_text, lang));
			}

			// check if data found ?
			if (result != null && !result.getResults().isEmpty()) {
				// This class wrap result to get only the type series
				TypeSeries typeSeries = searchTypeSeriesService.getFilteredTypeSeriesList(result, lang);
				// return response with results
				response = new ResponseEntity<TypeSeries>(typeSeries, ServiceHeaderFilter.getResponseHeadersDefault(),
						HttpStatus.OK);
			} else {
				// no data found return http 417 with message
				retrunStatus.put("Message", "There are no results found with these parameters");
				// No hits answers 417 Expectation Failed with a single Message entry rather than
				// an empty list.
				response = new ResponseEntity<Map<String, String>>(retrunStatus,
						ServiceHeaderFilter.getResponseHeadersDefault(), HttpStatus.EXPECTATION_FAILED);
			}
		} catch (Exception e) {
			// if any not expect got here generate the 417 with text
			StackTraceElement[] ste = e.getStackTrace();
			StringBuffer sb = new StringBuffer();
			sb.append(e.getMessage());
			sb.append("\n");
			for (StackTraceElement s : ste)
				sb.append(String.format("%s %s\n", s.getClassName(), s.getLineNumber()));
			// In the name branch search_text has already been wrapped, so the log shows the
			// starred form.
			logger.error(" GET : /type-series?lang=" + lang + "&search_text=" + search_text
					+ "&productFamilyId=" + productFamilyId + " undiscovered exception found at type-series() ", e);
			retrunStatus.put("Message", e.getMessage());
			// Unlike the success and no-hit paths, this response carries no default service
			// headers.
			response = new ResponseEntity<Map<String, String>>(retrunStatus, HttpStatus.EXPECTATION_FAILED);
			return response;
		} finally {
			// Runs on every path, including the return from the catch block, so the evaluation
			// step and overall time are logged whether the search succeeded or failed.
			RuntimeMeasureService.RMS_THREAD_LOCAL.get().logRunningAndMeasureTime(
					RuntimeMesaureEnum.TS_SEARCH4_EVALUATION_RESULT, RuntimeMesaureEnum.TS_SEARCH5_SUM_EXECUTION);

		}
		return response;
	}

	/**
	 * Always sets the language attribute from lang via eLanguages.fromValue, and adds search_text
	 * only when it is non-null and non-empty.
	 */
	private SearchQuery convertInput(String search_text, String lang) {
		SearchQuery proQuery = new SearchQuery();
		proQuery.addAttribute(eKSBASEMerkmale.Language.toString(), eLanguages.fromValue(lang).toString());
		if (null != search_text && !search_text.isEmpty())
			proQuery.addAttribute("search_text", search_text);
		return proQuery;
	}

	@Override
	public boolean getProcessRealData() {
		return false;
	}

}
