/*
 * Serves product variant data over REST: a GET by id returns the repository's ProductVariant for a
 * source-system context, a GET on the collection returns the id list, and an OPTIONS call returns
 * default headers. Both GET handlers reach the data through getRepository, which falls back to a
 * new ProductVariantService when nothing was injected. The by-id handler opens a runtime
 * measurement on entry and logs it just before returning. Failures inside the handlers become
 * error-coded ResponseEntity bodies, and exceptions that escape them reach handleExceptions.
 */
package com.taltaza.ksbase.searcherservice.productVariantData;

import com.taltaza.ksbase.enums.eSourceSystem;
import com.taltaza.ksbase.repository.productVariant.IProductVariantService;
import com.taltaza.ksbase.repository.productVariant.ProductVariantService;
import com.taltaza.ksbase.runtimemeasure.RuntimeMeasureService;
import com.taltaza.ksbase.runtimemeasure.RuntimeMesaureEnum;
import com.taltaza.ksbase.searchermodel.ProductVariant;
import com.taltaza.ksbase.searchermodel.productType.ProductType;
import com.taltaza.ksbase.searcherservice.IRestCrudController;
import com.taltaza.ksbase.searcherservice.config.ServiceHeaderFilter;

import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@CrossOrigin(maxAge = 3600L)
@RestController
public class ProductVariantController implements IRestCrudController<ProductType> {
	/**
	 * Shared by both GET handlers and the exception handler.
	 */
	private static final Logger logger = LoggerFactory.getLogger(ProductVariantController.class);
	
	
	/**
	 * Injected by Spring; it can be null when the controller is built outside the container, which
	 * getRepository covers.
	 */
	@Autowired
	IProductVariantService repository;

	/**
	 * Returns the injected service, or creates a ProductVariantService the first time none is set
	 * and keeps it in the field so later calls reuse that instance.
	 */
	private IProductVariantService getRepository() {
		if(this.repository == null)
			this.repository = new ProductVariantService();
		
		return this.repository;
	}	
	@Override
	public boolean getProcessRealData() {
		return true;
	}

	
	@ApiOperation(value = "get complete data for one product variant specified by productVariantId depending on a given source system", notes = "if productVariantId is not existing in cache any more, error is returne. productVariantId is the result of one query before", response = Long.class, responseContainer = "List")
	@ApiResponses(value = { @ApiResponse(code = 200, message = "successful operation correct data for productVariant",  response = ProductVariant.class)
			,@ApiResponse(code = 401, message = "KSBASE-17311 you must provide an existing productVariant")
			,@ApiResponse(code = 400, message = "KSBASE-29201 no result with that id available") })
	@RequestMapping(value = "/product-variants/{productVariantId}", method = RequestMethod.GET)
	public ResponseEntity<?> productVariantById(
			@ApiParam(name = "productVariantId", value = " identifier for one product variant. gotten from the product-variant POST request", defaultValue = "-1") @PathVariable Long productVariantId, 
			@ApiParam(name = "context", value = "The system context Eureka UI was initially started from", defaultValue = "KSBASE") @RequestParam(required = false) Optional<String> context, 
			@ApiParam(name = "username", value = "the logon name a user is identfied by the system") @RequestParam(required = false) Optional<String> username) {

		// Opened before any work so the timing logged at the end of the method covers the whole
		// request, including the invalid-id path.
		RuntimeMeasureService.create(logger, null);
		Map<String, String> returnStatus = new HashMap<String, String>();
		ResponseEntity<?> response = null;
		// Holds a warning about the context rather than being thrown; when it is set, its message
		// is attached to the returned data as the exclude message.
		Exception damnError = null;
		
		// An id of zero is rejected the same way as a missing one, answering 417 Expectation
		// Failed without touching the repository; negative ids such as the default -1 pass on to
		// the lookup.
		if (productVariantId == null || productVariantId == 0) {
			
			String msg = "KSBASE-17311 Endpoint GET /product-variants/{productVariantId} called with a nonexistant long parameter";
			logger.error(msg);
			
			response = new ResponseEntity<String>(
					msg,
					HttpStatus.EXPECTATION_FAILED);
		} else {
			
				eSourceSystem eContext = null;
				try {
					// A missing context defaults to the string form of KSBase. An unknown value,
					// for example context=foo, either makes fromString return null or throw, and
					// both cases fall back to WebShop and record the warning.
					eContext = eSourceSystem.fromString(context.orElse(eSourceSystem.KSBase.toString()));
					if (eContext == null) {
						damnError = new Exception("You are calling service with a wrong context parameter, only for course of Sprint 45 this will be set to Webshop");
						eContext = eSourceSystem.WebShop;
					}
				} catch(Exception buchsevoll) {
					damnError = new Exception("You are calling service with a wrong context parameter, only for course of Sprint 45 this will be set to Webshop");
					eContext = eSourceSystem.WebShop;
				}
			
				// Only username is forwarded to the repository, so the map stays empty when it is
				// absent.
				HashMap<String, String> additional_parameters = new HashMap<String, String>();
				
				if(username.isPresent())
					additional_parameters.put("username", username.get());
				
			try {
				
				ProductVariant data = getRepository().getProductVariantData(productVariantId, eContext
						, additional_parameters);
				
				// A null result means nothing is available for this id, answered with 400 and the
				// code text rather than an exception.
				if (data != null) {
					if(damnError != null) 
						data.setExclude_message(damnError.getMessage());
					
					// Success carries the variant with the default response headers from
					// ServiceHeaderFilter.
					response = new ResponseEntity<ProductVariant>(data, com.taltaza.ksbase.searcherservice.config.ServiceHeaderFilter.getResponseHeadersDefault(), HttpStatus.OK);
					logger.debug("Successfullly sent mocked Product instanciation Paramteres for KSBASE, id:" + productVariantId); 
				} else {
					response = new ResponseEntity<String>(
					"KSBASE-29201 no result with that id available",
					HttpStatus.BAD_REQUEST);			
				}

			} catch (Exception e) {

				// The log gets the message plus class name and line number for each stack frame,
				// while the client receives only the error code in a map with status 400.
				StackTraceElement[] ste = e.getStackTrace();
				StringBuffer sb = new StringBuffer();
				sb.append(e.getMessage());
				sb.append("\n");
				for (StackTraceElement s : ste) {
					sb.append(String.format("%s %s\n", s.getClassName(), s.getLineNumber()));
				}
				
				logger.error(sb.toString());
				returnStatus.put("Message", "KSBASE-19201");
				response = new ResponseEntity<Map<String, String>>(returnStatus,
					HttpStatus.BAD_REQUEST);
			}
		}
      
        // Logs the time between the two measurement points; it runs after both branches, so
        // rejected ids are timed as well.
        RuntimeMeasureService.RMS_THREAD_LOCAL.get().logRunningAndMeasureTime(
        		RuntimeMesaureEnum.PV_PRODUCT_XML4_EVALUATION_RESULT, 
        		RuntimeMesaureEnum.PV_PRODUCT_XML5_SUM_EXECUTION);
		return response;
	}	
	
	
	
