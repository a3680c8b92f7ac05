/*
 * Serves the process level of the pump application hierarchy over HTTP GET, below paths that carry
 * product type, application, installation and process ids. The base path returns a small HTML page
 * linking to two subpaths. The results subpath asks a lazily created product-lines service for the
 * lines of the process and returns them as a JSON string. The metadata subpath returns a fixed
 * text. Empty results map to 204 and serialization failures to 501, and the controller reports
 * that it does not process real data.
 */
package com.taltaza.ksbase.searcherservice.ProductType.Pump.Application.Installation.ProductProcess;

import com.taltaza.ksbase.attributes.utility.JSONUtils;
import com.taltaza.ksbase.repository.ProductType.Pump.Application.Installation.ProductProcess.IProductLinesForProcessService;
import com.taltaza.ksbase.repository.ProductType.Pump.Application.Installation.ProductProcess.ProductLinesForProcessService;
import com.taltaza.ksbase.searchermodel.SearchResultList;
import com.taltaza.ksbase.searchermodel.applicationStructure.Installation;
import com.taltaza.ksbase.searcherservice.IRestCrudController;
import com.taltaza.ksbase.searcherservice.config.ServiceHeaderFilter;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.util.concurrent.atomic.AtomicLong;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Lets browsers cache the cross-origin preflight answer for 3600 seconds, one hour.
 */
@CrossOrigin(maxAge = 3600)
@Api(value = "/ProcessQuery", 
description = "When one product process is selected display this endpoints to the user"
)
@RestController
public class ProductProcessController implements IRestCrudController<SearchResultList>{

	private AtomicLong counter; 
	
	/**
	 * Package-private and not annotated for injection, so it stays null unless code in this
	 * package sets it; the getter below fills it on first use.
	 */
	IProductLinesForProcessService productLinesForProcessService;
	 
	/**
	 * Creates the default product-lines implementation on the first call and returns the same
	 * instance on later calls to this controller.
	 */
	private IProductLinesForProcessService getProductLinesForProcessService() {
		if (productLinesForProcessService==null)
			productLinesForProcessService = new ProductLinesForProcessService();
		return productLinesForProcessService;
	}
	
	@RequestMapping(value = "/ProductType/{currentProductTypeId}/Application/{currentApplicationId}/{currentInstallationId}/{currentProcessId}", 
	method = RequestMethod.GET)
	@ApiOperation(value = " Retrieve all Processes under current Installations", 
	notes = "upper Level Installation selection," +
			" <b> remind: Process is a KSBase term that clashes with several IT specific class declarations</b>, " +
			"remind also: the next controller level is not within this class or package!" 
	, response = Installation.class
	, responseContainer = "List"
	)
	@ApiResponses(value = { 
			@ApiResponse(code = 200, message = "successful operation with some product lines available"),
			@ApiResponse(code = 204, message = "the list of product lines was processed correctly but was emtpy") })
	@ResponseBody
	public ResponseEntity<String> landingPage(@PathVariable("currentProductTypeId") long currentProductTypeId,
			@PathVariable("currentApplicationId") long currentApplicationId,
			@PathVariable("currentInstallationId") long currentInstallationId,
			@PathVariable("currentProcessId") long currentProcessId)

	{
		// The page is plain HTML with hrefs relative to the request URL: for GET
		// /ProductType/1/Application/2/3/7 the link 7/results replaces the last segment and
		// resolves to /ProductType/1/Application/2/3/7/results.
		String landingPage = "landing Page for Process:"+currentProcessId+"<br>";
		
		landingPage = landingPage+ "<a href=\""+currentProcessId+"/results\"> /results "+ " <i>Alle Baureihen</i></a><br>";
		landingPage = landingPage+ "<a href=\""+currentProcessId+"/metadata\"> /metadata "+ " <i>Gueltige Anfrageparameter</i></a><br>";
		// Headers come from the shared default set here, unlike the results endpoint, which builds
		// its own.
		return new ResponseEntity<String>(landingPage, 
				ServiceHeaderFilter.getResponseHeadersDefault(), HttpStatus.OK);
	}
	
	
	
