package com.taltaza.ksbase.attributes.structure;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.taltaza.ksbase.attributes.structure.lists.BooleanListAttribute;
import com.taltaza.ksbase.attributes.structure.lists.DoubleListAttribute;
import com.taltaza.ksbase.attributes.structure.lists.FloatListAttribute;
import com.taltaza.ksbase.attributes.structure.lists.StringListAttribute;

import io.swagger.annotations.ApiModelProperty;

import java.util.Locale;
import java.util.Optional;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.DiscriminatorType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

import org.hibernate.annotations.TypeDef;

//@formatter:off

/**
 * Attribute for storing combinations of key(name)-value pairs.
 * And that's no strain to any entity
 *

 *
 * @param <T>
 */
@TypeDef (name="defaultType", defaultForType =String.class, typeClass=String.class)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="type")
@JsonSubTypes({
	  // Every subtype must be listed here, or Jackson cannot resolve the "type" property to it
	  // when reading.
	  @JsonSubTypes.Type(value = StringAttribute.class),
	  @JsonSubTypes.Type(value = BooleanAttribute.class),
	  @JsonSubTypes.Type(value = FloatAttribute.class),
	  @JsonSubTypes.Type(value = PriceAttribute.class),
	  @JsonSubTypes.Type(value = IntegerAttribute.class),
	  @JsonSubTypes.Type(value = LongAttribute.class),
	  
	  @JsonSubTypes.Type(value = DoubleListAttribute.class),
	  @JsonSubTypes.Type(value = BooleanListAttribute.class),
	  @JsonSubTypes.Type(value = FloatListAttribute.class),
	  @JsonSubTypes.Type(value = StringListAttribute.class),
	  
	})
@Entity
@Table(name="BASEATTRIBUTE")
@Inheritance(strategy=InheritanceType.JOINED)
@DiscriminatorColumn(name="BASEATTRIBUTE_TYPE",  discriminatorType=DiscriminatorType.STRING)
@Access(AccessType.PROPERTY)
public abstract class BaseAttribute<T> implements IBaseAttribute<T>, Comparable<IBaseAttribute<T>>
{
	//@formatter:on


	// #################################################################
	// Variables
	// #################################################################
		
	
	/**
	 * Id for the value-entity caused. This ID should be unique at least per Attribute List.
	 */
	private long id;
	
	/**
	 * holds the reference to the parent class entity
	 */
	protected LinkedEntity parent;
	
	/**
	 * name of the attribute without special symbols, non-translated
	 */ 	
	private String name;

	
	/**
	 * value you enter is the value you get
	 */
	protected T value;
	

	

	/**
	 * Value, but in explicit string representation. Needed to 
	 * display the value on the UI in case of needed nonstandard representation
	 */
	private String displayValue;

	/**
	 * Locale to the attribute contains, including the type, dtType, the properties and value.
	 */
	protected Locale locale;


	
	/**
	 * Human readable Displayname of the attribute. Must be unique within the Instance of {@link AttributeList}
	 */
	protected String displayName;
	
	
	/**
	 * ui representation, typically represented by vertical orders in screens layouting sections. 
	 * (Means in which "div" this attribute is shown)
	 */
	protected int layoutPriority = 0;

	
	// ##########################################################
	// methods
	// ##########################################################


	/**
	 * empty constructor
	 */
	public BaseAttribute() {}


	/**
	 * Copy constructor
	 * @param original the attribute to copy from
	 * @throws InstantiationException
	 */
	public BaseAttribute(BaseAttribute<T> original) throws InstantiationException {
		clone(original);
	}

	/**
	 * Method to clone the BaseAttribute
	 * @param original the original attribute
	 * @throws InstantiationException
	 */
	@SuppressWarnings("unchecked")
	public void clone(BaseAttribute<?> original) throws InstantiationException {
		
		
		// Id and parent are not copied, so the copy is a new entity until it is attached.
		setName(original.getName());
		setLocale(original.getLocale());
		setDisplayValue(original.getDisplayValue());
		// Precision and data type go through setters that are no-ops in the base class. They only
		// take effect in subclasses that override them.
		setAbsPrecision(original.getAbsPrecision());
		setDataTypeTransformed(original.getDataTypeTransformed());
		setDisplayName(original.getDisplayName());
		// The value is copied only when the runtime classes are equal. Copying across types leaves
		// the value null.
		if(original.getClass().equals(this.getClass()))
			setValue((T) original.getValue());
	}


	
	
	/**
	 * Compration by name to sort within sorted containers in a static way. Empty Names come last in comparation.
	 * @param other The other Attribute to compare with
	 * @return -1 if the other name is null, 1 if this name is null, otherwise the name comparison result
	 */
	@Override
	public int compareTo(IBaseAttribute<T> other) {
		
		int ret =0;
		
		// A null other, or an other with a null name, sorts first, before this. Two null names
		// therefore give -1 from both sides, so the ordering is not symmetric.
		if (Optional.ofNullable(other).map(IBaseAttribute::getName).orElse(null) == null) ret = -1; 
	    else if (this.getName() == null) ret = 1;
	    else ret = this.getName().compareTo(other.getName());
		return ret;
	}


	

