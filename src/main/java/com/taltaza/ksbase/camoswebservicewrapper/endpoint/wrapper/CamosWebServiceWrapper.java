package com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper;

import com.taltaza.ksbase.camoswebservicewrapper.constraints.eConfigProperties;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.BaseCall;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.IRequest;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.IResponse;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.IWebServiceCall;
import com.taltaza.ksbase.runtimemeasure.RuntimeMeasureService;
import com.taltaza.ksbase.runtimemeasure.RuntimeMesaureEnum;
import com.taltaza.ksbase.util.MDCUtil;

import java.io.File;
import java.io.IOException;

import org.checkerframework.checker.nullness.qual.NonNull;
import org.checkerframework.checker.nullness.qual.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * Dies ist die Klasse, die die eigentliche Abschirmung gegenuber den Camos-Webservices bilder. Sie ist dazu schon
 * prinzipiell zur Nutzung in einem Multi-Thread-Environment ausgelegt.
 * 
 * 
 * 
 * @param <Q>
 * @param <A>
 * 
 */
public class CamosWebServiceWrapper<Q extends IRequest, A extends IResponse> implements ICamosWebServiceWrapper<Q, A>

{

	/**
	 * enthaelt die Properties als Ausgangewasis
	 * 
	 */
	@NonNull
	IGenericConfiguration configuration;

	/**
	 * The factory compares these two classes to decide whether a wrapper already exists, so they
	 * identify a wrapper for its whole lifetime.
	 */
	public final Class queryClass;
	public final Class answerClass;

	protected Logger log = LoggerFactory.getLogger("CamosWebServiceWrapper");

	/**
	 * 
	 * Konstruktor mit explizitem Filenamen
	 * 
	 * @param queryClass
	 * @param answerClass
	 * @param configfilename
	 * @throws IOException
	 */
	public CamosWebServiceWrapper(Class<Q> queryClass, Class<A> answerClass, File configfilename) throws IOException

	{
		this.queryClass = queryClass;
		this.answerClass = answerClass;

		// Loading searches the whole tree below the working directory for a file whose path
		// contains this file's name.
		this.configuration = new GenericConfiguration(configfilename);

		// Only destinationURL is checked here; a missing or malformed Timeout surfaces later, at
		// the first fetch.
		if (!this.configuration.getPropertiesEffective().containsKey("destinationURL"))
		{
			throw new IOException("At minimum your configuration must provide the destinationURL, filename is "
					+ this.configuration.getConfigFilename().toString());
		}

		this.getLogger().info(
				"Webservice wrapper inited with configuration from " + this.configuration.getConfigFilename().toString());

	}

	/**
	 * 
	 * Konstruktor mit Filehandle
	 * 
	 * @param queryClass
	 * @param answerClass
	 * @param configuration
	 */
	public CamosWebServiceWrapper(Class<Q> queryClass, Class<A> answerClass, IGenericConfiguration configuration)

	{
		// Unlike the file constructor, this one does not check for destinationURL; the factory
		// always uses it.
		this.queryClass = queryClass;
		this.answerClass = answerClass;
		this.configuration = configuration;

	}

	/**
	 * Erstellt aus der Anfrage einen passenden call.
	 * 
	 * 
	 * @param req
	 * @return
	 * @throws CamosWebServiceWrapperException
	 */
	private @NonNull IWebServiceCall<Q, A> prepareCall(@NonNull Q req) throws CamosWebServiceWrapperException

	{

		// Each request gets its own call object, so calls do not share state between threads.
		IWebServiceCall<Q, A> mycall = new BaseCall<Q, A>(this.queryClass, this.answerClass);

		/**
		 * 
		 * Damit alle wichtigen Informationen bereit stehen - ohne groszen Eingriff.
		 */
		req.setSessionContext(this);
		// Both request and call get this wrapper, so they can reach configuration and logger
		// without extra parameters.
		mycall.setSessionContext(this);

		mycall.post(req);

		return mycall;

	}

	/**
	 * 
	 * Holt den Properites-Eintrag aus dem configuration-Objekt, prueft ihn in einen Long-Wert um und verpackt diesen in
	 * einem objekt
	 * 
	 * @return Longobjekt
	 * @throws CamosWebServiceWrapperException
	 */
	private Long getMaxWaits() throws CamosWebServiceWrapperException

	{
		Long ret;

		try
		{
			// Timeout is read in milliseconds on every fetch, so configuration changes take effect
			// on the next call. A missing key also ends up here, because Long.parseLong(null)
			// throws NumberFormatException, and is reported as error 29301.
			ret = Long.parseLong(this.configuration.getPropertiesEffective().getProperty(eConfigProperties.Timeout.toString()));
		} catch (NumberFormatException e)
		{
			throw new CamosWebServiceWrapperException("timeout parameter has got wrong format", e, 29301);
		}

		return ret;
	}

	/**
	 * 
	 * Die eigentliche Lesemethode.
	 * 
	 * Sie verfuegt ueber Timeout-Mechanismen und den Aufbau eines zusaetzlichen Threads, dessen Ergebnis dann zur
	 * Weitervearbeitung vorlegen und ggf. passende Exception stellen kann. Dazu werden unter anderem Zeitinformationen,
	 * IDs, RequestNamen in den Camos-Call eingebracht.
	 * 
	 * @param req : Iniutialer Request
	 * @return : Anwortobjekt ausder Anfrage
	 * @throws : CamosWebServiceWrapperException. In dieser gibt es unterschiedliche Statusmeldungen
	 */
	@Override
	public @Nullable A fetch(@NonNull Q req) throws CamosWebServiceWrapperException
	{
		return this.fetch(req, null);
	}