	@RequestMapping(value = "/ProductType/{currentProductTypeId}/Application/{currentApplicationId}/{currentInstallationId}/{currentProcessId}/results", 
	method = RequestMethod.GET, 
			produces="application/json")
	@ApiOperation(value = " Retrieve all Processes under current Installations", 
	notes = "upper Level Installation selection," +
			" <b> remind: Process is a KSBase term that clashes with several IT specific class declarations</b>, " +
			"remind also: the next controller level is not within this class or package!" 
	, response = Installation.class
	, responseContainer = "List"
	)
	@ApiResponses(value = { 
			@ApiResponse(code = 200, message = "successful operation with some product lines available"),
			@ApiResponse(code = 204, message = "the list of product lines was processed correctly but was emtpy") })
	@ResponseBody
	public ResponseEntity<String> listValidProductLines(
			@PathVariable("currentProductTypeId") long currentProductTypeId,
			@PathVariable("currentApplicationId") long currentApplicationId,
			@PathVariable("currentInstallationId") long currentInstallationId,
			@PathVariable("currentProcessId") long currentProcessId)

	{
				
				// Only the process id selects the lines; the product type, application and
				// installation ids do not affect the result.
				SearchResultList items = 
				getProductLinesForProcessService().getProductLines(currentProcessId);

		// Expects a non-null result list; an empty one gives 204 with no body and no headers.
		if (items.getResults().isEmpty()) {
			return new ResponseEntity<String>(HttpStatus.NO_CONTENT);
		}

		else
		{
			
			try {
			// The serializer is built from the runtime class of the result, and marshall turns the
			// whole list object into one JSON string.
			JSONUtils<SearchResultList> io = new JSONUtils(items.getClass());
			String json = io.marshall(items);
			
			      // Fresh headers carry only the JSON content type, so none of the shared default
			      // headers used elsewhere are sent with results.
			      HttpHeaders responseHeaders = new HttpHeaders();
			      responseHeaders.setContentType(MediaType.APPLICATION_JSON);

			return new ResponseEntity<String>(json, 
					responseHeaders,
					HttpStatus.OK);
		}
			
			 catch (Exception e) {
		    	// Any exception while serializing or building the response becomes 501 with an
		    	// empty body; the exception itself is neither logged nor rethrown.
		    	return new ResponseEntity<String> (HttpStatus.NOT_IMPLEMENTED);

		        
		    }		

		}
	}
	
	
	
	@RequestMapping(value = "/ProductType/{currentProductTypeId}/Application/{currentApplicationId}/{currentInstallationId}/{currentProcessId}/metadata", 
	method = RequestMethod.GET)
	@ApiOperation(value = " Retrieve all Processes under current Installations", 
	notes = "upper Level Installation selection," +
			" <b> remind: Process is a KSBase term that clashes with several IT specific class declarations</b>, " +
			"remind also: the next controller level is not within this class or package!" 
	, response = Installation.class
	, responseContainer = "List"
	)
	@ApiResponses(value = { 
			@ApiResponse(code = 200, message = "successful operation with some query parameters available"),
			@ApiResponse(code = 204, message = "this Process cannot be queried with params. <b> ask the ModPPI team about</b>") })
	@ResponseBody
	public ResponseEntity<String> metaData(@PathVariable("currentProductTypeId") long currentProductTypeId,
			@PathVariable("currentApplicationId") long currentApplicationId,
			@PathVariable("currentInstallationId") long currentInstallationId,
			@PathVariable("currentProcessId") long currentProcessId)

	{
	    // Returns 200 with a fixed text for every id combination, pointing callers to a separate
	    // metadata service; none of the path ids is read.
	    return new ResponseEntity<String>
	    	("see QueryMetadataService instead", HttpStatus.OK);
	}
	
	
	 private AtomicLong getCounter() {
			if (counter==null) counter =
					 new AtomicLong();
				return counter;
		}

	public void setCounter(AtomicLong counter) {
		this.counter = counter;
	}
	
	/**
	 * Always false for this controller.
	 */
	@Override
	public boolean getProcessRealData() {
		return false;
	}

}
