/*
 * Serves REST endpoints that let a client build product searches: it lists locales, product
 * families per language, per-family query templates and feature lists, type-series sizes,
 * direct-selection feature values and product variants. Each handler turns path, query and body
 * input into a Locale or SearchQuery and calls the metadata repository (or, for product variants,
 * the query repository). It then passes raw results through QueryMetaDataService to shape the
 * reply, and wraps it in a ResponseEntity, usually with the default service headers. Several
 * handlers open a per-thread runtime measurement with RuntimeMeasureService.create before their
 * try block and close it in finally through RMS_THREAD_LOCAL, so that create call must stay first.
 * Most handlers catch every exception themselves and reply with a status of their own; exceptions
 * that escape go to handleExceptions.
 */
package com.taltaza.ksbase.searcherservice.queryMetaData;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.taltaza.ksbase.attributes.structure.AttributeList;
import com.taltaza.ksbase.attributes.structure.IBaseAttribute;
import com.taltaza.ksbase.attributes.structure.StringAttribute;
import com.taltaza.ksbase.attributes.structure.lists.StringListAttribute;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.utility.EntityUtil;
import com.taltaza.ksbase.enums.eDirectSelection;
import com.taltaza.ksbase.enums.eKSBASEMerkmale;
import com.taltaza.ksbase.enums.eLanguages;
import com.taltaza.ksbase.enums.eNichtGenerischeMerkmaleImProduktdatenModell;
import com.taltaza.ksbase.enums.eSystemOfUnits;
import com.taltaza.ksbase.properties.CommonProperties;
import com.taltaza.ksbase.repository.RepositoryException;
import com.taltaza.ksbase.repository.query.IQueryService;
import com.taltaza.ksbase.repository.queryMetadata.IMetaDataService;
import com.taltaza.ksbase.repository.queryMetadata.MetaDataService;
import com.taltaza.ksbase.runtimemeasure.RuntimeMeasureService;
import com.taltaza.ksbase.runtimemeasure.RuntimeMesaureEnum;
import com.taltaza.ksbase.searchermodel.Features;
import com.taltaza.ksbase.searchermodel.ProductFamilies;
import com.taltaza.ksbase.searchermodel.ProductFamilyPerLocale;
import com.taltaza.ksbase.searchermodel.ProductVariant;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.SearchResultList;
import com.taltaza.ksbase.searchermodel.TypeSerieSizes;
import com.taltaza.ksbase.searcherservice.IRestCrudController;
import com.taltaza.ksbase.searcherservice.config.ServiceHeaderFilter;
import com.taltaza.ksbase.searcherservice.error.ErrorCode;
import com.taltaza.ksbase.searcherservice.service.QueryMetaDataService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import javax.persistence.NoResultException;

import org.checkerframework.checker.nullness.qual.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.MissingServletRequestParameterException;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.method.annotation.MethodArgumentTypeMismatchException;

/**
 * Browsers may cache the cross-origin preflight answer for 3600 seconds.
 */
@CrossOrigin(maxAge = 3600)
@Api(value = "/query/metadata", description = "introspektion to get a sample model to build a query successfully")
@RestController
public class QueryMetaDataController implements IRestCrudController<SearchQuery>
{

	/**
	 * Only getLocales, getProductFamilies and productFamilies read this through getRepository;
	 * every other handler uses the field directly and so relies on it having been injected.
	 */
	@Autowired
	IMetaDataService		repository;

	/**
	 * Read only by productXml, for the direct-selection product query.
	 */
	@Autowired
	IQueryService			qRepository;

	/**
	 * With required = true, the application context fails to start if no QueryMetaDataService bean
	 * exists.
	 */
	@Autowired(required = true)
	QueryMetaDataService	queryMetaDataService;

	/**
	 * Its isSpringCache flag decides whether the product-family and template lookups use the
	 * cached repository methods or the direct ones.
	 */
	@Autowired
	CommonProperties		commonProperties;
	
	private static final Logger	logger	= LoggerFactory.getLogger(QueryMetaDataController.class);
	
	@Value("${admin.key}")
	private String				adminKey;
	
	// falls back to a plain instance when nothing has been injected
	private IMetaDataService getRepository()
	{
		// Lazily creates a MetaDataService and stores it in the field, so later direct reads of
		// the field also see this instance.
		if (repository == null)
		{
			repository = new MetaDataService();
		}
		return repository;
	}

