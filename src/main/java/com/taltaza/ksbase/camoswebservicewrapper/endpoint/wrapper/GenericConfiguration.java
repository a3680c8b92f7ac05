package com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper;

import com.taltaza.ksbase.camoswebservicewrapper.constraints.eConfigProperties;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Logger;

/**
 * 
 * Jede Konfiguration sieht anders aus, aber so laesst sie sich irgendwie befuellen und abfragen.
 * 
 * 
 */
public class GenericConfiguration implements IGenericConfiguration {

	private Properties prop;
	private File configFilename;
	/**
	 * A java.util.logging logger, unlike the slf4j loggers used by the wrapper classes.
	 */
	private Logger log;

	/**
	 * default-konstruktor
	 */
	public GenericConfiguration()

	{
		super();
		this.log = Logger.getAnonymousLogger();

	}

	/**
	 * 
	 * @param configFilename
	 * @throws IOException
	 */
	public GenericConfiguration(File configFilename) throws IOException

	{
		this();
		this.setConfigFilename(configFilename);
	}

	/**
	 * 
	 * @param prop
	 */
	public GenericConfiguration(Properties prop)

	{
		this();
		// The given Properties object is kept as is, so later setProperty calls change the
		// caller's object too.
		this.prop = prop;
	}

	/**
	 * Im Gegensatz zum File-Konstruktor greift dieser direkt auf schon bekannte properties zu und kann diese einlesen
	 * 
	 * @param propStream
	 * @throws IOException
	 */
	public GenericConfiguration(InputStream propStream) throws IOException

	{
		this();
		this.loadProperties(propStream);
	}

	/**
	 * filename der Properties-datei
	 * 
	 * @param configFilename : Filename
	 * @throws IOException
	 */
	@Override
	public void setConfigFilename(File configFilename) throws IOException

	{

		// Clearing prop first is required: both loadProperties methods only read when prop is
		// null, so without this the old values would stay.
		this.prop = null;

		if (configFilename == null)
		{
			throw new IOException("No Configuration file given");
		}

		this.loadProperties(configFilename);
	}

	/**
	 * List the file tree by path
	 * 
	 * @param dir
	 * @return
	 */
	private Collection<File> listFileTree(File dir)

	{
		try
		{
			Set<File> fileTree = new HashSet<File>();

			// Returns an empty set when there is no directory or it cannot be listed; on any
			// exception it returns null instead.
			if (dir == null || dir.listFiles() == null)
			{
				return fileTree;
			}

			File[] entries = dir.listFiles();
			if (entries != null)
			{
				for (File entry : entries)
				{
					if (entry.isFile())
					{
						fileTree.add(entry);
					}
					else
					{
						fileTree.addAll(this.listFileTree(entry));
					}
				}
			}
			return fileTree;
		} catch (Exception e)
		{

			System.err.println(e.getMessage());
			return null;
		}
	}

	/**
	 * Searches the config file below the working directory
	 * 
	 * @param configFilename
	 * @return
	 * @throws IOException
	 */
	private File findConfigFile(File configFilename)

			throws IOException

	{
		Collection<File> alle = this.listFileTree(new File("."));

		for (File f : alle)
		{
			// Only the file name is compared, so the file may lie in any directory below.
			// HashSet order is not defined, so with several matches any one of them may be chosen.
			if (f.getName().equals(configFilename.getName()))
			{
				if (f.exists())
				{
					// The found path is stored in the field, and loadProperties(File) reads from
					// that field, not from the return value.
					this.configFilename = f;
					return configFilename;
				}
			}
		}

		throw new IOException("Config file not found at all in directories below" + new File(".").getAbsolutePath());
	}

	/**
	 * Liest die Properties aus dem Stream ein, sofern noch keine geladen sind
	 * 
	 * @return
	 * @throws IOException
	 * 
	 */
	private Properties loadProperties(InputStream configStream) throws IOException

	{
		// The stream is only read if nothing is loaded yet; otherwise it is ignored and the
		// existing properties are returned.
		if (this.prop == null)
		{

			this.prop = new Properties();

			try
			{
				this.prop.load(configStream);

				String msg = this.prop.keySet().size() + " Keys found in stream";

				for (Object p : this.prop.keySet())
				{
					msg = msg + p.toString() + " ";
				}

				this.log.fine(msg);
			} catch (IOException ex)
			{
				// configFilename is null in the message when the properties came from a stream.
				String msg = "Property file not found:" + this.configFilename + " " + ex.getMessage();
				this.log.severe(msg);
				throw new IOException(msg);
			}

		}
		return this.prop;
	}

	/**
	 * Sucht die Konfigurationsdatei und liest die Properties daraus ein, sofern noch keine geladen sind
	 * 
	 * @return
	 * @throws IOException
	 * 
	 */
	private Properties loadProperties(File configFilename) throws IOException

	{
		if (this.prop == null)
		{
			// An existing absolute path is used as is; otherwise the file is searched again below
			// the working directory on every reload.
			if (configFilename.isAbsolute() && configFilename.isFile())
			{
				this.configFilename = configFilename;
			}
			else
			{
				this.findConfigFile(configFilename);
			}
			InputStream input = new FileInputStream(this.configFilename);
			this.loadProperties(input);
			input.close();
		}
		return this.prop;
	}

	/**
	 * Liest einen Wert aus dem Properties-Objekt
	 * 
	 * @param name
	 * @return
	 * @throws CamosWebServiceWrapperException
	 */
	@Override
	public String getProperty(eConfigProperties name) throws CamosWebServiceWrapperException

	{
		return this.prop.getProperty(name.toString());
	}

	/**
	 * Gibt das aktuelle Properties-Objekt zurueck
	 */
	@Override
	public Properties getPropertiesEffective()

	{
		if (this.prop == null)
		{
			// Never returns null: an empty Properties object is created on demand and kept.
			this.prop = new Properties();
		}
		return this.prop;
	}

	/**
	 * Manipuliert einen Wert im Properties-Objekt
	 * 
	 * @param key
	 * @param value
	 */
	@Override
	public void setProperty(String key, String value)

	{
		if (this.prop == null)
		{
			this.prop = new Properties();
		}
		this.prop.setProperty(key, value);
	}

	/**
	 * @return the configFilename
	 */
	@Override
	public File getConfigFilename()

	{
		return this.configFilename;
	}
}
