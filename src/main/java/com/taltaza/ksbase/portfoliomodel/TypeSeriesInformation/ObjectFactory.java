/*
 * Supplies empty instances of every bound request and result type in this package, including each
 * nested element class, both to the JAXB runtime and to code that builds messages by hand. Each
 * method only calls a no-argument constructor and returns a fresh object, so no state is shared
 * and the methods can be called in any order. The constrained type series request and the
 * solutions request each have their own operating point, constraint list and application structure
 * classes with the same simple names. Objects of one set therefore cannot be placed in the other.
 * Callers fill the returned objects through their setters and live lists.
 */
package com.taltaza.ksbase.portfoliomodel.TypeSeriesInformation;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Marks the class as a JAXB registry, so a context built for this package finds the types returned
 * by its create methods.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    /**
     * The request comes back with every field unset. Its nested parts, such as the constraint list
     * and the operating point data, are separate objects made by the methods further down, whose
     * names join the outer and inner class names.
     */
    public GetConstrainedTypeSeriesRequest createGetConstrainedTypeSeriesRequest() {
        return new GetConstrainedTypeSeriesRequest();
    }

    public GetSolutionsRequest createGetSolutionsRequest() {
        return new GetSolutionsRequest();
    }

    public GetTypeSeriesRequest createGetTypeSeriesRequest() {
        return new GetTypeSeriesRequest();
    }

    /**
     * The new list holds no results until getProductSearchResult is first called. That call
     * creates the backing ArrayList and returns it live, so results are added with
     * getProductSearchResult().add(...). The version field stays null, and getVersion reports
     * "6.5" until setVersion is called.
     */
    public ProductSearchResultList createProductSearchResultList() {
        return new ProductSearchResultList();
    }

    /**
     * The result starts with a null TypeSeriesGeneration list, which getTypeSeriesGeneration
     * creates on first use. getVersion reports "1.0" until setVersion stores a value.
     */
    public SearchSelectionResult createSearchSelectionResult() {
        return new SearchSelectionResult();
    }

    /**
     * All seven fields of a fresh search result are null. Only attributes lacks the required flag,
     * so name, description, outputLanguage, productFamily, productClass and ResultInfo are the
     * ones a complete result is expected to carry.
     */
    public ProductSearchResultList.ProductSearchResult createProductSearchResultListProductSearchResult() {
        return new ProductSearchResultList.ProductSearchResult();
    }

    /**
     * Attributes only wraps the item list. getItem creates that list on its first call, so an
     * Attributes with no items yields an empty list rather than null.
     */
    public ProductSearchResultList.ProductSearchResult.Attributes createProductSearchResultListProductSearchResultAttributes() {
        return new ProductSearchResultList.ProductSearchResult.Attributes();
    }

    public GetSolutionsRequest.ResultProperties createGetSolutionsRequestResultProperties() {
        return new GetSolutionsRequest.ResultProperties();
    }

    public GetSolutionsRequest.ConfiguredConstraintList createGetSolutionsRequestConfiguredConstraintList() {
        return new GetSolutionsRequest.ConfiguredConstraintList();
    }

    public GetSolutionsRequest.OperatingPointsData createGetSolutionsRequestOperatingPointsData() {
        return new GetSolutionsRequest.OperatingPointsData();
    }

    public GetSolutionsRequest.OperatingPointsData.OperatingPoint createGetSolutionsRequestOperatingPointsDataOperatingPoint() {
        return new GetSolutionsRequest.OperatingPointsData.OperatingPoint();
    }

    public GetSolutionsRequest.ApplicationStructure createGetSolutionsRequestApplicationStructure() {
        return new GetSolutionsRequest.ApplicationStructure();
    }

    public GetConstrainedTypeSeriesRequest.ConfiguredConstraintList createGetConstrainedTypeSeriesRequestConfiguredConstraintList() {
        return new GetConstrainedTypeSeriesRequest.ConfiguredConstraintList();
    }

    public GetConstrainedTypeSeriesRequest.OperatingPointsData createGetConstrainedTypeSeriesRequestOperatingPointsData() {
        return new GetConstrainedTypeSeriesRequest.OperatingPointsData();
    }

    public GetConstrainedTypeSeriesRequest.OperatingPointsData.OperatingPoint createGetConstrainedTypeSeriesRequestOperatingPointsDataOperatingPoint() {
        return new GetConstrainedTypeSeriesRequest.OperatingPointsData.OperatingPoint();
    }

    public GetConstrainedTypeSeriesRequest.ApplicationStructure createGetConstrainedTypeSeriesRequestApplicationStructure() {
        return new GetConstrainedTypeSeriesRequest.ApplicationStructure();
    }

    public EncodedXMLResult createEncodedXMLResult() {
        return new EncodedXMLResult();
    }

    public GetConfigurationForIdentnumberRequest  createGetConfigurationForIdentnumberRequest () {return new GetConfigurationForIdentnumberRequest();}

    public GetConstrainedTypeSeriesRequest.ProductFamilies createGetConstrainedTypeSeriesRequestProductFamilies () {return new GetConstrainedTypeSeriesRequest.ProductFamilies();}

    public GetEncodedXMLRequest createGetEncodedXMLRequest () {return new GetEncodedXMLRequest();}

    public GetTypeSeriesRequest.ProductFamilies createGetTypeSeriesRequestProductFamilies () {return new GetTypeSeriesRequest.ProductFamilies();}

    /**
     * The request starts with QueryString and OutputLanguage null, and only QueryString is marked
     * required. getVersion returns "1.0" while the version attribute is unset.
     */
    public SearchSelectionRequest createSearchSelectionRequest() { return new SearchSelectionRequest(); }

    /**
     * Entries are added to a SearchSelectionResult through getTypeSeriesGeneration().add(...). The
     * propOrder writes name, productFamily and description, all marked required, before the
     * optional outputLanguage.
     */
    public SearchSelectionResult.TypeSeriesGeneration createSearchSelectionResultTypeSeriesGeneration() { return new SearchSelectionResult.TypeSeriesGeneration(); }

    /**
     * discarded is a primitive boolean, so a fresh ResultInfo reads as not discarded (false), and
     * that value is written even when it was never set. The reason, main topic and current,
     * minimum and maximum value fields start null.
     */
    public ProductSearchResultList.ProductSearchResult.ResultInfo createProductSearchResultListProductSearchResultResultInfo() { return new ProductSearchResultList.ProductSearchResult.ResultInfo(); }

    /**
     * An Item carries name and value as required strings and unit and display as optional ones.
     * Because all four are strings, numeric values stay text and are not parsed.
     */
    public ProductSearchResultList.ProductSearchResult.Attributes.Item createProductSearchResultListProductSearchResultAttributesItem() { return new ProductSearchResultList.ProductSearchResult.Attributes.Item(); }

    public GetSolutionsRequest.ResultProperties.ResultColumn createGetSolutionsRequestResultPropertiesResultColumn() { return new GetSolutionsRequest.ResultProperties.ResultColumn(); }

    public GetSolutionsRequest.ConfiguredConstraintList.ConfiguredConstraint createGetSolutionsRequestConfiguredConstraintListConfiguredConstraint() { return new GetSolutionsRequest.ConfiguredConstraintList.ConfiguredConstraint(); }

    /**
     * The nine OperatingPoint value types made from here to the TRGTDSCHRGPRSSR method have
     * counterparts with identical simple names under GetConstrainedTypeSeriesRequest, made further
     * down. The two sets are distinct nested classes and are not interchangeable.
     */
    public GetSolutionsRequest.OperatingPointsData.OperatingPoint.FLDVRNTNMBR createGetSolutionsRequestOperatingPointsDataOperatingPointFLDVRNTNMBR() { return new GetSolutionsRequest.OperatingPointsData.OperatingPoint.FLDVRNTNMBR(); }

    public GetSolutionsRequest.OperatingPointsData.OperatingPoint.NPSHAVLBL createGetSolutionsRequestOperatingPointsDataOperatingPointNPSHAVLBL() { return new GetSolutionsRequest.OperatingPointsData.OperatingPoint.NPSHAVLBL(); }

    public GetSolutionsRequest.OperatingPointsData.OperatingPoint.TRGTDSCHRGFLOW createGetSolutionsRequestOperatingPointsDataOperatingPointTRGTDSCHRGFLOW() { return new GetSolutionsRequest.OperatingPointsData.OperatingPoint.TRGTDSCHRGFLOW(); }

    public GetSolutionsRequest.OperatingPointsData.OperatingPoint.TRGTDSCHRGHEAD createGetSolutionsRequestOperatingPointsDataOperatingPointTRGTDSCHRGHEAD() { return new GetSolutionsRequest.OperatingPointsData.OperatingPoint.TRGTDSCHRGHEAD(); }

    public GetSolutionsRequest.OperatingPointsData.OperatingPoint.TMPFLDSPC createGetSolutionsRequestOperatingPointsDataOperatingPointTMPFLDSPC() { return new GetSolutionsRequest.OperatingPointsData.OperatingPoint.TMPFLDSPC(); }

    public GetSolutionsRequest.OperatingPointsData.OperatingPoint.GDTCHEAD createGetSolutionsRequestOperatingPointsDataOperatingPointGDTCHEAD() { return new GetSolutionsRequest.OperatingPointsData.OperatingPoint.GDTCHEAD(); }

    public GetSolutionsRequest.OperatingPointsData.OperatingPoint.PRSINLTSPC createGetSolutionsRequestOperatingPointsDataOperatingPointPRSINLTSPC() { return new GetSolutionsRequest.OperatingPointsData.OperatingPoint.PRSINLTSPC(); }

    public GetSolutionsRequest.OperatingPointsData.OperatingPoint.TRGTMASSFLOWRATE createGetSolutionsRequestOperatingPointsDataOperatingPointTRGTMASSFLOWRATE() { return new GetSolutionsRequest.OperatingPointsData.OperatingPoint.TRGTMASSFLOWRATE(); }

    public GetSolutionsRequest.OperatingPointsData.OperatingPoint.TRGTDSCHRGPRSSR createGetSolutionsRequestOperatingPointsDataOperatingPointTRGTDSCHRGPRSSR() { return new GetSolutionsRequest.OperatingPointsData.OperatingPoint.TRGTDSCHRGPRSSR(); }

    /**
     * Applications, Plants and Processes are the three nested parts of a solutions request's
     * ApplicationStructure. Each is created empty and independently of its container.
     */
    public GetSolutionsRequest.ApplicationStructure.Applications createGetSolutionsRequestApplicationStructureApplications() { return new GetSolutionsRequest.ApplicationStructure.Applications(); }

    public GetSolutionsRequest.ApplicationStructure.Plants createGetSolutionsRequestApplicationStructurePlants() { return new GetSolutionsRequest.ApplicationStructure.Plants(); }

    public GetSolutionsRequest.ApplicationStructure.Processes createGetSolutionsRequestApplicationStructureProcesses() { return new GetSolutionsRequest.ApplicationStructure.Processes(); }

    /**
     * From here on the methods mirror the GetSolutionsRequest ones for the constrained type series
     * request. This factory offers no ResultProperties or ResultColumn method for that request,
     * but it does offer a ProductFamilies method for it.
     */
    public GetConstrainedTypeSeriesRequest.ConfiguredConstraintList.ConfiguredConstraint createGetConstrainedTypeSeriesRequestConfiguredConstraintListConfiguredConstraint() { return new GetConstrainedTypeSeriesRequest.ConfiguredConstraintList.ConfiguredConstraint(); }

    public GetConstrainedTypeSeriesRequest.OperatingPointsData.OperatingPoint.FLDVRNTNMBR createGetConstrainedTypeSeriesRequestOperatingPointsDataOperatingPointFLDVRNTNMBR() { return new GetConstrainedTypeSeriesRequest.OperatingPointsData.OperatingPoint.FLDVRNTNMBR(); }

    public GetConstrainedTypeSeriesRequest.OperatingPointsData.OperatingPoint.NPSHAVLBL createGetConstrainedTypeSeriesRequestOperatingPointsDataOperatingPointNPSHAVLBL() { return new GetConstrainedTypeSeriesRequest.OperatingPointsData.OperatingPoint.NPSHAVLBL(); }

    public GetConstrainedTypeSeriesRequest.OperatingPointsData.OperatingPoint.TRGTDSCHRGFLOW createGetConstrainedTypeSeriesRequestOperatingPointsDataOperatingPointTRGTDSCHRGFLOW () { return new GetConstrainedTypeSeriesRequest.OperatingPointsData.OperatingPoint.TRGTDSCHRGFLOW(); }

    public GetConstrainedTypeSeriesRequest.OperatingPointsData.OperatingPoint.TRGTDSCHRGHEAD createGetConstrainedTypeSeriesRequestOperatingPointsDataOperatingPointTRGTDSCHRGHEAD () { return new GetConstrainedTypeSeriesRequest.OperatingPointsData.OperatingPoint.TRGTDSCHRGHEAD(); }

    public GetConstrainedTypeSeriesRequest.OperatingPointsData.OperatingPoint.TMPFLDSPC createGetConstrainedTypeSeriesRequestOperatingPointsDataOperatingPointTMPFLDSPC () { return new GetConstrainedTypeSeriesRequest.OperatingPointsData.OperatingPoint.TMPFLDSPC(); }

    public GetConstrainedTypeSeriesRequest.OperatingPointsData.OperatingPoint.GDTCHEAD createGetConstrainedTypeSeriesRequestOperatingPointsDataOperatingPointGDTCHEAD() { return new GetConstrainedTypeSeriesRequest.OperatingPointsData.OperatingPoint.GDTCHEAD(); }

    public GetConstrainedTypeSeriesRequest.OperatingPointsData.OperatingPoint.PRSINLTSPC createGetConstrainedTypeSeriesRequestOperatingPointsDataOperatingPointPRSINLTSPC() { return new GetConstrainedTypeSeriesRequest.OperatingPointsData.OperatingPoint.PRSINLTSPC(); }

    public GetConstrainedTypeSeriesRequest.OperatingPointsData.OperatingPoint.TRGTMASSFLOWRATE createGetConstrainedTypeSeriesRequestOperatingPointsDataOperatingPointTRGTMASSFLOWRATE() { return new GetConstrainedTypeSeriesRequest.OperatingPointsData.OperatingPoint.TRGTMASSFLOWRATE(); }

    public GetConstrainedTypeSeriesRequest.OperatingPointsData.OperatingPoint.TRGTDSCHRGPRSSR createGetConstrainedTypeSeriesRequestOperatingPointsDataOperatingPointTRGTDSCHRGPRSSR() { return new GetConstrainedTypeSeriesRequest.OperatingPointsData.OperatingPoint.TRGTDSCHRGPRSSR(); }

    /**
     * As with the solutions request, the three application structure parts are created empty. They
     * are not linked to any GetConstrainedTypeSeriesRequest.ApplicationStructure until a caller
     * places them there.
     */
    public GetConstrainedTypeSeriesRequest.ApplicationStructure.Applications createGetConstrainedTypeSeriesRequestApplicationStructureApplications() { return new GetConstrainedTypeSeriesRequest.ApplicationStructure.Applications(); }

    public GetConstrainedTypeSeriesRequest.ApplicationStructure.Plants createGetConstrainedTypeSeriesRequestApplicationStructurePlants() { return new GetConstrainedTypeSeriesRequest.ApplicationStructure.Plants(); }

    public GetConstrainedTypeSeriesRequest.ApplicationStructure.Processes createGetConstrainedTypeSeriesRequestApplicationStructureProcesses() { return new GetConstrainedTypeSeriesRequest.ApplicationStructure.Processes(); }

}
