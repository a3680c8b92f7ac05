/*
 * Utility methods for the search service: locating and reading configuration files, null-tolerant
 * parsing of numbers, time units and properties, building colon-joined attribute keys and
 * `#`-indexed source-system names, reading and logging Caffeine cache statistics, converting
 * images through ImageMagick, and checking searcher responses in tests. All members are static and
 * share only the class logger and the constants. Cache statistics flow from getCacheStats into
 * writeCacheStats and on to MDCUtil.log, which sends them to the cache-statistic log file. Request
 * logging context is set up through initLogInfo, which fills the thread's log4j MDC.
 */
package com.taltaza.ksbase.util;

import com.github.benmanes.caffeine.cache.Cache;
import com.github.benmanes.caffeine.cache.stats.CacheStats;
import com.taltaza.ksbase.attributes.structure.BaseAttribute;
import com.taltaza.ksbase.attributes.structure.StringAttribute;
import com.taltaza.ksbase.searcherservice.error.ErrorCode;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.AbstractMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.stream.Collectors;

import javax.servlet.ServletContext;

import org.apache.log4j.MDC;
import org.im4java.core.ConvertCmd;
import org.im4java.core.IM4JavaException;
import org.im4java.core.IMOperation;
import org.im4java.process.Pipe;
import org.junit.Assert;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cache.CacheManager;
import org.springframework.core.env.Environment;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

//@formatter:off
public abstract class CommonUtil {

    protected static final Logger logger = LoggerFactory.getLogger(CommonUtil.class);

    /**
     * Relative paths searched for by getFile, both under the working directory and under
     * RESOURCE_PREFIX in the servlet context.
     */
    public static final String PORTFOLIO_CONF_PROPERTIES         = "externalConfig/Portfolio_Search.properties";
    public static final String EASYSELECT_CONF_PROPERTIES        = "externalConfig/EasySelect_Search.properties";
    public static final String UNDERLINE_SEP                     = "_";
    public static final String PLUS_SEP                          = "+";
    public static final String COLON_SEP                         = ":";
    public static final String MINUS_SEP                         = "-";
    public static final String SOURCE_SYSTEM_SEP                 = "_";
    /**
     * Separates a source-system name from its index, as in "src#2"; createIndexedSourceSystem adds
     * it and getSourceSystemName strips it.
     */
    public static final String SOURCE_SYSTEM_INDEX_SEP           = "#";
    public static final String UTF_DEGREE                        = "\u00B0";
    public static final String HTML_DEGREE                       = "&#176;";
    public static final String UTF_CUBIC                         = "\u00B3";
    public static final String HTML_CUBIC                        = "&#179;";
    public static final String DEFAULT_IMAGE_CONVERSION_FORMAT   = "png";
    public static final String DEFAULT_PORTFOLIO_PRODUCT         = "E04B";
    public static final String UTF_MU                            = "\u00B5";
    public static final String HTML_MU                           = "&#181;";
    public static final String UTF_SQR                           = "\u00B2";
    public static final String HTML_SQR                          = "&#178;";
    public static final String ALL                               = "all";
    public static final String DIRECT_SELECTION_CACHE            = "directSelectionCache";
    public static final String QUERY_TMP_CACHE                   = "queryCacheTmp";
    public static final String METADATA_CACHE                    = "metadataCache";
    public static final String METADATA_MANY_CACHE               = "metadataManyCache";
    public static final String METADATA_TMP_CACHE                = "metadataTmpCache";
    public static final String EXPERT_SELECTION_CACHE            = "expertSelectionCache";
    public static final int DEFAULT_CACHE_MAX_ENTRY_SIZE         = 500;
    public static final TimeUnit DEFAULT_TIME_UNIT               = TimeUnit.DAYS;
    public static final String RESOURCE_PREFIX                   = "/WEB-INF/classes/";

