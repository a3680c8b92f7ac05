/*
 * Wires the searcher service's Spring beans: JSON and UTF-8 message conversion, a UTF-8 request
 * encoding filter, an embedded Tomcat with JNDI naming and relaxed query characters, the cache
 * manager, the async executor and scheduler, a timing filter and the message bundle. Each cache's
 * size, two expiry lengths and time unit are injected into the fields below, and cacheManager
 * hands them to buildCache, which builds one Caffeine cache per name and gives all of them the
 * shared Ticker bean.
 */
package com.taltaza.ksbase.searcherservice.config;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.github.benmanes.caffeine.cache.Caffeine;
import com.github.benmanes.caffeine.cache.Ticker;
import com.taltaza.ksbase.searcherservice.cache.CollectionHandlingDecoratedCache;
import com.taltaza.ksbase.util.CommonUtil;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import javax.servlet.Filter;

import org.apache.catalina.connector.Connector;
import org.apache.catalina.startup.Tomcat;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.context.embedded.tomcat.TomcatEmbeddedServletContainer;
import org.springframework.boot.context.embedded.tomcat.TomcatEmbeddedServletContainerFactory;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.cache.CacheManager;
import org.springframework.cache.caffeine.CaffeineCache;
import org.springframework.cache.support.SimpleCacheManager;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.scheduling.TaskScheduler;
import org.springframework.scheduling.concurrent.ConcurrentTaskScheduler;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.filter.CharacterEncodingFilter;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;

/**
 * This class provides spring configuration for the searcher service.
 */
@Configuration
@ComponentScan({ "com.taltaza.ksbase.repository.config",
		"com.taltaza.ksbase.searcherservice.config", "com.taltaza.ksbase.searcherservice.schedule" })
public class SearcherServiceConfiguration extends WebMvcConfigurerAdapter
{

  private static final Logger      logger                                = LoggerFactory
                                                                             .getLogger(SearcherServiceConfiguration.class);

  // Expire-after-write length for each cache, counted in the unit given by the matching
  // eviction.unit property.
  @Value("${expert.selection.cache.eviction.duration}")
  private int                      expertSelectionCacheEvictionDuration;
  @Value("${direct.selection.cache.eviction.duration}")
  private int                      directSelectionCacheEvictionDuration;
  @Value("${query.tmp.cache.eviction.duration}")
  private int                      queryTmpCacheEvictionDuration;
  @Value("${metadata.cache.eviction.duration}")
  private int                      metadataCacheEvictionDuration;
  @Value("${metadata.many.cache.eviction.duration}")
  private int                      metadataManyCacheEvictionDuration;
  @Value("${metadata.tmp.cache.eviction.duration}")
  private int                      metadataTmpCacheEvictionDuration;

  // Expire-after-access lengths, measured in the same unit as the write length of the same cache,
  // because buildCache takes one TimeUnit for both.
  @Value("${expert.selection.cache.eviction.durationAfterAccess}")
  private int                      expertSelectionCacheEvictionDurationAfterAccess;
  @Value("${direct.selection.cache.eviction.durationAfterAccess}")
  private int                      directSelectionCacheEvictionDurationAfterAccess;
  @Value("${query.tmp.cache.eviction.durationAfterAccess}")
  private int                      queryTmpCacheEvictionDurationAfterAccess;
  @Value("${metadata.cache.eviction.durationAfterAccess}")
  private int                      metadataCacheEvictionDurationAfterAccess;
  @Value("${metadata.many.cache.eviction.durationAfterAccess}")
  private int                      metadataManyCacheEvictionDurationAfterAccess;
  @Value("${metadata.tmp.cache.eviction.durationAfterAccess}")
  private int                      metadataTmpCacheEvictionDurationAfterAccess;

  // Unit names converted to TimeUnit by CommonUtil.timeUnitValueOf in cacheManager; one unit
  // serves both expiry lengths of a cache.
  @Value("${direct.selection.cache.eviction.unit}")
  private String                   directSelectionCacheEvictionUnit;
  @Value("${query.tmp.cache.eviction.unit}")
  private String                   queryTmpCacheEvictionUnit;
  @Value("${metadata.cache.eviction.unit}")
  private String                   metadataCacheEvictionUnit;
  @Value("${metadata.many.cache.eviction.unit}")
  private String                   metadataManyCacheEvictionUnit;
  @Value("${metadata.tmp.cache.eviction.unit}")
  private String                   metadataTmpCacheEvictionUnit;
  @Value("${expert.selection.cache.eviction.unit}")
  private String                   expertSelectionCacheEvictionUnit;

  // Shared entry limit for the query cache and the three metadata caches; the two selection caches
  // use their own limits below.
  @Value("${cache.max.entry.size}")
  private int                      cacheMaxEntrySize;
  @Value("${expert.selection.cache.max.entry.size}")
  private int                      expertSelectionCacheMaxEntrySize;
  @Value("${direct.selection.cache.max.entry.size}")
  private int                      directSelectionCacheMaxEntrySize;

