/*
 * Maps each failure case to a message text and a numeric status, which callers read through two
 * getters.
 */
package com.taltaza.ksbase.searcherservice.error;

/**
 * Enumeration of the error code definitions. It contains the code number, description and http status code number.
 */
public enum ErrorCode {
    /**
     * For the first four constants, the number after the KSBASE- prefix in the text equals
     * httpStatus, for example 258 for WAIT_TIMEOUT. GENERAL_ERROR has no prefix and uses 500.
     */
    WAIT_TIMEOUT ("KSBASE-258 Timeout waiting for backend has reached. We will return an empty result", 258),
    RUNTIME_CONFIGURATION_ERROR("KSBASE-19200 The result gotten from Camos is not marshallable, not along xsd", 19200),
    ERROR_INVALID_PARAMETER("KSBASE-87 The parameter is incorrect", 87),
    NO_RESULT_ERROR("KSBASE-19203 There is no result with the given id", 19203),
    GENERAL_ERROR("Unknown error. Please contact with the system administrator", 500);

    private final String errorText;
    private final int httpStatus;

    public String getErrorText() {
        return errorText;
    }

    public int getHttpStatus() {
        return httpStatus;
    }

    ErrorCode(String errorText, int httpStatus) {
        this.errorText = errorText;
        this.httpStatus = httpStatus;
    }
}
