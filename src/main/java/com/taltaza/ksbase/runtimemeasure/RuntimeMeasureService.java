/*
 * Measures and logs elapsed times for one unit of work. An instance is started by init, which sets
 * the ids and timestamps only while startTime is 0. Each logRunningTime call reports seconds since
 * the previous log and then moves startTime forward. logMeasureTime instead measures from
 * measureStart, which stays at the first start. Backend durations build up through
 * addBackendExecutionTime and appear only in measure lines. The static create methods either make
 * a child instance that shares the logger and uuid, or keep one instance per thread in
 * RMS_THREAD_LOCAL.
 */
package com.taltaza.ksbase.runtimemeasure;

import com.taltaza.ksbase.util.CommonUtil;
import com.taltaza.ksbase.util.MDCUtil;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Helper class for measure the running time for web service.
 *  
 */
@Service("runtimeMeasureService")
@Transactional
public class RuntimeMeasureService {
	
	/**
	 * Holds one instance per thread. It is filled by create() and create(Logger, String), and it
	 * is public and reassignable.
	 */
	public static ThreadLocal<RuntimeMeasureService> RMS_THREAD_LOCAL = new ThreadLocal<RuntimeMeasureService>();
	
	/**
	 * Threshold in seconds for isRunningTimeout.
	 */
	public static final int TIMEOUT_IN_SEC = 10;
	/**
	 * Two decimal places with at least one integer digit, so 0.5 prints as "0.50".
	 */
	private static final String DECIMAL_FORMAT = "#0.00";
	private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ssZ";
	
	private Logger logger;
	private String uuid;
	/* Secondary id, only set when an existing uuid is passed in on init; otherwise null */
	private String uuidSec;
	/**
	 * Zero means not started, and init only assigns ids and times while this is 0. After each log
	 * it holds the time of that log, not the first start.
	 */
	private long startTime;
	/**
	 * Set only at start, so measure lines always count from the first init after a restart.
	 */
	private long measureStart;
	
	/**
	 * Sum of backend times in milliseconds. init never resets it, so a reused instance keeps its
	 * earlier total.
	 */
	private long sumBackendExecutionTime;
	
	
	public void init(Logger logger, boolean restart) {
		init(logger, restart, null);
	}
	
	/**
	 * A null logger falls back to this class's logger, so an initialized instance never logs to
	 * stdout. Without restart, a second call on a started instance keeps the old uuid and times.
	 */
	public void init(Logger logger, boolean restart, String uuid){
		this.logger = (logger != null) ? logger : LoggerFactory.getLogger(RuntimeMeasureService.class);
		if (restart) {
			startTime = 0;
		}
		init(uuid);
	}
	
	public void init(String uuid) {
		if (startTime == 0) {
			this.uuid = (uuid != null) ? uuid : CommonUtil.generateUUID();
			/* a passed-in uuid gets an additional secondary UUID */
			setUuidSec((uuid != null) ? CommonUtil.generateUUID() : null); 
			// measureStart takes the same value, so the first running and measure lines cover the
			// same interval.
			startTime = System.currentTimeMillis();
			measureStart = startTime;
			/* make the ids available to log messages written between two runtime messages */
			MDC.put("uuid", this.uuid);
			// These MDC entries are only written at a fresh start, not on a later init of a
			// started instance.
			MDC.put("startTime", String.valueOf(startTime));
		}
	}
	
	/**
	 * Running time is logged first. The measure line is unaffected by the startTime reset this
	 * causes, because it reads measureStart.
	 */
	public void logRunningAndMeasureTime(
			IRuntimeMeasureEnum logRunningMessage,
			IRuntimeMeasureEnum logMeasureMessage){
		logRunningTime(logRunningMessage);
		logMeasureTime(logMeasureMessage);
	}
	
	/**
	 * For example, with init at 1000 ms, a running log at 3500 and this call at 4000, the line
	 * shows 3.00 sec. It also moves startTime to 4000.
	 */
	public void logMeasureTime(IRuntimeMeasureEnum logMessage) {
		logRunningTime(measureStart, logMessage,"", true);
	}
	