	/**
	 * With no exception types listed, Spring matches the Exception parameter, so this catches
	 * whatever escapes a handler. That includes binding failures raised before a handler runs,
	 * such as a missing required lang. It starts from a general 500 and refines the code and
	 * status in the first matching branch.
	 */
	@ExceptionHandler
	ResponseEntity handleExceptions(Exception ex)
	{
		ErrorCode errorCode = ErrorCode.GENERAL_ERROR;
		String errorMsg = ex.getMessage();
		HttpStatus httpStatus = HttpStatus.INTERNAL_SERVER_ERROR;
		
		// A path or request-parameter conversion failure counts as a bad parameter only when its
		// cause is an IllegalArgumentException, whose message then replaces the outer one; any
		// other mismatch stays a general 500.
		if (ex instanceof MethodArgumentTypeMismatchException && ex.getCause() instanceof IllegalArgumentException)
		{
			errorCode = ErrorCode.ERROR_INVALID_PARAMETER;
			errorMsg = ex.getCause().getMessage();
			httpStatus = HttpStatus.BAD_REQUEST;
		}
		else if (ex instanceof MissingServletRequestParameterException)
		{
			// For example, calling /product-families without lang lands here: 400, with Spring's
			// own exception message kept.
			errorCode = ErrorCode.ERROR_INVALID_PARAMETER;
			httpStatus = HttpStatus.BAD_REQUEST;
		}
		else if (ex instanceof InterruptedException || ex instanceof ExecutionException)
		{
			// Interrupted or failed asynchronous waits are reported as a wait timeout but keep
			// status 500; only a real TimeoutException below gets 504.
			errorCode = ErrorCode.WAIT_TIMEOUT;
			httpStatus = HttpStatus.INTERNAL_SERVER_ERROR;
			
		}
		else if (ex instanceof TimeoutException)
		{
			errorCode = ErrorCode.WAIT_TIMEOUT;
			httpStatus = HttpStatus.GATEWAY_TIMEOUT;
		}
		else if (ex instanceof NoResultException)
		{
			// An empty JPA result is not a server failure here: the error text is sent with status
			// 200.
			errorCode = ErrorCode.NO_RESULT_ERROR;
			httpStatus = HttpStatus.OK;

		}
		return createErrorResponse(errorCode, errorMsg, ex, httpStatus);
	}
	
