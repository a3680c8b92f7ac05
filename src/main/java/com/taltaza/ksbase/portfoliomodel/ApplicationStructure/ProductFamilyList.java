package com.taltaza.ksbase.portfoliomodel.ApplicationStructure;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p/>
 * Java class for anonymous complex type.
 * <p/>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="PortfolioFamily" maxOccurs="unbounded" minOccurs="0"&gt;
 *           &lt;complexType&gt;
 *             &lt;complexContent&gt;
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *                 &lt;sequence&gt;
 *                   &lt;element name="Identifier" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *                   &lt;element name="Translation" minOccurs="0"&gt;
 *                     &lt;complexType&gt;
 *                       &lt;complexContent&gt;
 *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *                           &lt;sequence&gt;
 *                             &lt;element name="Language" type="{http://www.w3.org/2001/XMLSchema}integer"/&gt;
 *                             &lt;element name="Text" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *                           &lt;/sequence&gt;
 *                         &lt;/restriction&gt;
 *                       &lt;/complexContent&gt;
 *                     &lt;/complexType&gt;
 *                   &lt;/element&gt;
 *                   &lt;element name="ProductFamily" maxOccurs="unbounded" minOccurs="0"&gt;
 *                     &lt;complexType&gt;
 *                       &lt;complexContent&gt;
 *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *                           &lt;sequence&gt;
 *                             &lt;element name="Identifier" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *                             &lt;element name="Translation" minOccurs="0"&gt;
 *                               &lt;complexType&gt;
 *                                 &lt;complexContent&gt;
 *                                   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *                                     &lt;sequence&gt;
 *                                       &lt;element name="Language" type="{http://www.w3.org/2001/XMLSchema}integer"/&gt;
 *                                       &lt;element name="Text" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *                                     &lt;/sequence&gt;
 *                                   &lt;/restriction&gt;
 *                                 &lt;/complexContent&gt;
 *                               &lt;/complexType&gt;
 *                             &lt;/element&gt;
 *                           &lt;/sequence&gt;
 *                         &lt;/restriction&gt;
 *                       &lt;/complexContent&gt;
 *                     &lt;/complexType&gt;
 *                   &lt;/element&gt;
 *                 &lt;/sequence&gt;
 *               &lt;/restriction&gt;
 *             &lt;/complexContent&gt;
 *           &lt;/complexType&gt;
 *         &lt;/element&gt;
 *         &lt;element name="ErrorMsg" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="version" type="{http://www.w3.org/2001/XMLSchema}string" default="2.0" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"portfolioFamily", "errorMsg"})
@XmlRootElement(name = "ProductFamilyList")
public class ProductFamilyList {

	// A repeated element, 0 to unbounded, with no setter. The list is created on first access and
	// filled in place.
	@XmlElement(name = "PortfolioFamily")
	protected List<PortfolioFamily> portfolioFamily;
	// Optional error text from the service; null when none was returned.
	@XmlElement(name = "ErrorMsg")
	protected String errorMsg;
	// Null when the attribute is absent; getVersion then reports "2.0".
	@XmlAttribute(name = "version")
	protected String version;

	/**
	 * Gets the value of the portfolioFamily property.
	 *
	 * <p/>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
	 * for the portfolioFamily property.
	 *
	 * <p/>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre>
	 * getPortfolioFamily().add(newItem);
	 * </pre>
	 *
	 *
	 * <p/>
	 * Objects of the following type(s) are allowed in the list
	 * {@link PortfolioFamily }
	 *
	 *
	 */
	public List<PortfolioFamily> getPortfolioFamily() {
		// Lazy creation means this getter never returns null, so an absent element and an empty
		// list look the same to callers.
		if (portfolioFamily == null) {
			portfolioFamily = new ArrayList<PortfolioFamily>();
		}
		return portfolioFamily;
	}

