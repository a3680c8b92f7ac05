/*
 * REST endpoints for reading selection strategies: list all, fetch one by numeric id, and an
 * OPTIONS reply. Lookups go to a SelectionStrategyService that the controller creates itself
 * rather than receiving from Spring. Most responses carry ServiceHeaderFilter's default headers.
 */
package com.taltaza.ksbase.searcherservice.selectionStrategy;

import com.taltaza.ksbase.repository.selectionStrategy.SelectionStrategyService;
import com.taltaza.ksbase.repository.selectionStrategy.SelectionStrategyServiceImpl;
import com.taltaza.ksbase.searchermodel.SelectionStrategy;
import com.taltaza.ksbase.searcherservice.IRestCrudController;
import com.taltaza.ksbase.searcherservice.config.ServiceHeaderFilter;

import io.swagger.annotations.Api;

import java.util.List;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@Controller
@RestController
@Api(value="/selectionstrategy", tags={"how to start product search"})
public class SelectionStrategyController implements IRestCrudController<SelectionStrategy>
{
	// Created with new for each controller instance, so Spring does not manage this object or
	// inject anything into it.
	SelectionStrategyService serviceImpl = new SelectionStrategyServiceImpl();

	//-------------------Retrieve All Models--------------------------------------------------------

	@RequestMapping(value = "/SelectionStrategy/", method = RequestMethod.GET)
	public ResponseEntity<List<SelectionStrategy>> listAll() {
		List<SelectionStrategy> selectionStrategies = serviceImpl.findAll();
		// An empty list answers 204 No Content with the default headers but no body. A non-empty
		// list answers 200 with the list.
		if(selectionStrategies.isEmpty())
		{
			return new ResponseEntity<List<SelectionStrategy>>(ServiceHeaderFilter.getResponseHeadersDefault(), HttpStatus.NO_CONTENT);//You many decide to return HttpStatus.NOT_FOUND
		}
		return new ResponseEntity<List<SelectionStrategy>>(selectionStrategies, ServiceHeaderFilter.getResponseHeadersDefault(), HttpStatus.OK);
	}


	//-------------------Retrieve Single Model--------------------------------------------------------

	@RequestMapping(value = "/SelectionStrategy/{id}", method = RequestMethod.GET, produces = "application/json")
	public ResponseEntity<SelectionStrategy> getById(@PathVariable("id") long id) {
		System.out.println("Fetching SelectionStrategy with id " + id);
		SelectionStrategy selectionStrategy = serviceImpl.findById(id);
		// A null from findById means the id is unknown. The 404 returned here carries no default
		// headers, unlike the success path.
		if (selectionStrategy == null) {
			System.out.println("SelectionStrategy with id " + id + " not found");
			return new ResponseEntity<SelectionStrategy>(HttpStatus.NOT_FOUND);
		}
		return new ResponseEntity<SelectionStrategy>(selectionStrategy, ServiceHeaderFilter.getResponseHeadersDefault(),HttpStatus.OK);
	}

	
	//-------------------Options --------------------------------------------------------

		@RequestMapping(value = "/SelectionStrategy", method = RequestMethod.OPTIONS)
		public @ResponseBody ResponseEntity<String> options() {   
			// Builds the OPTIONS reply for the "SelectionStrategy" resource name. This path has no
			// trailing slash, while the list endpoint's path does.
			return ServiceHeaderFilter.getDefaultOptionsImplementation("SelectionStrategy");
			
		}
		
	@Override
	public boolean getProcessRealData() {
		// Hard-coded to false for every instance.
		return false;
	}
	
	

}
