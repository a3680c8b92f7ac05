package com.taltaza.ksbase.camoswebservicewrapper.utility;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.SearchResult;
import com.taltaza.ksbase.searchermodel.SearchResultList;

import java.util.Iterator;
import java.util.Optional;
import java.util.function.Predicate;

import org.slf4j.Logger;

/**
 * Provides utils for testing.
 *
 */

public abstract class TestUtil {
	/**
	 * Accepts any object, so a null Boolean or a non-Boolean value fails the check instead of
	 * throwing.
	 */
	public static final Predicate<Object> IS_NOT_NULL = x -> x != null;
	/**
	 * Passes only for a Boolean that is true; a null or a non-Boolean value fails.
	 */
	public static final Predicate<Object> IS_TRUE = x -> x instanceof Boolean && (Boolean) x;
	/**
	 * Passes only for a Boolean that is false; a null does not count as false here.
	 */
	public static final Predicate<Object> IS_FALSE = x -> x instanceof Boolean && ! (Boolean) x;

	/**
	 * 
	 * Check contents of the response. Failed checks are logged as warnings
	 * unless running an integration test.
	 * 
	 * @param query			The query sent out to the searcher service.
	 * @param response		The response from the searcher service.
	 * @param isIntegrationTest
	 * @param log
	 */
	public static void checkSearcherQueryResponse (final SearchQuery query, final SearchResultList response
			      , final boolean isIntegrationTest, final Logger log) {
		
		// Each check only logs and returns a result, so later checks still run after an earlier
		// one fails, except when there is no response at all.
		if (! check(IS_NOT_NULL, response, "No response", log, isIntegrationTest)) {
			if (isIntegrationTest) {
				throw new IllegalStateException("No response");
			}
			return;
		}
		// A null last error counts as allowed, so this passes when the remote reported nothing.
		boolean isValid = check(IS_TRUE, isAllowedException(response.getLastError()), "Functional exception was reported from remote:" + response.getLastError(), log, isIntegrationTest);
		isValid &= check(IS_FALSE, response.isEmpty(), "Got empty response, programming error", log, isIntegrationTest);
		isValid &= check(IS_TRUE, response.getResults().size() >= 1, "error on Portfolio side: query parameters should return at least one result", log, isIntegrationTest);
		if (! isValid && isIntegrationTest) {
			throw new IllegalStateException("Invalid response from the searcher service, last error: " + response.getLastError());
		}
		final Iterator<SearchResult> iter = response.getResults().iterator();
		SearchResult result = null;
		while (iter.hasNext()) {
			result = iter.next();
		}		
	}

	/**
	 * Only an allowed exception outside an integration test is downgraded to a warning; everything
	 * else is logged as an error with its stack trace.
	 */
	public static void handleExcepion (final Exception ex, final Logger log, final String msg, final boolean isIntegrationTest) {
		if (! isIntegrationTest && isAllowedException(ex)) {
			logWarningTestFailed(log, msg);
		} else {
			log.error("Exception thrown by executing test(): ", ex);
		}
	}
	
	/**
	 * The caller's message is logged first if present, then a fixed note that such failures are
	 * tolerated outside integration tests.
	 */
	public static void logWarningTestFailed (final Logger log, final String msg) {
		if (msg != null) {
			log.warn (msg);
		}
		log.warn ("No response or invalid attribute value by executing test. It is allowed by non-integration test.");
	}

	/**
	 * 
	 * Returns true if no exception is given, or if the exception (or its cause,
	 * or its cause's cause) is a CamosWebServiceWrapperException with one of the
	 * tolerated error numbers.
	 */
	public static boolean isAllowedException (final Exception ex) {
		// A null exception is treated as allowed, since there is nothing to reject.
		boolean isAllowedException = false;
		if (ex != null) {
			CamosWebServiceWrapperException cwswe = null;
			// The search stops at the first match, checking the exception itself, then its cause,
			// then the cause's cause; deeper nesting is not recognised.
			if (ex instanceof CamosWebServiceWrapperException) {
				cwswe = (CamosWebServiceWrapperException) ex;
			} else if (Optional.of(ex).map(Throwable::getCause).map(cause -> cause instanceof CamosWebServiceWrapperException).orElse(false)) {
				cwswe = (CamosWebServiceWrapperException) ex.getCause();
			} else if (Optional.of(ex).map(Throwable::getCause).map(Throwable::getCause).map(cause -> cause instanceof CamosWebServiceWrapperException).orElse(false)) {
				cwswe = (CamosWebServiceWrapperException) ex.getCause().getCause();
			}
			// Only these three error numbers are tolerated; any other number, or no matching
			// wrapper exception, makes the exception not allowed.
			if (cwswe != null && (cwswe.getErrorNumber() == 16105 || cwswe.getErrorNumber() == 29330 || cwswe.getErrorNumber() == 19303)) {
				isAllowedException = true;
			}
		} else {
			isAllowedException = true;
		}
		return isAllowedException;	
	}
	
	/**
	 * Returns whether the value passed. A failure is logged as a warning only outside integration
	 * tests; during integration tests it is returned silently and the caller must act on it.
	 */
	public static boolean check (final Predicate<Object> checker, final Object value, final String msgByError, final Logger log, final boolean isIntegrationTest) {
		boolean isValid = false;
		if (checker.test(value)) {
			isValid = true;
		} else if (isIntegrationTest) {
			isValid = false;
		} else {
			logWarningTestFailed (log, msgByError);
			isValid = false;
		}
		return isValid;
	}
}
