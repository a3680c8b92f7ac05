/*
 * Turns a search query into remote solution calls and converts their answers into search result
 * lists. getSupplier reads the source system name from the effective configuration, falling back
 * to the Eureka value, obtains a wrapper from the factory, and leaves building the supplier to a
 * subclass through createSupplier. Subclasses call getForOnePf once per narrowed query. It builds
 * a request through createRequest, fetches it, converts a valid answer with convertModels, and
 * merges the non-empty results and any error into a shared list. The sourceSystem field is written
 * by getSupplier and read by every later log, error and converted row, so it must be set before a
 * supplier runs.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.ProductSizes;

import com.taltaza.ksbase.attributes.structure.BooleanAttribute;
import com.taltaza.ksbase.attributes.structure.DoubleAttribute;
import com.taltaza.ksbase.attributes.structure.IBaseAttribute;
import com.taltaza.ksbase.attributes.structure.StringAttribute;
import com.taltaza.ksbase.camoswebservicewrapper.constraints.eConfigProperties;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.AEndpointProxy;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapper;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.BaseRequest;
import com.taltaza.ksbase.enums.eKSBASEMerkmale;
import com.taltaza.ksbase.enums.eSourceSystem;
import com.taltaza.ksbase.portfoliomodel.TypeSeriesInformation.ProductSearchResultList;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.SearchResult;
import com.taltaza.ksbase.searchermodel.SearchResultList;
import com.taltaza.ksbase.util.CommonUtil;
import com.taltaza.ksbase.util.MDCUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Basis for solution provider. Holds common functions for all, where result information is based on.
 *
 * @param <Q> request type sent to the endpoint
 */
