package com.taltaza.ksbase.portfoliomodel.ApplicationStructure;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.taltaza.ksbase.portfoliomodel.ApplicationStructure package.
 * <p/>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Create an instance of {@link FeatureDomainInformation }
	 * 
	 */
	public FeatureDomainInformation createFeatureDomainInformation() {
		// Each factory method returns a new, empty instance with no fields set; JAXB finds this
		// registry through @XmlRegistry.
		return new FeatureDomainInformation();
	}

	/**
	 * Create an instance of {@link ProductFamilyList }
	 * 
	 */
	public ProductFamilyList createProductFamilyList() {
		return new ProductFamilyList();
	}

	/**
	 * Create an instance of {@link ProductFamilyList.PortfolioFamily}
	 * 
	 */
	public ProductFamilyList.PortfolioFamily createProductFamilyListPortfolioFamily() {
		// The nested classes are static, so they can be created without an enclosing instance.
		return new ProductFamilyList.PortfolioFamily();
	}

	/**
	 * Create an instance of {@link ProductFamilyList.PortfolioFamily.ProductFamily }
	 * 
	 */
	public ProductFamilyList.PortfolioFamily.ProductFamily createProductFamilyListPortfolioFamilyProductFamily() {
		return new ProductFamilyList.PortfolioFamily.ProductFamily();
	}

	/**
	 * Create an instance of {@link FeatureDomainInformation.FeatureDomainValue }
	 * 
	 */
	public FeatureDomainInformation.FeatureDomainValue createFeatureDomainInformationFeatureDomainValue() {
		return new FeatureDomainInformation.FeatureDomainValue();
	}

	/**
	 * Create an instance of {@link GetProductFamilyRequest }
	 * 
	 */
	public GetProductFamilyRequest createGetProductFamilyRequest() {
		return new GetProductFamilyRequest();
	}

	/**
	 * Create an instance of {@link ProductFamilyList.PortfolioFamily.Translation }
	 * 
	 */
	public ProductFamilyList.PortfolioFamily.Translation createProductFamilyListPortfolioFamilyTranslation() {
		// PortfolioFamily.Translation and ProductFamily.Translation are distinct classes with the
		// same shape and cannot be used in place of each other.
		return new ProductFamilyList.PortfolioFamily.Translation();
	}

	/**
	 * Create an instance of {@link ProductFamilyList.PortfolioFamily.ProductFamily.Translation }
	 * 
	 */
	public ProductFamilyList.PortfolioFamily.ProductFamily.Translation createProductFamilyListPortfolioFamilyProductFamilyTranslation() {
		return new ProductFamilyList.PortfolioFamily.ProductFamily.Translation();
	}

	/**
	 * Create an instance of {@link FeatureDomainInformation.FeatureDomainValue.Translation }
	 * 
	 */
	public FeatureDomainInformation.FeatureDomainValue.Translation createFeatureDomainInformationFeatureDomainValueTranslation() {
		// The FeatureDomainValue Translation marks Language and Text as required, unlike the
		// ProductFamilyList Translations.
		return new FeatureDomainInformation.FeatureDomainValue.Translation();
	}

}
