/*
 * Checked exception that carries a message and, optionally, the exception that caused it.
 */
package com.taltaza.ksbase.camoswebservicewrapper.enpoint.call;

public class CamosCallException extends Exception {
    public CamosCallException(String string) {
        super(string);
    }

    public CamosCallException(String string, Exception e) {
        super(string, e);
    }
}
