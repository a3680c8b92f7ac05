package com.taltaza.ksbase.attributes.structure;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.taltaza.ksbase.attributes.constraints.eCurrency;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Transient;

/**
 * Value used to handle money values in this system.
 * 
 *
 */
@Entity
public class PriceAttribute extends DiscreteAttribute<Long> implements Serializable {

	/**
	 * default clas version
	 */
	@Transient @JsonIgnore
	private static final long serialVersionUID = 1;

	/*--- fields ---*/

	/**
	 * the currency of the PriceAttribute
	 */
	private eCurrency currency;



	public PriceAttribute() {
		super();
	}

	/**
	 * @param name
	 * @param currency
	 */
	public PriceAttribute(String name, eCurrency currency) {
		this.setName(name);
		// Name and currency are set, and the value stays null.
		this.currency = currency;
	}

	

	/**
	 * @param value
	 * @param currency
	 */
	public PriceAttribute(Long value, eCurrency currency) {
		this.value = value;
		this.currency = currency;
	}



	/**
	 * @param name
	 * @param value
	 * @param currency
	 */
	public PriceAttribute(String name, Long value, eCurrency currency) {
		this.setName(name);
		this.value = value;
		this.currency = currency;
	}



	/** 
	 * @return the price value
	 */
	public Long getValue() {
		return value;			
	}	


	/**
	 * Sets the value of the price attribute
	 * @param value the amount of money value representing a price.
	 */
	@Override
	public void setValue(Long value) {
		this.value = value;
	}

	
	/**
	 * @return the currency
	 */
	@ApiModelProperty(value="currency symbol for the attribute", example="$")
	public String getCurrency() {
		// Returns the symbol text, or null when no currency is set.
		return currency != null ? currency.toString() : null;
	}
	/**
	 * @param currency the currency to set
	 */
	public void setCurrency(String currency) {
		// Null leaves the current currency unchanged rather than clearing it. Unknown text throws
		// InvalidParameterException.
		if (currency!=null)
			this.currency = eCurrency.fromString(currency);
	}
	
	/**
	 * @param currency the currency to set
	 */
	public void setCurrency(eCurrency currency) {
		this.currency = currency;
	}




}