	public void logRunningTime(IRuntimeMeasureEnum logMessage) {
		logRunningTime(startTime, logMessage,"", false);
	}
	
	public void logRunningTime(IRuntimeMeasureEnum logMessage, String postFix) {
		logRunningTime(startTime, logMessage, postFix, false);
	}
	
	/**
	 * These static forms do nothing for a null service, so callers need not check the service
	 * first.
	 */
	public static void logRunningTime(RuntimeMeasureService runtimeMeasureService,
			IRuntimeMeasureEnum logMessage){
		if (runtimeMeasureService != null) {
			runtimeMeasureService.logRunningTime(logMessage);
		}
	}

	public static void logRunningTime(RuntimeMeasureService runtimeMeasureService,
			IRuntimeMeasureEnum logMessage, String postFix){
		if (runtimeMeasureService != null) {
			runtimeMeasureService.logRunningTime(logMessage, postFix);
		}
	}
	
	public void logRunningTime(long startTime, IRuntimeMeasureEnum logMessage) {
		logRunningTime(startTime, logMessage,"", false);
	}
		
	/**
	 * The log line has tab-separated fields: uuid, the secondary uuid or empty text, the quoted
	 * name plus postFix, and the seconds. logMessage must not be null, because getName() is called
	 * on it.
	 */
	public void logRunningTime(long startTime, IRuntimeMeasureEnum logMessage, String postFix, boolean writeSumBackendExecutionTime) {
		NumberFormat   formatter = new DecimalFormat(DECIMAL_FORMAT);
		long endTime = System.currentTimeMillis();
		double totalTimeInSec = getRunningTimeInSec(startTime, endTime);
		String backendTimeStr = "";
		// Shown only when writeSumBackendExecutionTime is true and the sum is above 0. For
		// example, 1500 ms prints as "1.50".
		if (sumBackendExecutionTime > 0 && writeSumBackendExecutionTime) {
			backendTimeStr = String.format("\t sum backend execution time: %s\tsec", formatter.format(sumBackendExecutionTime / 1000.0));
		}
		String logStr = String.format("\t%s\t%s\tRunning time\t'%s%s':\t%s\tsec %s", getUuid(), (getUuidSec() == null ? "" : getUuidSec()), logMessage.getName(), postFix, formatter.format(totalTimeInSec), backendTimeStr);
		if (logger != null){
			try {
				// Sends this line to the runtime log target. The finally block then sets
				// "log/searcherservice" whether or not logging throws. That is a fixed value, not
				// whatever was set before.
				MDC.put("logFile", "log/runtime");
				logger.info(logStr);
			}finally {
				MDC.put("logFile", "log/searcherservice");
			}
		}
		else {
			// Reached only when no init ran or setLogger(null) was called.
			System.out.println(logStr);
		}
		// Every log moves the start forward, so the next running line shows only the time since
		// this one. For example, a start at 1000 and a log at 3500 print 2.50, and startTime
		// becomes 3500.
		this.startTime = endTime;
	}
	
	public static void log(Logger logger, String logStr) {
		MDCUtil.log(logger, logStr, "log/runtime");
	}
	
	public static void logPerformance(Logger logger, String logStr) {
		MDCUtil.log(logger, logStr, "log/performance");
	}
	
