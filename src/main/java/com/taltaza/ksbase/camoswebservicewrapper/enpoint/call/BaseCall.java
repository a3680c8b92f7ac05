/*
 * Wraps one HTTP call to a remote web service. A caller sets the session context, posts a request,
 * runs the call, then polls isFinished, hasError and getResponse. run drives doWork, which reads
 * the destination URL, request method and content type from the context configuration. doWork
 * writes the request body as UTF-8 and reads the response lines into a new answer object kept in
 * the shared CallData. The volatile inProgress and lastError fields let another thread watch the
 * call's state, and timings go to the runtime measurement service at fixed checkpoints.
 */
package com.taltaza.ksbase.camoswebservicewrapper.enpoint.call;

import com.taltaza.ksbase.camoswebservicewrapper.constraints.eConfigProperties;
import com.taltaza.ksbase.camoswebservicewrapper.constraints.eRequestMethod;
import com.taltaza.ksbase.camoswebservicewrapper.constraints.eTargetContent;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.ICamosWebServiceWrapper;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.IGenericConfiguration;
import com.taltaza.ksbase.runtimemeasure.RuntimeMeasureService;
import com.taltaza.ksbase.runtimemeasure.RuntimeMesaureEnum;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.checkerframework.checker.nullness.qual.NonNull;
import org.checkerframework.checker.nullness.qual.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * capsules a single webservice call
 *
 * @param <Q>
 * @param <A>
 */
