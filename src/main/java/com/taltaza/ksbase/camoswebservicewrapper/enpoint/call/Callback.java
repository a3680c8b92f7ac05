/*
 * Declares a single no-argument hook, which RawCall runs.
 */
package com.taltaza.ksbase.camoswebservicewrapper.enpoint.call;

public interface Callback {
    public void callback();
}
