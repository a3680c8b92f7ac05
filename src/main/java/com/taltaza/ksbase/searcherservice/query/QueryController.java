/*
 * Exposes REST endpoints that turn request data into a SearchQuery, run it through the query
 * repository and return the results. POST /query reads a JSON query from a header and wraps the
 * SearchResultList in a link-carrying resource built by SearchResultListAssembler. The type-series
 * and product-variants endpoints first expand a family id with getProductFamilies and convert the
 * body with QueryServiceConverter. They then pass the repository's results to
 * TypeSeriesQueryService, and product-variants also pages, sorts and localizes attribute names
 * before doing so. Each of these two endpoints calls RuntimeMeasureService.create before it reads
 * RMS_THREAD_LOCAL, and it logs its timings in a finally block. All repository access goes through
 * getRepository.
 */
package com.taltaza.ksbase.searcherservice.query;

import com.taltaza.ksbase.attributes.structure.AttributeList;
import com.taltaza.ksbase.attributes.structure.IBaseAttribute;
import com.taltaza.ksbase.camoswebservicewrapper.utility.EntityUtil;
import com.taltaza.ksbase.enums.eKSBASEMerkmale;
import com.taltaza.ksbase.enums.eLanguages;
import com.taltaza.ksbase.repository.query.IQueryService;
import com.taltaza.ksbase.repository.query.QueryService;
import com.taltaza.ksbase.repository.queryMetadata.IMetaDataService;
import com.taltaza.ksbase.runtimemeasure.RuntimeMeasureService;
import com.taltaza.ksbase.runtimemeasure.RuntimeMesaureEnum;
import com.taltaza.ksbase.searchermodel.HydTypeseriesData;
import com.taltaza.ksbase.searchermodel.ProductVariantFilter;
import com.taltaza.ksbase.searchermodel.ProductVariants;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.SearchResult;
import com.taltaza.ksbase.searchermodel.SearchResultList;
import com.taltaza.ksbase.searchermodel.TypeSeries;
import com.taltaza.ksbase.searchermodel.converter.QueryServiceConverter;
import com.taltaza.ksbase.searchermodel.productType.ProductType;
import com.taltaza.ksbase.searcherservice.IRestCrudController;
import com.taltaza.ksbase.searcherservice.config.ServiceHeaderFilter;
import com.taltaza.ksbase.searcherservice.error.ErrorCode;
import com.taltaza.ksbase.searcherservice.service.TypeSeriesQueryService;
import com.taltaza.ksbase.util.CommonUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import javax.persistence.NoResultException;
import javax.ws.rs.WebApplicationException;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.MissingServletRequestParameterException;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.method.annotation.MethodArgumentTypeMismatchException;

@CrossOrigin(maxAge=3600)
@Api(value = "/Query",
	description = "Query for Product Lines within different searchers by numerous parameters")
@RestController
public class QueryController implements IRestCrudController<ProductType>{
	/**
	 * Shared by every endpoint and also passed to QueryServiceConverter and CommonUtil, so their
	 * messages go to this controller's log.
	 */
	private static final Logger logger = LoggerFactory.getLogger(QueryController.class);
	
	/**
	 * Spring splits a comma-separated property value into the elements of this array.
	 */
	@Value("${portfolio.default.fields}")
	private String[] portfolioDefaultFields;
	
	/**
	 * Read through getRepository(), which supplies a QueryService when this field was not
	 * injected.
	 */
	@Autowired
	IQueryService repository;
	
	@Autowired
	IMetaDataService  metadataService;
	
	/**
	 * Turns raw SearchResultLists into the TypeSeries and ProductVariants response bodies.
	 */
	@Autowired
	TypeSeriesQueryService<?> queryService;