public class BaseCall<Q extends IRequest, A extends IResponse>
		implements IWebServiceCall<Q, A> {

	/**
	 * When true, doWork opens no connection and instead fills the response with a fixed XML sample
	 * and status 200 after a two-second pause.
	 */
	private boolean test = false;
	// indicate that an error has happened, but it sticks not to the object!!! 
	private volatile CamosWebServiceWrapperException lastError = null;

	/**
	 * Replaced by the context's logger in setSessionContext, so all later messages from this
	 * object go wherever the context logs.
	 */
	protected Logger log = LoggerFactory.getLogger(BaseCall.class);

	/**
	 * Must be set through setSessionContext before post or doWork; both throw when it is null.
	 */
	protected ICamosWebServiceWrapper<Q, A> ctx;
	/**
	 * Holds the posted request, the answer class used to build each response, and the start and
	 * stop times of the last run.
	 */
	protected CallData<Q, A> callData = null;

	/**
	 * True while run or doWork is executing; during that time getResponse returns null and
	 * isFinished is false unless an error is already recorded.
	 */
	private volatile boolean inProgress = false;

	private String uuid;

	/**
	 * Kept only by its setter and getter; doWork records its own timing in callData instead.
	 */
	private long startTime;
	private String requestName;

	private RuntimeMeasureService runtimeMeasureService;

	/**
	 *
	 * @param queryClass optional
	 * @param answerClass optional
	 */
	public BaseCall(Class<Q> queryClass, Class<A> answerClass) {
		// Both classes are optional here, but doWork builds the response through the answer
		// class's no-argument constructor, so a call that runs needs a non-null answer class with
		// such a constructor.
		callData = new CallData<>(queryClass, answerClass);
	}

	/**
	 * set query object to be sent to webservice - but do not execute
	 *
	 * @param req query
	 * @throws CamosWebServiceWrapperException something is wrong.
	 */
	@Override
	public void post(@NonNull Q req) throws CamosWebServiceWrapperException {
		// Checked first, so a request is never stored without a context to attach to it.
		if (ctx == null) {
			throw new CamosWebServiceWrapperException("Context must be set prior using", 29000);
		}
		// The request gets the same context, so its effective properties can include the context
		// configuration.
		req.setSessionContext(ctx);
		callData.request = req;
	}

	/**
	 * set session context to enpoint before using
	 *
	 * @param ctx context must not be null
	 */
	@Override
	public void setSessionContext(@NonNull ICamosWebServiceWrapper ctx) {
		this.ctx = ctx;
		this.log = ctx.getLogger();
	}

	/**
	 *
	 * @return Camos target url
	 * @throws CamosWebServiceWrapperException configuration error
	 */
	protected @NonNull URL getDestinationURL()
			throws CamosWebServiceWrapperException {
		// All configuration failures in this method share this error number and differ only in
		// their messages.
		final int errornumber = 29301;

		if (ctx == null) {
			String msg = String.format("KSBASE-%d you must inject context before using me", errornumber);
			throw new CamosWebServiceWrapperException(msg, errornumber);
		}

		IGenericConfiguration conf = ctx.getConfiguration();
		if (conf == null) {
			String msg = String.format("KSBASE-%d Ctx does not give "
					+ "me configuration information", errornumber);
			throw new CamosWebServiceWrapperException(msg, errornumber);
		}
		// destinationURL must be one of these keys, or the else branch reports the keys that are
		// present.
		Properties prps = conf.getPropertiesEffective();
		if (prps == null) {
			String msg = String.format("KSBASE-%d No properties "
					+ "structure delieverd by ctx", errornumber);
			throw new CamosWebServiceWrapperException(msg, errornumber);
		}
		if (prps.containsKey(eConfigProperties.destinationURL.toString())) {
			String strUrl = prps.getProperty(eConfigProperties.destinationURL.toString());
			try {
				return new URL(strUrl);
			} catch (MalformedURLException e) {
				String msg = String.format("KSBASE-%d This URL is given but not parseable:%s", errornumber, strUrl);
				throw new CamosWebServiceWrapperException(msg, e, errornumber);
			}
		} else {
			// Keys are joined with no separator, e.g. keys KNB and ver appear as KNBver in the
			// message.
			String keys = "";
			for (Object o : prps.keySet()) {
				keys += o.toString();
			}
			String msg = String.format("KSBASE-%d Context configuration properties does "
					+ "not give destinationURL value, keys available:%s", errornumber, keys);
			throw new CamosWebServiceWrapperException(msg, errornumber);
		}
	}

	/**
	 *
	 * @return configured content type, XML if not set
	 * @throws CamosWebServiceWrapperException something is wrong
	 */
	protected @NonNull String getContentType()
			throws CamosWebServiceWrapperException {
		// Called from doWork after its ctx check; an absent property falls back to the XML
		// constant's string form.
		String ret = ctx.getConfiguration().getProperty(eConfigProperties.TargetContent);
		return ret != null ? ret : eTargetContent.XML.toString();
	}

	/**
	 *
	 * @return configured request method, POST if not set
	 * @throws CamosWebServiceWrapperException something is wrong
	 */
	private @NonNull String getRequestMethod() throws CamosWebServiceWrapperException {
		String ret = ctx.getConfiguration().getProperty(eConfigProperties.RequestMethod);
		return ret != null ? ret : eRequestMethod.POST.toString();
	}

	/**
	 * returns the response IF AVAILABLE
	 *
	 * @return answer object, null if not finished
	 */
	@Override
	public A getResponse() {
		// While a call runs this returns null, even if a response from an earlier run is still
		// stored in callData.
		return !inProgress
				? getCallData().response : null;
	}

	@Override
	public boolean isFinished() {
		// A recorded error counts as finished even before inProgress has been cleared.
		return !inProgress || lastError != null;
	}

	@Override
	public boolean hasError() {
		// A recorded error takes precedence; after that come a missing response and then a non-200
		// status.
		if (lastError != null) {
			return true;
		}
		// Only a finished call's response is inspected; a call still running without an error
		// reports false.
		if (isFinished()) {
			if (getCallData() != null && getCallData().response == null) {
				return true;
			}
			if (getCallData().response.getHttpStatusCode() != HttpURLConnection.HTTP_OK) {
				String msg = "Remote side did return a http error code:" + getCallData().response.getHttpStatusCode();
				log.info(msg);
				return true;
			}
			final String ERRORTAG = "<CWR Error";
			// check if answer is still technically a valid answer, but is
			// an error list...
			if (getCallData().response.getLines().get(0).toString().contains(ERRORTAG)) {
				String msg = "Camos specific error recieved in answer";
				log.info(msg);
			}
		}
		return false;
	}

	@Override
	public void run() {
		try {
			// Set before doWork so that pollers see the call as running at once; the finally block
			// clears it on every path.
			inProgress = true;
			doWork();
		} catch (CamosWebServiceWrapperException ex) {
			// Wrapper exceptions are stored unchanged; any other exception is wrapped with 29303
			// below, so getLastError returns the wrapper type in both cases.
			lastError = ex;
			log.error(ex.getMessage());
		} catch (Exception ex) {
			CamosWebServiceWrapperException qualifiedException
					= new CamosWebServiceWrapperException("unknown runtime error in executing the actual call", ex, 29303);
			lastError = qualifiedException;
			log.error(ex.getMessage());
		} finally {
			inProgress = false;
		}
	}

	@Override
	public int compareTo(Object o) {
		// Any attempt to order calls, such as sorting a collection of them, fails with this
		// exception.
		throw new UnsupportedOperationException("Not supported yet.");
	}

	/**
	 * executes the web service call with headers and body
	 *
	 * @throws CamosWebServiceWrapperException
	 */
	protected void doWork()
			throws CamosWebServiceWrapperException {

		inProgress = true;
		// Clearing the previous error lets the same object run again without reporting an old
		// failure.
		lastError = null;

		BufferedReader reader = null;
		OutputStreamWriter writer = null;

		// Thrown before the try block, so this exception skips the stack-trace wrapping below and
		// reaches run unchanged.
		if (ctx == null) {
			throw new CamosWebServiceWrapperException("You must inject the context before calling", 19302);
		}

		try {
			callData.startTime = System.currentTimeMillis();
			RuntimeMeasureService.logRunningTime(this.runtimeMeasureService, RuntimeMesaureEnum._10, this.getRequestName());

			// getDestinationURL also validates the configuration here, before any connection is
			// opened, because it throws when the URL is missing or cannot be parsed.
			log.info("Open connection to:" + getDestinationURL().toString());

			// A request must have been posted, because the request in callData is read here.
			log.info("<<KNB>>" + getCallData().request.getKNBName() + "::" + getCallData().request.getStartClass() + "." + getCallData().request.getStartMethod());

			// RUN THE CALL if not in test mode.
			if (!test) {
				HttpURLConnection connection = (HttpURLConnection) getDestinationURL().openConnection();
				connection.setRequestMethod(getRequestMethod());
				connection.setDoInput(true);
				// Output must be enabled before getOutputStream is called below.
				connection.setDoOutput(true);
				connection.setUseCaches(false);
				connection.setRequestProperty("Content-Type", getContentType());

				RuntimeMeasureService.logRunningTime(this.runtimeMeasureService, RuntimeMesaureEnum._101, this.getRequestName());

				//write the data to buffered writer
				String body = getCallData().request.getBody();

				RuntimeMeasureService.logRunningTime(this.runtimeMeasureService, RuntimeMesaureEnum._102, this.getRequestName());

				log.info(String.format("%s - Request Body: %s", this.getUuid(), body));

				// The header value is body.length(), the number of chars in the string, e.g. 120
				// for a 120-character body.
				connection.setRequestProperty("Content-Length", String.valueOf(body.length()));
				// The writer encodes the body as UTF-8, the same charset the response is read
				// with.
				writer = new OutputStreamWriter(connection.getOutputStream(), StandardCharsets.UTF_8);

				log.debug(String.format("%s - Issuing the call %s", this.getUuid(), this.getRequestName()));
				RuntimeMeasureService.logRunningTime(this.runtimeMeasureService, RuntimeMesaureEnum._11, this.getRequestName());

				writer.write(body);
				// The flush sends the body before getResponseCode, which completes the request and
				// waits for the status line.
				writer.flush();

				String line;
				// A new answer object is built on every run, so a rerun never appends lines to an
				// earlier response.
				callData.response = getCallData().answerClass.getDeclaredConstructor().newInstance();
				getCallData().response.setHttpStatusCode(connection.getResponseCode());

				int callStatusCode = getCallData().response.getHttpStatusCode();
				log.info("HTTP call status:" + callStatusCode);

				// For any other status the response keeps its code but gets no lines, and hasError
				// then reports the non-200 code.
				if (callStatusCode == HttpURLConnection.HTTP_OK) {

					// read the answer line by line as UTF-8
					InputStreamReader isReader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8);
					reader = new BufferedReader(isReader);
					while ((line = reader.readLine()) != null) {
						getCallData().response.addLine(line);
					}
				}
			} else {
				// TEST mode with hardcoded answer

				TimeUnit.SECONDS.sleep(2);

				String sampleResponse = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><CWR><?xml version=\"1.0\" encoding=\"UTF-8\" ?><ProductSearchResultList><ProductSearchResult><name>E04B</name><description>Etanorm [B]</description><outputLanguage>001</outputLanguage><productFamily>CENTRI_PMP</productFamily><productClass>E04B_cQ</productClass><attributes></attributes><isDiscardedSearchResult>true</isDiscardedSearchResult><reasonForDiscarding>TSG_OP_LIMIT_CHK_FAILED</reasonForDiscarding></ProductSearchResult><ProductSearchResult><name>A31B</name><description>Amarex N [B]</description><outputLanguage>001</outputLanguage><productFamily>CENTRI_PMP</productFamily><productClass>A31B_cQ</productClass><attributes></attributes><isDiscardedSearchResult>true</isDiscardedSearchResult><reasonForDiscarding>TSG_FEAT_DOMAIN_CHK_FAILED</reasonForDiscarding></ProductSearchResult><ErrorMsg></ErrorMsg></ProductSearchResultList></CWR>";
				callData.response = getCallData().answerClass.getDeclaredConstructor().newInstance();
				getCallData().response.setHttpStatusCode(HttpURLConnection.HTTP_OK);
				getCallData().response.addLine(sampleResponse);

			}

			callData.stopTime = System.currentTimeMillis();
			// For example, a start of 1000 and a stop of 1250 give 250 ms, which is logged as JSON
			// and added to the service's backend time.
			long backendExecutionTime = (callData.stopTime - callData.startTime);
			log.info(String.format("%s - Call succeeded in %s ms", this.getUuid(), backendExecutionTime));

			RuntimeMeasureService.logWithJSON(log, this.getUuid(), backendExecutionTime, this.getRequestName(), "CamosWrapperFactory");

			RuntimeMeasureService.logRunningTime(this.runtimeMeasureService, RuntimeMesaureEnum._12, this.getRequestName());
			RuntimeMeasureService.addBackendExecutionTime(this.runtimeMeasureService, backendExecutionTime);

		} catch (Exception ex) {
			// Every failure inside the try, including reflective construction and I/O errors, is
			// rethrown with code 19302. Its message is the original message followed by one
			// class-name and line-number pair per stack frame.
			log.error(ex.getMessage(), ex);
			StackTraceElement[] ste = ex.getStackTrace();

			StringBuffer sb = new StringBuffer();
			sb.append(ex.getMessage());

			for (StackTraceElement s : ste) {
				sb.append(String.format("%s %s\n", s.getClassName(), s.getLineNumber()));
			}

			throw new CamosWebServiceWrapperException(sb.toString(), ex, 19302);
		} finally {
			// Closing here releases the streams on both success and failure; an error while
			// closing is only logged and does not replace an exception that is already
			// propagating.
			try {
				if (writer != null) {
					writer.close();
				}
				if (reader != null) {
					reader.close();
				}
			} catch (IOException ex) {
				log.error(ex.getMessage(), ex);
			}

			// Cleared here as well as in run, so a subclass that calls doWork directly also leaves
			// the object not in progress.
			inProgress = false;
		}

	}

	@Override
	public @Nullable CallData<Q, A> getCallData() {
		return callData;
	}

	@Override
	public @Nullable CamosWebServiceWrapperException getLastError() {
		return lastError;
	}

	@Override
	public String getUuid() {
		return uuid;
	}

	@Override
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	@Override
	public long getStartTime() {
		return startTime;
	}

	@Override
	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	@Override
	public String getRequestName() {
		return requestName;
	}

	@Override
	public void setRequestName(String requestName) {
		this.requestName = requestName;
	}

	@Override
	public void setRuntimeMeasureService(RuntimeMeasureService runtimeMeasureService) {
		this.runtimeMeasureService = runtimeMeasureService;
	}

	@Override
	public RuntimeMeasureService getRuntimeMeasureService() {
		return this.runtimeMeasureService;
	}

}
