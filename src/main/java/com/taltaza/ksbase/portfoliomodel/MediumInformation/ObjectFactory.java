package com.taltaza.ksbase.portfoliomodel.MediumInformation;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.taltaza.ksbase.portfoliomodel.MediumInformation
 * package.
 * <p>An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes
 * representing the binding of schema type definitions, element declarations and model
 * groups.  Factory methods for each of these are provided in this class.
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.taltaza.ksbase.portfoliomodel.MediumInformation
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link MediumList }
     */
    public MediumList createMediumList() {
        // Plain constructor call; every list and field starts empty or null.
        return new MediumList();
    }

    /**
     * Create an instance of {@link MediumList.Medium }
     */
    public MediumList.Medium createMediumListMedium() {
        // MediumNumber starts at 0 until set.
        return new MediumList.Medium();
    }

    /**
     * Create an instance of {@link GetMediumListRequest }
     */
    public GetMediumListRequest createGetMediumListRequest() {
        // Language, though required, starts as null and has to be set before marshalling.
        return new GetMediumListRequest();
    }

    /**
     * Create an instance of {@link MediaSearchRequest }
     */
    public MediaSearchRequest createMediaSearchRequest() {
        // Version stays null here, so getVersion reports "1.0".
        return new MediaSearchRequest();
    }

    /**
     * Create an instance of {@link MediumList.Medium.MediumVariant }
     */
    public MediumList.Medium.MediumVariant createMediumListMediumMediumVariant() {
        // Both required fields start as null.
        return new MediumList.Medium.MediumVariant();
    }

}
