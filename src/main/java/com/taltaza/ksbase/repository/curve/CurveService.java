/*
 * Builds performance charts for a set of product variants and serves curve images.
 * getPerformanceChart looks up each variant in expertSelectionCache and sorts its configured ID
 * into a KSBase or an EasySelect group. It fetches one encoded XML per ID through getEncodedXmls
 * and sends those XMLs, with their colours in the same order, as a KSBase backend query. Each
 * returned chart image is decoded, converted to PNG where possible, and stored in the same cache
 * under a fresh key; the result then carries that key, which getGraphic resolves later.
 * getCurveGraphic streams a static image file chosen by curve ID, and getCurveId maps a variant
 * count to such an ID.
 */
package com.taltaza.ksbase.repository.curve;

import com.taltaza.ksbase.attributes.structure.AttributeList;
import com.taltaza.ksbase.attributes.structure.lists.ColorListAttribute;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.services.ISearcherClient;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.encodedXML.EncodedXMLProvider;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.performancecurve.PerformanceChartProvider;
import com.taltaza.ksbase.camoswebservicewrapper.utility.EntityUtil;
import com.taltaza.ksbase.enums.eExpandableAttr;
import com.taltaza.ksbase.enums.eNichtGenerischeMerkmaleImProduktdatenModell;
import com.taltaza.ksbase.enums.ePerformanceCurve;
import com.taltaza.ksbase.enums.ePersistMode;
import com.taltaza.ksbase.enums.eSourceSystem;
import com.taltaza.ksbase.repository.CallFunction;
import com.taltaza.ksbase.repository.CommonService;
import com.taltaza.ksbase.repository.RepositoryException;
import com.taltaza.ksbase.repository.config.ConfigurationService;
import com.taltaza.ksbase.repository.query.IQueryDelegate;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.SearchResult;
import com.taltaza.ksbase.searchermodel.SearchResultList;
import com.taltaza.ksbase.util.CommonUtil;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import org.apache.commons.lang3.StringUtils;
import org.checkerframework.checker.nullness.qual.NonNull;
import org.checkerframework.checker.nullness.qual.Nullable;
import org.im4java.core.IM4JavaException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;

@Service
public class CurveService extends CommonService<SearchQuery> implements ICurveService {

    private static final Logger logger = LoggerFactory.getLogger(CurveService.class);

    /**
     * Supplies the streams for the static curve image files read by getCurveGraphic.
     */
    @Autowired
    ConfigurationService configuration;

    public void getCurveGraphic(@NonNull final OutputStream out, @NonNull final Long curveId,
            @NonNull final eGraphicFormats graphicFormat) throws IOException {
        try {
            String basename = "kurve";
            // Only -1 and -2 get their own file and every other ID falls back to kurve-3: for
            // example curveId -2 with svg gives kurve-2.svg, and curveId 7 with png gives
            // kurve-3.png.
            if (!curveId.equals(-1L) && !curveId.equals(-2L)) {
                basename += "-3";
            } else {
                basename += curveId.toString();
            }
            final String filename = basename + "." + graphicFormat.toString();
            logger.info("Loading graphic:" + filename);
            // The file is copied in 1 KB chunks until read returns -1, and try-with-resources
            // closes the input stream even if a write fails.
            try (final InputStream is = configuration.getStream(filename)) {

                byte[] buffer = new byte[1024];
                int bytesRead;
                while ((bytesRead = is.read(buffer)) != -1) {
                    out.write(buffer, 0, bytesRead);
                }
            }
            out.flush();
            logger.debug("Graphic succesfully delivered");
        } catch (final Exception e) {
            // A failure in the lookup or the copy is not rethrown; the exception message is
            // written into the output stream in place of the image bytes.
            logger.error(e.getMessage());
            out.write(e.getMessage().getBytes());
            out.flush();
        }
    }

    /**
     * Traced: more than three variants gives -1, three gives -2, two gives -1, one gives 0 and an
     * empty list gives 1, so only two or more variants yield an ID that getCurveGraphic maps to
     * its own file.
     */
    public Long getCurveId(final List<Long> productVariantData) {
        if (productVariantData.size() > 3) {
            return -1L;
        } else {
            return (long) -(productVariantData.size() - 1);
        }
    }

