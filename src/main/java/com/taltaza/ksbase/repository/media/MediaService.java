/*
 * Serves per-language media lists from the KSBase portfolio backend, converting the backend's
 * medium list into the searcher model's MediaList. Each public method builds a MediaQuery, either
 * from the language alone or with the user-defined media flag, user name and role added. It asks
 * the portfolio client from getInstance for the raw data and passes that to convertRawData. The
 * two cached variants are stored by Spring in "metadataCache" unless the result is null or empty,
 * pick a direct or executor-based backend call from commonProperties, and turn every backend
 * failure into a null result. The uncached variants return null only on timeout, execution failure
 * or interruption, and rethrow web-service errors as RepositoryException 29200. Timing checkpoints
 * go to the thread-local RuntimeMeasureService between the steps.
 */
package com.taltaza.ksbase.repository.media;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.IPortfolio;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.media.MediaProvider;
import com.taltaza.ksbase.enums.eLanguages;
import com.taltaza.ksbase.enums.eSourceSystem;
import com.taltaza.ksbase.portfoliomodel.MediumInformation.MediumList;
import com.taltaza.ksbase.repository.CommonService;
import com.taltaza.ksbase.repository.RepositoryException;
import com.taltaza.ksbase.repository.query.IQueryDelegate;
import com.taltaza.ksbase.runtimemeasure.RuntimeMeasureService;
import com.taltaza.ksbase.runtimemeasure.RuntimeMesaureEnum;
import com.taltaza.ksbase.searchermodel.media.Media;
import com.taltaza.ksbase.searchermodel.media.MediaList;
import com.taltaza.ksbase.searchermodel.media.MediaPair;
import com.taltaza.ksbase.searchermodel.media.MediaQuery;

import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import org.checkerframework.checker.nullness.qual.NonNull;
import org.checkerframework.checker.nullness.qual.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("mediaService")
@Transactional
public class MediaService extends CommonService<MediaQuery> implements IMediaService {
	private static final Logger logger = LoggerFactory.getLogger(MediaService.class);
	@Override
	@Nullable
	public MediaList getByName(eLanguages lang) throws RepositoryException {
		// When the backend call succeeds, this prepared list is replaced by the fresh list that
		// convertRawData builds.
		MediaList ret = new MediaList();
		ret.setId(1);
		Locale locale = new Locale(lang.toString());
		// Check for cache hit
		RuntimeMeasureService.logRunningTime(RuntimeMeasureService.RMS_THREAD_LOCAL.get(), RuntimeMesaureEnum.M1_PREPARE_QUERY);
		MediaPair mediaPair = null;
		if (mediaPair != null) {
			logger.debug("got cached result");
			RuntimeMeasureService.logRunningTime(RuntimeMeasureService.RMS_THREAD_LOCAL.get(), RuntimeMesaureEnum.M2_QUERY_CACHE);
			ret = mediaPair.getResult();
		} else {
			// No cache hit. Do backend call now
			MediaQuery query = new MediaQuery(lang);
			try {
				RuntimeMeasureService.logRunningTime(RuntimeMeasureService.RMS_THREAD_LOCAL.get(), RuntimeMesaureEnum.M2_CHECK_CACHE);
				// Blocking call; its timeout, execution and interruption failures are handled by
				// the first catch below.
				MediumList rawData = getInstance().getMediaSync(query);
				RuntimeMeasureService.logRunningTime(RuntimeMeasureService.RMS_THREAD_LOCAL.get(), RuntimeMesaureEnum.M2_QUERY_BACKEND);
				ret = convertRawData(lang, rawData);

			} catch (TimeoutException | ExecutionException | InterruptedException ex) {
				logger.error("KSBASE-19311 " + ex.getMessage(), ex);
				return null;
			} catch (CamosWebServiceWrapperException ex) {
				logger.error("KSBASE-29200 " + ex.getMessage(), ex);
				throw new RepositoryException(ex, 29200);
			}
			// Only the final timing checkpoint is recorded here; a failure while logging it is
			// itself just logged, so the converted result is still returned.
			try {
				RuntimeMeasureService.logRunningTime(RuntimeMeasureService.RMS_THREAD_LOCAL.get(), RuntimeMesaureEnum.M2_MERGE_RESULT);
			} catch (Exception ex) {
				logger.error("KSBASE-29331" + ex.getMessage(), ex);
			}
		}
		return ret;
	}

