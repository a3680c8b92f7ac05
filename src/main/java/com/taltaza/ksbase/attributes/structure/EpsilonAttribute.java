package com.taltaza.ksbase.attributes.structure;

import com.taltaza.ksbase.attributes.constraints.ePhysicalBaseUnit;

import io.swagger.annotations.ApiModelProperty;

import javax.persistence.MappedSuperclass;

/**
 * Attribute that represents the base implementation for all physical unit 
 * contains metric and precision for the value that reported
 * 
 * 
 *
 * @param <T>
 */
@MappedSuperclass
public abstract class EpsilonAttribute <T> extends DiscreteAttribute< T>
{

	
	// #################################################################
	// Basic members the way down
	// #################################################################
	
	/**
	 * String representation of the actual physical base unit as string to avoid any conflicts and unsupported ID's
	 */
	protected String physicalBaseUnit;
	
	/**
	 * string representation of the group. Like all physical length units for instance
	 */
	protected String physicalBaseUnitGroup;
	
	
	/**
	 * optional field, hold the explicitly set precision of the attribute
	 */
	protected Float absPrecision;

	/**
	 * optional field, holds information on the scalevalue of the attribute
	 */
	protected int scaleExponent = 1;
	
	
	
	// #################################################################
	// Methods
	// #################################################################
	
	/**
	 * creates an empty attribute
	 */
	public EpsilonAttribute() {	}
	
	//######################
	
	/**
	 * simple name constructor
	 * @param name the name of the attribute
	 */
	public EpsilonAttribute(String name) {
		super(name);
	}

	
	//######################
	
	/**
	 * {@inheritDoc}
	 * @throws InstantiationException {@inheritDoc}
	 * @param original {@inheritDoc}
	 */
	@Override
	public void clone(BaseAttribute<?> original) throws InstantiationException {
		
		super.clone(original);

		// The cast throws ClassCastException when the original is not an EpsilonAttribute.
		// Precision already came through the super call via the overridden setter.
		EpsilonAttribute<?> epsilonAttrOriginal = (EpsilonAttribute<?>)original;
		
		this.setPhysicalBaseUnitGroup(epsilonAttrOriginal.getPhysicalBaseUnitGroup());
		this.setPhysicalBaseUnit(epsilonAttrOriginal.getPhysicalBaseUnit());
		this.setScaleExponent(epsilonAttrOriginal.getScaleExponent());
		
	}
	
	
//	///////////////////////
	
	
	/**
	 * {@inheritDoc}
	 * @return {@inheritDoc}
	 */
	@Override
	@ApiModelProperty(value="size of environment around value absPrecisions=abs(value+maxiMalError) ", example="2.1")
	public Float getAbsPrecision() {
		// Null is reported as 0, so an unset precision and an explicit 0 read the same. A copy
		// therefore turns null into 0.
		return (absPrecision!=null) ? absPrecision : new Float(0);
	}

	/**
	 * {@inheritDoc}
	 * @param absPrecision {@inheritDoc}
	 */
	@Override
	public void setAbsPrecision(Float absPrecision) {
		this.absPrecision = absPrecision;
	}

	// //////////////////////////////////////

	/**
	 * 
	 * @return the base unit of the attribute
	 */
	public String getPhysicalBaseUnit() {
		return physicalBaseUnit;
	}
	
	/**
	 * @param physicalBaseUnit the physicalBaseUnit string representation of the value to set
	 */
	public void setPhysicalBaseUnit(String physicalBaseUnit) {
		this.physicalBaseUnit = physicalBaseUnit;
	}
	
	/**
	 * @param physicalBaseUnit the physicalBaseUnit string representation of the value to set
	 */
	public void setPhysicalBaseUnit(ePhysicalBaseUnit physicalBaseUnit) {
		// A null enum throws NullPointerException.
		this.physicalBaseUnit = physicalBaseUnit.toString();
	}
	

	/**
	 * @return the string representation of the physical group, otherwise null
	 */
	public String getPhysicalBaseUnitGroup() {
		return physicalBaseUnitGroup;
	}
	
	/**
	 * @param physicalBaseUnitGroup the physicalBaseUnitGroup extend to set, otherwise null if not defined
	 */
	public void setPhysicalBaseUnitGroup(String physicalBaseUnitGroup) {
		this.physicalBaseUnitGroup = physicalBaseUnitGroup;
	}

	/**
	 * @return the scaleValue exponent to base. Default value is 1, no prefix
	 */
	public int getScaleExponent() {
		// Defaults to 1.
		return scaleExponent;
	}


	/**
	 * @param scaleExponent the exponent to set
	 */
	public void setScaleExponent(int scaleExponent) {
		this.scaleExponent = scaleExponent;
	}
	
	
	
}
