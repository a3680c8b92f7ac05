/*
 * Registry of no-argument factory methods for the constraint-information XML model. Each method
 * returns a new, empty instance of one top-level request or list class, or of one of their static
 * nested classes, with nothing set. JAXB reads the class marked @XmlRegistry to learn which
 * classes belong to this package. Callers can also use it to build a message tree object by
 * object, then fill it through each class's own setters and list getters. The methods share no
 * state and may be called in any order.
 */
package com.taltaza.ksbase.portfoliomodel.ConstraintInformation;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Each method name joins the enclosing class names to the target class name. For example,
 * FeatureDomainList.FeatureDomainInformation.FeatureDomainValue is built by
 * createFeatureDomainListFeatureDomainInformationFeatureDomainValue. Keep that pattern when adding
 * a type, so that nested types sharing a simple name still get distinct method names.
 */
@XmlRegistry
public class ObjectFactory
{
    public ObjectFactory()
    {
    }

    /**
     * Returns a fresh object on every call; no instance is cached or shared between callers.
     */
    public FeatureDetailsList createFeatureDetailsList()
    {
        return new FeatureDetailsList();
    }

    public FeatureDomainList createFeatureDomainList()
    {
        return new FeatureDomainList();
    }

    public GetConstrainedFeatureDomainRequest createGetConstrainedFeatureDomainRequest()
    {
        return new GetConstrainedFeatureDomainRequest();
    }

    public GetConstrainedTSGFeatureDomainRequest createGetConstrainedTSGFeatureDomainRequest()
    {
        return new GetConstrainedTSGFeatureDomainRequest();
    }

    public GetFeatureDomainRequest createGetFeatureDomainRequest()
    {
        return new GetFeatureDomainRequest();
    }

    public GetTSGFeatureDomainRequest createGetTSGFeatureDomainRequest()
    {
        return new GetTSGFeatureDomainRequest();
    }

    public InquiryData createInquiryData()
    {
        return new InquiryData();
    }

    public InquiryData.Attributes createInquiryDataAttributes()
    {
        return new InquiryData.Attributes();
    }

    /**
     * GetConstrainedTSGFeatureDomainRequest and GetConstrainedFeatureDomainRequest each declare
     * their own FeatureConstraints, FeatureRelationships and FeatureConstraint classes. These are
     * distinct classes despite the shared simple names, so each needs its own factory method.
     */
    public GetConstrainedTSGFeatureDomainRequest.FeatureConstraints createGetConstrainedTSGFeatureDomainRequestFeatureConstraints()
    {
        return new GetConstrainedTSGFeatureDomainRequest.FeatureConstraints();
    }

    public GetConstrainedFeatureDomainRequest.FeatureConstraints createGetConstrainedFeatureDomainRequestFeatureConstraints()
    {
        return new GetConstrainedFeatureDomainRequest.FeatureConstraints();
    }

    public FeatureDomainList.FeatureDomainInformation createFeatureDomainListFeatureDomainInformation()
    {
        return new FeatureDomainList.FeatureDomainInformation();
    }

    /**
     * Calling new on a doubly nested name needs no enclosing instance because
     * FeatureDomainInformation and FeatureDomainValue are static nested classes. The same holds
     * for the four-level Translation path further down.
     */
    public FeatureDomainList.FeatureDomainInformation.FeatureDomainValue createFeatureDomainListFeatureDomainInformationFeatureDomainValue()
    {
        return new FeatureDomainList.FeatureDomainInformation.FeatureDomainValue();
    }

    public FeatureDetailsList.FeatureDetails createFeatureDetailsListFeatureDetails()
    {
        return new FeatureDetailsList.FeatureDetails();
    }

    public FeatureList createFeatureList()
    {
        return new FeatureList();
    }

    public GetConstrainedFeatureDomainRequest.FeatureRelationships createGetConstrainedFeatureDomainRequestFeatureRelationships()
    {
        return new GetConstrainedFeatureDomainRequest.FeatureRelationships();
    }

    public GetConstrainedTSGFeatureDomainRequest.FeatureRelationships createGetConstrainedTSGFeatureDomainRequestFeatureRelationships()
    {
        return new GetConstrainedTSGFeatureDomainRequest.FeatureRelationships();
    }

    public GetFeatureDetailsRequest createGetFeatureDetailsRequest()
    {
        return new GetFeatureDetailsRequest();
    }

    public GetFeatureDomainRequest.FeatureNameList createGetFeatureDomainRequestFeatureNameList()
    {
        return new GetFeatureDomainRequest.FeatureNameList();
    }

    public GetFeaturelistRequest createGetFeaturelistRequest()
    {
        return new GetFeaturelistRequest();
    }

    public GetTSGFeatureDomainRequest.FeatureNameList createGetTSGFeatureDomainRequestFeatureNameList()
    {
        return new GetTSGFeatureDomainRequest.FeatureNameList();
    }

    public InquiryData.Attributes.Item createInquiryDataAttributesItem()
    {
        return new InquiryData.Attributes.Item();
    }

    public GetConstrainedTSGFeatureDomainRequest.FeatureConstraints.FeatureConstraint createGetConstrainedTSGFeatureDomainRequestFeatureConstraintsFeatureConstraint()
    {
        return new GetConstrainedTSGFeatureDomainRequest.FeatureConstraints.FeatureConstraint();
    }

    public GetConstrainedFeatureDomainRequest.FeatureConstraints.FeatureConstraint createGetConstrainedFeatureDomainRequestFeatureConstraintsFeatureConstraint()
    {
        return new GetConstrainedFeatureDomainRequest.FeatureConstraints.FeatureConstraint();
    }

    public FeatureDomainList.FeatureDomainInformation.FeatureDomainValue.Translation createFeatureDomainListFeatureDomainInformationFeatureDomainValueTranslation()
    {
        return new FeatureDomainList.FeatureDomainInformation.FeatureDomainValue.Translation();
    }
}
