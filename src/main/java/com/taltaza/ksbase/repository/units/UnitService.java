/*
 * Fetches unit data and unit conversions from the KSBase backend client and hands them out as a
 * Spring service. getUnits fetches a whole unit system in one backend call and writes the result
 * to a serialized file, which a flag can make it read back instead. getUnitsCache stores its
 * results in metadataCache. In async mode it first gets the unit group list, then starts one
 * executor call per group and gathers the results. getConvertedUnit sends a conversion query
 * either through the executor or by a direct synchronous call. Most failures are logged and turned
 * into null or empty results; only conversion wrapper errors are rethrown as RepositoryException.
 */
package com.taltaza.ksbase.repository.units;

import com.taltaza.ksbase.attributes.utility.BinaryInject;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.IPortfolio;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.convert.UnitConvertProvider;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.units.UnitGroupProvider;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.units.UnitsProvider;
import com.taltaza.ksbase.enums.eSourceSystem;
import com.taltaza.ksbase.enums.eSystemOfUnits;
import com.taltaza.ksbase.repository.CommonService;
import com.taltaza.ksbase.repository.RepositoryException;
import com.taltaza.ksbase.repository.cache.Statistics;
import com.taltaza.ksbase.repository.query.IQueryDelegate;
import com.taltaza.ksbase.runtimemeasure.RuntimeMeasureService;
import com.taltaza.ksbase.runtimemeasure.RuntimeMesaureEnum;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.SearchResultList;
import com.taltaza.ksbase.searchermodel.units.UnitsPerUnitGroupResult;
import com.taltaza.ksbase.searchermodel.units.UnitsQuery;
import com.taltaza.ksbase.searchermodel.units.UnitsResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.checkerframework.checker.nullness.qual.NonNull;
import org.checkerframework.checker.nullness.qual.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;

@Service("unitService")
public class UnitService extends CommonService<UnitsQuery> implements IUnitService {

  private static final Logger logger = LoggerFactory.getLogger(UnitService.class);

  /**
   * When true and the file named by identifier exists, getUnits deserializes that stored result
   * instead of calling the backend; while false, getUnits queries the backend.
   */
  boolean useInstantDataIfitsthere = false;

  /**
   * File key that BinaryInject uses both to write the backend result from getUnits and to read it
   * back.
   */
  final String identifier = "unitServiceResult.ser";

  /**
   * No statistics are kept for this service, so callers receive null.
   */
  @Override
  public Statistics statistics() {
    return null;
  }

  /**
   * Builds a query for the whole unit system and fetches it in one backend call, marking runtime
   * checkpoints on the thread-local measure along the way.
   */
  @SuppressWarnings("unchecked")
  @Override
  public @Nullable UnitsResult getUnits(@NonNull eSystemOfUnits unitSystem) {

    /* Prepare Query */
    UnitsQuery query = new UnitsQuery(unitSystem);
    UnitsResult result = null;

    try {

      RuntimeMeasureService.logRunningTime(RuntimeMeasureService.RMS_THREAD_LOCAL.get(),
          RuntimeMesaureEnum.U1_PREPARE_QUERY);

      if (result == null) {
        BinaryInject<UnitsResult> injector = new BinaryInject<>();

        // Reading the stored file needs both the flag and an existing file; otherwise the live
        // backend path below runs.
        if (useInstantDataIfitsthere && injector.exists(identifier)) {
          result = injector.unmarshal(result, identifier);

        } else {
          RuntimeMeasureService.logRunningTime(RuntimeMeasureService.RMS_THREAD_LOCAL.get(),
              RuntimeMesaureEnum.U2_CHECK_CACHE);

          result = getInstance().getUnits(query);

          RuntimeMeasureService.logRunningTime(RuntimeMeasureService.RMS_THREAD_LOCAL.get(),
              RuntimeMesaureEnum.U2_QUERY_BACKEND);

          try {
            // Storing the result is best effort: a write failure is only logged at debug level and
            // the fetched result is still returned.
            injector.marshall(result, identifier);
          } catch (Exception e) {
            logger.debug("unable to store last result, don't matter");
          }
        }

        RuntimeMeasureService.logRunningTime(RuntimeMeasureService.RMS_THREAD_LOCAL.get(),
            RuntimeMesaureEnum.U2_MERGE_RESULT);
      } else {
        RuntimeMeasureService.logRunningTime(RuntimeMeasureService.RMS_THREAD_LOCAL.get(),
            RuntimeMesaureEnum.U2_QUERY_CACHE);
      }

    } catch (Exception ex) {
      // Errors are logged and swallowed, so a failed fetch gives the caller null rather than an
      // exception.
      logger.error(ex.getMessage(), ex);
    }
    return result;
  }