	/**
	 * request the list of media for a language, cached
	 * @param lang
	 * @return
	 * @throws RepositoryException
	 */
	@Override
	@Nullable
	@Cacheable(value = "metadataCache",unless = "#result == null || #result.getMedia().isEmpty()")
	public MediaList getByNameCache(eLanguages lang) throws RepositoryException {
		// With the single parameter, Spring's default cache key is the language. Null or empty
		// results are excluded by the unless clause, so the next call for that language hits the
		// backend again.
		logger.info("Retrieve getByNameCache(...) result");
		MediaList ret = null;
        final MediaQuery query = new MediaQuery(lang);
		try {
			MediumList rawData;
            RuntimeMeasureService.logRunningTime(RuntimeMeasureService.RMS_THREAD_LOCAL.get(), RuntimeMesaureEnum.M1_PREPARE_QUERY);
			// In Spring async mode the call goes through backendExecutor with the configured
			// backend timeout, and its untyped result is cast to MediumList. Otherwise the client
			// is called directly and blocks.
			if (!commonProperties.isSpringAsyncMode()) {
                rawData = getInstance().getMediaSync(query);
			} else { // Spring Async Mode
                rawData = (MediumList) backendExecutor.executeSync(getInstance(), Optional.of(query), MediaProvider.class, commonProperties.getBackendTimeout());
			}
			RuntimeMeasureService.logRunningTime(RuntimeMeasureService.RMS_THREAD_LOCAL.get(), RuntimeMesaureEnum.M2_QUERY_BACKEND);
			ret = convertRawData(lang,rawData);

		} catch (TimeoutException | ExecutionException | InterruptedException | CamosWebServiceWrapperException ex) {
			logger.error( ex.getMessage(), ex);
		}
		return ret;
	}

    /**
     * The cache key comes from the userMediaKeyGenerator bean rather than from the default
     * parameter key. As in getByNameCache, null or empty results are not cached and backend
     * failures yield null.
     */
    @Override
    @Nullable
    @Cacheable(value = "metadataCache", keyGenerator = "userMediaKeyGenerator", unless = "#result == null || #result.getMedia().isEmpty()")
    public MediaList getByUserNameCache(eLanguages lang, String userName, String userRole, int userDefinedMedia) throws RepositoryException {
        logger.info("Retrieve getByNameCache(...) result");
        MediaList ret = null;
        // The query also carries the user-defined media flag, user name and role, so the backend
        // can return a user-specific list.
        final MediaQuery query = new MediaQuery(lang, userDefinedMedia, userName, userRole);
        try {
            MediumList rawData;
            RuntimeMeasureService.logRunningTime(RuntimeMeasureService.RMS_THREAD_LOCAL.get(), RuntimeMesaureEnum.M1_PREPARE_QUERY);
            if (!commonProperties.isSpringAsyncMode()) {
                rawData = getInstance().getMediaSync(query);
            } else {
                // Spring Async Mode
                rawData = (MediumList) backendExecutor.executeSync(getInstance(), Optional.of(query), MediaProvider.class, commonProperties.getBackendTimeout());
            }
            RuntimeMeasureService.logRunningTime(RuntimeMeasureService.RMS_THREAD_LOCAL.get(), RuntimeMesaureEnum.M2_QUERY_BACKEND);
            ret = convertRawData(lang, rawData);

        } catch (TimeoutException | ExecutionException | InterruptedException | CamosWebServiceWrapperException ex) {
            logger.error(ex.getMessage(), ex);
        }
        return ret;
    }

