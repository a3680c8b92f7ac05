/*
 * A Spring component that holds four settings injected with @Value and exposes each one through a
 * getter. springCache and springAsyncMode default to true, and backendTimeout defaults to 120000.
 */
package com.taltaza.ksbase.properties;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class CommonProperties {
    @Value("${spring.cache:true}")
    private boolean springCache;
    @Value("${spring.async.mode:true}")
    private boolean springAsyncMode;

    /**
     * Unlike the other three placeholders, this one has no fallback after a colon.
     */
    @Value("${image.magick.path}")
    private String imageMagickPath;

    @Value("${backend.timeout:120000}")
    private long backendTimeout;

    public boolean isSpringAsyncMode() {
	return springAsyncMode;
   }

   public boolean isSpringCache() {
	return springCache;
   }

   public String getImageMagickPath() {
	return imageMagickPath;
   }

   public long getBackendTimeout(){
	return backendTimeout;
   }
}