  /**
   * Cached in metadataCache by unitSystem; null results and results whose group list is null or
   * empty are not stored, so failed or empty fetches are tried again on the next call.
   */
  @SuppressWarnings("TimeToLiveConsideredHarmful")
  @Cacheable(value = "metadataCache",
      unless = "#result == null || #result.unitsperunitgroup == null"
          +
          " || #result.unitsperunitgroup.isEmpty()")
  @Override
  public @Nullable UnitsResult getUnitsCache(@NonNull eSystemOfUnits unitSystem)
      throws RepositoryException {
    logger.info("Retrieve getUnitsCache(...) result");
    CompletableFuture<UnitsPerUnitGroupResult> unitsPerUnitGroupResultCF = null;
    UnitsResult unitsResult = new UnitsResult();

    try {

      RuntimeMeasureService.logRunningTime(RuntimeMeasureService.RMS_THREAD_LOCAL.get(),
          RuntimeMesaureEnum.U1_PREPARE_QUERY);

      // In async mode the group list comes first and then one units call per group runs through
      // the executor; otherwise a single synchronous call fetches the whole unit system.
      if (commonProperties.isSpringAsyncMode()) {
        // get all available unitgroups
        logger.debug("Get all units for the given unitSystem");
        // The group list call blocks up to the backend timeout; a null list skips the fan-out and
        // leaves unitsResult without groups, which the cache condition keeps out.
        String[] unitGroups =
            backendExecutor.executeSync(
                getInstance(),
                Optional.of(new SearchQuery()),
                UnitGroupProvider.class,
                commonProperties.getBackendTimeout());
        if (unitGroups != null) {
          List<CompletableFuture<UnitsPerUnitGroupResult>> unitsPerUnitGroupResultCFList =
              new ArrayList<>();
          UnitsQuery unitsQuery;

          // get all units for each unitgroup
          for (String unitGroup : unitGroups) {
            // Each query pairs the requested unit system with one group, and every future is
            // started before any is awaited so the group calls can overlap.
            unitsQuery = new UnitsQuery(unitSystem, unitGroup);
            unitsPerUnitGroupResultCF =
                backendExecutor.execute(
                    getInstance(), Optional.of(unitsQuery), UnitsProvider.class);
            unitsPerUnitGroupResultCFList.add(unitsPerUnitGroupResultCF);
          }

          UnitsPerUnitGroupResult unitsPerUnitGroup;
          logger.info(
              String.format(
                  "About to issue %s parallel calls to fetch units now, pls wait",
                  unitsPerUnitGroupResultCFList.size()));

          // Results are collected in the order of the unit group list. Null futures and null
          // results are skipped; a failed or timed-out group throws, so the catch below returns an
          // empty result, which is not cached.
          for (CompletableFuture<UnitsPerUnitGroupResult> unitsPerUnitGroupCF :
              unitsPerUnitGroupResultCFList) {
            if (unitsPerUnitGroupCF != null) {
              // Each wait has its own timeout in milliseconds, so with 3 groups and a 5000 ms
              // timeout the total wait can reach about 15000 ms if each future finishes just
              // before its own limit.
              unitsPerUnitGroup =
                  unitsPerUnitGroupCF.get(commonProperties.getBackendTimeout(), TimeUnit.MILLISECONDS);
              if (unitsPerUnitGroup != null) {
                unitsResult.getUnitsperunitgroup().add(unitsPerUnitGroup);
              }
            } // else no suitable entry, not a error, continue...
          } // for
        }
      } else {
        // A null from the backend here is returned as is and, by the unless condition, not cached.
        unitsResult = getInstance().getUnits(new UnitsQuery(unitSystem));
      }
      RuntimeMeasureService.logRunningTime(RuntimeMeasureService.RMS_THREAD_LOCAL.get(),
          RuntimeMesaureEnum.U2_QUERY_BACKEND);
    } catch (CamosWebServiceWrapperException | InterruptedException | ExecutionException | TimeoutException ex) {
      // Restores the interrupt flag so code further up the stack can still see the interruption.
      if (ex instanceof InterruptedException) {
        Thread.currentThread().interrupt();
      }
      logger.error(ex.getMessage(), ex);
      // Groups gathered before the failure are dropped; the fresh empty result is returned and not
      // cached.
      unitsResult = new UnitsResult();
    }

    return unitsResult;
  }

  /**
   * Converts a unit value through the backend, choosing the executor path or the direct
   * synchronous call by async mode.
   */
  @Override
  public @Nullable SearchResultList getConvertedUnit(@NonNull SearchQuery query)
      throws RepositoryException {

    SearchResultList ret = new SearchResultList();
    try {
      // The executor path blocks for at most the backend timeout, passed as a Long.
      ret =
          commonProperties.isSpringAsyncMode()
              ? backendExecutor.executeSync(
                  getInstance(),
                  Optional.of(query),
                  UnitConvertProvider.class,
                  Long.valueOf(commonProperties.getBackendTimeout()))
              : getInstance().getUnitConvertSync(Optional.of(query));
    } catch (TimeoutException | ExecutionException | InterruptedException ex) {
      logger.error("KSBASE-19311 " + ex.getMessage(), ex);
      // Timeouts, execution failures and interruptions give the caller null instead of an
      // exception.
      ret = null;
    } catch (CamosWebServiceWrapperException ex) {
      logger.error("KSBASE-29200 " + ex.getMessage(), ex);
      // Backend wrapper errors are rethrown as RepositoryException carrying code 29200, the same
      // code written to the log.
      throw new RepositoryException(ex, 29200);
    }
    return ret;
  }

  /**
   * The searcher for the KSBase source system is expected to be a query delegate whose client
   * implements IPortfolio; otherwise the cast throws ClassCastException.
   */
  private IPortfolio getInstance() throws CamosWebServiceWrapperException, RepositoryException {
    // The KSBase searcher is looked up again on every call; no client is held between calls.
    return (IPortfolio) searcherFactory().get(eSourceSystem.KSBase)
        .getSearcherClient();
  }
}