    /**
     * Same flow and error handling as getByName, but with the user-specific query and no caching.
     */
    @Override
    @Nullable
    public MediaList getByUserName(eLanguages lang, String userName, String userRole, int userDefinedMedia) throws RepositoryException {
        MediaList ret = new MediaList();
        ret.setId(1);
        Locale locale = new Locale(lang.toString());
        // Check for cache hit
        RuntimeMeasureService.logRunningTime(RuntimeMeasureService.RMS_THREAD_LOCAL.get(), RuntimeMesaureEnum.M1_PREPARE_QUERY);
        MediaPair mediaPair = null;
        if (mediaPair != null) {
            logger.debug("got cached result");
            RuntimeMeasureService.logRunningTime(RuntimeMeasureService.RMS_THREAD_LOCAL.get(), RuntimeMesaureEnum.M2_QUERY_CACHE);
            ret = mediaPair.getResult();
        } else {
            // No cache hit. Do backend call now
            MediaQuery query = new MediaQuery(lang, userDefinedMedia, userName, userRole);
            try {
                RuntimeMeasureService.logRunningTime(RuntimeMeasureService.RMS_THREAD_LOCAL.get(), RuntimeMesaureEnum.M2_CHECK_CACHE);
                // A MediumList with a non-empty error message makes convertRawData throw code
                // 29300. That exception is not caught here and reaches the caller.
                MediumList rawData = getInstance().getMediaSync(query);
                RuntimeMeasureService.logRunningTime(RuntimeMeasureService.RMS_THREAD_LOCAL.get(), RuntimeMesaureEnum.M2_QUERY_BACKEND);
                ret = convertRawData(lang, rawData);

            } catch (TimeoutException | ExecutionException | InterruptedException ex) {
                logger.error("KSBASE-19311 " + ex.getMessage(), ex);
                return null;
            } catch (CamosWebServiceWrapperException ex) {
                logger.error("KSBASE-29200 " + ex.getMessage(), ex);
                throw new RepositoryException(ex, 29200);
            }
            try {
                RuntimeMeasureService.logRunningTime(RuntimeMeasureService.RMS_THREAD_LOCAL.get(), RuntimeMesaureEnum.M2_MERGE_RESULT);
            } catch (Exception ex) {
                logger.error("KSBASE-29331" + ex.getMessage(), ex);
            }
        }
        return ret;
    }

    /**
     * convert the <code>MediumList</code> into a <code>MediaList</code>
     * @param lang language of the values
     * @param rawData results from the backend
     * @return a <code>MediaList</code>
     * @throws RepositoryException
     */
    @Nullable
    private MediaList convertRawData(@NonNull final eLanguages lang, @NonNull final MediumList rawData) throws RepositoryException {
        final MediaList ret = new MediaList();
        if (rawData != null) {
            // A backend error message rejects the whole list even if media were delivered
            // alongside it. A null or zero-length message counts as no error.
            if (rawData.getErrorMsg() != null && rawData.getErrorMsg().length() > 0) {
                logger.error("KSBASE-29300 {}", rawData.getErrorMsg());
                throw new RepositoryException(rawData.getErrorMsg(), 29300);
            }

            // Each backend medium becomes one Media holding its number, name and the requested
            // language, with every medium variant added by number and name, in the backend's
            // order. For example, a medium with two variants yields one Media with two variants.
            rawData.getMedium().forEach((rm) -> {
                final Media m = new Media(rm.getMediumNumber(), lang, rm.getMediumName());
                rm.getMediumVariant().forEach((mv) -> {
                m.addVariant(mv.getMediumVariantNumber(), mv.getMediumVariantName());
            });
            ret.add(m);
			});
		}
		return ret;
	}
	/**
	 * The client is looked up afresh on each call through the searcher registered for the KSBase
	 * source system, then cast to the portfolio interface.
	 */
	private IPortfolio getInstance() throws CamosWebServiceWrapperException, RepositoryException {
		return (IPortfolio) searcherFactory().get(eSourceSystem.KSBase).getSearcherClient();
	}

}