	/**
	 * Gets the value of the errorMsg property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getErrorMsg() {
		return errorMsg;
	}

	/**
	 * Sets the value of the errorMsg property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setErrorMsg(final String value) {
		this.errorMsg = value;
	}

	/**
	 * Gets the value of the version property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getVersion() {
		// Falls back to the schema default "2.0" without storing it.
		if (version == null) {
			return "2.0";
		} else {
			return version;
		}
	}

	/**
	 * Sets the value of the version property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setVersion(final String value) {
		this.version = value;
	}

	/**
	 * <p/>
	 * Java class for anonymous complex type.
	 * <p/>
	 * The following schema fragment specifies the expected content contained
	 * within this class.
	 *
	 * <pre>
	 * &lt;complexType&gt;
	 *   &lt;complexContent&gt;
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
	 *       &lt;sequence&gt;
	 *         &lt;element name="Identifier" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
	 *         &lt;element name="Translation" minOccurs="0"&gt;
	 *           &lt;complexType&gt;
	 *             &lt;complexContent&gt;
	 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
	 *                 &lt;sequence&gt;
	 *                   &lt;element name="Language" type="{http://www.w3.org/2001/XMLSchema}integer"/&gt;
	 *                   &lt;element name="Text" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
	 *                 &lt;/sequence&gt;
	 *               &lt;/restriction&gt;
	 *             &lt;/complexContent&gt;
	 *           &lt;/complexType&gt;
	 *         &lt;/element&gt;
	 *         &lt;element name="ProductFamily" maxOccurs="unbounded" minOccurs="0"&gt;
	 *           &lt;complexType&gt;
	 *             &lt;complexContent&gt;
	 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
	 *                 &lt;sequence&gt;
	 *                   &lt;element name="Identifier" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
	 *                   &lt;element name="Translation" minOccurs="0"&gt;
	 *                     &lt;complexType&gt;
	 *                       &lt;complexContent&gt;
	 *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
	 *                           &lt;sequence&gt;
	 *                             &lt;element name="Language" type="{http://www.w3.org/2001/XMLSchema}integer"/&gt;
	 *                             &lt;element name="Text" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
	 *                           &lt;/sequence&gt;
	 *                         &lt;/restriction&gt;
	 *                       &lt;/complexContent&gt;
	 *                     &lt;/complexType&gt;
	 *                   &lt;/element&gt;
	 *                 &lt;/sequence&gt;
	 *               &lt;/restriction&gt;
	 *             &lt;/complexContent&gt;
	 *           &lt;/complexType&gt;
	 *         &lt;/element&gt;
	 *       &lt;/sequence&gt;
	 *     &lt;/restriction&gt;
	 *   &lt;/complexContent&gt;
	 * &lt;/complexType&gt;
	 * </pre>
	 *
	 *
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {"identifier", "translation", "productFamily"})
	public static class PortfolioFamily {

		// Required in the schema; identifies the portfolio family.
		@XmlElement(name = "Identifier", required = true)
		protected String identifier;
		// Optional; null when the family has no translation.
		@XmlElement(name = "Translation")
		protected Translation translation;
		// A repeated element, 0 to unbounded, created lazily by getProductFamily and never exposed
		// through a setter.
		@XmlElement(name = "ProductFamily")
		protected List<ProductFamily> productFamily;

		/**
		 * Gets the value of the identifier property.
		 *
		 * @return possible object is {@link String }
		 *
		 */
		public String getIdentifier() {
			return identifier;
		}

		/**
		 * Sets the value of the identifier property.
		 *
		 * @param value
		 *            allowed object is {@link String }
		 *
		 */
		public void setIdentifier(final String value) {
			this.identifier = value;
		}

		/**
		 * Gets the value of the translation property.
		 *
		 * @return possible object is {@link PortfolioFamily.Translation }
		 *
		 */
		public Translation getTranslation() {
			return translation;
		}

		/**
		 * Sets the value of the translation property.
		 *
		 * @param value
		 *            allowed object is {@link PortfolioFamily.Translation }
		 *
		 */
		public void setTranslation(final Translation value) {
			this.translation = value;
		}

		/**
		 * Gets the value of the productFamily property.
		 *
		 * <p/>
		 * This accessor method returns a reference to the live list, not a snapshot.
		 * Therefore any modification you make to the returned list will be present
		 * inside the JAXB object. This is why there is not a <CODE>set</CODE>
		 * method for the productFamily property.
		 *
		 * <p/>
		 * For example, to add a new item, do as follows:
		 *
		 * <pre>
		 * getProductFamily().add(newItem);
		 * </pre>
		 *
		 *
		 * <p/>
		 * Objects of the following type(s) are allowed in the list
		 * {@link PortfolioFamily.ProductFamily }
		 *
		 *
		 */
		public List<ProductFamily> getProductFamily() {
			// Lazy creation guarantees a non-null, live list that later add calls write into.
			if (productFamily == null) {
				productFamily = new ArrayList<ProductFamily>();
			}
			return productFamily;
		}

		/**
		 * <p/>
		 * Java class for anonymous complex type.
		 * <p/>
		 * The following schema fragment specifies the expected content contained
		 * within this class.
		 *
		 * <pre>
		 * &lt;complexType&gt;
		 *   &lt;complexContent&gt;
		 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
		 *       &lt;sequence&gt;
		 *         &lt;element name="Identifier" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
		 *         &lt;element name="Translation" minOccurs="0"&gt;
		 *           &lt;complexType&gt;
		 *             &lt;complexContent&gt;
		 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
		 *                 &lt;sequence&gt;
		 *                   &lt;element name="Language" type="{http://www.w3.org/2001/XMLSchema}integer"/&gt;
		 *                   &lt;element name="Text" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
		 *                 &lt;/sequence&gt;
		 *               &lt;/restriction&gt;
		 *             &lt;/complexContent&gt;
		 *           &lt;/complexType&gt;
		 *         &lt;/element&gt;
		 *       &lt;/sequence&gt;
		 *     &lt;/restriction&gt;
		 *   &lt;/complexContent&gt;
		 * &lt;/complexType&gt;
		 * </pre>
		 *
		 *
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = {})
		public static class ProductFamily {

			// Required in the schema; identifies the product family inside its portfolio family.
			@XmlElement(name = "Identifier", required = true)
			protected String identifier;
			// Optional; may be null.
			@XmlElement(name = "Translation")
			protected Translation translation;

			/**
			 * Gets the value of the identifier property.
			 *
			 * @return possible object is {@link String }
			 *
			 */
			public String getIdentifier() {
				return identifier;
			}