  // Executor pool settings; the values after the colon apply when the properties are absent.
  @Value("${spring.async.corePoolSize:24}")
  private int                      springAsyncCorePoolSize;
  @Value("${spring.async.maxPoolSize:24}")
  private int                      springAsyncMaxPoolSize;
  @Value("${spring.async.queueCapacity:5000}")
  private int                      springAsyncQueueCapacity;
  // Unlike the fields above, this reads a JVM system property through SpEL, falling back via the
  // Elvis operator, so the prefix is changed by a -D system property rather than by the
  // application properties.
  @Value("#{systemProperties['spring.async.threadNamePrefix'] ?: 'EurekaBackendQueryExecutor-'}")
  private String                   springAsyncThreadNamePrefix;

  // Appends a Jackson converter whose ObjectMapper has FAIL_ON_EMPTY_BEANS off, so an object with
  // no serialisable properties renders as {} instead of raising an error; being a plain new
  // ObjectMapper, it does not pick up spring.jackson settings.
  @Override
  public void configureMessageConverters(final List<HttpMessageConverter<?>> converters)
  {

    final MappingJackson2HttpMessageConverter converter = new MappingJackson2HttpMessageConverter();
    final ObjectMapper objectMapper = new ObjectMapper();

    objectMapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
    converter.setObjectMapper(objectMapper);
    converters.add(converter);

    super.configureMessageConverters(converters);
  }

  @Bean
  public FilterRegistrationBean filterRegistrationBean()
  {
    // Sets UTF-8 as the request character encoding on all paths; with forceEncoding left off it
    // applies only when the request names no encoding itself.
    final CharacterEncodingFilter filter = new CharacterEncodingFilter();
    filter.setEncoding("UTF-8");
    final FilterRegistrationBean registrationBean = new FilterRegistrationBean();
    registrationBean.setFilter(filter);
    registrationBean.addUrlPatterns("/*");
    return registrationBean;
  }

  @Bean
  public RestTemplate restTemplate()
  {
    final RestTemplate restTemplate = new RestTemplate();
    // Inserted at index 0 so this UTF-8 String converter is chosen before the default one, which
    // uses ISO-8859-1.
    restTemplate.getMessageConverters().add(0, new StringHttpMessageConverter(Charset.forName("UTF-8")));
    return restTemplate;
  }

  @Bean
  public TomcatEmbeddedServletContainerFactory tomcatFactory()
  {
    return new TomcatEmbeddedServletContainerFactory()
    {

      @Override
      protected TomcatEmbeddedServletContainer getTomcatEmbeddedServletContainer(final Tomcat tomcat)
      {
        // Embedded Tomcat starts with JNDI naming switched off; enabling it lets the application
        // look up JNDI resources.
        tomcat.enableNaming();
        return super.getTomcatEmbeddedServletContainer(tomcat);
      }

      @Override
      public void customizeConnector(final Connector connector)
      {
        super.customizeConnector(connector);
        // Lets Tomcat accept these characters unencoded in the query string, e.g. ?filter={a|b},
        // instead of rejecting the request with status 400.
        connector.setAttribute("relaxedQueryChars", "[]|{}^\\`\"<>");
      }
    };
  }

  // The Ticker parameter is the ticker bean below; every cache reads time from it, so replacing
  // that bean changes the clock used for expiry.
  @Bean
  public CacheManager cacheManager(final Ticker ticker)
  {
    final SimpleCacheManager simpleCacheManager = new SimpleCacheManager();

    final CollectionHandlingDecoratedCache expertSelectionCache = buildCache("expertSelectionCache",
        expertSelectionCacheMaxEntrySize, ticker, expertSelectionCacheEvictionDuration,
        expertSelectionCacheEvictionDurationAfterAccess, CommonUtil.timeUnitValueOf(expertSelectionCacheEvictionUnit));
    final CollectionHandlingDecoratedCache directSelectionCache = buildCache("directSelectionCache",
        directSelectionCacheMaxEntrySize, ticker, directSelectionCacheEvictionDuration,
        directSelectionCacheEvictionDurationAfterAccess, CommonUtil.timeUnitValueOf(directSelectionCacheEvictionUnit));
    // Registered under the name queryCacheTmp, which differs from the variable name; cache
    // annotations must use the string passed here.
    final CollectionHandlingDecoratedCache queryTmpCache = buildCache("queryCacheTmp", cacheMaxEntrySize, ticker,
        queryTmpCacheEvictionDuration, queryTmpCacheEvictionDurationAfterAccess, CommonUtil.timeUnitValueOf(queryTmpCacheEvictionUnit));
    final CollectionHandlingDecoratedCache metadataCache = buildCache("metadataCache",
        cacheMaxEntrySize, ticker, metadataCacheEvictionDuration, metadataCacheEvictionDurationAfterAccess, CommonUtil.timeUnitValueOf(metadataCacheEvictionUnit));
    final CollectionHandlingDecoratedCache metadataManyCache = buildCache("metadataManyCache",
        cacheMaxEntrySize, ticker, metadataManyCacheEvictionDuration, metadataManyCacheEvictionDurationAfterAccess, CommonUtil.timeUnitValueOf(metadataManyCacheEvictionUnit));
    final CollectionHandlingDecoratedCache metadataTmpCache = buildCache("metadataTmpCache",
        cacheMaxEntrySize, ticker, metadataTmpCacheEvictionDuration, metadataTmpCacheEvictionDurationAfterAccess, CommonUtil.timeUnitValueOf(metadataTmpCacheEvictionUnit));

    // SimpleCacheManager loads these caches into its lookup map in afterPropertiesSet, which
    // Spring calls because the manager is returned as a bean; a manager built by hand outside
    // Spring would need that call.
    simpleCacheManager.setCaches(Arrays.asList(expertSelectionCache, directSelectionCache, queryTmpCache, metadataCache, metadataManyCache, metadataTmpCache));

    return simpleCacheManager;
  }

