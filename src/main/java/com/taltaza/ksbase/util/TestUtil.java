/*
 * Shared test helpers that either fail a JUnit test or only log a warning, depending on whether
 * the test is an integration test. Exceptions and predicate checks take the same split:
 * integration tests always fail through Assert.fail, while other tests tolerate the failure (for
 * exceptions, only when a wrapped common exception carries one of three listed error numbers).
 * Attribute checkers assert the shared name, value and display-name rules first, then the concrete
 * attribute class. The class also builds numbered string lists and writes bytes to a file.
 */
package com.taltaza.ksbase.util;

import com.taltaza.ksbase.attributes.structure.BigDecimalAttribute;
import com.taltaza.ksbase.attributes.structure.DoubleAttribute;
import com.taltaza.ksbase.attributes.structure.IBaseAttribute;
import com.taltaza.ksbase.attributes.structure.StringAttribute;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Optional;
import java.util.function.Predicate;

import org.junit.Assert;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class TestUtil {
    private static final Logger logger = LoggerFactory.getLogger(
        TestUtil.class
    );

    public static final Predicate<Object> IS_NOT_NULL = object -> object
    != null;

    /**
     * Only a Boolean true passes; null or any non-Boolean value, such as the string "true", fails.
     * IS_FALSE mirrors this for false.
     */
    public static final Predicate<Object> IS_TRUE = value -> value instanceof Boolean && (Boolean) value;

    public static final Predicate<Object> IS_FALSE = value -> value instanceof Boolean && !(Boolean) value;

    public static void handleExcepion(
        Exception ex, 
        Logger log,
        String msg, 
        boolean isIntegrationTest
    ) {
        // Assert.fail throws an AssertionError, so in the failing branch no caller code after this
        // call runs.
        if (!isIntegrationTest && isAllowedException(ex)) {
            logWarningTestFailed(log, msg);
        } else {
            log.error("Exception thrown by executing test(): ", ex);
            Assert.fail(ex.getMessage());
        }
    }

    public static void logWarningTestFailed(Logger log, String msg) {
        if (msg != null) {
            log.warn(msg);
        }

        log.warn(
            "No response or invalid attribute value by executing test. It is allowed by non-integration test."
        );
    }

    /**
     * Searches for an ICommonException on the exception itself, then its cause, then its cause's
     * cause, taking the nearest match; deeper nesting is not examined.
     */
    public static boolean isAllowedException(Exception ex) {
        boolean isAllowedException = false;
        if (ex != null) {
            ICommonException commonEx = null;
            // The Optional chains below yield false when a cause is null instead of throwing, so
            // the casts after them run only on a confirmed ICommonException.
            if (ex instanceof ICommonException) {
                commonEx = (ICommonException) ex;
            } else if (Optional.of(ex)
                    .map(Throwable::getCause)
                    .map(cause -> cause instanceof ICommonException)
                    .orElse(false)
                    ) {
                commonEx = (ICommonException) ex.getCause();
            } else if (Optional.of(ex)
                    .map(Throwable::getCause)
                    .map(Throwable::getCause)
                    .map(cause -> cause instanceof ICommonException)
                    .orElse(false)
                    ) {
                commonEx = (ICommonException) ex.getCause().getCause();
            }

            // Only these error numbers are tolerated
            if (commonEx != null &&
                    (
                        commonEx.getErrorNumber() == 16105 ||
                        commonEx.getErrorNumber() == 29330 ||
                        commonEx.getErrorNumber() == 19303
                    )) {
                isAllowedException = true;
            }
        } else {
            // A null exception counts as allowed, so isAllowedException(null) returns true.
            isAllowedException = true;
        }

        return isAllowedException;
    }

    /**
     * Returns true when the predicate accepts the value; otherwise testFail runs, which throws in
     * integration tests, so false is only ever returned to non-integration callers.
     */
    public static boolean check(Predicate<Object> checker, Object value, String msgByError, Logger log, boolean isIntegrationTest) {
        boolean isValid = false;

        //Condition verification
        if (checker.test(value)) {
            isValid = true;
        } else {
            testFail(msgByError, log, isIntegrationTest);
            isValid = false;
        }

        return isValid;
    }

    public static void testFail(String msg, Logger log, boolean isIntegrationTest) {
        if (isIntegrationTest) {
            Assert.fail(msg);
        } else {
            logWarningTestFailed(log, msg);
        }
    }

    /**
     * For example, valueCount 3 gives ["0", "1", "2"]; zero or a negative count gives an empty
     * list.
     */
    public static ArrayList<String> createNumberList(int valueCount) {
        ArrayList<String> attrValue = new ArrayList<>();

        for (int i = 0; i < valueCount; i++) {
            attrValue.add(String.valueOf(i));
        }
        return attrValue;
    }

    public static void checkBigDecimalAttribute(IBaseAttribute<?> attr,  String expectedValue, boolean checkLocalization) {
        checkBaseAttribute(attr, expectedValue, checkLocalization);
        // The type check runs after the base checks, so a wrong attribute class is reported only
        // once name and value assertions pass.
        Assert.assertTrue(attr != null && attr instanceof BigDecimalAttribute);
    }

    public static void checkDoubleAttribute(IBaseAttribute<?> attr,  String expectedValue, boolean checkLocalization) {
        checkBaseAttribute(attr, expectedValue, checkLocalization);
        Assert.assertTrue(attr != null && attr instanceof DoubleAttribute);
    }

    public static void checkStringAttribute(IBaseAttribute<?> attr,  String expectedValue, boolean checkLocalization) {
        checkBaseAttribute(attr, expectedValue, checkLocalization);
        Assert.assertTrue(attr != null && attr instanceof StringAttribute);
    }

    public static void checkBaseAttribute(IBaseAttribute<?> attr,  String expectedValue, boolean checkLocalization) {
        Assert.assertTrue(attr != null);
        Assert.assertNotNull(attr.getName());
        Assert.assertNotNull(attr.getValue());

        // A null expectedValue skips only the equality check; the value must still be non-null.
        if (expectedValue != null) {
            Assert.assertEquals(expectedValue, attr.getValue());
        }

        // Display name is asserted only when localization is requested.
        if (checkLocalization) {
            Assert.assertNotNull(attr.getDisplayName());
        }
    }

    public static void writeBytesToFile(byte[] bFile, String fileDest) {
        // FileOutputStream replaces any existing file content, and try-with-resources closes the
        // stream even when the write fails.
        try (FileOutputStream fileOuputStream = new FileOutputStream(fileDest)) {
            fileOuputStream.write(bFile);
        } catch (IOException e) {
            // The IOException is logged, not rethrown, so callers cannot tell that the write
            // failed.
            logger.error(e.getMessage(), e);
        }
    }
}
