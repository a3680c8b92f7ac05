/*
 * Supplies CORS handling and default response headers: the constructor builds a CorsFilter that
 * applies one configuration to every path, and two static helpers build headers and OPTIONS
 * responses from the same static origin, method and max-age fields.
 */
package com.taltaza.ksbase.searcherservice.config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.cors.CorsConfiguration;
import org.springframework.web.cors.UrlBasedCorsConfigurationSource;
import org.springframework.web.filter.CorsFilter;

public class ServiceHeaderFilter extends CorsFilter
{
  private static String[]         allowedOrigin           = {};
  private static long             maxAge                  = 3600L;
  private static MediaType        defaultMediaType        = MediaType.APPLICATION_JSON;

  public static final HttpMethod[] allowedMethods  = {HttpMethod.GET, HttpMethod.OPTIONS, HttpMethod.POST,HttpMethod.PATCH,HttpMethod.PUT,HttpMethod.DELETE};

  public ServiceHeaderFilter()
  {

    // configurationSource must be static because it runs inside the super call, before any
    // instance state exists.
    super(configurationSource());

  }

  private static UrlBasedCorsConfigurationSource configurationSource()
  {
    final CorsConfiguration config = new CorsConfiguration();
    config.setAllowCredentials(false);
    for(String o : allowedOrigin){
      config.addAllowedOrigin(o);
    }
    config.addAllowedHeader("*");

    config.addAllowedMethod("*");
    config.addExposedHeader("*");
    final UrlBasedCorsConfigurationSource source = new UrlBasedCorsConfigurationSource();
    source.registerCorsConfiguration("/**", config);
    return source;
  }

  public static ResponseEntity<String> getDefaultOptionsImplementation(final String methodName)
  {
    final HttpHeaders responseHeaders = getResponseHeadersDefault();
    final Set<HttpMethod> m = new HashSet<>(Arrays.asList(allowedMethods));
    // The Allow header lists the six allowedMethods, collected in a HashSet so their order is not
    // fixed; the response body is the given method name.
    responseHeaders.setAllow(m);
    return new ResponseEntity<>(methodName, responseHeaders, HttpStatus.OK);
  }

  public static HttpHeaders getResponseHeadersDefault(){
    final HttpHeaders responseHeaders = new HttpHeaders();
    responseHeaders.setContentType(MediaType.APPLICATION_JSON_UTF8);
    for(String o : allowedOrigin){
      // Each call replaces the header, so after the loop only the last origin in the array
      // remains.
      responseHeaders.setAccessControlAllowOrigin(o);
    }
    // Max age is in seconds: 3600 lets a browser reuse a preflight answer for one hour.
    responseHeaders.setAccessControlMaxAge(maxAge);
    responseHeaders.setAccessControlAllowMethods(new ArrayList<>(Arrays.asList(allowedMethods)));
    return responseHeaders;
  }

}
