/*
 * Client for the reference service that adds only two overrides to BaseClient: loading properties
 * from a file always throws UnsupportedOperationException, and getSourceSystem always returns
 * null.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.ReferenceService;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.IGenericConfiguration;
import com.taltaza.ksbase.camoswebservicewrapper.services.BaseClient;
import com.taltaza.ksbase.enums.eSourceSystem;

import java.io.File;

import org.checkerframework.checker.nullness.qual.Nullable;
import org.slf4j.Logger;

public class ReferenceClient extends BaseClient {

    public ReferenceClient(Logger log, IGenericConfiguration configuration) {
        super(log, configuration);
    }

    @Override
    public void setProperties(File properties) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Callers must handle null here, because this client names no source system.
     */
    @Override
    public @Nullable eSourceSystem getSourceSystem() {
        return null;
    }
    
}
