/*
 * Contract for an application's start settings: the next URL, HTTP method, user agent, window
 * target and a set of concrete start fields.
 */
package com.taltaza.ksbase.searchermodel.configstarter;

import java.net.URL;
import java.util.Set;

public interface IApplicationStartParams  {
	String getNextURL();

	void setNextURL(URL startPageURL);

	void addApplicationStartField(IApplicationStartField build);

	Set<ApplicationStartField> getStartFields();

	String getUserAgent();

	void setUserAgent(String userAgent);

	String getHttpStartMethod();

	void setHttpStartMethod(String reqType);

	String getStartTarget();

	void setStartTarget(String startTarget);
	
}