	@ApiOperation(
			value="Retrieve existing Queries",
			notes = "existing quieries are cached, provide them",
			response = Long.class, responseContainer = "List")
	@ApiResponses(
			value = { 
					@ApiResponse(code = 200, message = "successful operation correct application set"),
	})
	@RequestMapping(value = "/query", method = RequestMethod.GET)
	public @ResponseBody ResponseEntity<List<Long>> getCachedResults() {
		// getIDs returns primitive longs, so each one is boxed into the list in the loop below.
		long[] ids = getRepository().getIDs();
		List<Long> data = new ArrayList<Long>();
		for (int i=0; i<ids.length; i++) 
			data.add(ids[i]); 
		// 1 and 2 are appended after the repository ids whatever they are, so ids {7} gives [7, 1,
		// 2].
		data.add(1L);
		data.add(2L);
		return new ResponseEntity<List<Long>>(data, ServiceHeaderFilter.getResponseHeadersDefault(), HttpStatus.OK);
	}
	/**
	 * Creates a QueryService on the first call when none was injected and keeps it in the field,
	 * so later calls reuse that instance.
	 */
	private IQueryService getRepository() {
		if (this.repository==null) this.repository = new QueryService();
		return this.repository;
	}


	@ApiOperation(
			value="Retrieve results for existing queries",
			notes = "you must provide existing queryID, <br> see the POST method to get new results",
			response = SearchResult.class, responseContainer = "List")
	@ApiResponses(
			value = { 
					@ApiResponse(code = 200, message = "successful operation correct application set"),
					@ApiResponse(code = 204, message = "you must provide an existing query ID"),
					@ApiResponse(code = 400, message = "you must provide one of one parameters")		
	})
	@RequestMapping(value = "/query/{queryId}", method = RequestMethod.GET)
	public @ResponseBody ResponseEntity<SearchResultListResource> getResult(
			@ApiParam(value = "return to a previously queried result by id", required = true) @PathVariable("queryId") long queryId) {
		// An id of 0 is answered with 400.
		if (queryId==0) return new ResponseEntity<SearchResultListResource>(ServiceHeaderFilter.getResponseHeadersDefault(), HttpStatus.BAD_REQUEST);
	
		// Every non-zero id gets 204 with no body, because the id is not looked up.
		return new ResponseEntity<SearchResultListResource>(ServiceHeaderFilter.getResponseHeadersDefault(), HttpStatus.NO_CONTENT);
	}


	@ApiOperation(
			value="Query for product lines with a new query",
			notes = "you must provide a json-serialized SearchQuery object, exactly those you got from the Metadata service",
			response = SearchResultList.class)
	@ApiResponses(
			value = { 
					@ApiResponse(code = 200, message = "Data is of format SearchResultList jsonized", response = SearchResultListResource.class, responseContainer = "List"),
					@ApiResponse(code = 204, message = "the input data lead to no results"),		
					@ApiResponse(code = 501, message = "Backend system did produce an error, this is mocking development at its best")
	})
	@RequestMapping(value = "/query", method = RequestMethod.POST, headers = {"Content-Type=application/x-www-form-urlencoded" } ) 
	public @ResponseBody  
			ResponseEntity<SearchResultListResource> postResultByParameters(
			@ApiParam(value = "Optional parameter to query a new result by serialized SearchQuery", required = false) @RequestHeader("queryJSON") String queryJSON)
			throws WebApplicationException {
		ResponseEntity<SearchResultListResource> response = null;
		try {

		// Conversion and search run inside the try, so a parse or repository failure is logged and
		// mapped to an error response by handleExceptions.
		SearchResultList data = getRepository().findByParameters(new QueryServiceConverter(logger).convertInput(queryJSON));
		// A new assembler is built for each request.
		SearchResultListAssembler assembler = new SearchResultListAssembler();
		// The assembler returns null when building links fails, so the resource may be null while
		// data is not.
		SearchResultListResource resource = assembler.toResource(data);
		// For null data the assembler throws at data.getResults() and returns null, so this 400
		// has an empty body.
		if (data == null ){
			logger.info("no language information reported by repository");
			response = new ResponseEntity<>(resource, ServiceHeaderFilter.getResponseHeadersDefault(), HttpStatus.BAD_REQUEST);
		} else {		
			response = new ResponseEntity<>(resource, ServiceHeaderFilter.getResponseHeadersDefault(), HttpStatus.OK);
		}

		return response;

		} catch (Exception e) {
			logger.error(e.getMessage());
			// Maps the caught exception to an error code and HTTP status, as for exceptions Spring
			// routes to the handler.
			return handleExceptions(e);
		}
	}

