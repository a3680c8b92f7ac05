/*
 * Splits one search query into per-family remote calls and collects every result in one list.
 * getSupplier resolves the source system and wrapper as the base class does, but forwards the
 * parallel query id. When the supplier runs, it reads the product families and component product
 * lines from the query, keyed by the parallel query id or, without one, by the source system name.
 * When that key equals the KSBase name and lines are present, it makes one call per family and
 * line; otherwise it makes one call per family carrying all lines. Each call rewrites the shared
 * query's attributes and then restores them, so the calls run one after another on the same query
 * object.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.ProductSizes;

import com.taltaza.ksbase.camoswebservicewrapper.constraints.eConfigProperties;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapper;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.BaseRequest;
import com.taltaza.ksbase.enums.eKSBASEMerkmale;
import com.taltaza.ksbase.enums.eSourceSystem;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.SearchResultList;

import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Responsible for calling out to different portfolios, different product families and put results
 * into one list. For The KSBASE Solution Provider we split the call to more singleCalls, with
 * specific ComponentProductLines.
 */
public class SolutionsProvider
    extends AbstractSolutionsProvider<SolutionsRequest> {

  private static final Logger logger = LoggerFactory
      .getLogger(SolutionsProvider.class);

  /**
   * Overload that carries a parallel query id; the base one-argument version passes null.
   */
  @Override
  public Supplier<SearchResultList> getSupplier(Optional<SearchQuery> query,
                                                String parallelQueryId) {
    final CamosWebServiceWrapper<SolutionsRequest, SolutionsResponse> instance = baseClient
        .getWrapperFactory().get(BaseRequest.class, SolutionsResponse.class);
    sourceSystem = this.baseClient.getConfiguration().getPropertiesEffective()
        .getProperty(eConfigProperties.SourceSystem.toString());
    if (sourceSystem == null) {
      logger.error("SourceSystem is not defined in properties");
      sourceSystem = eSourceSystem.Eureka.toString();
    }
    return createSupplier(query, instance, parallelQueryId);
  }

  @Override
  protected Supplier<SearchResultList> createSupplier(
      Optional<SearchQuery> query,
      CamosWebServiceWrapper<SolutionsRequest, SolutionsResponse> instance,
      String parallelQueryId) {

    // No work happens until get() is called. sourceSystem is read at that point, so a later
    // getSupplier call on this provider also changes the key that earlier suppliers use.
    return new Supplier<SearchResultList>() {

      @Override
      public SearchResultList get() {
        // A new list is made per get() call; it stays empty when the query is absent.
        final SearchResultList allPFResult = new SearchResultList();
        if (query.isPresent()) {
          // For example, with no parallel id and source system KSBase, the key is the KSBase name,
          // which also turns on per-line splitting below.
          final String queryId = parallelQueryId != null ? parallelQueryId : sourceSystem;

          List<String> componentProductLines = query.get()
                  .getStringListAttr(queryId, eKSBASEMerkmale.CMPNNT_PRDCT_LINE.toString());
          // This copy is taken before any narrowing so executeSingleQuery can restore it; it is
          // null when the query has no lines.
          String[] origComponentProductLines = Optional.ofNullable(componentProductLines)
                  .map(cpl -> cpl.toArray(new String[componentProductLines.size()]))
                  .orElse(null);

          List<String> prodFamilies = query.get()
                  .getStringListAttr(queryId, eKSBASEMerkmale.ProductFamily.toString());
          // The family list must be present; a null list throws NullPointerException here.
          String[] origProdFamilies = prodFamilies.toArray(new String[prodFamilies.size()]);

          // For example, families [A, B] and lines [x, y] under the KSBase key give four calls:
          // (A,x), (A,y), (B,x) and (B,y). Under any other key they give two calls, each carrying
          // [x, y].
          for (String productFamily : prodFamilies) {
            if (eSourceSystem.KSBase.toString().equals(queryId) && componentProductLines != null) {
              for (String componentProductLine : componentProductLines) {
                executeSingleQuery(origComponentProductLines,
                    new String[]{componentProductLine}, origProdFamilies,
                    productFamily, query, allPFResult, instance, parallelQueryId);
              }
            } else {
              // for other portfolios we do always only one query.
              executeSingleQuery(origComponentProductLines,
                  origComponentProductLines, origProdFamilies,
                  productFamily, query, allPFResult, instance, parallelQueryId);
            }

          }
        }
        // Failed calls do not throw. Only the most recent error ends up as this list's last error.
        return allPFResult;
      }

    };
  }

  /**
   * Narrows the query to one family and the given lines, runs the call, then restores the
   * original lines and families. Restoring must follow the call, because the next iteration reads
   * the same query object.
   */
  protected void executeSingleQuery(String[] origComponentProductLines,
                                    String[] componentProductLines, String[] origProdFamilies,
                                    String productFamily, Optional<SearchQuery> query,
                                    SearchResultList allPFResult,
                                    CamosWebServiceWrapper<SolutionsRequest,
                                        SolutionsResponse> instance, String parallelQueryId) {
    // Optional.get returns the caller's own query object, so the narrowing below changes that
    // object in place; the caller guarantees the query is present.
    logger.info(String.format("SourceSystem: %s - query for component product line: %s, product family: %s",
        sourceSystem, StringUtils.join(componentProductLines, ", "), productFamily));
    SearchQuery singleQuery = query.get();
    // Lines and the family are narrowed under the key they are read from, since parallel calls
    // share the query's own attributes and read them while this call would change them.
    final String queryKey = parallelQueryId != null ? parallelQueryId : sourceSystem;
    singleQuery.setStringListAttribute(queryKey,
        eKSBASEMerkmale.CMPNNT_PRDCT_LINE.toString(), componentProductLines);
    singleQuery.setStringListAttribute(queryKey, eKSBASEMerkmale.ProductFamily.toString(), productFamily);
    // getForOnePf logs only the first family, which this narrowing makes the single family.
    getForOnePf(singleQuery, allPFResult, instance, parallelQueryId);
    // The lines are restored from the copy, which is null when the query originally had no lines.
    singleQuery.setStringListAttribute(queryKey,
        eKSBASEMerkmale.CMPNNT_PRDCT_LINE.toString(), origComponentProductLines);
    singleQuery.setStringListAttribute(queryKey, eKSBASEMerkmale.ProductFamily.toString(), origProdFamilies);
  }


  @Override
  protected SolutionsRequest createRequest(
      CamosWebServiceWrapper<SolutionsRequest, SolutionsResponse> instance,
      SearchQuery searchQuery,
      String parallelQueryId) {
    // Passes on the query, the wrapper's configuration and the parallel id unchanged.
    return new SolutionsRequest(searchQuery, instance.getConfiguration(), parallelQueryId);
  }

}
