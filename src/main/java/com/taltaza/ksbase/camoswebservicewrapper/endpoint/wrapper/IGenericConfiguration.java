package com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper;

import com.taltaza.ksbase.camoswebservicewrapper.constraints.eConfigProperties;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

/**
 * 
 * Jede Konfiguration sieht anders aus, aber so laesst sie sich irgendwie befuellen und abfragen.
 * 
 * 
 */
public interface IGenericConfiguration {

	/**
	 * Liest einen Wert aus dem Properties-Objekt
	 * 
	 * @param name
	 * @return
	 * @throws CamosWebServiceWrapperException
	 */
	String getProperty(eConfigProperties name) throws CamosWebServiceWrapperException;

	/**
	 * filename der Properties-datei
	 * 
	 * @param configFilename : Filename
	 * @throws IOException
	 */
	void setConfigFilename(File configFilename) throws IOException;

	/**
	 * @return the configFilename
	 */
	File getConfigFilename();

	/**
	 * Gibt das aktuelle Properties-Objekt zurueck
	 */
	Properties getPropertiesEffective();

	/**
	 * Manipuliert einen Wert im Properties-Objekt
	 * 
	 * @param key
	 * @param value
	 */
	void setProperty(String key, String value);

}
