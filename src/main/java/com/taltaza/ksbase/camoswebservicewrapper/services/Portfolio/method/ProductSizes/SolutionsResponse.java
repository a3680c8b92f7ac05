package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.ProductSizes;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.BaseResponse;
import com.taltaza.ksbase.portfoliomodel.TypeSeriesInformation.ProductSearchResultList;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.regex.MatchResult;

/**
 * Answer of the solutions and direct selection calls, parsed into a ProductSearchResultList. Besides
 * the parsed answer it gives the original text of each product variant.
 */
public class SolutionsResponse extends BaseResponse<ProductSearchResultList> {

    /**
     * One ProductSearchResult element, from its start tag to the first end tag, across line breaks.
     * A start tag with attributes and a self-closing element count too, as they do for JAXB, so the
     * matches stay in step with the parsed results. ProductSearchResultList does not match.
     */
    private static final String PRODUCT_SEARCH_RESULT =
            "(?s)<ProductSearchResult(?:\\s[^>]*?)?(?:/>|>.*?</ProductSearchResult\\s*>)";

    public SolutionsResponse() {
        super(ProductSearchResultList.class);
    }

    /**
     * The original answer of every product variant: each ProductSearchResult element as the remote
     * system wrote it, cut from the same bare answer that getAnswer parses, so the n-th entry belongs
     * to the n-th entry of getProductSearchResult(). Callers keep it as the variant's original answer
     * and later pass it to a configurator as product XML, wrapped in a ProductSearchResultList root.
     *
     * @param encode true gives each element Base64-encoded from its UTF-8 bytes instead of as text
     * @return one entry per product variant, in answer order; empty if there is none
     * @throws CamosWebServiceWrapperException if the answer is not valid or has no CWR part (29331)
     */
    public List<String> originalParams(boolean encode) throws CamosWebServiceWrapperException {
        // A new list is built on every call, so callers may change it without touching this
        // response.
        List<String> params = new ArrayList<>();
        // Matches come in document order, the same order in which getProductSearchResult() is
        // filled. A ProductSearchResult tag inside a comment or CDATA section would still match
        // and shift the pairing by one.
        for (MatchResult match : findMatches(PRODUCT_SEARCH_RESULT, getBareAnswer())) {
            // The whole match is kept, start and end tags included, so each entry is a complete
            // element.
            String element = match.group();
            params.add(encode ? Base64.getEncoder().encodeToString(element.getBytes(StandardCharsets.UTF_8)) : element);
        }
        return params;
    }
}