	/**
	 * Matched only when the request carries a form-urlencoded Content-Type header; the response
	 * comes from the shared default OPTIONS implementation for "Query".
	 */
	@RequestMapping(value="/product-variants", method = RequestMethod.OPTIONS, headers="Content-Type=application/x-www-form-urlencoded")
    public @ResponseBody ResponseEntity<String> options() {
        return ServiceHeaderFilter.getDefaultOptionsImplementation("Query");
    }	
	@ApiOperation(value = "available productVariantIds", notes = "not part of the swagger defintion but always asked for", response = Long.class, responseContainer = "List")
	@ApiResponses(value = { @ApiResponse(code = 200, message = "successful operation correct data for productVariant",  response = Long.class)
			,@ApiResponse(code = 401, message = "KSBASE-17311 you must provide an existing productVariant")
			,@ApiResponse(code = 400, message = "KSBASE-29201 no result with that id available") })
	@RequestMapping(value = "/product-variants/", method = RequestMethod.GET)
	public ResponseEntity<?> getResultIds() {


		Map<String, String> retrunStatus = new HashMap<String, String>();
		ResponseEntity<?> response = null;

		
		
			try {
				
				List<Long> data = getRepository().getIds();
				
				if (data != null) {
					response = new ResponseEntity<List<Long>>(data, com.taltaza.ksbase.searcherservice.config.ServiceHeaderFilter.getResponseHeadersDefault(), HttpStatus.OK);
				} else {
					response = new ResponseEntity<String>(
					"KSBASE-29201 no result cached",
					HttpStatus.ACCEPTED);			
				}

			} catch (Exception e) {

				// Same logging and 400 error map as the by-id handler, with no measurement taken
				// in this method.
				StackTraceElement[] ste = e.getStackTrace();
				StringBuffer sb = new StringBuffer();
				sb.append(e.getMessage());
				sb.append("\n");
				for (StackTraceElement s : ste) {
					sb.append(String.format("%s %s\n", s.getClassName(), s.getLineNumber()));
				}
				
				logger.error(sb.toString());
				retrunStatus.put("Message", "KSBASE-19201");
				response = new ResponseEntity<Map<String, String>>(retrunStatus,
					HttpStatus.BAD_REQUEST);
			}
		
		
		return response;
	}		
	
	 /**
	  * Catches exceptions that escape this controller's handlers: an IllegalArgumentException
	  * becomes an empty 404 and is not logged, and any other exception is logged with its stack
	  * trace and answered with 500 and the error code.
	  */
	 @ExceptionHandler
		ResponseEntity handleExceptions(Exception ex) {
			ResponseEntity responseEntity = null;

			if (ex instanceof IllegalArgumentException) {
				responseEntity = new ResponseEntity<String>(HttpStatus.NOT_FOUND);
			}

			else {
				logger.error(ex.getMessage(), ex);
				responseEntity = new ResponseEntity<String>("KSBASE-19201",
						HttpStatus.INTERNAL_SERVER_ERROR);
			}

			return responseEntity;

		}	
}
