package com.taltaza.ksbase.searcherservice.config;

import com.taltaza.ksbase.runtimemeasure.RuntimeMeasureService;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Measures the running time of every request. It starts the thread's RuntimeMeasureService, which
 * puts a fresh "uuid" and the "startTime" into the MDC (read later by the backend clients), and
 * logs the duration of the request when the chain returns.
 */
public class RuntimeMeasurementFilter implements Filter {

	private static final Logger logger = LoggerFactory.getLogger(RuntimeMeasurementFilter.class);

	@Override
	public void init(FilterConfig filterConfig) throws ServletException {
	}

	@Override
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
			throws IOException, ServletException {
		// Must come before the thread-local read below, which returns the service this call set up
		// for the current thread.
		RuntimeMeasureService.create(logger, null);
		RuntimeMeasureService runtimeMeasureService = RuntimeMeasureService.RMS_THREAD_LOCAL.get();
		// Taken after create, so the logged time does not include setting up the measurement.
		long startTime = System.currentTimeMillis();
		try {
			chain.doFilter(request, response);
		} finally {
			// In finally, so the duration is logged also when the chain throws. The cast assumes
			// an HTTP request.
			HttpServletRequest httpRequest = (HttpServletRequest) request;
			RuntimeMeasureService.logWithJSON(logger, runtimeMeasureService.getUuid(),
					System.currentTimeMillis() - startTime,
					httpRequest.getMethod() + " " + httpRequest.getRequestURI(), getClass().getSimpleName());
		}
	}

	@Override
	public void destroy() {
	}
}