    /**
     * Resolves a configuration file in three steps: any regular file under the working directory
     * whose trailing path elements equal configFileName, else configFileName itself relative to
     * the working directory, else the servlet resource RESOURCE_PREFIX + configFileName. Throws
     * IOException when all three fail. The caller owns the returned stream and must close it.
     */
    public static InputStream getFile(String configFileName, ServletContext servletContext) throws IOException {
        logger.debug("Try to get configuration file:"+configFileName);
        String configFullFileName = configFileName;
        InputStream configFile = null;
        String currentDir = null;
        File PATH = new File(".");
        currentDir = PATH.getCanonicalPath();
        logger.info(String.format("Current base path: %s", currentDir));
        // Walks the whole tree below the working directory, so a deep tree makes every call slow.
        Set<Path> files = Files.walk(Paths.get(currentDir)).filter(Files::isRegularFile).collect(Collectors.toSet());
        // The set has no defined order, so if several files match, whichever comes last wins.
        for (Path path : files) {
            String pathStr = path.toString();
            // Whole path elements are compared, so "old_Portfolio_Search.properties" does not
            // match "Portfolio_Search.properties".
            if (path.endsWith(Paths.get(configFileName))) {
                configFullFileName = pathStr;
                logger.info("Configuration file found at: " + configFullFileName);
            }
            
        }
        // With no match, configFullFileName is still the relative name and is checked against the
        // working directory.
        if (new File(configFullFileName).exists()) {
            configFile = new FileInputStream(configFullFileName);
        }

        if (configFile == null) {
            logger.debug("Try to get from servlet context, if not null: "+servletContext);
            if (servletContext != null) {
                currentDir = servletContext.getRealPath("/");
                logger.debug("Try to get from servlet context: "+currentDir);
                
                Set<String> allClassesRessources=servletContext.getResourcePaths(RESOURCE_PREFIX);
                try {
                    configFile = servletContext.getResourceAsStream(RESOURCE_PREFIX + configFileName);
                }catch (Exception e) {
                    logger.error(e.getMessage());
                }
                if (configFile != null) {
                    logger.info("Configuration file found at: " + RESOURCE_PREFIX + configFileName);
                }
                else {
                    logger.error("configuration file not found in ressources");
                    logger.debug("Rssources available");
                    // Lists the available resources to help diagnose a wrong path.
                    allClassesRessources.forEach(r -> logger.debug(r));
                }
            }
        }
        if (configFile == null) {
            throw new IOException("ConfigFile for Portfolio could not be found at all, cwd"+ currentDir);
        }

        return configFile;
    }

    /**
     * Joins all lines with the platform line separator, so a trailing newline is dropped and
     * "\r\n" input becomes the local separator. Closing the reader also closes inputStream.
     */
    public static String convert(InputStream inputStream, Charset charset) throws IOException {
        try (BufferedReader br = new BufferedReader(new InputStreamReader(inputStream, charset))) {
            return br.lines().collect(Collectors.joining(System.lineSeparator()));
        }
    }

    /**
     * Keeps everything after the last dot of the binary name, so a nested class gives
     * "Outer$Inner" where Class.getSimpleName would give "Inner".
     */
    public static String getSimpleName(Class<?> clazz) {
        return clazz.getName().substring(clazz.getName().lastIndexOf('.') + 1);
    }

    /**
     * The float is widened to double before conversion, so 0.1f gives 0.10000000149011612 rather
     * than 0.1.
     */
    public static BigDecimal bigDecimalValueOf(Float value) {
        return value != null ? BigDecimal.valueOf(value) : null;
    }

    /**
     * Null passes through as null; malformed text throws NumberFormatException.
     */
    public static BigDecimal bigDecimalValueOf(String value) {
        return value != null ? new BigDecimal(value) : null;
    }

    /**
     * Expects an exact constant name such as "DAYS"; any other text throws
     * IllegalArgumentException, while null returns null.
     */
    public static TimeUnit timeUnitValueOf(String value) {
        return value != null ? TimeUnit.valueOf(value) : null;
    }
    
    /**
     * Logs the error text and exception through the caller's logger and returns "<error text>:
     * <errorMsg>" as the body with the given status.
     */
    public static ResponseEntity createErrorResponse(ErrorCode errorCodes, String errorMsg, Exception ex, HttpStatus httpStatus, Logger logger) {
        logger.error(errorCodes.getErrorText(), ex);
        return new ResponseEntity(errorCodes.getErrorText() + ": " + errorMsg, httpStatus);
    }

