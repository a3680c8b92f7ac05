/*
 * Declares a locale-keyed cache for product families, query templates and media pairs. Get methods
 * look entries up and may return null, merge methods store an entry and return its id as a long,
 * and getStatistics exposes the cache counters.
 */
package com.taltaza.ksbase.repository.queryMetadata;

import com.taltaza.ksbase.repository.cache.Statistics;
import com.taltaza.ksbase.searchermodel.ProductFamilyPerLocale;
import com.taltaza.ksbase.searchermodel.QueryResultPair;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.media.MediaList;
import com.taltaza.ksbase.searchermodel.media.MediaPair;
import com.taltaza.ksbase.searchermodel.media.MediaQuery;

import java.util.Locale;

import javax.xml.bind.JAXBException;

import org.checkerframework.checker.nullness.qual.NonNull;
import org.checkerframework.checker.nullness.qual.Nullable;
import org.springframework.transaction.annotation.Transactional;

/**
 * Caching logic for meta data service
 *
 */
public interface IMetaDataCachingService {
       
       /**
        * Carries Spring's transactional marker, unlike the other methods declared here.
        */
       @Transactional
       public @Nullable ProductFamilyPerLocale getProductFamily(@NonNull Locale lang);

       public @Nullable ProductFamilyPerLocale getProductFamily(@NonNull String locale);
       
       public @Nullable QueryResultPair getTemplate(@NonNull Locale lang, @NonNull String productFamily);
       
       public @Nullable MediaPair getMediaPair(@NonNull Locale lang);
       
       /**
        * Both this and mergeMediaPair may throw JAXBException or any other exception, while
        * mergeTemplate declares none.
        */
       public long mergeProductFamily(@NonNull ProductFamilyPerLocale item) throws JAXBException, Exception;
       
       public long mergeTemplate(@NonNull Locale locale, @NonNull String productFamily, @NonNull SearchQuery query);
       
       public long mergeMediaPair(@NonNull MediaQuery query, @NonNull MediaList result) throws JAXBException, Exception;
       
       public Statistics getStatistics();
       
}
