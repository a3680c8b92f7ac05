package com.taltaza.ksbase.portfoliomodel.Localisation;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * in this package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for this package
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link LocalizedFeatureNames }
     * 
     */
    public LocalizedFeatureNames createLocalizedFeatureNames() {
        // This returns a new, empty instance whose lists are created lazily and whose version
        // falls back to its default.
        return new LocalizedFeatureNames();
    }

    /**
     * Create an instance of {@link LocalizedFeatureValue }
     * 
     */
    public LocalizedFeatureValue createLocalizedFeatureValue() {
        return new LocalizedFeatureValue();
    }

    /**
     * Create an instance of {@link LocalizedMediumDescription }
     * 
     */
    public LocalizedMediumDescription createLocalizedMediumDescription() {
        return new LocalizedMediumDescription();
    }

    /**
     * Create an instance of {@link LocalizedFeatureNames.LocalizedFeatureName }
     * 
     */
    public LocalizedFeatureNames.LocalizedFeatureName createLocalizedFeatureNamesLocalizedFeatureName() {
        // Nested types have their own factory methods, so JAXB can instantiate them when it
        // unmarshals.
        return new LocalizedFeatureNames.LocalizedFeatureName();
    }

    /**
     * Create an instance of {@link GetLocalizedFeatureNameRequest }
     * 
     */
    public GetLocalizedFeatureNameRequest createGetLocalizedFeatureNameRequest() {
        return new GetLocalizedFeatureNameRequest();
    }

    /**
     * Create an instance of {@link GetLocalizedFeatureValueRequest }
     * 
     */
    public GetLocalizedFeatureValueRequest createGetLocalizedFeatureValueRequest() {
        return new GetLocalizedFeatureValueRequest();
    }

    /**
     * Create an instance of {@link GetLocalizedMediumDescriptionRequest }
     * 
     */
    public GetLocalizedMediumDescriptionRequest createGetLocalizedMediumDescriptionRequest() {
        // The medium description request reports version "1.0" by default, while the other
        // requests report "2.0".
        return new GetLocalizedMediumDescriptionRequest();
    }

    /**
     * Create an instance of {@link LocalizedFeatureValue.Translation }
     * 
     */
    public LocalizedFeatureValue.Translation createLocalizedFeatureValueTranslation() {
        return new LocalizedFeatureValue.Translation();
    }

    /**
     * Create an instance of {@link LocalizedMediumDescription.Translation }
     * 
     */
    public LocalizedMediumDescription.Translation createLocalizedMediumDescriptionTranslation() {
        return new LocalizedMediumDescription.Translation();
    }

    /**
     * Create an instance of {@link LocalizedFeatureNames.LocalizedFeatureName.Translation }
     * 
     */
    public LocalizedFeatureNames.LocalizedFeatureName.Translation createLocalizedFeatureNamesLocalizedFeatureNameTranslation() {
        // This innermost Translation holds only Text, unlike the other Translation types, which
        // also carry a Language.
        return new LocalizedFeatureNames.LocalizedFeatureName.Translation();
    }

}
