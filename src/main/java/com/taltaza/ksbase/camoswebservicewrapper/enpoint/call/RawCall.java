/*
 * Adapts a Callback to Runnable so it can be handed to a thread or executor.
 */
package com.taltaza.ksbase.camoswebservicewrapper.enpoint.call;

public class RawCall implements Runnable {
    Callback callback;

    public RawCall(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.callback();
    }
}
