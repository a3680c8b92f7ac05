/*
 * Exposes HTTP endpoints that read and store a user's column settings per product family, leaving
 * all file work to PersistedSettingsDao. A GET builds a DAO from the user id and product family,
 * which loads saved settings or creates, saves and returns defaults. A POST builds a DAO from the
 * request body, and that constructor writes it to disk. Both endpoints turn any exception into a
 * bare status code.
 */
package com.taltaza.ksbase.searcherservice.persistedsettings;

import com.taltaza.ksbase.searchermodel.PersistedSettings;
import com.taltaza.ksbase.searcherservice.IRestCrudController;
import com.taltaza.ksbase.searcherservice.config.ServiceHeaderFilter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@CrossOrigin(maxAge = 3600)
@RestController
public class PersistedSettingsController implements IRestCrudController<PersistedSettings> {
	private static final Logger logger = LoggerFactory.getLogger(PersistedSettingsController.class);

	/**
	 * Comma-separated property values bind into this array; fields named here get flag true in
	 * newly created defaults.
	 */
	@Value("${flagged.default.fields}")
	private String[] defaultFlaggedColumn;

	/**
	 * Default column order: each field becomes a column whose index is its position in this list.
	 */
	@Value("${portfolio.default.fields}")
	private String[] defaultFields;
	
	@RequestMapping(value = { "/persisted-settings/{userId}/{productFamily}" }, method = RequestMethod.GET)
	public ResponseEntity<?> retrievePersistedSettings(
			@PathVariable(required = true) String userId,
			@PathVariable(required = true) String productFamily) {
		
		ResponseEntity<?> response = null;
		
		try {
			logger.debug("Trying to read persisted setting for userid=[" + userId + "] and signature= [" + productFamily + "]...");
			
			// Construction does all the work: it reads the user's file, and for an unknown user or
			// product family it creates defaults and writes them, so even a GET can create or
			// change a file.
			PersistedSettingsDao dao = new PersistedSettingsDao(userId, productFamily, defaultFlaggedColumn, defaultFields);
			response = new ResponseEntity(dao.getPersistedSettings(), ServiceHeaderFilter.getResponseHeadersDefault(), HttpStatus.OK);
			
			logger.debug("Successfully read persisted setting for userid=[" + userId + "] and signature= [" + productFamily + "].");
		} catch (Exception e) {
			// Any failure, including an unreadable settings file, yields 204 with no headers or
			// body; only the ids are logged, not the exception.
			response = new ResponseEntity(HttpStatus.NO_CONTENT);
			logger.debug("Failed reading persisted setting for userid=[" + userId + "] and signature= [" + productFamily + "].");
		}
		
		return response;
	}
	
	@RequestMapping(value = { "/persisted-settings" }, method = RequestMethod.POST) 
	public ResponseEntity<?> storePersistedSettings(@RequestBody PersistedSettings persistedSetting) {
		ResponseEntity<?> response = null;
		
		try {
			logger.debug("Trying to store persisted setting for userid=[" + persistedSetting.getUserid() + "]...");
			
			// the constructor stores the setting
			new PersistedSettingsDao(persistedSetting, defaultFlaggedColumn);
			
			// Reached only after the DAO has written the whole settings file, so 200 means the
			// file was saved.
			response = new ResponseEntity(ServiceHeaderFilter.getResponseHeadersDefault(), HttpStatus.OK);
			
			logger.debug("Stored persisted setting for userid=[" + persistedSetting.getUserid() + "].");
		} catch (Exception ex) {
			
			// Read or write failures become 500 with default headers; only the user id is logged.
			response = new ResponseEntity(ServiceHeaderFilter.getResponseHeadersDefault(), HttpStatus.INTERNAL_SERVER_ERROR);
			logger.debug("Failed to store persisted setting for userid=[" + persistedSetting.getUserid() + "].");
		}
		
		return response;
	}

	@Override
	public boolean getProcessRealData() {
		return false;
	}
}