	@RequestMapping(value = "/query",
			method = RequestMethod.OPTIONS, headers = { "Content-Type=application/x-www-form-urlencoded" })
	@ResponseBody
	public ResponseEntity<String> options() {
		// The shared helper builds the OPTIONS answer for the "Query" resource.
		return ServiceHeaderFilter.getDefaultOptionsImplementation("Query");
	}
	
	
/**
 * Spring also calls this for exceptions thrown out of this controller's handlers, such as the
 * IllegalArgumentException rethrown by productVariant or a missing required request parameter. Any
 * type not matched below keeps GENERAL_ERROR, 500 and the exception's own message.
 */
@ExceptionHandler
	ResponseEntity handleExceptions(Exception ex) {
		ErrorCode errorCode = ErrorCode.GENERAL_ERROR;
		String errorMsg = ex.getMessage();
		HttpStatus httpStatus = HttpStatus.INTERNAL_SERVER_ERROR;

		// NumberFormatException extends IllegalArgumentException, so a page value of "x" in
		// productVariant lands here and yields 400.
		if (ex instanceof IllegalArgumentException
				|| ((ex instanceof MethodArgumentTypeMismatchException)
				&& (ex.getCause() instanceof IllegalArgumentException))) {

			errorCode = ErrorCode.ERROR_INVALID_PARAMETER;
			// The cause's message is preferred, so a type mismatch reports the underlying
			// conversion error.
			errorMsg = ex.getCause() == null ? ex.getMessage() : ex.getCause().getMessage();
			httpStatus = HttpStatus.BAD_REQUEST;
		} else if (ex instanceof MissingServletRequestParameterException) {
			errorCode = ErrorCode.ERROR_INVALID_PARAMETER;
			httpStatus = HttpStatus.BAD_REQUEST;
		} else if ((ex instanceof InterruptedException) || (ex instanceof ExecutionException)) {
			// Interruption and execution failures share the timeout code but keep status 500. Only
			// a TimeoutException gets 504.
			errorCode = ErrorCode.WAIT_TIMEOUT;
			httpStatus = HttpStatus.INTERNAL_SERVER_ERROR;
		} else if (ex instanceof TimeoutException) {
			errorCode = ErrorCode.WAIT_TIMEOUT;
			httpStatus = HttpStatus.GATEWAY_TIMEOUT;
		} else if (ex instanceof NoResultException) {
			// the searcherService should return an empty SearchresultList with ok httpStatus
			errorCode = ErrorCode.NO_RESULT_ERROR;
			// A missing result is still reported with 200 while carrying NO_RESULT_ERROR.
			httpStatus = HttpStatus.OK;
		}

		// Every branch ends in this one call with the chosen code, message and status.
		return CommonUtil.createErrorResponse(errorCode, errorMsg, ex, httpStatus, logger);
	}