    /**
     * The result is cached under a key from the named key generator unless isFirstAttributesEmpty
     * reports true, so such results are computed again on the next call.
     */
    @Override
    @Cacheable(value = "expertSelectionCache", keyGenerator = "getPerformanceChartKeyGenerator", unless =
            "#result.isFirstAttributesEmpty()")
    public @Nullable SearchResultList getPerformanceChart(
            @NonNull final SearchQuery searchQuery) throws RepositoryException {
        logger.info("Retrieve getPerformanceChart(...) result");
        // A null ID list leaves both groups empty, which ends in the RepositoryException below.
        final List<String> productVariantIds = EntityUtil.getStringListAttr(searchQuery.getAttributes(),
                eNichtGenerischeMerkmaleImProduktdatenModell.productVariantIds.toString());

        List<String> configureKSBaseHydrIds = new ArrayList<>();
        List<String> configureEasySelectHydrIds = new ArrayList<>();
        // the colours given with the variants, index-aligned with productVariantIds
        final ColorListAttribute curveColors = (ColorListAttribute) searchQuery.getAttributes()
                .getAttributeByName(ePerformanceCurve.CURVE_COLORS.toString());
        // These two lists stay index-parallel with the KSBase and EasySelect ID lists.
        ArrayList<Color> ksbaseColors = new ArrayList<>();
        ArrayList<Color> easySelectColors = new ArrayList<>();
        if (productVariantIds != null) {
            for (int i = 0; i < productVariantIds.size(); i++) {
                String productVariantId = productVariantIds.get(i);
                SearchResult cachedProductVariant = null;
                // Non-numeric IDs are skipped without a log entry; numeric ones are looked up as
                // Long cache keys, and a missing entry is logged and skipped.
                if (StringUtils.isNumeric(productVariantId)) {
                    cachedProductVariant = cachingService.getSearchResult(
                            "expertSelectionCache",
                            Long.valueOf(productVariantId));
                    if (cachedProductVariant == null) {
                        logger.error(String.format("Cached product-variant with id %s not found",
                                productVariantId));
                        continue;
                    }

                    // xml_configuredHydr puts the variant in the KSBase group; only when it is
                    // absent is CONFIGURED_HYDR_GUID read, for the EasySelect group. A variant
                    // with neither gets no curve and its colour is dropped.
                    String configureHydrId = EntityUtil.getStringAttr(cachedProductVariant.getAttributes(),
                            eExpandableAttr.xml_configuredHydr.toString());
                    if (configureHydrId == null) {
                        configureHydrId = EntityUtil.getStringAttr(cachedProductVariant.getAttributes(),
                                "CONFIGURED_HYDR_GUID");
                        if (configureHydrId != null) {
                            configureEasySelectHydrIds.add(configureHydrId);
                            // The colour is taken at the variant's own index i, so CURVE_COLORS
                            // needs at least as many entries as productVariantIds.
                            easySelectColors.add(curveColors.getValue().get(i));
                        }
                    } else {
                        configureKSBaseHydrIds.add(configureHydrId);
                        ksbaseColors.add(curveColors.getValue().get(i));

                    }
                }
            }
        }

        // KSBase curves come first and EasySelect curves follow. CURVE_COLORS is put in the same
        // order, so each curve keeps the colour given with its own variant.
        List<String> curves = new ArrayList<>();
        // getEncodedXmls throws on the first ID that fails, so one failing backend request aborts
        // the whole chart.
        curves.addAll(getEncodedXmls(configureKSBaseHydrIds, eSourceSystem.KSBase));
        curves.addAll(getEncodedXmls(configureEasySelectHydrIds, eSourceSystem.EasySelect));
        // Example: variants A (EasySelect), B (KSBase) and C (KSBase) with colours red, green and
        // blue become curves B, C, A with colours green, blue, red.
        ArrayList<Color> colors = new ArrayList<>(ksbaseColors);
        colors.addAll(easySelectColors);
        curveColors.setValue(colors);


        SearchResultList result = null;
        if (!curves.isEmpty()) {
            EntityUtil.setStringListAttribute(searchQuery.getAttributes(),
                    ePerformanceCurve.CURVES.toString(), curves.toArray(new String[0]));

            // The existing source-system values are read before KSBase is added, so they can be
            // put back after the backend call.
            final ArrayList<String> origAttr = (ArrayList<String>) searchQuery.getStringListAttr(
                    eNichtGenerischeMerkmaleImProduktdatenModell.eSourceSystem.toString());

            searchQuery.addToStringListAttribute(
                    eNichtGenerischeMerkmaleImProduktdatenModell.eSourceSystem.toString(),
                    eSourceSystem.KSBase.toString());
            // In async mode the chart request goes through backendExecutor.execute with
            // PerformanceChartProvider; otherwise the client's getPerformanceChart is called
            // directly. Both paths return a future.
            final CallFunction callFunction = new CallFunction() {
                @Override
                public CompletableFuture<SearchResultList> executeBackendQuery(
                        final IQueryDelegate queryDelegate,
                        final SearchQuery searchQuery) throws CamosWebServiceWrapperException {
                    return commonProperties.isSpringAsyncMode() ?
                            backendExecutor.execute(queryDelegate.getSearcherClient(), Optional.of(searchQuery),
                                    PerformanceChartProvider.class) :
                            queryDelegate.getSearcherClient().getPerformanceChart(Optional.of(searchQuery));
                }
            };
            result = getAndPersistResult(searchQuery, callFunction, ePersistMode.NO_PERSIST);
            // The whole source-system attribute, including the added KSBase entry, is removed
            // after the call; the values read earlier, if any, are then added back.
            searchQuery.getAttributes().getAttributes().remove(searchQuery.getAttributes()
                    .getAttributeByName(
                            eNichtGenerischeMerkmaleImProduktdatenModell.eSourceSystem.toString()));
            if (origAttr != null) {
                searchQuery.addToStringListAttribute(
                        eNichtGenerischeMerkmaleImProduktdatenModell.eSourceSystem.toString(), origAttr);
            }

            SearchResult searchResult;
            AttributeList attrs;
            String graphicKey;
            byte[] graphicBase64Encoded, graphic;
            // Each result row's Base64 GRAPHIC bytes are decoded, converted and cached, and the
            // attribute is replaced by a GRAPHIC_KEY holding the cache key. Rows without GRAPHIC
            // are logged and left as they are.
            for (int i = 0; i < result.getResults().size(); i++) {
                searchResult = EntityUtil.getNSearchResult(result, i);
                attrs = searchResult.getAttributes();
                graphicKey = CommonUtil.generateUUID();
                graphicBase64Encoded =
                        EntityUtil.getBytesAttr(attrs, ePerformanceCurve.GRAPHIC.toString());
                if (graphicBase64Encoded == null) {
                    logger.error("No performance chart delivered", 19303);
                    continue;
                }
                graphic = Base64.getDecoder().decode(graphicBase64Encoded);
                final String imageMagickPath = commonProperties.getImageMagickPath();
                // convert the chart to png with ImageMagick; on failure the original format is cached
                try {
                    graphic = CommonUtil.convert2ImageFormat(new ByteArrayInputStream(graphic), "png",
                            imageMagickPath);
                } catch (IOException | InterruptedException | IM4JavaException ex) {
                    logger.error(ex.getMessage(), ex);
                    logger.error(String.format("Image conversion from 'emf' to 'png' with ImageMagick on path %s " +
                            "is failed. Saving 'emf' format instead.", imageMagickPath), 19303);
                }
                // Chart images share expertSelectionCache with the variant results; getGraphic
                // reads this entry back by graphicKey.
                cachingService.put("expertSelectionCache", graphicKey, graphic);
                EntityUtil.removeAttr(searchResult, ePerformanceCurve.GRAPHIC.toString());
                searchResult.addAttribute(ePerformanceCurve.GRAPHIC_KEY.toString(),
                        graphicKey);
            }
        }
        // Null here means no curve XML was collected: every ID was non-numeric, not in the cache,
        // or had neither configured-ID attribute.
        if (result == null) {
            throw new RepositoryException("No result is found", 19303);
        }

        return result;
    }