	/**
	 * 
	 * Die eigentliche Lesemethode. Auf Wunsch mit runtimeService
	 * 
	 * Sie verfuegt ueber Timeout-Mechanismen und den Aufbau eines zusaetzlichen Threads, dessen Ergebnis dann zur
	 * Weitervearbeitung vorlegen und ggf. passende Exception stellen kann. Dazu werden unter anderem Zeitinformationen,
	 * IDs, RequestNamen in den Camos-Call eingebracht.
	 * 
	 * @param req : Iniutialer Request
	 * @return : Anwortobjekt ausder Anfrage
	 * @throws : CamosWebServiceWrapperException. In dieser gibt es unterschiedliche Statusmeldungen
	 */

	@Override
	public @Nullable A fetch(@NonNull Q req, RuntimeMeasureService runtimeMeasureService)
			throws CamosWebServiceWrapperException

	{

		A ret = null;

		Thread threadForCall = null;
		IWebServiceCall<Q, A> call = null;
		long startTime = System.currentTimeMillis();
		String requestDisplayName = MDCUtil.getRequestDisplayName();
		RuntimeMeasureService.logRunningTime(runtimeMeasureService, RuntimeMesaureEnum._9, requestDisplayName);

		try
		{
			this.log.info("Starting call, timeout: " + this.getMaxWaits() + "ms");
			// The remaining time is counted down in 50 ms slices. Example: Timeout 1000 allows at
			// most 20 sleeps, and waitsRemain reaches 0 after the 20th; in that case the response
			// is not read even if the call has finished.
			Long zeitscheibe = 50L;
			Long waitsRemain = this.getMaxWaits();

			// Create call object
			call = this.prepareCall(req);
			call.setUuid(MDCUtil.getStringValue("uuid"));
			call.setStartTime(MDCUtil.getLongValue("startTime"));
			call.setRequestName(requestDisplayName);
			call.setRuntimeMeasureService(RuntimeMeasureService.create(runtimeMeasureService));

			threadForCall = new Thread(call);
			threadForCall.start();

			boolean weiter = true;

			while (weiter)
			{
				waitsRemain = waitsRemain - zeitscheibe;

				try
				{
					// An interrupt is only logged; the loop keeps polling until the call finishes
					// or the time is used up.
					Thread.sleep(zeitscheibe.longValue());
				} catch (InterruptedException ex)
				{
					this.log.error(String.format("Error by thread execution: %s", ex.getMessage()), ex);
				}

				weiter = !call.isFinished() && waitsRemain > 0;

			}

			// On timeout no exception is thrown and null is returned, unless the call recorded an
			// error, which is thrown below.
			if (waitsRemain > 0)
			{
				this.log.info("Call is finished");
				ret = call.getResponse();

			}
			else
			{
				this.log.error("KSBASE-19311 call got into timeout");
			}

		} catch (Exception ex)
		{
			this.log.error("KSBASE-19302 unexpected error", ex);
			// Rethrown unchanged; the finally block still stops the worker thread.
			throw ex;

		} finally
		{
			// This is logged on every path, including timeout and failure, despite the wording.
			long stopTime = System.currentTimeMillis();
			RuntimeMeasureService.logPerformance(this.log,
					String.format("Asynchron call (%s) succeeded in %s ms", requestDisplayName, stopTime - startTime));

			// A call still running after a timeout or an error gets an interrupt; whether it stops
			// depends on the call.
			if (threadForCall != null && threadForCall.isAlive())
			{
				threadForCall.interrupt();
			}

		}

		if (ret != null)
		{
			if (ret.isValid())

			{
				this.log.info("we got an Answer: Valid");
			}
			else
			{
				this.log.info("we got an Anser: NOT valid");
			}
		}

		// rethrow an error recorded by the call
		if (call != null)
		{
			// A recorded error wins over a received response: it is thrown even when ret is set.
			if (call.getLastError() != null)
			{
				throw call.getLastError();
			}
		}

		RuntimeMeasureService.logRunningTime(runtimeMeasureService, RuntimeMesaureEnum._13, requestDisplayName);
		return ret;
	}

	/**
	 * @return the configuration
	 */
	@Override
	public @NonNull IGenericConfiguration getConfiguration()

	{
		return this.configuration;
	}

	/**
	 * 
	 * erlaubt es, nachtraeglich die Konfiguration zu aendern.
	 * 
	 * @param configFilename the configFilename to set
	 * @throws IOException
	 */
	public void setConfigFilename(@NonNull File configFilename) throws IOException

	{

		this.configuration.setConfigFilename(configFilename);
	}

	/**
	 * externes logging
	 * 
	 * @return
	 */
	@Override
	public Logger getLogger()

	{
		return this.log;
	}

	/**
	 * externes logging
	 * 
	 */
	public void setLog(@NonNull Logger aLog)

	{
		this.log = aLog;
	}

}