public abstract class AbstractSolutionsProvider<Q extends BaseRequest<?>> extends
    AEndpointProxy<SearchQuery, SearchResultList> {

  private static final Logger logger = LoggerFactory
      .getLogger(AbstractSolutionsProvider.class);
  /**
   * Null until a getSupplier method sets it, and overwritten on every such call; the supplier and
   * the conversion read it at run time.
   */
  protected String sourceSystem;


  @Override
  public Supplier<SearchResultList> getSupplier(Optional<SearchQuery> query) {
    // The same wrapper instance is passed through to every single fetch the supplier later
    // performs.
    final CamosWebServiceWrapper<Q, SolutionsResponse> instance = baseClient
        .getWrapperFactory().get(BaseRequest.class, SolutionsResponse.class);
    sourceSystem = this.baseClient.getConfiguration().getPropertiesEffective()
        .getProperty(eConfigProperties.SourceSystem.toString());
    // A missing property is only logged and replaced by the Eureka name, so logs, errors and rows
    // still carry a source system.
    if (sourceSystem == null) {
      logger.error("SourceSystem is not defined in properties");
      sourceSystem = eSourceSystem.Eureka.toString();
    }
    // No parallel query id is known here; SolutionsProvider then keys the query attributes by the
    // source system name instead.
    return createSupplier(query, instance, null);
  }

  /**
   * Subclass hook that builds the lazy supplier; instance and parallelQueryId are meant to reach
   * getForOnePf and createRequest unchanged.
   */
  protected abstract Supplier<SearchResultList> createSupplier
      (Optional<SearchQuery> query, CamosWebServiceWrapper<Q, SolutionsResponse> instance,
       String parallelQueryId);


  /**
   * Runs one remote call and merges its outcome into allPFResult, then returns the per-call list,
   * which may still hold empty rows. A null response, an invalid response, or an exception from
   * fetch or conversion does not propagate; it becomes a result list that carries only the error.
   */
  protected SearchResultList getForOnePf(SearchQuery onePFQuery,
                                         SearchResultList allPFResult,
                                         CamosWebServiceWrapper<Q, SolutionsResponse> instance,
                                         String parallelQueryId) {

    SearchResultList result = null;
    SolutionsResponse response = null;

    // Only logged: a null instance skips the call below, while a non-null instance without
    // configuration still goes ahead.
    if (instance == null || instance.getConfiguration() == null) {
      logger.error("Cannot load configuration for endpoint");
    }
    if (onePFQuery != null && instance != null) {
      // createRequest runs outside the try, so an exception while building the request is not
      // turned into an error result.
      final Q request = createRequest(instance, onePFQuery, parallelQueryId);

      try {
        CommonUtil.initLogInfo(getUuid(), getStartTime(), sourceSystem,
            request.getStartMethod());
        logger.debug(String.format("SourceSystem: %s - Start fetch solutions %s",
            sourceSystem, MDCUtil.getRequestDisplayName()));
        response = instance.fetch(request);
        logger.debug(String.format("SourceSystem: %s - End fetch solutions %s",
            sourceSystem, MDCUtil.getRequestDisplayName()));
        if (response != null && response.isValid()) {
          logger.debug(String.format("SourceSystem: %s - Valid answer found",
                  sourceSystem));
          final ProductSearchResultList camosResult = response.getAnswer();
          // originalParams(false) gives one raw answer line per product variant, which
          // convertModels pairs with the variants by position.
          result = convertModels(camosResult, response.originalParams(false));
          logger.debug(String.format(
              "SourceSystem: %s - Result converted to hydra base model",
              sourceSystem));

        } else {
          String errorMsg = null;
          CamosWebServiceWrapperException cwswe = null;
          // A null response gets error code 16105 and an invalid one gets 29331. Either way the
          // result is an empty list that carries the exception, so the merge below copies only the
          // error.
          if (response == null) {
            errorMsg = " Response is null";
            cwswe = new CamosWebServiceWrapperException(sourceSystem + errorMsg,
                    16105);
          } else {
            // All response lines are joined with no separator into a single log message.
            logger.error(String.format(
                    "Response is not a valid one. Full response: %s",
                    response.getLines().stream()
                      .reduce("", String::concat)));
            // If the response holds no last error, the message ends right after the colon.
            errorMsg = " Response is not a valid one: " + Optional
                .ofNullable(response.getLastError()).map(Throwable::getMessage).orElse("");
            cwswe = new CamosWebServiceWrapperException(sourceSystem + errorMsg,
                    29331);
          }
          logger.error(String.format("KSBASE-29331 %s - Remote system "
              + "did not answer. Error message: %s", sourceSystem, errorMsg));
          result = new SearchResultList();
          result.setLastError(cwswe
          );
        }
      } catch (Exception ex) {
        // This also catches NoSuchElementException from convertModels when there are fewer
        // original lines than variants, and records it as the last error.
        logger.error(ex.getMessage(), ex);
        result = new SearchResultList();
        result.setLastError(ex);
      }

    }

    // Each failing call overwrites the error already on allPFResult, and a successful call leaves
    // it in place, so only the most recent error is kept.
    if (result.getLastError() != null) {
      allPFResult.setLastError(result.getLastError());
    }
    if (result.getResults() != null && result.getResults().size() > 0) {
      result.getResults().forEach(r -> {
        // filter out empty results
        if (r != null && !r.isEmpty()) {
          // Only non-null rows that report themselves non-empty reach the shared list.
          allPFResult.addResult(r);
        } else {
          logger.info(String.format("SourceSystem: %s - empty result from "
              + "backend, not adding it", sourceSystem));
        }
      });
      // Only the first product family is logged; callers narrow the query to a single family. For
      // example, family "A" with three rows logs "added_3", and that count includes rows filtered
      // out above.
      logger.info(String.format("SourceSystem: %s - Results for %s added_%s",
          sourceSystem,
          onePFQuery.getProductFamilies()[0],
          result.getResults().size()));
    } else {
      logger.info(String.format("SourceSystem: %s - no results for ProductFamily %s",
          sourceSystem, onePFQuery.getProductFamilies()[0]));
    }

    return result;
  }



  /**
   * Converts all product variants from Camos response to Hydra and adds them to result list.
   *
   * @param camosResult Gives back all PFies from System
   * @param originalParams original answer lines, one per product variant
   * @return SearchResultList with all PFies from System
   */
  private SearchResultList convertModels(ProductSearchResultList camosResult,
                                         List<String> originalParams) throws CamosWebServiceWrapperException {

    // A fresh list is built on every call, with detail level 1.
    SearchResultList completeResultPerSystem = new SearchResultList();

    completeResultPerSystem.setResultsDetailLevel(1);

    // A remote error message is recorded as the last error, but conversion still continues, so the
    // list can carry both rows and an error.
    if (camosResult.getErrorMsg() != null && camosResult.getErrorMsg().length() > 0) {
      logger.error(String.format("SourceSystem: %s - Error reported on remote side: %s",
          sourceSystem, camosResult.getErrorMsg()));
      completeResultPerSystem.setLastError(
              new CamosWebServiceWrapperException(
                  camosResult.getErrorMsg(), 29331));
    }

    // The iterator advances in step with the product results, so the nth variant takes the nth
    // original line; a shorter line list throws NoSuchElementException.
    Iterator<String> iter = originalParams.iterator();
    camosResult.getProductSearchResult().forEach(cr -> {

      SearchResult hr = new SearchResult();

      // Set the original answer from original params list.
      hr.setOriginalAnswer(iter.next());
      if (hr.getOriginalAnswer() == null) {
        logger.error(String.format("SourceSystem: %s - Original Answer is not there?",
            sourceSystem));
      }
      hr.setPapa(completeResultPerSystem);
      hr.setSourceSystem(sourceSystem);
      hr.setName(cr.getName());
      hr.setDescription(cr.getDescription());
      hr.setProductFamily(cr.getProductFamily());

      ProductSearchResultList.ProductSearchResult.Attributes atts = cr.getAttributes();

      atts.getItem().forEach(e -> {

        // A non-empty unit makes a double attribute, and so does GRSS_PRC even without a unit. A
        // null unit also counts as non-empty here. For example, unit "mm" with value "12.5" gives
        // the double 12.5, while unit "" with value "red" gives a string attribute.
        if (!"".equals(e.getUnit()) || "GRSS_PRC".equals(e.getName())) {
          DoubleAttribute doubleAttribute = new DoubleAttribute();
          doubleAttribute.setName(e.getName());
          doubleAttribute.setDisplayValue(e.getDisplay());
          doubleAttribute.setPhysicalBaseUnit(e.getUnit());

          // A null or empty value leaves the double without a value. An unparsable value such as
          // "n/a" is logged, and the attribute is still added without a value.
          if (e.getValue() != null && !"".equals(e.getValue())) {
            try {
              doubleAttribute.setValue(Double.valueOf(e.getValue()));
            } catch (Exception ex) {
              logger.error(String.format("Invalid numeric attribute. Name: %s Value: %s Unit: %s",
                  e.getName(), e.getValue(), e.getUnit()
              ));
            }

          }
          hr.addAttribute(doubleAttribute);

        } else {
          IBaseAttribute<?> attr = new StringAttribute(e.getName(), e.getValue());
          attr.setDisplayValue(e.getDisplay());
          hr.addAttribute(attr);
        }
      });
      ProductSearchResultList.ProductSearchResult.ResultInfo resultInfo = cr.getResultInfo();
      // With no result info, the row is marked as not discarded. With result info, its discarded
      // flag and the reason, min, max, actual value and main topic are copied.
      if (resultInfo == null) {
        hr.addAttribute(new BooleanAttribute(eKSBASEMerkmale.IS_DISCARDED_SEARCH_RESULT.toString(),
                Boolean.valueOf(false)));
      }
      if (resultInfo != null) {
        hr.addAttribute(new BooleanAttribute(eKSBASEMerkmale.IS_DISCARDED_SEARCH_RESULT.toString(),
                Boolean.valueOf(resultInfo.isDiscarded())));
        hr.addAttribute(eKSBASEMerkmale.REASON_FOR_DISCARDING.toString(),
                resultInfo.getDiscardedReason());
        hr.addAttribute(eKSBASEMerkmale.MIN_VALUE.toString(),
                resultInfo.getDiscardedMinValue());
        hr.addAttribute(eKSBASEMerkmale.MAX_VALUE.toString(),
                resultInfo.getDiscardedMaxValue());
        hr.addAttribute(eKSBASEMerkmale.ACTUAL_VALUE.toString(),
                resultInfo.getDiscardedCurrentValue());
        hr.addAttribute(eKSBASEMerkmale.MAIN_TOPIC.toString(),
                resultInfo.getDiscardedMainTopic());
      }

      // The product class is added to every row, whether or not it was discarded.
      hr.addAttribute(eKSBASEMerkmale.PRODUCT_CLASS.toString(),
              cr.getProductClass());
      // filter out empty results
      if (hr != null && !hr.isEmpty()) {
        completeResultPerSystem.addResult(hr);
      } else {
        logger.info(String.format("SourceSystem: %s - Row is empty, not adding it", sourceSystem));
      }

    });

    // A null result collection counts as an empty answer. It gets a 29331 error unless a remote
    // error was already recorded.
    if (completeResultPerSystem.getResults() != null) {
      final int size = completeResultPerSystem.getResults().size();
      logger.info(String.format("SourceSystem: %s -  SolutionProvider got results: %s",
          sourceSystem, size));

      completeResultPerSystem.getResults().forEach(r -> r.setSourceSystem(sourceSystem));
    } else {
      String msg = String.format("SourceSystem: %s - SolutionProvider got empty result list",
          sourceSystem);
      logger.info(msg);
      if (completeResultPerSystem.getLastError() == null) {
        completeResultPerSystem.setLastError(new CamosWebServiceWrapperException(
                msg, 29331));
      }
    }
    // Logs 0 when the result collection is null.
    logger.info(String.format("Sum found product-variants count: %s",
        Optional.ofNullable(completeResultPerSystem)
        .map(SearchResultList::getResults)
        .map(list -> list.size())
        .orElse(0)));

    return completeResultPerSystem;
  }

  protected abstract Q createRequest(CamosWebServiceWrapper<Q, SolutionsResponse> instance,
                                     SearchQuery searchQuery, String parallelQueryId);
}