    public static String createIndexedSourceSystem(String sourceSystem, int index) {
        return sourceSystem + SOURCE_SYSTEM_INDEX_SEP + index;
    }

    /**
     * Strips everything from the last '#', so "src#2" gives "src". A name without '#', or whose
     * only '#' is the first character, is returned unchanged.
     */
    public static String getSourceSystemName(String sourceSystem) {
        int indexSepIndex = sourceSystem.lastIndexOf(SOURCE_SYSTEM_INDEX_SEP);
        return indexSepIndex > 0 ? sourceSystem.substring(0, sourceSystem.lastIndexOf(SOURCE_SYSTEM_INDEX_SEP)) : sourceSystem;
    }

    /**
     * Replaces degree, cube, micro and square signs with HTML numeric entities; the signs are not
     * regex metacharacters, so replaceAll matches them literally.
     */
    public static String escapeChars(String value) {
        return value.replaceAll(UTF_DEGREE, HTML_DEGREE)
                .replaceAll(UTF_CUBIC, HTML_CUBIC)
                .replaceAll(UTF_MU, HTML_MU)
                .replaceAll(UTF_SQR, HTML_SQR);
    }

    /**
     * Joins entries with ':'; appending "a" then "b" to an empty builder gives "a:b".
     */
    public static StringBuilder append(StringBuilder sb, String str) {
        if (sb.length() > 0) {
            sb.append(COLON_SEP);
        }
        return sb.append(str);
    }

    public static StringBuilder appendAttributeNames(StringBuilder sb, BaseAttribute<?> attribute) {
        return appendAttribute(sb, attribute, false);
    }

    /**
     * Only StringAttribute instances contribute; any other attribute leaves sb unchanged. With
     * appendValue, an attribute named "color" with value "red" adds "color-red", and a null value
     * adds just "color".
     */
    public static StringBuilder appendAttribute(StringBuilder sb, BaseAttribute<?> attribute, boolean appendValue) {
        if (attribute instanceof StringAttribute) {
            StringAttribute strAttr = (StringAttribute) attribute;
            String value = appendValue && (strAttr.getValue() != null) ? MINUS_SEP + strAttr.getValue() : "";
            append(sb, strAttr.getName() + value);
        }
        return sb;
    }

    /**
     * Returns statistics in a TreeMap, so keys come out alphabetically when writeCacheStats
     * iterates them. An unknown cache name gives an empty map and an error log. The native cache
     * must be a Caffeine Cache, or the cast throws ClassCastException.
     */
    public static Map<String, Object> getCacheStats(CacheManager cacheManager, String cacheName) {

        Cache<?, ?> cache = (Cache<?, ?>) Optional.ofNullable(cacheManager.getCache(cacheName))
                .map(c -> (Cache<?, ?>) c.getNativeCache())
                .orElse(null);
        Map<String, Object> stats = new TreeMap<>();
        if (cache != null) {
            CacheStats cacheStats = cache.stats();
            stats.put("cacheName", cacheName);
            stats.put("averageLoadPenalty", cacheStats.averageLoadPenalty());
            stats.put("evictionCount", cacheStats.evictionCount());
            stats.put("hitCount", cacheStats.hitCount());
            stats.put("hitRate", cacheStats.hitRate());
            stats.put("loadCount", cacheStats.loadCount());
            stats.put("loadFailureCount", cacheStats.loadFailureCount());
            stats.put("loadFailureRate", cacheStats.loadFailureRate());
            stats.put("loadSuccessCount", cacheStats.loadSuccessCount());
            stats.put("missCount", cacheStats.missCount());
            stats.put("missRate", cacheStats.missRate());
            stats.put("requestCount", cacheStats.requestCount());
            stats.put("totalLoadTime", cacheStats.totalLoadTime());
            stats.put("estimatedSize", cache.estimatedSize());
        } else {
            logger.error(String.format("Invalid cache name: %s", cacheName));
        }
        return stats;
    }

