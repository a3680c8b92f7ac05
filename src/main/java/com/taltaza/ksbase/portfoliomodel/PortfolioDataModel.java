package com.taltaza.ksbase.portfoliomodel;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 *
 * Dataclass used to identify managable XS4D PDM element: <q>XS4D
 * PortfolioBuilder</q>.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "PortfolioDataModel")
public class PortfolioDataModel {

	/**
	 * Attributes are bound straight to the fields (FIELD access), so the getter defaults below are
	 * not written back on unmarshalling.
	 */
	@XmlAttribute(name = "version")
	protected String version;
	@XmlAttribute(name = "url")
	protected String url;
	@XmlAttribute(name = "author")
	protected String author;

	/**
	 * Gets the value of the version property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getVersion() {
		// When the attribute is absent, the getter supplies a fixed default; the field itself
		// stays null.
		if (version == null) {
			return "$Rev: 3054 $";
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

	public String getUrl() {
		// Same fallback pattern: an absent url attribute yields a fixed default string.
		if (url == null) {
			return "$Id: PortfolioDataModel.xsd 3054 2018-05-08 14:38:25Z jdoe $";
		} else {
			return url;
		}
	}

	public void setUrl(final String value) {
		this.url = value;
	}

	public String getAuthor() {
		// Same fallback pattern: an absent author attribute yields a fixed default string.
		if (author == null) {
			return "$Author: jdoe $";
		} else {
			return author;
		}
	}

	public void setAuthor(final String value) {
		this.author = value;
	}

}
