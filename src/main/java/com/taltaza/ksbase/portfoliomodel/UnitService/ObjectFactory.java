package com.taltaza.ksbase.portfoliomodel.UnitService;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface
 * in the com.taltaza.ksbase.portfoliomodel.UnitService package.
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation
 * for XML content. The Java representation of XML content can consist of schema derived interfaces
 * and classes representing the binding of schema type definitions, element declarations and model
 * groups.  Factory methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived
     * classes for package: com.taltaza.ksbase.portfoliomodel.UnitService
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link GetPreferredUnits }
     */
    public GetPreferredUnits createGetPreferredUnits() {
        // Each factory method returns a new instance with every field null and every list
        // unallocated. No defaults such as version are filled in.
        return new GetPreferredUnits();
    }

    /**
     * Create an instance of {@link GetUnitGroupsResponse }
     */
    public GetUnitGroupsResponse createGetUnitGroupsResponse() {
        return new GetUnitGroupsResponse();
    }

    /**
     * Create an instance of {@link GetUnitsResponse }
     */
    public GetUnitsResponse createGetUnitsResponse() {
        return new GetUnitsResponse();
    }

    /**
     * Create an instance of {@link UnitConvertDomainRequest }
     */
    public UnitConvertDomainRequest createUnitConvertDomainRequest() {
        return new UnitConvertDomainRequest();
    }

    /**
     * Create an instance of {@link UnitConvertDomainResponse }
     */
    public UnitConvertDomainResponse createUnitConvertDomainResponse() {
        return new UnitConvertDomainResponse();
    }

    /**
     * Create an instance of {@link UnitConvertRequest }
     */
    public UnitConvertRequest createUnitConvertRequest() {
        return new UnitConvertRequest();
    }

    /**
     * Create an instance of {@link UnitConvertResponse }
     */
    public UnitConvertResponse createUnitConvertResponse() {
        return new UnitConvertResponse();
    }

    /**
     * Create an instance of {@link UnitConvertRequest.FeatureConversion }
     */
    public UnitConvertRequest.FeatureConversion createUnitConvertRequestFeatureConversion() {
        // Nested types are reached through their outer class names. If a nested class is moved or
        // renamed, its factory method must change with it.
        return new UnitConvertRequest.FeatureConversion();
    }

    /**
     * Create an instance of {@link GetPreferredUnits.Units }
     */
    public GetPreferredUnits.Units createGetPreferredUnitsUnits() {
        return new GetPreferredUnits.Units();
    }

    /**
     * Create an instance of {@link GetUnitGroupsRequest }
     */
    public GetUnitGroupsRequest createGetUnitGroupsRequest() {
        return new GetUnitGroupsRequest();
    }

    /**
     * Create an instance of {@link GetUnitGroupsResponse.UnitGroups }
     */
    public GetUnitGroupsResponse.UnitGroups createGetUnitGroupsResponseUnitGroups() {
        return new GetUnitGroupsResponse.UnitGroups();
    }

    /**
     * Create an instance of {@link GetUnitMetadataRequest }
     */
    public GetUnitMetadataRequest createGetUnitMetadataRequest() {
        return new GetUnitMetadataRequest();
    }

    /**
     * Create an instance of {@link GetUnitMetadataResponse }
     */
    public GetUnitMetadataResponse createGetUnitMetadataResponse() {
        return new GetUnitMetadataResponse();
    }

    /**
     * Create an instance of {@link GetUnitsRequest }
     */
    public GetUnitsRequest createGetUnitsRequest() {
        return new GetUnitsRequest();
    }

    /**
     * Create an instance of {@link GetUnitsResponse.Units }
     */
    public GetUnitsResponse.Units createGetUnitsResponseUnits() {
        return new GetUnitsResponse.Units();
    }

    /**
     * Create an instance of {@link UnitConvertDomainRequest.FeatureConversion }
     */
    public UnitConvertDomainRequest.FeatureConversion createUnitConvertDomainRequestFeatureConversion() {
        return new UnitConvertDomainRequest.FeatureConversion();
    }

    /**
     * Create an instance of {@link UnitConvertDomainResponse.FeatureConversionElement }
     */
    public UnitConvertDomainResponse.FeatureConversionElement createUnitConvertDomainResponseFeatureConversionElement() {
        return new UnitConvertDomainResponse.FeatureConversionElement();
    }

    /**
     * Create an instance of {@link UnitConvertResponse.FeatureConversion }
     */
    public UnitConvertResponse.FeatureConversion createUnitConvertResponseFeatureConversion() {
        return new UnitConvertResponse.FeatureConversion();
    }

    /**
     * Create an instance of {@link UnitConvertRequest.FeatureConversion.ValueList }
     */
    public UnitConvertRequest.FeatureConversion.ValueList createUnitConvertRequestFeatureConversionValueList() {
        // This creates an empty ValueList whose value list is allocated only when getValue is
        // first called.
        return new UnitConvertRequest.FeatureConversion.ValueList();
    }

    /**
     * Create an instance of {@link GetPreferredUnits.Units.Unit }
     */
    public GetPreferredUnits.Units.Unit createGetPreferredUnitsUnitsUnit() {
        return new GetPreferredUnits.Units.Unit();
    }

}