    /**
     * Writes a header, one line per statistic and a footer. For an empty map, the name and size in
     * the header print as "null".
     */
    public static void writeCacheStats(Map<String, Object> stats, Logger logger) {
        log(logger, String.format("--------- Start writing cache statistic of %s, size: %s ---------", stats.get("cacheName"), stats.get("estimatedSize")));
        for (Map.Entry<String, Object> stat : stats.entrySet()) {
            log(logger, String.format("Key = %s, Value = %s", stat.getKey(), stat.getValue()));
        }
        log(logger, String.format("--------- End writing cache statistic of %s ---------", stats.get("cacheName")));
    }

    public static void getAndWriteCacheStats(CacheManager cacheManager, String cacheName, Logger logger) {
        writeCacheStats(getCacheStats(cacheManager, cacheName), logger);
    }

    /**
     * Routes all statistic lines to the cache-statistic log file through the MDC logFile key.
     */
    private static void log(Logger logger, String logStr) {
        MDCUtil.log(logger, logStr, "log/cachestatistic");
    }

    /**
     * Stores the request id, start time and "sourceSystem - startMethod" request name in the MDC.
     * The MDC is per thread, so this must run on the thread that later logs.
     */
    public static void initLogInfo(String uuid, long startTime, String sourceSystem, String startMethod) {
        MDC.put(MDCUtil.UUID_KEY, uuid);
        MDC.put(MDCUtil.START_TIME_KEY, startTime);
        MDCUtil.addRequestName(String.format("%s - %s", sourceSystem, startMethod));
    }

