package com.taltaza.ksbase.portfoliomodel.ApplicationStructure;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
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
 *         &lt;element name="FeatureIdentifier" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="FeatureDomainValue" minOccurs="0"&gt;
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
@XmlType(name = "", propOrder = {})
@XmlRootElement(name = "FeatureDomainInformation")
public class FeatureDomainInformation {

	// The only required element; JAXB does not enforce this on unmarshalling unless schema
	// validation is enabled.
	@XmlElement(name = "FeatureIdentifier", required = true)
	protected String featureIdentifier;
	// Optional in the schema (minOccurs 0), so this field may be null after unmarshalling.
	@XmlElement(name = "FeatureDomainValue")
	protected FeatureDomainValue featureDomainValue;
	// Optional error text; null when the response carries no error.
	@XmlElement(name = "ErrorMsg")
	protected String errorMsg;
	// A null field means the attribute was absent; getVersion then reports the schema default.
	@XmlAttribute(name = "version")
	protected String version;

	/**
	 * Gets the value of the featureIdentifier property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getFeatureIdentifier() {
		return featureIdentifier;
	}

	/**
	 * Sets the value of the featureIdentifier property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setFeatureIdentifier(final String value) {
		this.featureIdentifier = value;
	}

	/**
	 * Gets the value of the featureDomainValue property.
	 *
	 * @return possible object is {@link FeatureDomainInformation.FeatureDomainValue }
	 *
	 */
	public FeatureDomainValue getFeatureDomainValue() {
		return featureDomainValue;
	}

	/**
	 * Sets the value of the featureDomainValue property.
	 *
	 * @param value
	 *            allowed object is {@link FeatureDomainInformation.FeatureDomainValue }
	 *
	 */
	public void setFeatureDomainValue(final FeatureDomainValue value) {
		this.featureDomainValue = value;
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
		// Returns the schema default "2.0" when the attribute is absent, without storing it in the
		// field.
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
	public static class FeatureDomainValue {

		// Required in the schema; may still be null if the XML was not validated.
		@XmlElement(name = "Identifier", required = true)
		protected String identifier;
		// Optional (minOccurs 0), so callers must handle a null translation.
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
		 * @return possible object is {@link FeatureDomainValue.Translation }
		 *
		 */
		public Translation getTranslation() {
			return translation;
		}

		/**
		 * Sets the value of the translation property.
		 *
		 * @param value
		 *            allowed object is {@link FeatureDomainValue.Translation }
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

			// XSD integer is unbounded, hence BigInteger rather than int or long.
			@XmlElement(name = "Language", required = true)
			protected BigInteger language;
			// Required alongside Language in the schema.
			@XmlElement(name = "Text", required = true)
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
