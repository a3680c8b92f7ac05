/*
 * Keeps each user's settings in one JSON file that holds a map from product family to
 * PersistedSettings. Each operation reads the whole file if it exists, changes the map in memory
 * and writes all of it back, so the file name derived from the user id is the only link between
 * calls. One constructor stores given settings. The other loads the settings for a product family,
 * creating and saving defaults when none exist.
 */
package com.taltaza.ksbase.searcherservice.persistedsettings;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.taltaza.ksbase.searchermodel.ColumnIndice;
import com.taltaza.ksbase.searchermodel.FlagColumns;
import com.taltaza.ksbase.searchermodel.PersistedSettings;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PersistedSettingsDao {

	/**
	 * Starts empty; only the loading constructor replaces it, so the other constructors leave this
	 * empty instance.
	 */
	PersistedSettings persistedSettings = new PersistedSettings();

	public PersistedSettingsDao() {
	}

	public PersistedSettingsDao(PersistedSettings settings, String[] defaultFlaggedColumn) throws Exception
	{
		// Reads the existing file first so that settings for other product families survive the
		// rewrite.
		String filepath = createNormalisedFilepath(settings.getUserid());
		PersistedSettingsStorageModel storagemodel;
		if (new File(filepath).exists())
		{
			ObjectMapper om = new ObjectMapper();
			storagemodel = om.readValue(new File(filepath), PersistedSettingsStorageModel.class);
		}else {
			storagemodel = new PersistedSettingsStorageModel();
			storagemodel.setUserid(settings.getUserid());
		}
		// Replaces any earlier settings for the same product family.
		storagemodel.addOrUpdateSetting(settings.getProductFamily(), settings);
		
		ObjectMapper om = new ObjectMapper();
		
		try {
			om.writeValue(new File(filepath), storagemodel);
		} catch (JsonGenerationException e) {
			// Each Jackson failure is rethrown as a plain Exception carrying only its message, so
			// callers lose the original type and cause.
			throw new Exception(e.getMessage());
		} catch (JsonMappingException e) {
			throw new Exception(e.getMessage());
		} catch (IOException e) {
			throw new Exception(e.getMessage());
		}
		
	}
	
	public PersistedSettingsDao(String userid, String productFamily, String[] defaultFlaggedColumn, String[] defaultFields ) throws Exception
	{
		String filepath = createNormalisedFilepath(userid);

		ObjectMapper om = new ObjectMapper();

		if (new File(filepath).exists())
		{
			om     = new ObjectMapper();
			PersistedSettingsStorageModel storagemodel = om.readValue(new File(filepath), PersistedSettingsStorageModel.class);
			
			// When the file has no entry for this product family, defaults are created and saved.
			persistedSettings = storagemodel.getSettingByProductFamily(userid, productFamily, defaultFlaggedColumn, defaultFields);
			
			
		} else
		{
			// With no file yet, defaults are created and a new file is written, so a first read
			// leaves a file behind.
			persistedSettings = createDefaultPersistedSettings(userid, productFamily, defaultFlaggedColumn, defaultFields);	
		}
	}

	public synchronized PersistedSettings getPersistedSettings()
	{
		return persistedSettings;
	}

	/**
	 * Lowercases the id, drops every character that is not a letter or digit and appends
	 * .persistedsettings; "John.Doe@X" becomes "johndoex.persistedsettings". Ids that differ only
	 * in such characters or in case share one file, and the path is relative to the working
	 * directory.
	 */
	public static String createNormalisedFilepath(String userid)
	{

		String directory = "";
		String extension = "persistedsettings";
		String filepath = "";
		if (directory.length() > 0)
		{
			filepath += directory + File.separatorChar;
		}
		// keep only alphanumeric characters of the user id as file name
		filepath = userid.toLowerCase().replaceAll("[^a-zA-Z0-9]", "") + "." + extension;
		return filepath;
	}

	/**
	 * Builds default settings and saves them into the user's file alongside any existing entries.
	 */
	public PersistedSettings createDefaultPersistedSettings(String userid, String productFamily, String[] defaultFlaggedColumn, String[] defaultFields) throws Exception
	{
		String filepath = createNormalisedFilepath(userid);

		ObjectMapper om = new ObjectMapper();
		
		PersistedSettingsStorageModel storagemodel;

		if (new File(filepath).exists())
		{
			om     = new ObjectMapper();
			storagemodel = om.readValue(new File(filepath), PersistedSettingsStorageModel.class);
			
			
		} else
		{
			storagemodel = new PersistedSettingsStorageModel();
			storagemodel.setUserid(userid);
		}
		
		
		PersistedSettings newSettings =  new PersistedSettings();
		List<String> defaultFlaggedColList = null;
		if(defaultFlaggedColumn != null || defaultFlaggedColumn.length > 0) {
			defaultFlaggedColList = Arrays.asList(defaultFlaggedColumn);
		}
		
		List<String> defaultFieldsList = null;
		if(defaultFields != null || defaultFields.length > 0) {
			defaultFieldsList = Arrays.asList(defaultFields);
		}
		
		ArrayList<FlagColumns> flag_table_columns =  new ArrayList<FlagColumns>();
		ArrayList<ColumnIndice> columnIndices =  new ArrayList<ColumnIndice>();
		// Each default field yields one flag entry and one index entry; for fields [a, b, c] with
		// flagged [b], the flags are false, true, false and the indices are 0, 1, 2.
		int i = 0;
		for(String feauture: defaultFieldsList) {
			FlagColumns flagCol = new FlagColumns();
			flagCol.setFeature_id(feauture);
			if(defaultFlaggedColList.contains(feauture)) {
				flagCol.setFlag(true);
			}else {
				flagCol.setFlag(false);
			}
			flag_table_columns.add(flagCol);
			
			ColumnIndice colIndx =  new ColumnIndice();
			colIndx.setFeature_id(feauture);
			colIndx.setIndex(i);
			columnIndices.add(colIndx);
			
			i++;
		}
		newSettings.setUserid(userid);
		newSettings.setProductFamily(productFamily);
		newSettings.setFlaggedcolumns(flag_table_columns);
		// Sort and sortBy both start as "ASC".
		newSettings.setSort("ASC");
		newSettings.setSortBy("ASC");
		newSettings.setColumnIndices(columnIndices);

		// Adds the defaults to the map, which is then written back in full.
		storagemodel.addOrUpdateSetting(productFamily, newSettings);
		
		
		try {
			om.writeValue(new File(filepath), storagemodel);
		} catch (JsonGenerationException e) {
			throw new Exception(e.getMessage());
		} catch (JsonMappingException e) {
			throw new Exception(e.getMessage());
		} catch (IOException e) {
			throw new Exception(e.getMessage());
		}
			
		
		// Returns the same object that was saved, so the caller sees exactly what the file now
		// holds.
		return newSettings;
	}
}