    public static String generateUUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * Runs ImageMagick convert with "-" as input and "format:-" as output, so the image flows in
     * from the stream and out in the target format through pipes instead of temporary files.
     * imageMagickPath is the directory searched for the binary. The whole result is buffered in
     * memory, and the call blocks until convert finishes.
     */
    public static byte[] convert2ImageFormat(InputStream image, String format, String imageMagickPath) throws IOException, InterruptedException, IM4JavaException {
        IMOperation iMOperation = new IMOperation();
        iMOperation.addImage("-");
        iMOperation.addImage(format + ":-");
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        Pipe pipeIn = new Pipe(image, null);
        Pipe pipeOut = new Pipe(null, byteArrayOutputStream);
        ConvertCmd convertCmd = new ConvertCmd();
        convertCmd.setInputProvider(pipeIn);
        convertCmd.setOutputConsumer(pipeOut);
        convertCmd.setSearchPath(imageMagickPath);
        convertCmd.run(iMOperation);
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Checks a searcher response in tests: the response is present, lastError is an allowed
     * exception, and there is at least one result. Each result must then carry attributes and a
     * non-empty original answer.
     */
    public static void checkSearcherQueryResponse(Object response, Exception lastError, List<ISearchResult> results, boolean isIntegrationTest, Logger log) {
        TestUtil.check(TestUtil.IS_NOT_NULL, response, "No response", log, isIntegrationTest);

        TestUtil.check(TestUtil.IS_TRUE, TestUtil.isAllowedException(lastError), "Functional exception was reported from remote:" + lastError, log, isIntegrationTest);

        TestUtil.check(TestUtil.IS_FALSE, results.isEmpty(), "Got empty response, programming error", log, isIntegrationTest);
        TestUtil.check(TestUtil.IS_TRUE, results.size() >= 1, "error on Portfolio side: query parameters should return at least one result", log, isIntegrationTest);

        Iterator<ISearchResult> iter = results.iterator();
        while (iter.hasNext()) {
            ISearchResult r = iter.next();
            // These per-result checks use JUnit Assert directly, so they throw AssertionError
            // whatever isIntegrationTest says.
            Assert.assertTrue("no attributes given on single result", r.getAttributes().getAttributes().size() > 0);

            Assert.assertTrue("no productxml  given on single result", r.getOriginalAnswer().length() > 0);
        }
    }

    /**
     * Compares two dash-separated sizes (e.g. 108-900-11400-5) part by part as numbers.
     */
    public static int compareTypeSrsSize(String value1, String value2) {
        // Only the common prefix of parts is compared, so "108-900" and "108-900-5" compare equal
        // (0). "108-900-5" against "108-1000" stops at 900 vs 1000 and returns a negative value.
        int result = 0;
        String[] value1Arr = value1.split(MINUS_SEP);
        String[] value2Arr = value2.split(MINUS_SEP);
        int minLength = Math.min(value1Arr.length, value2Arr.length);

        for (int i = 0; i < minLength; i++) {
            result = compareAsDouble(value1Arr[i], value2Arr[i]);
            if (result != 0) {
                break;
            }
        }
        return result;
    }

    /**
     * A part that does not parse counts as greater: an unparsable value1 returns 1 and an
     * unparsable value2 returns -1. So when both fail, the result is 1.
     */
    public static int compareAsDouble(String value1, String value2) {
        Double value1Double = null;
        try {
            value1Double = Double.parseDouble(value1);
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            return 1;
        }
        Double value2Double = null;
        try {
            value2Double = Double.parseDouble(value2);
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            return -1;
        }
        return value1Double.compareTo(value2Double);
    }

    /**
     * Returns null, with the exception logged, when the property is missing or not an integer,
     * because parseInt rejects null.
     */
    public static Integer getIntProperty(Properties properties, String propertyName) {
        Integer propertyValue = null;
        try {
            propertyValue = Integer.parseInt(properties.getProperty(propertyName));
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
        }
        logger.debug(String.format("Getting property: '%s' with value: '%s'", propertyName, propertyValue));
        return propertyValue;
    }

    public static Long getLongProperty(Properties properties, String propertyName) {
        Long propertyValue = null;
        try {
            propertyValue = Long.parseLong(properties.getProperty(propertyName));
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
        }
        logger.debug(String.format("Getting property: '%s' with value: '%s'", propertyName, propertyValue));
        return propertyValue;
    }
    
    /**
     * Same as the Properties variant, but reads from the Spring Environment.
     */
    public static Long getLongProperty(Environment env, String propertyName) {
        Long propertyValue = null;
        try {
            propertyValue = Long.parseLong(env.getProperty(propertyName));
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
        }
        logger.debug(String.format("Getting property: '%s' with value: '%s'", propertyName, propertyValue));
        return propertyValue;
    }

    /**
     * A missing property gives null without an exception; an unknown unit name is logged and also
     * gives null.
     */
    public static TimeUnit getTimeUnitProperty(Properties properties, String propertyName) {
        TimeUnit propertyValue = null;
        try {
            propertyValue = timeUnitValueOf(properties.getProperty(propertyName));
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
        }
        logger.debug(String.format("Getting property: '%s' with value: '%s'", propertyName, propertyValue));
        return propertyValue;
    }

    /**
     * Waits at most timeout milliseconds and returns null on timeout, failure or interruption. A
     * null result is therefore indistinguishable from a future that completed with null. The
     * future is not cancelled on timeout.
     */
    public static <T> T getFuture(CompletableFuture<T> completableFuture, long timeout) {
        try {
            return completableFuture.get(timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException | ExecutionException | TimeoutException ex) {
            if (ex instanceof InterruptedException) {
                // Restores the interrupt flag that get cleared, so callers further up still see
                // the interruption.
                Thread.currentThread().interrupt();
            }
            logger.error(ex.getMessage(), ex);
            return null;
        }
    }

    public static <K, V> AbstractMap.SimpleEntry<K, V> createEntry(K key, V value) {
        return new AbstractMap.SimpleEntry<>(key, value);
    }

    /**
     * Returns null for a null list or an index past the end; a negative index still throws
     * IndexOutOfBoundsException.
     */
    public static String getElement(List<String> list, int i) {
        return ((list != null) && (list.size() > i)) ? list.get(i) : null;
    }

    /**
     * Same bounds rule as the list variant: a negative index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getElement(String[] array, int i) {
        return ((array != null) && (array.length > i)) ? array[i] : null;
    }

    public static String getFirstNotNull(String first, String second) {
        return first != null ? first : second;
    }

}
//@formatter:on