			/**
			 * Sets the value of the identifier property.
			 *
			 * @param value
			 *            allowed object is {@link String }
			 *
			 */
			public void setIdentifier(final String value) {
				this.identifier = value;
			}

			/**
			 * Gets the value of the translation property.
			 *
			 * @return possible object is {@link ProductFamily.Translation }
			 *
			 */
			public Translation getTranslation() {
				return translation;
			}

			/**
			 * Sets the value of the translation property.
			 *
			 * @param value
			 *            allowed object is {@link ProductFamily.Translation }
			 *
			 */
			public void setTranslation(final Translation value) {
				this.translation = value;
			}

			/**
			 * <p/>
			 * Java class for anonymous complex type.
			 * <p/>
			 * The following schema fragment specifies the expected content contained
			 * within this class.
			 *
			 * <pre>
			 * &lt;complexType&gt;
			 *   &lt;complexContent&gt;
			 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
			 *       &lt;sequence&gt;
			 *         &lt;element name="Language" type="{http://www.w3.org/2001/XMLSchema}integer"/&gt;
			 *         &lt;element name="Text" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
			 *       &lt;/sequence&gt;
			 *     &lt;/restriction&gt;
			 *   &lt;/complexContent&gt;
			 * &lt;/complexType&gt;
			 * </pre>
			 *
			 *
			 */
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "", propOrder = {})
			public static class Translation {

				// Unlike the FeatureDomainValue Translation, Language is not marked required here,
				// so it may be null.
				@XmlElement(name = "Language")
				protected BigInteger language;
				// Not marked required, so it may be null.
				@XmlElement(name = "Text")
				protected String text;

				/**
				 * Gets the value of the language property.
				 *
				 * @return possible object is {@link BigInteger }
				 *
				 */
				public BigInteger getLanguage() {
					return language;
				}

				/**
				 * Sets the value of the language property.
				 *
				 * @param value
				 *            allowed object is {@link BigInteger }
				 *
				 */
				public void setLanguage(final BigInteger value) {
					this.language = value;
				}

				/**
				 * Gets the value of the text property.
				 *
				 * @return possible object is {@link String }
				 *
				 */
				public String getText() {
					return text;
				}

				/**
				 * Sets the value of the text property.
				 *
				 * @param value
				 *            allowed object is {@link String }
				 *
				 */
				public void setText(final String value) {
					this.text = value;
				}

			}

		}

		/**
		 * <p/>
		 * Java class for anonymous complex type.
		 * <p/>
		 * The following schema fragment specifies the expected content contained
		 * within this class.
		 *
		 * <pre>
		 * &lt;complexType&gt;
		 *   &lt;complexContent&gt;
		 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
		 *       &lt;sequence&gt;
		 *         &lt;element name="Language" type="{http://www.w3.org/2001/XMLSchema}integer"/&gt;
		 *         &lt;element name="Text" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
		 *       &lt;/sequence&gt;
		 *     &lt;/restriction&gt;
		 *   &lt;/complexContent&gt;
		 * &lt;/complexType&gt;
		 * </pre>
		 *
		 *
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = {})
		public static class Translation {

			// Not marked required here, so callers must handle a null language.
			@XmlElement(name = "Language")
			protected BigInteger language;
			// Not marked required; may be null.
			@XmlElement(name = "Text")
			protected String text;

			/**
			 * Gets the value of the language property.
			 *
			 * @return possible object is {@link BigInteger }
			 *
			 */
			public BigInteger getLanguage() {
				return language;
			}

			/**
			 * Sets the value of the language property.
			 *
			 * @param value
			 *            allowed object is {@link BigInteger }
			 *
			 */
			public void setLanguage(final BigInteger value) {
				this.language = value;
			}

			/**
			 * Gets the value of the text property.
			 *
			 * @return possible object is {@link String }
			 *
			 */
			public String getText() {
				return text;
			}

			/**
			 * Sets the value of the text property.
			 *
			 * @param value
			 *            allowed object is {@link String }
			 *
			 */
			public void setText(final String value) {
				this.text = value;
			}

		}

	}

}
