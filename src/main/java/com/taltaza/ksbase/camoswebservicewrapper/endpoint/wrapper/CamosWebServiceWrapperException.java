package com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper;

import com.taltaza.ksbase.util.ICommonException;

/**
 * Standard-Exception fuer die CamosWebServiceWrapper-Klassen
 */

public class CamosWebServiceWrapperException extends java.lang.Exception implements ICommonException {

    private static final long serialVersionUID = 1L;

    private int errorNumber;

    /**
     * Konstuktor mit String und ErrrNr
     * 
     * @param msg : Fehlertext
     * @param errorNumber : Fehlerzahl
     */
    public CamosWebServiceWrapperException(String msg, int errorNumber) {
        super(msg);
        this.errorNumber = errorNumber;
    }

    /**
     * 
     * Fehlertext mit vorangestellter Fehlernummer
     * 
     * @return Fehlertext
     */
    @Override
    public String getMessage() {
        // Every message carries the number as a prefix, for example "KSBASE-29301 : timeout
        // parameter has got wrong format".
        return String.format("KSBASE-%d : %s", errorNumber, super.getMessage());
    }

    /**
     * 
     * Konstruktor uebernimmt Daten aus aufgefangener Exceptiuon
     * 
     * @param e : aufgefangene Excetion
     * @param errorNumber : Fehlernr
     */
    public CamosWebServiceWrapperException(Exception e, int errorNumber) {
        // With only a cause, the base message is the cause's toString, and it is still prefixed
        // with the number.
        super(e);
        this.errorNumber = errorNumber;
    }

    /**
     * Konstruktor uebernimmt Daten aus aufgefangener Excepton
     * 
     * @param e : aufgefangene Exception
     * @param errorNumber : Fehlernr
     * @param msg : eigener Fehlertext
     */
    public CamosWebServiceWrapperException(String msg, Exception e, int errorNumber) {
        super(msg, e);
        this.errorNumber = errorNumber;
    }

    public int getErrorNumber() {
        return errorNumber;
    }

    public void setErrorNumber(int errorNumber) {
        this.errorNumber = errorNumber;
    }

}
