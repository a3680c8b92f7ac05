package com.taltaza.ksbase.portfoliomodel.PerformanceCurve;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.taltaza.ksbase.portfoliomodel.PerformanceCurve package.
 * <p>An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes
 * representing the binding of schema type definitions, element declarations and model
 * groups.  Factory methods for each of these are provided in this class.
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.taltaza.ksbase.portfoliomodel.PerformanceCurve
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link ProductSearchResultList }
     */
    public ProductSearchResultList createProductSearchResultList() {
        // Registers ProductSearchResultList in this package's factory, so a JAXBContext built from
        // this package knows it.
        return new ProductSearchResultList();
    }

    /**
     * Create an instance of {@link GetPerformanceChartRequest }
     */
    public GetPerformanceChartRequest createGetPerformanceChartRequest() {
        // Nested Configuration and Curves start as null and must be created and set separately.
        return new GetPerformanceChartRequest();
    }

    /**
     * Create an instance of {@link GetPerformanceChartResponse }
     */
    public GetPerformanceChartResponse createGetPerformanceChartResponse() {
        // Graphics starts null even though the schema requires it.
        return new GetPerformanceChartResponse();
    }

    /**
     * Create an instance of {@link GetPerformanceChartRequest.Curves }
     */
    public GetPerformanceChartRequest.Curves createGetPerformanceChartRequestCurves() {
        // Curve list starts null and is created on first getCurve call.
        return new GetPerformanceChartRequest.Curves();
    }

    /**
     * Create an instance of {@link GetPerformanceChartRequest.Curves.Curve }
     */
    public GetPerformanceChartRequest.Curves.Curve createGetPerformanceChartRequestCurvesCurve() {
        return new GetPerformanceChartRequest.Curves.Curve();
    }

    /**
     * Create an instance of {@link ProductSearchResultList.ProductSearchResult }
     */
    public ProductSearchResultList.ProductSearchResult createProductSearchResultListProductSearchResult() {
        // Required fields, including ResultInfo, start as null.
        return new ProductSearchResultList.ProductSearchResult();
    }

    /**
     * Create an instance of {@link ProductSearchResultList.ProductSearchResult.Attributes }
     */
    public ProductSearchResultList.ProductSearchResult.Attributes createProductSearchResultListProductSearchResultAttributes() {
        // Item list is created lazily by getItem.
        return new ProductSearchResultList.ProductSearchResult.Attributes();
    }

    /**
     * Create an instance of {@link GetPerformanceChartRequest.Configuration }
     */
    public GetPerformanceChartRequest.Configuration createGetPerformanceChartRequestConfiguration() {
        return new GetPerformanceChartRequest.Configuration();
    }

    /**
     * Create an instance of {@link GetPerformanceChartResponse.Graphics }
     */
    public GetPerformanceChartResponse.Graphics createGetPerformanceChartResponseGraphics() {
        return new GetPerformanceChartResponse.Graphics();
    }

    /**
     * Create an instance of {@link GetPerformanceChartRequest.Curves.Curve.CurveColor }
     */
    public GetPerformanceChartRequest.Curves.Curve.CurveColor createGetPerformanceChartRequestCurvesCurveCurveColor() {
        // All three components start as null.
        return new GetPerformanceChartRequest.Curves.Curve.CurveColor();
    }

    /**
     * Create an instance of {@link ProductSearchResultList.ProductSearchResult.ResultInfo }
     */
    public ProductSearchResultList.ProductSearchResult.ResultInfo createProductSearchResultListProductSearchResultResultInfo() {
        // Discarded starts as false because it is a primitive boolean.
        return new ProductSearchResultList.ProductSearchResult.ResultInfo();
    }

    /**
     * Create an instance of {@link ProductSearchResultList.ProductSearchResult.Attributes.Item }
     */
    public ProductSearchResultList.ProductSearchResult.Attributes.Item createProductSearchResultListProductSearchResultAttributesItem() {
        return new ProductSearchResultList.ProductSearchResult.Attributes.Item();
    }

}