	/**
	 * Writes a tab-prefixed success line with a JSON part to the runtime target through log().
	 */
	public static void logWithJSON(Logger logger, String uuid, long duration, String requestName, String clazz) {
		String separator = "-";
		SimpleDateFormat dateFormatter = new SimpleDateFormat(DATE_PATTERN);
		long currentTime = System.currentTimeMillis();
		String timestamp = dateFormatter.format(currentTime);
		
		String system = "";
		String step = "";
		if(requestName != null) {
		    String[] requestNameArr = requestName.split(separator);  
		    // With three or more parts separated by "-", the second and third parts, trimmed,
		    // become system and step. For example, "a - Backend - Load" gives system "Backend" and
		    // step "Load". Otherwise the whole name is the step, and a null name leaves both
		    // empty.
		    if(requestNameArr.length > 2) {
		    	system = requestNameArr[1].trim();
		    	step = requestNameArr[2].trim();
		    } else {
		    	step = requestName;
		    }
		}
		
		log(logger, String.format("\t%s\tCall succeeded in %s ms %s {\"timestamp\": \"%s\", \"class\": \"%s\", \"uid\": \"%s\", \"system\": \"%s\", \"step\": \"%s\", \"duration\": \"%s\"}", uuid, duration, requestName, timestamp, clazz, uuid, system, step, duration));
	}
	
	/**
	 * Adds to the running sum that measure lines print. A null service is ignored.
	 */
	public static void addBackendExecutionTime(RuntimeMeasureService runtimeMeasureService, long backendExecutionTime) {
		if (runtimeMeasureService != null) {
			runtimeMeasureService.sumBackendExecutionTime += backendExecutionTime;
		}
	}
	
	/**
	 * Makes a fresh child that is not stored in the thread-local, with a sum of 0. It reuses the
	 * parent's logger and uuid. Because that uuid is non-null, the child also gets its own
	 * secondary uuid, and with a null parent it generates a new uuid instead.
	 */
	public static RuntimeMeasureService create(RuntimeMeasureService runtimeMeasureService) {
		RuntimeMeasureService _new = new RuntimeMeasureService();
		_new.init((runtimeMeasureService != null ? runtimeMeasureService.getLogger(): null), true, 
				(runtimeMeasureService != null ? runtimeMeasureService.getUuid(): null));
		return _new;
	}
	
	/**
	 * Reuses the thread's instance, creating it only if absent, and restarts it with the given
	 * uuid. Its backend sum carries over.
	 */
	public static void create(Logger logger, String uuid) {
		
		if (RMS_THREAD_LOCAL.get() == null) {
			RMS_THREAD_LOCAL.set(new RuntimeMeasureService());
		}
		
		RuntimeMeasureService _new = RMS_THREAD_LOCAL.get();
		_new.init(logger, true, uuid);
	}
	
	
	/**
	 * Replaces the thread's instance with an uninitialized one: startTime is 0 and logger is null
	 * until init is called.
	 */
	public static RuntimeMeasureService create(){
		RuntimeMeasureService _new = new RuntimeMeasureService();
		RMS_THREAD_LOCAL.set(_new);
		
		return _new;
	}
		
	/**
	 * A startTime of 0 means not started and gives false. Otherwise the result is true once at
	 * least 10 seconds have passed, so a start 10000 ms ago is exactly 10.0 and counts as a
	 * timeout.
	 */
	public static boolean isRunningTimeout(long startTime) {
		boolean isRunningTimeout = false;
		if (startTime != 0){
			isRunningTimeout = (getRunningTimeInSec(startTime, System.currentTimeMillis()) >= TIMEOUT_IN_SEC);
		}
		return isRunningTimeout;
	}
	
	/**
	 * Converts milliseconds to seconds as a double, so a difference of 2500 gives 2.5.
	 */
	private static double getRunningTimeInSec(long startTime, long endTime) {
		return (Double.valueOf(endTime - startTime) / 1000);
	}

	
	public Logger getLogger() {
		return logger;
	}

	public void setLogger(Logger logger) {
		this.logger = logger;
	}
	
	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	
	public String getUuidSec() {
		return uuidSec;
	}
	public void setUuidSec(String uuidSec) {
		this.uuidSec = uuidSec;
	}
	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}
	public long getSumBackendExecutionTime() {
		return sumBackendExecutionTime;
	}
	public void setSumBackendExecutionTime(long sumBackendExecutionTime) {
		this.sumBackendExecutionTime = sumBackendExecutionTime;
	}
}