	private ResponseEntity createErrorResponse(ErrorCode errorCodes, String errorMsg, Exception ex, HttpStatus httpStatus)
	{
		// Logs the error text together with the full stack trace before replying.
		logger.error(errorCodes.getErrorText(), ex);
		// The body is plain text "errorText: message"; a null exception message shows up as "null"
		// after the colon.
		return new ResponseEntity(errorCodes.getErrorText() + ": " + errorMsg, httpStatus);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	@ApiOperation(value = "Available locales, ie. languages", response = LocaleResource.class)
	@ApiResponses(value = { @ApiResponse(code = 200, message = "successful connection to portfolio backend"), @ApiResponse(code = 417, message = "once again the Camos backend is not available")})
	@RequestMapping(value = "/query/metadata", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<LocaleResource> getLocales()
	{
		try
		{
			// Any exception from the repository or the assembler falls to the catch below and
			// yields 417 with headers only.
			Locale[] data = getRepository().getLanguages();
			LocaleAssembler assemblerLocale = new LocaleAssembler();
			LocaleResource resource = assemblerLocale.toResource(data);
			ResponseEntity<LocaleResource> response = null;
			// A null or empty language array still returns the assembled resource, but with status
			// 400 instead of 200.
			if (data != null && data.length != 0)
			{
				response = new ResponseEntity(resource, ServiceHeaderFilter.getResponseHeadersDefault(), HttpStatus.OK);
			}
			else
			{
				logger.info("no language information reported by repository");
				response = new ResponseEntity(resource, ServiceHeaderFilter.getResponseHeadersDefault(), HttpStatus.BAD_REQUEST);
			}
			return response;

		}
		catch (Exception e)
		{
			// Only the message is logged here, without the stack trace.
			logger.error(e.getMessage());
			return new ResponseEntity(ServiceHeaderFilter.getResponseHeadersDefault(), HttpStatus.EXPECTATION_FAILED);
		}
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	@ApiOperation(value = "Available productfamilies, language must be given for locale depend description", response = LocaleResource.class)
	@ApiResponses(value = { @ApiResponse(code = 200, message = "successful connection to portfolio backend"), @ApiResponse(code = 417, message = "once again the Camos backend is not available")})
	@RequestMapping(value = "/query/metadata/{language}/productfamily", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<?> getProductFamilies(@ApiParam(value = "2char long, identifying language, gotten from getLanguages endpoint", required = true) @PathVariable(value = "language") String language)
	{
		// Must run before the try so that the finally block finds a measurement bound to this
		// thread.
		RuntimeMeasureService.create(logger, null);
		ResponseEntity<?> response = null;
		try
		{
			// The path segment becomes the Locale language as given; Locale lowercases it, so "DE"
			// and "de" reach the repository the same way.
			ProductFamilyPerLocale data = (commonProperties.isSpringCache() ? getRepository().getProductFamiliesCache(new Locale(language)) : getRepository().getProductFamilies(new Locale(language)));
			ProductFamilyAssembler assemblerFamily = new ProductFamilyAssembler(language);

			// The repository object is returned as the body unchanged; a null result still gives
			// 200 with an empty body.
			response = new ResponseEntity(data, ServiceHeaderFilter.getResponseHeadersDefault(), HttpStatus.OK);
		}
		catch (Exception e)
		{
			logger.error("undiscovered exception found at getProductFamilies()" + e.getMessage());

			// Any failure ends as 417 with the default headers and no body.
			response = new ResponseEntity(ServiceHeaderFilter.getResponseHeadersDefault(), HttpStatus.EXPECTATION_FAILED);
		}
		finally
		{
			// Closes the measurement with the PF3 and PFG4 markers; productFamilies closes with
			// PF4 instead.
			RuntimeMeasureService.RMS_THREAD_LOCAL.get().logRunningAndMeasureTime(RuntimeMesaureEnum.PF3_EVALUATION_RESULT, RuntimeMesaureEnum.PFG4_SUM_EXECUTION);
		}
		return response;

	}

	@SuppressWarnings("rawtypes")
	@RequestMapping(value = "/query/metadata/{language}/productfamily/{productFamily}", method = RequestMethod.GET)
	@ApiOperation(value = "Metadata as a sample empty query per language and per product type", response = SearchQueryResource.class)
	@ApiResponses(value = { @ApiResponse(code = 200, message = "successful operation with some query parameters available"),
			@ApiResponse(code = 204, message = "without an error the backend did not report data, backend problem") })
	@ResponseBody
	public ResponseEntity<?> metaDataPerProductType(@PathVariable(value = "language") String language,
													@PathVariable(value = "productFamily") String productFamily)
	{
		ResponseEntity<?> response = null;
		try
		{
			// The language segment is lowercased by Locale.
			Locale aLocale = new Locale(language);
			@SuppressWarnings({"unchecked"})
			SearchQuery data = repository.getProductTemplateCache(Arrays.asList(new String[]{productFamily}), aLocale, "si");
			SearchQueryMetaDataAssembler assemblerFamily = new SearchQueryMetaDataAssembler(language);
			// Check if search query has some attributes
            if(data == null || data.isEmpty())
			    response = new ResponseEntity(ServiceHeaderFilter.getResponseHeadersDefault(), HttpStatus.NO_CONTENT);
            else
                response = new ResponseEntity(data, ServiceHeaderFilter.getResponseHeadersDefault(), HttpStatus.OK);
		}
		catch (Exception e)
		{
			logger.error("cannot get metadata from portfolio " + e.getMessage());
			// Any failure, including a repository exception, becomes 501 with no body.
			response = new ResponseEntity(ServiceHeaderFilter.getResponseHeadersDefault(), HttpStatus.NOT_IMPLEMENTED);
		}
		return response;
	}

	@RequestMapping(value = "/query/metadata/", method = RequestMethod.OPTIONS)
	@ResponseBody
	public ResponseEntity<String> options()
	{
		// Answers OPTIONS on /query/metadata/ through the shared helper, passing "Metadata" as the
		// resource name.
		return ServiceHeaderFilter.getDefaultOptionsImplementation("Metadata");
	}

	@Override
	public boolean getProcessRealData()
	{
		// Reports true to the IRestCrudController contract on every call.
		return true;
	}

	/*
	 * Rest Service to get list of all product families is filtered by language.
	 */
	@SuppressWarnings({"rawtypes", "unchecked"})
	@RequestMapping(value = "/product-families", method = RequestMethod.GET)
	public ResponseEntity<?> productFamilies(@RequestParam(value = "lang",required = true) String lang)
	{
		// Opened before the try so the finally block below can close it.
		RuntimeMeasureService.create(logger, null);
		Map<String, String> retrunStatus = new HashMap<String, String>();
		ResponseEntity<?> response = null;
		ProductFamilies productFam = new ProductFamilies();
		try
		{
			// InetAddress.getLocalHost can throw UnknownHostException; here that is caught below
			// and turns into 417.
			logger.info(InetAddress.getLocalHost() + " : GET : /product-families?lang=" +lang);

			
			Locale localLang = new Locale(lang);
			// Chooses the cached or the direct family lookup by the same flag as
			// getProductFamilies.
			ProductFamilyPerLocale data = (commonProperties.isSpringCache() ? getRepository().getProductFamiliesCache(localLang)  : getRepository().getProductFamilies(localLang));
			// Passes the Locale-normalized language code, so lang=EN reaches the service as "en".
			productFam = queryMetaDataService.productFamilies(data,localLang.getLanguage());
			response = new ResponseEntity(productFam, ServiceHeaderFilter.getResponseHeadersDefault(), HttpStatus.OK);
		}
		catch (Exception e)
		{
			logger.error(" GET : /product-families :: undiscovered exception found at productFamilies()" + e.getMessage(), e);
			retrunStatus.put("Message", "undiscovered exception found at productFamilies()");
			// The error body is a one-entry map under "Message", sent without the default service
			// headers, unlike the success reply.
			response = new ResponseEntity(retrunStatus, HttpStatus.EXPECTATION_FAILED);
		}
		finally
		{
			// Uses the PF4 sum marker, which distinguishes this endpoint's timings from
			// getProductFamilies.
			RuntimeMeasureService.RMS_THREAD_LOCAL.get().logRunningAndMeasureTime(RuntimeMesaureEnum.PF3_EVALUATION_RESULT, RuntimeMesaureEnum.PF4_SUM_EXECUTION);
		}
		return response;
	}

	private String getJSON(Object obj)
	{
		String jsonInString = "";
		try
		{
			// Serializes with a fresh ObjectMapper on each call.
			ObjectMapper mapper = new ObjectMapper();
			jsonInString = mapper.writeValueAsString(obj);
		}
		catch (JsonProcessingException e)
		{

			// On a serialization failure the exception message is returned in place of JSON, so
			// callers cannot tell the two apart by type.
			jsonInString = e.getMessage();
		}
		return jsonInString;
	}


	/*
	 * Rest Service to get list of all the features for product family with
	 * constrains with LookupValues for List values.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@RequestMapping(value = "/product-families/{productFamilyId}/features", method = RequestMethod.GET,  produces = "application/json; charset=utf-8")
	@ResponseBody
	public ResponseEntity<?> features(@RequestParam(value = "lang", required = true) String lang,
			@PathVariable String productFamilyId,
			@RequestParam(value = "unitsystem" , required = false) String unitsystem)
	{
		Map<String, String> retrunStatus = new HashMap<String, String>();
		ResponseEntity<?> response = null;
		try
		{
			logger.info(InetAddress.getLocalHost() + " : GET : /product-families/" + productFamilyId + "/features/?lang=" + lang + "&unitsystem=" + unitsystem);

			SearchQuery searchQuery = new SearchQuery();
			List<SearchQuery> lst = new ArrayList<SearchQuery>();

			List<String> multProductFamilies = null;

			// Upper-casing is used only for matching the aliases. For example, "pump" expands to
			// CENTRI_PMP and DISPLACE_PMP, while any unmatched id is passed on in its original
			// case as a single-element list.
			switch (productFamilyId.toUpperCase())
			{
			case "PUMP":
			case "PUMPEN":
				multProductFamilies = Arrays.asList(new String[] { "CENTRI_PMP", "DISPLACE_PMP" });
				break;
			case "VALVE":
			case "ARMATUREN":
				multProductFamilies = Arrays.asList(new String[] { "CHECK_VLV", "REGULATE_VLV", "STRAINER" });
				break;
			default:
				multProductFamilies = Arrays.asList(new String[] { productFamilyId });
			}

			// Builds one merged template for all listed families; unitsystem may be null here
			// because the parameter is optional.
			searchQuery = getProductTemplate(multProductFamilies, lang, unitsystem);
			lst.add(searchQuery);
			// The service gets the template both on its own and as the only element of a list.
			Features features = queryMetaDataService.getFeatures(searchQuery, lang,  lst);
			
			response = new ResponseEntity(features, ServiceHeaderFilter.getResponseHeadersDefault(), HttpStatus.OK);



		}
		catch (Exception e)
		{
			// The same text, including the exception message, goes both to the log and to the
			// response body.
			StringBuffer msg = new StringBuffer();
			msg.append(" GET : /product-families/");
			msg.append(productFamilyId);
			msg.append("/features :: undiscovered exception found at features()");
			msg.append(e.getMessage());
			logger.error(msg.toString());
			// Records each stack frame as class name and line number, one per line, after the
			// message; the exception is then logged again with its own stack trace.
			StackTraceElement[] ste = e.getStackTrace();
			StringBuffer sb = new StringBuffer();
			sb.append(e.getMessage());
			for (StackTraceElement s : ste)
				sb.append(String.format("%s %s\n", s.getClassName(), s.getLineNumber()));
			logger.error(sb.toString(), e);

			retrunStatus.put("Message", msg.toString());
			// 417, without the default headers.
			response = new ResponseEntity(retrunStatus, HttpStatus.EXPECTATION_FAILED);

		}
		return response;
	}

	/*
	 *  to fetch the sizes having constrain type series 
	 */

	@SuppressWarnings({"unchecked", "rawtypes"})
	@RequestMapping(value = "type-series/{typeSerieId}/sizes", method = RequestMethod.GET)
	public ResponseEntity<?> typeSeriesSizes(@PathVariable String typeSerieId)throws UnknownHostException 
	{
		// Opened before the try so the finally block can always close it.
		RuntimeMeasureService.create(logger, null);
		Map<String, String> retrunStatus = new HashMap<String, String>();
		ResponseEntity<?> response = null;
		try 
		{
			logger.info(InetAddress.getLocalHost() + " : GET : /type-series/" + typeSerieId + "/sizes");
			SearchResultList result = null;
			SearchQuery searchQuery = new SearchQuery();
			// Detail level 1 is requested for the result rows.
			searchQuery.setResultsDetailLevel(1);

			// An empty TYPE_SRS_SIZE attribute asks the repository to fill that feature in the
			// result.
			searchQuery.addAttribute(new StringAttribute(eKSBASEMerkmale.TYPE_SRS_SIZE.toString()));

			ArrayList<String> idArr = new ArrayList<String>();
			idArr.add(typeSerieId);

			// The single type-series id is sent as a one-element list attribute.
			searchQuery.addAttribute(new StringListAttribute(eNichtGenerischeMerkmaleImProduktdatenModell.typeSerieIds.toString(), idArr));

			// The language is fixed to English for this lookup, whatever the client uses.
			searchQuery.addAttribute(eKSBASEMerkmale.Language.toString(),eLanguages.fromValue(new Locale("en")).toString());

			// Marks the end of query preparation in the measurement.
			RuntimeMeasureService.RMS_THREAD_LOCAL.get().logRunningTime(RuntimeMesaureEnum.TS_SIZES1_PREPARE_QUERY);
			
			// Uses the cached feature lookup through the field directly.
			result = repository.getTSGFeaturesCache(searchQuery);

			if (result != null && !result.getResults().isEmpty())
			{
				AttributeList featureAttrs = EntityUtil.getFirstResult(result);

				// If the returned attribute is not a StringAttribute, the cast throws and the
				// catch below answers 417.
				StringAttribute sizeAttr = (StringAttribute) featureAttrs.getAttributeByName(eKSBASEMerkmale.TYPE_SRS_SIZE.toString());

				// Sizes are built only when the attribute carries at least one domain display
				// name; otherwise the reply is the same "no results" message as for an empty
				// result.
				if (sizeAttr.getDomainDisplayNames().size()>0) 
				{
					TypeSerieSizes size = queryMetaDataService.getTypeSerieSizes(featureAttrs, typeSerieId);
					response = new ResponseEntity(size, ServiceHeaderFilter.getResponseHeadersDefault(), HttpStatus.OK);
				}
				else
				{
					retrunStatus.put("Message", "There are no results found with these parameters");
					response = new ResponseEntity(retrunStatus, ServiceHeaderFilter.getResponseHeadersDefault(), HttpStatus.OK);
				}
			}
			else
			{
				retrunStatus.put("Message", "There are no results found with these parameters");
				response = new ResponseEntity(retrunStatus, ServiceHeaderFilter.getResponseHeadersDefault(), HttpStatus.OK);
			}

		}
		catch (Exception e)
		{
			// getLocalHost can throw again inside this catch; the method declares
			// UnknownHostException, so it would then escape to handleExceptions after the finally
			// block runs.
			logger.error(InetAddress.getLocalHost() + " : GET : /type-series/" + typeSerieId + "/sizes"+ " ::  undiscovered exception found at typeSeriesSizes()" + e.getMessage(), e);
			retrunStatus.put("Message", e.getMessage());
			response = new ResponseEntity(retrunStatus, HttpStatus.EXPECTATION_FAILED);

		}
		finally
		{
			RuntimeMeasureService.RMS_THREAD_LOCAL.get().logRunningAndMeasureTime(RuntimeMesaureEnum.TS_SIZES4_EVALUATION_RESULT, RuntimeMesaureEnum.TS_SIZES5_SUM_EXECUTION);
		}
		return response;
	}
	
	
	/*
	 *  to fetch the diameter list, hydraulic diameter list, ident numbers list, pole no/motor, speed from type series
	 */

	@SuppressWarnings({"unchecked", "rawtypes"})
	@RequestMapping(value = "/type-series/{typeSerieId}/features", method = RequestMethod.POST)
	public ResponseEntity<?> directSelection(@PathVariable String typeSerieId,
                                             @RequestParam(value = "requestedFeatureIds", required = true) String[] requestedFeatureIds,
                                             @RequestBody Features features,
                                             @RequestParam(value = "unitsystem", required = false) String unitsystem) throws UnknownHostException 
	{
		// Opened before the try so the finally block can close it.
		RuntimeMeasureService.create(logger, null);
		Map<String, String> retrunStatus = new HashMap<String, String>();
		ResponseEntity<?> response = null;
		SearchResultList result = null;
		SearchQuery searchQuery = null;
		try 
		{

			logger.info(InetAddress.getLocalHost() + " : POST : /type-series/" + typeSerieId + "/features?requestedFeatureIds=" + Arrays.toString(requestedFeatureIds) );
			// A given language is normalized through eLanguages, and a missing one defaults to
			// English. A value eLanguages cannot map makes this throw, which ends in 417.
			String lang = (features.getLang() != null) ? eLanguages.fromValue(new Locale(features.getLang())).toString(): eLanguages.en.toString();
			
			RuntimeMeasureService.RMS_THREAD_LOCAL.get().logRunningTime(RuntimeMesaureEnum.DS1_PREPARE_QUERY);
			
			List<String> tsgRequestedFeatureIds = new ArrayList<>();
			List<String> constrainedTsgRequestedFeatureIds = new ArrayList<>();
			List<String> customFeatureIds = new ArrayList<>();
			// Sorts each requested id into one of three groups. Ids for which isCustom is true are
			// handled per id further down. NMNL_PRSSR_HDRLC_CSNG and TYPE_SRS_SIZE go to the
			// constrained query, and all others go to the plain query. The custom check runs
			// first, so it wins over the name checks.
			for (String requestedFeatureId: requestedFeatureIds) {
				if (eDirectSelection.isCustom(requestedFeatureId)) {
					customFeatureIds.add(requestedFeatureId);
				}
				else if (!eDirectSelection.NMNL_PRSSR_HDRLC_CSNG.toString().equals(requestedFeatureId) && !eKSBASEMerkmale.TYPE_SRS_SIZE.toString().equals(requestedFeatureId)) {
					tsgRequestedFeatureIds.add(requestedFeatureId);
				}
				else {
					constrainedTsgRequestedFeatureIds.add(requestedFeatureId);
				}
			}
			// Starts with an empty list so later groups can append even when the plain group is
			// skipped or finds nothing.
			Features results = new Features();
			results.setFeatures(new ArrayList<>());
			String[] tsgRequestedFeatureIdsArray = null;
			String[] constrainedTsgRequestedFeatureIdsArray = null;
			// This group must run first: its result replaces results outright, whereas the two
			// later groups only append to it.
			if (!tsgRequestedFeatureIds.isEmpty()) {
				tsgRequestedFeatureIdsArray = tsgRequestedFeatureIds.toArray(new String[0]);
				searchQuery = queryMetaDataService.formDirectSelectionQuery(tsgRequestedFeatureIdsArray,typeSerieId,features);
				RuntimeMeasureService.RMS_THREAD_LOCAL.get().logRunningTime(RuntimeMesaureEnum.DS_TSGFEATURES1_PREPARE_QUERY);
				// Only "imperial", in any letter case, selects imperial units; any other value,
				// including a missing parameter, selects SI.
				searchQuery.addAttribute(eKSBASEMerkmale.SYSTEM_OF_UNIT.toString(), "imperial".equalsIgnoreCase(unitsystem) ? eSystemOfUnits.imperial.toString() : eSystemOfUnits.si.toString());

				result = repository.getTSGFeaturesCache(searchQuery);
				if (result != null && !result.getResults().isEmpty())
				{
					results = queryMetaDataService.getDirectSelectionResponse(result,tsgRequestedFeatureIds.toArray(new String[0]),features);
				}
			}

			// Same as the plain group, plus the constraints taken from the request body, and
			// answered by the constrained repository lookup.
			if (!constrainedTsgRequestedFeatureIds.isEmpty()) {
				constrainedTsgRequestedFeatureIdsArray = constrainedTsgRequestedFeatureIds.toArray(new String[0]);
				searchQuery = queryMetaDataService.formDirectSelectionQuery(constrainedTsgRequestedFeatureIdsArray,typeSerieId,features);
				queryMetaDataService.addFeatureConstraints(searchQuery,features);
				RuntimeMeasureService.RMS_THREAD_LOCAL.get().logRunningTime(RuntimeMesaureEnum.DS_TSGFEATURES1_PREPARE_QUERY);
				searchQuery.addAttribute(eKSBASEMerkmale.SYSTEM_OF_UNIT.toString(), "imperial".equalsIgnoreCase(unitsystem) ? eSystemOfUnits.imperial.toString() : eSystemOfUnits.si.toString());
				
				result = repository.getConstrainedTSGFeaturesCache(searchQuery);
				if (result != null && !result.getResults().isEmpty())
				{
					Features simpleResults = queryMetaDataService.getDirectSelectionResponse(result,constrainedTsgRequestedFeatureIds.toArray(new String[0]),features);
					// Appends rather than replaces, so features from the plain group are kept.
					results.getFeatures().addAll(simpleResults.getFeatures());
				}
			}

			if (!customFeatureIds.isEmpty()) {
				for (String customFeatureId: customFeatureIds)
				{
				// Each custom id is mapped to its eDirectSelection constant; valueOf throws for a
				// name that is not a constant, and the catch answers 417.
				switch (eDirectSelection.valueOf(customFeatureId))
				{
				case POLE_NMBR_MTR : 
					// Each custom query is built from the full requested id array, not just this
					// id. The boolean is false for the speed and pole lookups and true for the
					// diameter and ident-number lookups.
					searchQuery = queryMetaDataService.formQueryForPollno(requestedFeatureIds, typeSerieId, features,false,lang);
					RuntimeMeasureService.RMS_THREAD_LOCAL.get().logRunningTime(RuntimeMesaureEnum.DS_SPEEDPOLES1_PREPARE_QUERY);
					searchQuery.addAttribute(eKSBASEMerkmale.SYSTEM_OF_UNIT.toString(), "imperial".equalsIgnoreCase(unitsystem) ? eSystemOfUnits.imperial.toString() : eSystemOfUnits.si.toString());
					result = repository.getSpeedPoles(searchQuery);
					// Replaces the attribute's display name in the result with the localized one
					// before the result is shaped below.
					addLocalizedNameToAttribute(result,eDirectSelection.POLE_NMBR_MTR.toString(), lang);
					break;

				case MTR_EFFCTV_SPD: 
					searchQuery = queryMetaDataService.formQueryForPollno(requestedFeatureIds, typeSerieId, features,false,lang);
					RuntimeMeasureService.RMS_THREAD_LOCAL.get().logRunningTime(RuntimeMesaureEnum.DS_SPEEDPOLES1_PREPARE_QUERY);
					searchQuery.addAttribute(eKSBASEMerkmale.SYSTEM_OF_UNIT.toString(), "imperial".equalsIgnoreCase(unitsystem) ? eSystemOfUnits.imperial.toString() : eSystemOfUnits.si.toString());
					
					result = repository.getSpeedPoles(searchQuery);
					addLocalizedNameToAttribute(result,eDirectSelection.MTR_EFFCTV_SPD.toString(), lang);
					break;


				case HDRLC_IMPLLR_DMTR: 
					searchQuery = queryMetaDataService.formQueryForPollno(requestedFeatureIds, typeSerieId, features,true,lang);
					RuntimeMeasureService.RMS_THREAD_LOCAL.get().logRunningTime(RuntimeMesaureEnum.DS_DIAMETERLIST1_PREPARE_QUERY);
					searchQuery.addAttribute(eKSBASEMerkmale.SYSTEM_OF_UNIT.toString(), "imperial".equalsIgnoreCase(unitsystem) ? eSystemOfUnits.imperial.toString() : eSystemOfUnits.si.toString());

					result = repository.getDiameterList(searchQuery);
					addLocalizedNameToAttribute(result,eDirectSelection.HDRLC_IMPLLR_DMTR.toString(), lang);
					break;

				// Unlike the other custom cases, no unit-system attribute is added to this query.
				case IDNT_NMBR_PRDCT:
					searchQuery = queryMetaDataService.formQueryForPollno(requestedFeatureIds, typeSerieId, features,true,lang);
					RuntimeMeasureService.RMS_THREAD_LOCAL.get().logRunningTime(RuntimeMesaureEnum.DS_IDNT_NMBR1_PREPARE_QUERY);
					result = repository.getIdentNumberList(searchQuery);
					addLocalizedNameToAttribute(result,eDirectSelection.IDNT_NMBR_PRDCT.toString(), lang);
					break;

				default:
					break;
				}


				// Shapes the result for this single custom id and appends it to the combined
				// features.
				if (result != null && !result.getResults().isEmpty())
				{
					Features simpleResults = queryMetaDataService.getDirectSelectionResponse(result,new String[] {customFeatureId}, features);
					results.getFeatures().addAll(simpleResults.getFeatures());
				}
				}
			}
			
		// Both a null and an empty feature list give status 200 with a "no results" message rather
		// than an error status.
		if (!CollectionUtils.isEmpty(results.getFeatures()))
			{
				response = new ResponseEntity(results, ServiceHeaderFilter.getResponseHeadersDefault(), HttpStatus.OK);
			}
			else
			{
				retrunStatus.put("Message", "There are no results found with these parameters");
				response = new ResponseEntity(retrunStatus, ServiceHeaderFilter.getResponseHeadersDefault(), HttpStatus.OK);
			}
		}
		catch (Exception e)
		{
			logger.error(InetAddress.getLocalHost() + " : POST : /type-series/" + typeSerieId + "/features?requestedFeatureIds=" + Arrays.toString(requestedFeatureIds) + " ::  undiscovered exception found at typeSeriesSizes()" + e.getMessage(), e);
			retrunStatus.put("Message", e.getMessage());
			// 417, without the default headers.
			response = new ResponseEntity(retrunStatus, HttpStatus.EXPECTATION_FAILED);
		}
		finally
		{
			// Closes the measurement with the DS4 and DS5 markers, also when the handler failed.
			RuntimeMeasureService.RMS_THREAD_LOCAL.get().logRunningAndMeasureTime(RuntimeMesaureEnum.DS4_EVALUATION_RESULT, RuntimeMesaureEnum.DS5_SUM_EXECUTION);
		}
		return response;
	}

	/*
	 * Rest service to get pumps with specification,performance,characteristics,dimensions,series data
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@RequestMapping(value = "/direct-selection/product-variant", method = RequestMethod.POST)
	public ResponseEntity<?> productXml(@RequestBody Features features,
			@RequestParam(value = "idntNumSel",required = false,defaultValue="0") String idntNumSel) throws UnknownHostException
	{
		// Opened before the try so the finally block can close it.
		RuntimeMeasureService.create(logger, null);
	
		Map<String, String> retrunStatus = new HashMap<String, String>();
		ResponseEntity<?> response = null;

		try
		{
			SearchQuery searchQuery = queryMetaDataService.productXmlQuery(features);
			RuntimeMeasureService.RMS_THREAD_LOCAL.get().logRunningTime(RuntimeMesaureEnum.DS_PRODUCT_XML1_PREPARE_QUERY);
			// The ident-number selection is sent as a string; the request parameter defaults to
			// "0" when absent.
			searchQuery.addAttribute("IdentnumberSelection", idntNumSel);
			SearchResultList produltXml = qRepository.getDirectSelection(searchQuery);
			
			if (produltXml != null && !produltXml.getResults().isEmpty())
			{
				// The body's language is passed as sent, which may be null.
				ProductVariant productXml =  queryMetaDataService.getProductXml(produltXml, features.getLang());
				response = new ResponseEntity(productXml,  ServiceHeaderFilter.getResponseHeadersDefault(), HttpStatus.OK);
				
			}
			else
			{
				// An empty or null repository result is not an error: 200 with a "no results"
				// message.
				retrunStatus.put("Message", "There are no results found with these parameters");

				response = new ResponseEntity(retrunStatus, ServiceHeaderFilter.getResponseHeadersDefault(), HttpStatus.OK);
			}
		}
		catch(Exception e)
		{
			logger.error(InetAddress.getLocalHost()+ " : POST : /direct-selection/product-variant ::  undiscovered exception found at productXml()" + e.getMessage(), e);
			retrunStatus.put("Message", e.getMessage());
			response = new ResponseEntity(retrunStatus, HttpStatus.EXPECTATION_FAILED);	
		}
		finally
		{
			RuntimeMeasureService.RMS_THREAD_LOCAL.get().logRunningAndMeasureTime(RuntimeMesaureEnum.DS_PRODUCT_XML4_EVALUATION_RESULT, RuntimeMesaureEnum.DS_PRODUCT_XML5_SUM_EXECUTION);
		}
		return response;
	}

	
	/* to fetch the localed value from TSG */
	private void addLocalizedNameToAttribute(SearchResultList diameterResultList,String attributeName,String lang) throws CamosWebServiceWrapperException, RepositoryException
	{
		// Works only on the first result row; with no first row the result is left untouched.
		AttributeList firstResult = EntityUtil.getFirstResult(diameterResultList);
		if(firstResult != null)
		{
			SearchQuery searchQueryLoc = new SearchQuery();
			// The lookup query carries the row's own attribute plus the language, so the
			// repository can return the same attribute with a localized display name.
			searchQueryLoc.addAttribute(firstResult.getAttributeByName(attributeName));
			searchQueryLoc.addAttribute(eKSBASEMerkmale.Language.toString(), lang);
			
			SearchResultList localizedResult = repository.getFeatureLocalizedNames(searchQueryLoc);
			AttributeList localizedAttrs = EntityUtil.getFirstResult(localizedResult);
			IBaseAttribute<?> attr = firstResult.getAttributeByName(attributeName);
			IBaseAttribute<?> localizedAttr = localizedAttrs == null ? null : localizedAttrs.getAttributeByName(attributeName);
			// If no localized attribute is found, the existing display name is kept. Otherwise the
			// display name is changed in place on the caller's result list, which is why callers
			// run this before shaping the result.
			if (localizedAttr != null)
			{
				attr.setDisplayName(localizedAttr.getDisplayName());
			}
		}
	}


private @Nullable SearchQuery getProductTemplate(List<String> productFamilies, String lang, String unitsystem)
{
	// With caching on, one cached call covers all families at once; otherwise each family's
	// template is fetched separately and merged.
	return commonProperties.isSpringCache() ? repository.getProductTemplateCache(productFamilies, new Locale(lang), unitsystem) : getProductTemplateMulti(productFamilies, lang, unitsystem);	
}

private SearchQuery getProductTemplateMulti(List<String> productFamilies, String lang, String unitsystem)
{
	final  SearchQuery searchQuery = new SearchQuery();

	for (String productFamily: productFamilies) {
		// Appends each family's template attributes in list order; for PUMP that means the
		// CENTRI_PMP attributes come before the DISPLACE_PMP ones.
		searchQuery.getAttributes().getAttributes().addAll(repository.getProductTemplate(productFamily, new Locale(lang), unitsystem).getAttributes().getAttributes());
	}
	return searchQuery;
}


}