	@Override
	public boolean getProcessRealData() {
		// Always true for this controller.
		return true;
	}


/**
 * 
 * @param include_filtered_out true|false: Ob bei der Typenreihensuche alle
 *                             Bauform/Baugroesse Eintraege gesucht werden sollen
 * @throws UnknownHostException
 */
	@RequestMapping(value = "/product-families/{productFamilyId}/type-series", method = RequestMethod.POST)
	public ResponseEntity<?> typeSeries(@PathVariable String productFamilyId,
			@RequestParam(value = "include_filtered_out", required = true, defaultValue = "true") Boolean include_filtered_out,
			@RequestParam(value = "lang", required = true) String lang,
			@RequestBody(required = true) HydTypeseriesData hydraulic_data,
			@RequestParam(value = "userid", required = false) String userid) throws UnknownHostException {

		// Sets up this thread's measurement entry. The RMS_THREAD_LOCAL reads below and in finally
		// depend on it.
		RuntimeMeasureService.create(logger, null);
		// The start time is read in finally to log the total duration of the call.
		long startTime = System.currentTimeMillis();
		RuntimeMeasureService.logPerformance(logger,
				String.format("Call type-series start (uuid: %s)", RuntimeMeasureService.RMS_THREAD_LOCAL.get().getUuid()));

		// Holds a single "Message" entry and is used as the body of the 417 answers.
		Map<String, String> retrunStatus = new HashMap<>();
		ResponseEntity<?> response = null;
		SearchQuery query = null;

		try {

			logger.info(String.format("  POST : /product-families/%s/type-series%s?include_filtered_out=%s&lang=%s&userid=%s", InetAddress.getLocalHost(), productFamilyId, include_filtered_out, lang, userid));
			logger.info(String.format("Request body *%s*", new JSONObject(hydraulic_data)));
			// The family id is expanded first, so "PUMPEN" reaches the converter as {"CENTRI_PMP",
			// "DISPLACE_PMP"}.
			query = new QueryServiceConverter(logger).convertInput1(hydraulic_data,
					getProductFamilies(productFamilyId), lang);

			RuntimeMeasureService.RMS_THREAD_LOCAL.get().logRunningTime(RuntimeMesaureEnum.TS1_PREPARE_QUERY);
			SearchResultList output = getRepository().findByParameters(query);

			// A null output or null result list throws here, and the catch below reports it as
			// 417.
			if (output.getResults().size() > 0) {
				TypeSeries typeSeries = queryService.getTypeSeriesList(output, lang, include_filtered_out);
				// A successful search answers 201, and an empty one answers 417 with an
				// explanatory message.
				response = new ResponseEntity<>(typeSeries, ServiceHeaderFilter.getResponseHeadersDefault(),
						HttpStatus.CREATED);
			} else {
				retrunStatus.put("Message", "There are no results found with these parameters");
				response = new ResponseEntity<>(retrunStatus, ServiceHeaderFilter.getResponseHeadersDefault(),
						HttpStatus.EXPECTATION_FAILED);
			}

		} catch (Exception e) {
			// getLocalHost() is called again inside the catch, and an UnknownHostException from it
			// leaves the method, which is why the method declares that exception.
			logger.error(
					InetAddress.getLocalHost() + " : POST : /product-families/" + productFamilyId + "/type-series?include_filtered_out="
							+ include_filtered_out + "&lang=" + lang + " ::  undiscovered exception found at media()" + e.getMessage(),
					e);
			retrunStatus.put("Message", e.getMessage());
			// This error response is built without the default response headers.
			response = new ResponseEntity<>(retrunStatus, HttpStatus.EXPECTATION_FAILED);
			// The finally block still runs after this return, so failed calls are timed as well.
			return response;
		} finally {
			long stopTime = System.currentTimeMillis();
			RuntimeMeasureService.logPerformance(logger, String.format("Call type-series complete execution time (uuid: %s): %s ms", RuntimeMeasureService.RMS_THREAD_LOCAL.get().getUuid(),(stopTime - startTime)));
			// Records the TS5 and TS6 measurements on every path, success or failure.
			RuntimeMeasureService.RMS_THREAD_LOCAL.get().logRunningAndMeasureTime(RuntimeMesaureEnum.TS5_EVALUATION_RESULT,
					RuntimeMesaureEnum.TS6_SUM_EXECUTION);
		}
		return response;

	}


/**
 * 
 * @param include_filtered_out true|false: falls true, dann werden alle Eintreage (nicht nur gefilterte Eintraege) aus
 *                             der Bauform/Baugroessen-Tabelle in das productVariant geschrieben
 * @throws UnknownHostException
 */
	@RequestMapping(value = "/product-variants", method = RequestMethod.POST)
	public ResponseEntity<?> productVariant(
			@RequestParam(value = "lang", required = true) String lang,
			@RequestParam(required = false, defaultValue = "1") String page, 
			@RequestParam(required = false) String limit,
			@RequestParam(required = false) String sort, 
			@RequestParam(required = false, defaultValue = "ASC") String sort_direction,
			@RequestParam String unitsystem,
			@RequestParam(value = "include_all_sizes", required = true, defaultValue = "true") Boolean include_all_sizes,
			@RequestParam(value = "include_filtered_out", required = true, defaultValue = "true") Boolean include_filtered_out,
			@RequestParam(value = "callFrom", required = true) String callFrom,
			@RequestParam(value = "countryCode", required = false, defaultValue = "DE") String countryCode,
			@RequestParam(value = "currency", required = false, defaultValue = "EUR") String currency,
			@RequestBody(required = true) ProductVariantFilter filter) throws UnknownHostException {

		// Must run before the RMS_THREAD_LOCAL.get() calls further down and in finally.
		RuntimeMeasureService.create(logger, null);
		
		Map<String, String> retrunStatus = new HashMap<>();
		ResponseEntity<?> response = null;
		SearchQuery query = null;

		try {

			logger.info(InetAddress.getLocalHost() + " POST : product-variants?lang=" + lang + "&unitsystem=" + "&page="
					+ page + "&limit=" + limit + "&include_all_sizes=" + include_all_sizes + "&include_filtered_out="
					+ include_filtered_out);

			// The filter bean is serialized to JSON only so the request body can be logged.
			JSONObject jsonstring = new JSONObject(filter);
			logger.info(String.format("Request body:***%s***", jsonstring));

			// Only a callFrom of "webshop", matched ignoring case, switches to "netprice". Any
			// other value, such as "portal", keeps "grossprice".
			String priceType = "grossprice";
			if ("webshop".equalsIgnoreCase(callFrom)) {
				priceType="netprice";
			}			
			query = new QueryServiceConverter(logger).convertInputProductVariant(filter, lang, include_filtered_out,
					getProductFamilies(filter.getProduct_family_id()), countryCode, currency, priceType);

			RuntimeMeasureService.RMS_THREAD_LOCAL.get().logRunningTime(RuntimeMesaureEnum.PV1_PREPARE_QUERY);
			// The results are fetched unpaged, and paging and sorting happen below.
			SearchResultList searchResultList = getRepository().findByParameters(query, true);

			// A null list or a null results collection counts as 0, which takes the 417 branch
			// instead of throwing.
			int resultSize = Optional
					.ofNullable(searchResultList)
					.map(SearchResultList::getResults)
					.map(resultList -> resultList.size())
					.orElse(0);

			if (resultSize > 0) {
				// The direction is upper-cased before lookup, so "asc" works. An unknown value
				// such as "up" throws IllegalArgumentException, which the catch rethrows and which
				// ends as 400.
				IQueryService.eSortDirection sortDir = IQueryService.eSortDirection.valueOf(sort_direction.toUpperCase());
				// With no limit the page size equals the result count, so 37 results without a
				// limit come back as one page of 37.
				Integer limitInt = Optional.ofNullable(limit).map(l -> Integer.valueOf(l)).orElse(resultSize);
				// page is parsed from its String default of "1". A non-numeric page throws
				// NumberFormatException here.
				SearchResultList sortedPageResult = getRepository().paginateAndSort(searchResultList,
						Optional.of(Integer.valueOf(page)), Optional.of(limitInt), Optional.ofNullable(sort), Optional.of(sortDir));
				// sortieren und auf die vorgesehene Anzahl laut paging limitieren
				AttributeList firstResult = EntityUtil.getFirstResult(sortedPageResult);

				// This is not assigned anywhere below, so getProductVariant receives null.
				Set<String> additionalAttrNames = null;

				// When the sorted page has no first result, localization is skipped and the
				// variants are built from the page as is.
				if (firstResult != null) {
					// A fresh query carries the first result's attributes to the metadata service
					// so it can look up their localized names.
					query = new SearchQuery();
					query.setAttributes(firstResult);
					// DSCHRG_PRSSR is looked up as TRGT_DSCHRG_PRSSR for the localized names
					IBaseAttribute<?> dischargeAttribute = query.getAttributes().getAttributeByName("DSCHRG_PRSSR");
					if (dischargeAttribute != null) dischargeAttribute.setName("TRGT_DSCHRG_PRSSR");
					
					// The language is passed in the form eLanguages.fromValue gives for the
					// request's lang.
					query.addAttribute(eKSBASEMerkmale.Language.toString(), eLanguages.fromValue(lang).toString());

					// Only the first result of the localization lookup is used as the source of
					// display names.
					SearchResultList localizedResult = metadataService.getFeatureLocalizedNames(query);
					AttributeList localizedAttrs = EntityUtil.getFirstResult(localizedResult);
					for (IBaseAttribute<?> attribute : firstResult.getAttributes()) {
						String attrName = attribute.getName();
						// When the lookup returned nothing, every attribute keeps its current
						// display name.
						IBaseAttribute<?> attr = localizedAttrs == null ? null : localizedAttrs.getAttributeByName(attrName);
						if (attr != null) {
							attribute.setDisplayName(attr.getDisplayName());
						}
					}

					// Entfernen des Languagefelds und anderer Zusatzfelder
					firstResult.getAttributes()
							.remove(query.getAttributes().getAttributeByName(eKSBASEMerkmale.Language.toString()));
					// Country, currency and priceType are removed from the first result's list in
					// the same way as the language attribute.
					firstResult.getAttributes().remove(query.getAttributes().getAttributeByName("country"));
					firstResult.getAttributes().remove(query.getAttributes().getAttributeByName("currency"));
					firstResult.getAttributes().remove(query.getAttributes().getAttributeByName("priceType"));
				}

				// resultSize is the count before paging, so the response can report the total
				// alongside the page.
				ProductVariants proVariant = queryService.getProductVariant(sortedPageResult, lang, page, limitInt,
						include_filtered_out, resultSize, additionalAttrNames, callFrom, countryCode);
				response = new ResponseEntity<>(proVariant, ServiceHeaderFilter.getResponseHeadersDefault(),
						HttpStatus.CREATED);
			} else {
				retrunStatus.put("Message", "There are no results found with these parameters");
				response = new ResponseEntity<>(retrunStatus, ServiceHeaderFilter.getResponseHeadersDefault(),
						HttpStatus.EXPECTATION_FAILED);
			}

		} catch (IllegalArgumentException iae) {
			// Rethrowing skips the 417 path below and lets handleExceptions answer 400. The
			// finally block still records timings.
			throw iae;
		} catch (Exception e) {
			// The body message is the exception text followed by the class name and line of each
			// stack frame, one frame per line.
			StackTraceElement[] ste = e.getStackTrace();
			StringBuffer sb = new StringBuffer();
			sb.append(e.getMessage());
			for (StackTraceElement s : ste) {
				sb.append(String.format("%s %s\n", s.getClassName(), s.getLineNumber()));
			}
			logger.error(InetAddress.getLocalHost() + " POST : product-variants?lang=" + lang + "&unitsystem="
					+ unitsystem + "&include_all_sizes=" + include_all_sizes + "&include_filtered_out="
					+ include_filtered_out + " ::  undiscovered exception found at productVariant(): " + e.getMessage(),
					e);
			retrunStatus.put("Message", sb.toString());
			// As in typeSeries, this error response is built without the default response headers.
			response = new ResponseEntity<>(retrunStatus, HttpStatus.EXPECTATION_FAILED);
			return response;
		} finally {
			// Measurements PV5 and PV6 are written whether the call succeeded, failed or rethrew.
			RuntimeMeasureService.RMS_THREAD_LOCAL.get().logRunningAndMeasureTime(RuntimeMesaureEnum.PV5_EVALUATION_RESULT,
					RuntimeMesaureEnum.PV6_SUM_EXECUTION);
		}
		return response;

	}

	/**
	 * Expands the group ids "PUMPEN" (2 ids) and "ARMATUREN" (3 ids), and passes any other id
	 * through as a one-element array. A null id throws NullPointerException at the switch, which
	 * productVariant's catch turns into 417.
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
}
