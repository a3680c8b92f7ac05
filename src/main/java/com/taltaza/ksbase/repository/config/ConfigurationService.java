/*
 * Spring configuration that scans the com.taltaza packages, reads application.properties when
 * present, and exposes injected log and profile settings and the environment's properties.
 * External resource files are reached through a CustomResourceLoader that getRL fetches once from
 * a separate XML context built from beans.xml. The constructor already walks that path by listing
 * resource names, so beans.xml and the loader's directory are consulted when the bean is created,
 * before Spring injects the fields.
 */
package com.taltaza.ksbase.repository.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.checkerframework.checker.nullness.qual.NonNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.env.EnumerablePropertySource;
import org.springframework.core.env.Environment;

@Configuration
@ComponentScan(basePackages = {"com.taltaza.*"})
@PropertySource(value = { "application.properties" },
ignoreResourceNotFound = true)

public class ConfigurationService {
	private static final Logger logger = LoggerFactory.getLogger("wogra");

	private CustomResourceLoader customResourceLoader;

	@Autowired
	private ConfigurableEnvironment env;
	@Value("${log.dir}")
	private String logDir;
	@Value("${log.name}")
	private String logName;

	@Value("${spring.profiles.active}")
	private String spring_profiles_active;

	@Value("catalina.home")
	private String catalina_home;

	@Value("externalConfig.dir")
	private String externalConfigDir;

	public ConfigurationService() {
		logger.info("*************************************ConfigurationService");
		// Called only for its logging; an IOException is logged and swallowed, so a missing
		// directory does not stop construction.
		getRessourceNames();
	}

	public final String[] getRessourceNames() {
		try {
			String wp = getRL().getWorkingPath();

			logger.info("Working path:" + wp);

			String[] r = getRL().getRessourceNames();

			logger.info("Ressources found:" + r.length);

			return r;
		} catch (IOException e) {
			logger.error("Error getting ressources from working path" + e.getMessage());
			// Callers get null rather than an exception when the working path cannot be resolved.
			return null;
		}
	}

	public ApplicationContext getContext() {
		// Each call builds a new context from beans.xml; getRL keeps the loader taken from the
		// first one.
		return new ClassPathXmlApplicationContext("beans.xml");
	}

	public Environment getEnv() {
		return env;
	}

	public String getSpring_profiles_active() {
		return spring_profiles_active;
	}

	public void setSpring_profiles_active(String spring_profiles_active) {
		this.spring_profiles_active = spring_profiles_active;
	}

	public String getLogDir() {
		isSpringBoot();
		// Adds a trailing slash when absent, e.g. "/var/log" becomes "/var/log/", so a file name
		// can be appended directly.
		return logDir.endsWith("/") ? logDir : logDir + "/";
	}

	public Map<String, Object> getAllKnownProperties() {
		Map<String, Object> rtn = new HashMap<>();
		if (this.env instanceof ConfigurableEnvironment) {
			// Non-enumerable sources are skipped; when a key occurs in several sources, the value
			// from the source iterated last is the one kept.
			for (org.springframework.core.env.PropertySource<?> propertySource : this.env.getPropertySources()) {
				if (propertySource instanceof EnumerablePropertySource) {
					for (String key : ((EnumerablePropertySource) propertySource).getPropertyNames()) {
						rtn.put(key, propertySource.getProperty(key));

					}
				}
			}
		}
		return rtn;
	}

	public Map<String, Object> getAllKnownProperties(String aKeyPrefix) {
		Map<String, Object> result = new HashMap<>();

		Map<String, Object> map = getAllKnownProperties();

		for (Map.Entry<String, Object> entry : map.entrySet()) {
			String key = entry.getKey();

			// Case-sensitive prefix match; an empty prefix returns every known property.
			if (key.startsWith(aKeyPrefix)) {
				result.put(key, entry.getValue());
			}
		}

		return result;
	}

	public String getLogName() {
		return logName;
	}

	// Returns true when the JNDI lookup of java:comp/env throws, and false when a naming context
	// provides it.
	public boolean isSpringBoot() {

		try {
			InitialContext cont = new InitialContext();

			Object env = cont.lookup("java:comp/env");
		} catch (NamingException ex) {
			return true;
		}
		return false;

	}

	private CustomResourceLoader getRL() {
		if (customResourceLoader == null) {
			// A bean named customResourceLoader of another type makes this cast throw a
			// ClassCastException.
			customResourceLoader = (CustomResourceLoader) getContext().getBean("customResourceLoader");
		}
		return customResourceLoader;
	}

	public InputStream getStream(@NonNull String resourceName) throws IOException {
		return getRL().getInputStream(resourceName);
	}

}
