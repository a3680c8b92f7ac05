/*
 * Serves the upper levels of the pump application hierarchy over HTTP GET: the applications of a
 * product type, the installations of an application and the processes of an installation. Each
 * handler wraps its path ids in Optional and asks the lazily created application-structure service
 * for the matching list. It returns 204 for an empty list, or 200 with the list and the shared
 * default headers. URLs one segment deeper, ending in a process id, belong to
 * ProductProcessController.
 */
package com.taltaza.ksbase.searcherservice.ProductType.Pump;

import com.taltaza.ksbase.repository.ProductType.Pump.ApplicationStructurePumpService;
import com.taltaza.ksbase.repository.service.applicationStructure.IApplicationStructureService;
import com.taltaza.ksbase.searchermodel.applicationStructure.Application;
import com.taltaza.ksbase.searchermodel.applicationStructure.Installation;
import com.taltaza.ksbase.searcherservice.IRestCrudController;
import com.taltaza.ksbase.searcherservice.config.ServiceHeaderFilter;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.util.List;
import java.util.Optional;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Same one-hour preflight cache as the process controller.
 */
@CrossOrigin(maxAge = 3600)
@Api(value = "/ProductType", tags = { "ApplicationStructureHierarchieController: Application hierarchie within one ProductType" })
@RestController

public class ApplicationStructureHierarchieController implements IRestCrudController<Application> {

	// Package-private with no injection annotation; filled on first use by the getter with the
	// pump-specific structure implementation, then reused.
	IApplicationStructureService applicationStruktureService; 
	 
	private IApplicationStructureService getApplicationStruktureService() {
		 if (applicationStruktureService==null)
			 applicationStruktureService = new ApplicationStructurePumpService();
		return applicationStruktureService;
	}

	
	@ApiOperation(value = " Retrieve all Applications under currentProductType ProductType",
	notes = "upper Level ProductType selection, to see complete Structure look at endpoint /ApplicationStructure",
	response = Application.class, responseContainer = "List"
	)
	@ApiResponses(value = { 
			@ApiResponse(code = 200, message = "successful operation correct application set"),
			@ApiResponse(code = 204, message = "the list of applications was processed correctly but was emtpy") })


	@RequestMapping(value = "/ProductType/{currentProductTypeId}/Application", 
	method = RequestMethod.GET,
	produces="application/json")
	
	public ResponseEntity<List<Application>>listApplications(@PathVariable("currentProductTypeId") Long currentProductTypeId)
	{ 
		
		// Optional.of receives the bound path id, which a matched request always supplies, so the
		// wrap never sees null here.
		List<Application> items =  
		getApplicationStruktureService().findAllApplication(Optional.of(currentProductTypeId));

		// An empty list yields 204 with neither body nor headers, so clients must not expect the
		// default headers on that status.
		if (items.isEmpty()) {
			return new ResponseEntity<List<Application>>(HttpStatus.NO_CONTENT);
		}

		else
		{
			// Spring's message converters serialize the list; produces restricts this mapping to
			// clients that accept application/json.
			return new ResponseEntity<List<Application>>(items, 
					ServiceHeaderFilter.getResponseHeadersDefault(), HttpStatus.OK);
		}

	}
	
	
	// Has no produces restriction, so the body format follows the request's Accept header and the
	// converters available, unlike the application listing.
	@RequestMapping(value = "/ProductType/{currentProductTypeId}/Application/{currentApplicationId}", 
	method = RequestMethod.GET)
	@ApiOperation(value = " Retrieve all Installations under current Application",
	notes = "upper Level Application selection,to see complete Structure look at endpoint /ApplicationStructure",
	response = Installation.class,
	responseContainer = "List")
	@ApiResponses(value = { 
			@ApiResponse(code = 200, message = "successful operation correct application set"),
			@ApiResponse(code = 204, message = "the list of applications was processed correctly but was emtpy") })
	@ResponseBody
	public ResponseEntity<List<Installation>> listInstallations(@PathVariable("currentProductTypeId") long currentProductTypeId,	
			@PathVariable("currentApplicationId") long currentApplicationId)
	{

		// Installations are looked up by product type and application together, each id wrapped as
		// a present Optional.
		List<Installation> items =  
				getApplicationStruktureService().
				findAllInstallation(Optional.of(currentProductTypeId), Optional.of(currentApplicationId));

		if (items.isEmpty()) {
			return new ResponseEntity<List<Installation>>(HttpStatus.NO_CONTENT);
		}

		else
		{
			return new ResponseEntity<List<Installation>>(items, 
					ServiceHeaderFilter.getResponseHeadersDefault(), HttpStatus.OK);
		}
	}
	
	
	
	// Three id segments end at the installation; the same pattern with a fourth segment is
	// ProductProcessController's landing page, so the two mappings never match the same URL.
	@RequestMapping(value = "/ProductType/{currentProductTypeId}/Application/{currentApplicationId}/{currentInstallationId}", 
	method = RequestMethod.GET)
	@ApiOperation(value = " Retrieve all Processes under current Installations", 
	notes = "upper Level Installation selection," +
			" <b> remind: Process is a KSBase term that clashes with several IT specific class declarations</b>, " +
			"remind also: the next controller level is not within this class or package!" +
			"to see complete Structure look at endpoint /ApplicationStructure",
	response = Installation.class,
	responseContainer = "List")
	@ApiResponses(value = { 
			@ApiResponse(code = 200, message = "successful operation correct application set"),
			@ApiResponse(code = 204, message = "the list of applications was processed correctly but was emtpy") })
	@ResponseBody
	// Process is the KSBase model class, not java.lang.Process
	public ResponseEntity<List<com.taltaza.ksbase.searchermodel.applicationStructure.Process>> listProcesses(@PathVariable("currentProductTypeId") long currentProductTypeId,
			@PathVariable("currentApplicationId") long currentApplicationId,
			@PathVariable("currentInstallationId") long currentInstallationId)

	{
		// All three ids are wrapped as present Optionals and passed in hierarchy order: product
		// type, application, installation.
		List<com.taltaza.ksbase.searchermodel.applicationStructure.Process> items =  
				getApplicationStruktureService().findAllProcesses(Optional.of(currentProductTypeId),
						Optional.of(currentApplicationId), Optional.of(currentInstallationId));

		// Empty means 204 with no body, matching the other two listings.
		if (items.isEmpty()) {
			return new ResponseEntity<List<com.taltaza.ksbase.searchermodel.applicationStructure.Process>>(HttpStatus.NO_CONTENT);
		}

		else
		{
			return new ResponseEntity<List<com.taltaza.ksbase.searchermodel.applicationStructure.Process>>(items, 
					ServiceHeaderFilter.getResponseHeadersDefault(), HttpStatus.OK);
		}
	}
	

	// Always false for this controller, as for the process controller.
	@Override
	public boolean getProcessRealData() {
		return false;
	}

	
}