  private CollectionHandlingDecoratedCache buildCache(final String name, final int cacheMaxEntrySize,
      final Ticker ticker, final int duration, final int durationAfterAccess, final TimeUnit timeUnit)
  {
    // recordStats makes hit and miss counts available from the native Caffeine cache; maximumSize
    // bounds the entry count and evicts once the limit is passed.
    Caffeine<Object, Object> caffeine = Caffeine.newBuilder().recordStats()
        .maximumSize(Optional.ofNullable(cacheMaxEntrySize).orElse(CommonUtil.DEFAULT_CACHE_MAX_ENTRY_SIZE)).ticker(ticker);

    // Logs every removal at debug level, whatever the cause (size, expiry, replacement or explicit
    // eviction), tagged with the cache name.
    caffeine = caffeine
        .removalListener((key, value, cause) -> logger
            .debug(String.format("%s Key %s was removed (cause: %s)%n", name, key, cause)));

    // -1 disables the respective expiry
    if (duration != -1)
    {
      // With both expiries on, an entry goes at whichever deadline comes first: with a write
      // length of 10 and an access length of 2 minutes, an entry read every minute still expires
      // 10 minutes after it was written.
      caffeine = caffeine.expireAfterWrite(duration, timeUnit);
    }

    if (durationAfterAccess != -1)
      {
	    caffeine = caffeine.expireAfterAccess(durationAfterAccess, timeUnit);
      }

    // CaffeineCache adapts the built cache to Spring's Cache API under the given name before it is
    // wrapped.
    return new CollectionHandlingDecoratedCache(new CaffeineCache(name, caffeine.build()));
  }

  @Bean
  public Ticker ticker()
  {
    return Ticker.systemTicker();
  }

  @Bean
  public TaskScheduler taskScheduler()
  {
    // The no-argument ConcurrentTaskScheduler runs on a single-threaded scheduled executor, so
    // scheduled jobs run one at a time.
    return new ConcurrentTaskScheduler();
  }

  @Bean
  public Executor taskExecutor()
  {
    // With core and max both 24 by default, tasks beyond 24 running ones wait in the queue; the
    // pool would grow past core only once 5000 tasks are queued, and when both are full the
    // executor rejects new tasks.
    final ThreadPoolTaskExecutor executor = new ThreadPoolTaskExecutor();
    executor.setCorePoolSize(springAsyncCorePoolSize);
    executor.setMaxPoolSize(springAsyncMaxPoolSize);
    executor.setQueueCapacity(springAsyncQueueCapacity);
    executor.setThreadNamePrefix(springAsyncThreadNamePrefix);
    executor.initialize();
    return executor;
  }

  @Bean
  public Filter runtimeMeasurementFilter()
  {
    return new RuntimeMeasurementFilter();
  }

  @Bean
  public FilterRegistrationBean runtimeMeasurementFilterRegistration()
  {
    final FilterRegistrationBean result = new FilterRegistrationBean();
    // Calls between @Bean methods in a @Configuration class go through the Spring proxy, so this
    // returns the same filter bean rather than a second instance.
    result.setFilter(runtimeMeasurementFilter());
    result.setUrlPatterns(Arrays.asList("/*"));
    result.setName("Runtime Measurement Filter");
    // Order 1 puts this filter ahead of the UTF-8 registration above, which keeps the default
    // lowest precedence, so the timing covers that filter too.
    result.setOrder(1);
    return result;
  }

  // The name messageSource is the bean name the application context looks up for its own
  // MessageSource.
  @Bean(name = "messageSource")
  public ResourceBundleMessageSource getMessageSource()
  {
    final ResourceBundleMessageSource messageSource = new ResourceBundleMessageSource();

    // Resolves classpath bundles msgTranslation/messages.properties and their locale variants,
    // such as messages_de.properties.
    messageSource.setBasename("msgTranslation/messages");

    return messageSource;
  }

}
