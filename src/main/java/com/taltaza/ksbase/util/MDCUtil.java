/*
 * Keeps per-thread logging context in the log4j MDC: a request id, a start time, a thread counter,
 * and a request name that may carry a ';'-separated call index. Counter and index are stored as
 * values and updated by reading, incrementing and writing back. The log method switches the MDC
 * logFile key for a single message so the appender can pick the target file.
 */
package com.taltaza.ksbase.util;

import java.util.Optional;

import org.apache.log4j.MDC;
import org.slf4j.Logger;

public abstract class MDCUtil {
    public static final String UUID_KEY = "uuid";
    public static final String START_TIME_KEY = "startTime";
    public static final String REQUEST_NAME_KEY = "requestName";
    public static final String THREAD_COUNT_KEY = "threadCount";
    private static final String REQUEST_NAME_DELIMITER = ";";
    private static final String REQUEST_NAME_DISPLAY_DELIMITER = ", ";
    
    public static void resetThreadCount() {
        MDC.put(THREAD_COUNT_KEY, 0);
    }
    
    public static String getThreadCount() {
        Object value = MDC.get(THREAD_COUNT_KEY);
        return value != null ? String.valueOf(value) : null;
    }
    
    /**
     * Does nothing unless resetThreadCount ran first on this thread, so that a key is present.
     */
    public static void increaseThreadCount() {
        Object value = MDC.get(THREAD_COUNT_KEY);
        if (value != null) {
            long threadCount = Long.valueOf(String.valueOf(value));
            threadCount++;
            MDC.put(THREAD_COUNT_KEY, threadCount);
        }
    }
    
    /**
     * The stored value must be a String; a numeric entry such as the start time would fail the
     * cast with ClassCastException.
     */
    public static String getStringValue(String key) {
        return Optional.ofNullable(MDC.get(key)).map(value -> (String) value).orElse(null);
    }

    /**
     * Returns -1 when the key is absent.
     */
    public static long getLongValue(String key) {
        return MDC.get(key) != null ? Long.valueOf(String.valueOf(MDC.get(key))) : -1;
    }
    
    public static void addRequestName(String requestName) {
        MDC.put(REQUEST_NAME_KEY, requestName);   
    }
    
    /**
     * Increments the index after ';': "search;1" becomes "search;2", and a plain "search" becomes
     * "search;1". The requestName argument is used only when no name is stored yet, giving
     * "requestName;1".
     */
    public static void addRequestNameWithNewIndex(String requestName) {
        String requestNameWithNewIndex = null;
        String requestNameWithIndex = (String)MDC.get(REQUEST_NAME_KEY);
        
        if (requestNameWithIndex == null) {
            requestNameWithNewIndex = requestName + REQUEST_NAME_DELIMITER + 1;
        }   
        else {
            // A name with no ';' gets the index 1 appended.
            if (requestNameWithIndex.contains(REQUEST_NAME_DELIMITER)) {
                // Only the first two parts are kept, so a name that itself contains ';' loses its
                // later parts.
                String[] requestNameWithIndexArr = requestNameWithIndex.split(REQUEST_NAME_DELIMITER);
                requestNameWithIndexArr[1] = String.valueOf(Long.valueOf(requestNameWithIndexArr[1]) + 1);
                requestNameWithNewIndex = requestNameWithIndexArr[0] + REQUEST_NAME_DELIMITER + requestNameWithIndexArr[1];
            }   
            else {
                requestNameWithNewIndex = requestNameWithIndex + REQUEST_NAME_DELIMITER + 1;
            }
        }
        MDC.put(REQUEST_NAME_KEY, requestNameWithNewIndex);   
    }
    
    public static String getRequestDisplayName() {
        String requestDisplayName = "";
        String requestName = (String)MDC.get(REQUEST_NAME_KEY);
        
        if (requestName != null) {
            // Shows "search;2" as "- search, 2".
            return "- " + requestName.replaceAll(REQUEST_NAME_DELIMITER, REQUEST_NAME_DISPLAY_DELIMITER);
        }
        
        return requestDisplayName;
    }
    
    public static String getRequestIndex() {
        String requestIndex = "";
        String requestNameWithIndex = (String)MDC.get(REQUEST_NAME_KEY);
        
        if (requestNameWithIndex != null) {
            String[] requestNameWithIndexArr = requestNameWithIndex.split(REQUEST_NAME_DELIMITER);
            // A name without ';', such as one set by addRequestName, has no index and
            // leaves the result empty.
            if (requestNameWithIndexArr.length > 1) {
                requestIndex = requestNameWithIndexArr[1];
            }
        }
        
        return requestIndex;
    }
    
    /**
     * Sends one message to logFileName (or the searcher-service file when it is null) by setting
     * the MDC logFile key around the call. A null logger or message goes to standard output
     * instead.
     */
    public static void log(Logger logger, String logStr, String logFileName) {
        String defaultLogFileName = "log/searcherservice";
        if (logger == null || logStr == null) {
            System.out.println(logStr);
            return;
        }
        try {
            MDC.put("logFile", logFileName != null ? logFileName : defaultLogFileName);
            logger.info(logStr);
        } finally {
            // Always resets the key to the searcher-service file rather than its previous value,
            // so any surrounding logFile setting is lost.
            MDC.put("logFile", defaultLogFileName);
        }
    }
}
