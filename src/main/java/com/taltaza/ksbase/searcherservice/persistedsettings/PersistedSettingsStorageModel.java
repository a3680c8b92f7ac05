/*
 * Holds one user's id and a map from product family to PersistedSettings; PersistedSettingsDao
 * writes it to the user's JSON file and reads it back through these getters and setters.
 */
package com.taltaza.ksbase.searcherservice.persistedsettings;

import com.taltaza.ksbase.searchermodel.PersistedSettings;

import java.util.HashMap;

public class PersistedSettingsStorageModel {


	private HashMap<String, PersistedSettings> knownSettings = new HashMap<String, PersistedSettings>();
	private String userid = "";
	
	public PersistedSettingsStorageModel() {
		
	}

	public synchronized HashMap<String, PersistedSettings> getKnownSettings() {
		return knownSettings;
	}

	public synchronized void setKnownSettings(HashMap<String, PersistedSettings> knownSettings) {
		this.knownSettings = knownSettings;
	}

	public synchronized String getUserid() {
		return userid;
	}

	public synchronized void setUserid(String userid) {
		this.userid = userid;
	}

	public void addOrUpdateSetting(String productFamily, PersistedSettings settings)
	{
		knownSettings.put(productFamily, settings);
	}

	public PersistedSettings getSettingByProductFamily(String uid, String productFamily, String[] defaultFlaggedColumn, String[] defaultFields ) throws Exception
	{
		// A missing family goes to a fresh DAO, which rereads and rewrites the file itself and
		// leaves this in-memory map unchanged.
		if (knownSettings.containsKey(productFamily))
		{
			return knownSettings.get(productFamily);
		} else
		{
			
			PersistedSettingsDao dao = new PersistedSettingsDao();
			return dao.createDefaultPersistedSettings(uid, productFamily, defaultFlaggedColumn, defaultFields);
		}
	}
}
