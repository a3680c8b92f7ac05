package com.taltaza.ksbase.util;

/**
 * Error contract giving a raw message and a numeric code.
 */
public interface ICommonException {
    /**
     *     raw message of the error
     */
    String getMessage();

    /**
     *        internal error number
     */
    int getErrorNumber();
}