	/**
	 * Most simpliest constructor
	 * @param name
	 */
	// #################################################################
	// Constructor
	// #################################################################
	public BaseAttribute(String name)
	{
		this.name = name;
	}


	/**
	 * {@inheritDoc}
	 * @return {@inheritDoc}
	 */
	@ApiModelProperty(value="unique at least per AttributeList entity", example="1")
	@TableGenerator(name="BASEATTRIBUTE_GEN", 
		table = "ID_GEN", 
		pkColumnName = "GEN_NAME", 
		valueColumnName = "GEN_VAL", 
		allocationSize=1)

	@Id
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "BASEATTRIBUTE_GEN")
	public long getId() {
		return id;
	}


	/**
	 * {@inheritDoc}
	 * @param id {@inheritDoc}
	 */
	public void setId(long id) {
		this.id = id;
	}


	/**
	 * Create indirect id setter, if simple datatypes in the bd make deformations to the id
	 * @param id the id
	 */
	public void setIdInt(int id) {
		// Widens the int to long, keeping its sign.
		this.id = id;
	}


	
		
	/**
	 * {@inheritDoc}
	 */
	@Override
	@ApiModelProperty(value="name of the attribute as code value, non-translated", example="Attribute1")	
	public String getName ()  {return name;}
	
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setName(String name) { this.name = name;}
		

	/**
	 * {@inheritDoc}
	 * @return {@inheritDoc}
	 */
	
	@ApiModelProperty(value="link to the parent enitity via id, maybe null", example="55")	
	@ManyToOne(fetch=FetchType.EAGER)
	@JoinColumn(name="PARENT_ID")
	@JsonIgnore
	public LinkedEntity getParent() {
		return parent;
	}
	
	/**
	 * {@inheritDoc}
	 * @param parent {@inheritDoc}
	 */
	public void setParent(LinkedEntity parent) {
		this.parent = parent;
	}
	
	// #################################################################
		
	/**
	 * {@inheritDoc}
	 * @return {@inheritDoc}
	 */
	@ApiModelProperty(value="shows at which section in UI this attribute should be shown", example="range[0-99]")
	public int getLayoutPriority() {
		return layoutPriority;
	}
	
	/**
	 * {@inheritDoc}
	 * @param layoutPriority {@inheritDoc}
	 */
	public void setLayoutPriority(int layoutPriority) {
		this.layoutPriority = layoutPriority;
	}

	// Derives the name from the class name. For FloatAttribute, "Attribute" is found at index 5,
	// giving "Float". A name that starts with "Attribute" or lacks it is returned whole.
	@ApiModelProperty(value="string represenation of the data type within destination system", example="string")
	/**
	 * Returns the data type name derived from the class name, e.g. Float for FloatAttribute.
	 * @return {@inheritDoc}
	 */
	public String getDataTypeTransformed()
	{
		String r = this.getClass().getSimpleName(); // e.g.FloatAttribute, StringAttribute
		int i = r.indexOf("Attribute");
		return (i > 0) ? r.substring(0,i) : r;
	}

	/**
	 * The data type cannot be changed; the input is ignored.
	 * @param input another datatype as string, sic
	 */
	public void setDataTypeTransformed(String input)
	{
		// For the time that doesn't transformation allowed
	}

	// #################################################################
	
	/**
	 * Returns size of interval called "absolutePrecision". 
	 * SideNote: "absolutePrecision" is not standard saying. Actually it called MaximalError of Measurement.
	 * @return {@inheritDoc}
	 */
	public Float getAbsPrecision() {
		//nothing happens for the normal BaseAttribute. 
		//There is no absPrecision that would be taken into account in case of simple attribute.
		return null;
	}

	
	/**
	 * If the dataType doesn't support precision, it could/should be set the same for other subtypes.
	 * @param absPrecision {@inheritDoc}
	 */
	public void setAbsPrecision(Float absPrecision) {
		//nothing happens in case of simple scalar attribute
	}

	/**
	 * {@inheritDoc}
	 * @return {@inheritDoc}
	 */
	@Override
	
	public String getDisplayName() {
		return displayName;
	}

	/**
	 * {@inheritDoc}
	 * @param displayName {@inheritDoc}
	 */
	@Override
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}


	/**
	 * {@inheritDoc}
	 * @return {@inheritDoc}
	 */
	@Override
	
	public Locale getLocale() {
		return locale;
	}

	/**
	 * {@inheritDoc}
	 * @param locale {@inheritDoc}
	 */
	@Override
	public void setLocale(Locale locale) {
		this.locale =  locale;
		
	}

		
	/**
	 * Returns the explicitly set string representation of the value of the attribute.
	 * @return the string representation of the value
	 */	
	@Override
	public String getDisplayValue() {
		return this.displayValue; 
	}

	/**
	 * {@inheritDoc}
	 * @param displayValue {@inheritDoc}
	 */
	@Override
	public void setDisplayValue(String displayValue) {
		this.displayValue = displayValue;
	}

	
	// #################### GENERAL ########################

	
}