    /**
     * Returns one encoded XML per configured ID in input order, so the list lines up with the IDs.
     * In async mode each request is a synchronous executor call bounded by the configured backend
     * timeout. Otherwise the client's own sync method is used. The first failure stops the loop
     * and is rethrown as RepositoryException 19200.
     */
    private List<String> getEncodedXmls(final List<String> configureHydrIds, final eSourceSystem sourceSystem) throws RepositoryException {
        List<String> curves = new ArrayList<>();
        try {
            final ISearcherClient instance = searcherFactory().get(sourceSystem).getSearcherClient();
            SearchResultList result;
            for (String configureHydrId : configureHydrIds) {
                result = null;
                try {
                    if (commonProperties.isSpringAsyncMode()) {
                        final SearchQuery query = new SearchQuery();
                        query.addAttribute(eExpandableAttr.xml_configuredHydr.toString(),
                                configureHydrId);
                        result = backendExecutor.executeSync(instance, Optional.of(query), EncodedXMLProvider.class,
                                commonProperties.getBackendTimeout());
                    } else {
                        result = instance.getEncdodedXMLSync(configureHydrId);
                    }
                    // Only the first result of each response is read.
                    curves.add(EntityUtil.getStringAttr(
                            EntityUtil.getFirstResult(result),
                            eExpandableAttr.ENCODED_XML.toString()));
                } catch (final TimeoutException | ExecutionException | InterruptedException |
                        CamosWebServiceWrapperException ex) {
                    logger.error(String.format("Exception raised: %s", ex.getMessage()), ex);
                    throw new RepositoryException("Cannot get XML contents from Camos Portfolio for configureHydrId "
                            + configureHydrId, ex, 19200);
                }

            }
        } catch (final CamosWebServiceWrapperException ex) {
            // This outer catch covers getting the searcher client for the source system, which
            // happens even when the ID list is empty.
            logger.error(ex.getMessage(), ex);
            throw new RepositoryException(ex, 19200);
        }
        return curves;
    }

    @Override
    public @Nullable byte[] getGraphic(final String graphicKey) {
        // Returns the bytes getPerformanceChart stored under this key: PNG, or the decoded
        // original format if conversion failed.
        return (byte[]) cachingService.get("expertSelectionCache", graphicKey);
    }

}
