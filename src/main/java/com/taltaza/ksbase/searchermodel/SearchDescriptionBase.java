/*
 * Shared base for search queries and search results that keeps all of its data in one
 * AttributeList, looked up by attribute name. The typed setters wrap a value in a string or
 * string-list attribute with a display name and add it to that list, and the getters read it back
 * by the same name. Jackson writes a type property of query or result so that reading JSON picks
 * the right subclass. The papa link ties a description to its parent object and is left out of
 * JSON.
 */
package com.taltaza.ksbase.searchermodel;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.taltaza.ksbase.attributes.structure.AttributeFactory;
import com.taltaza.ksbase.attributes.structure.AttributeList;
import com.taltaza.ksbase.attributes.structure.BaseAttribute;
import com.taltaza.ksbase.attributes.structure.IBaseAttribute;
import com.taltaza.ksbase.attributes.structure.StringAttribute;
import com.taltaza.ksbase.attributes.structure.lists.StringListAttribute;
import com.taltaza.ksbase.camoswebservicewrapper.utility.EntityUtil;
import com.taltaza.ksbase.enums.eKSBASEMerkmale;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;
import javax.persistence.OneToOne;
import javax.persistence.Transient;

import org.checkerframework.checker.nullness.qual.NonNull;
import org.checkerframework.checker.nullness.qual.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property="type")  
@JsonSubTypes({  
    @JsonSubTypes.Type(value = SearchQuery.class, name = "query"),  
    @JsonSubTypes.Type(value = SearchResult.class, name = "result")  
})  
@MappedSuperclass
public class SearchDescriptionBase extends RemoteThing {

	// Display names given to the attributes the setters create; lookups use the attribute names,
	// not these labels.
	private static final String SOURCE_SYSTEM_DISPLAY_NAME = "Quelle system";
	private static final String PRODUCT_FAMILY_DISPLAY_NAME = "Product family";
	private static final String NAME_DISPLAY_NAME = "Product name";
	private static final String DESCRIPTION_DISPLAY_NAME = "Description (SAP long text)";
	
	// The parent object; QueryResultPair sets it on its query through setPapa.
	protected RemoteThing papa;	
	
	private static final long serialVersionUID = -2217912630538516906L;

	/**
	 * The attributes for this summary	 *
	 */
	protected AttributeList attributes = new AttributeList();
	
	//errors
	private String lastError;

	//state flags
	private boolean valid;

	//logging
	protected final static Logger logger = LoggerFactory.getLogger(SearchDescriptionBase.class);
	
	public int resultsDetailLevel = 0;

	public void clone(@NonNull SearchDescriptionBase o) throws InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException, NoSuchMethodException, SecurityException{
		
		// A null source leaves this object unchanged.
		if (o != null) {
			try {
				// Copies only positive ids, so cloning an unsaved source keeps this object's own
				// id.
				if (o.getId() >0) {
					this.setId(o.getId());
				}
				// Replaces the whole list with a copy from AttributeFactory; the checks that
				// follow then re-add description, name and source system through their setters
				// when the source has attributes under those names, which also restores their
				// display names.
				this.setAttributes(AttributeFactory.clone(o.getAttributes()));
				if (o.getAttributes().exists("description")) {this.setDescription(o.getDescription());}
				this.setLastError(o.getLastError());
				if (o.getAttributes().exists("name")) {this.setName(o.getName());}
				if (o.getAttributes().exists("sourcesystem")) {this.setSourceSystem(o.getSourceSystem());}
			} catch (Exception ex) {
				logger.error(ex.getMessage(), ex);
				
				StackTraceElement[] ste = ex.getStackTrace();
				StringBuffer sb = new StringBuffer();
				sb.append(ex.getMessage());
				for (StackTraceElement s : ste) {
					sb.append(String.format("%s %s\n", s.getClassName(), s.getLineNumber()));
				}
				
				throw new InstantiationException(sb.toString());
			}
		}
	}
	
	/**
	 * get the first String Attribute with the given name
	 * returns Null if not found
	 * @param attributeName
	 * @return
	 */
	public String getStringAttr(String attributeName) {
		return EntityUtil.getStringAttr(this.getAttributes(), attributeName);
	}

	/**
	 * get the first StringListAttribute with the given name
	 * returns Null if not found
	 * @param attributeName
	 * @return
	 */
    public List<String> getStringListAttr(String attributeName) {
		return EntityUtil.getStringListAttr(this.getAttributes(), attributeName);
	}

	public String getSourceSystem() {
		// Looks up the name sourceSystem, which is the one setSourceSystem writes; a missing
		// attribute gives null.
		StringAttribute r =  (StringAttribute) this.attributes.getAttributeByName("sourceSystem");
		return r!=null ? r.getValue() : null;
	}

	public void setSourceSystem(String sourceSystem) {		
		StringAttribute sourceSystemAttr = new StringAttribute("sourceSystem", sourceSystem);
		sourceSystemAttr.setDisplayName(SOURCE_SYSTEM_DISPLAY_NAME);
		this.attributes.addAttribute(sourceSystemAttr);
	}
	
	/**
	 * gets an array of all productfamilies of the attributelist.
	 * returns null when attributes==null or when no productfamilies are found in the AttributeList<br>
	 * @return String array of product families<br>
	 * 			<code>null</code> if <code>attributes==null</code><br>
	 * 			<code>null</code> if <code> attributes.getAttributeByName(eKSBASEMerkmale.ProductFamily.toString()) </code> is null
	 */
	public @Nullable String[] getProductFamilies()
	{
		String[] ret=null;
		if(this.attributes!=null)
		{
			// Casts the attribute to StringListAttribute, then copies its value list into a new
			// array of the same size, so changes to the array do not touch the attribute.
			StringListAttribute r = (StringListAttribute) this.attributes.getAttributeByName(eKSBASEMerkmale.ProductFamily.toString());
			if (r!=null && r.getValue()!=null) ret = r.getValue().toArray(new String[r.getValue().size()]);
		}
		
		return ret;
	} // end of getProductFamilies()
	
	/**
	 * return first <code>String</code> of {@link #getProductFamilies()}.
	 * @return <code>String</code> with product family name
	 */
	public @Nullable String getProductFamily() {
		String[] ref =  getProductFamilies();
		// An empty list gives a zero-length array, and so null here, the same as having no
		// attribute at all.
		return ref != null && ref.length > 0 ? ref[0] : null;
	} // end of getProductFamily()

	public void setProductFamily(@NonNull String productFamily) {
		// Wraps the single family in a one-element array so it is stored as a list, like any other
		// set of families.
		setProductFamilies(new String[] {productFamily});
	} // end of setProductFamily()
	
	public void setProductFamilies(@NonNull String[] productFamilies) {
		// A null or empty array is ignored, and any family already stored stays in place.
		if(productFamilies!=null && productFamilies.length>0)
		{
			// Copied into an ArrayList so the stored list can grow and is no longer backed by the
			// caller's array.
			StringListAttribute productFamilyAttr = new StringListAttribute(eKSBASEMerkmale.ProductFamily.toString(),new ArrayList<String>(Arrays.asList(productFamilies)));
			productFamilyAttr.setDisplayName(PRODUCT_FAMILY_DISPLAY_NAME);
			this.attributes.addAttribute(productFamilyAttr);
		}
	} // end of setProductFamilies()

	/**
	 * Gets the name of the product		 *
	 */
	public String getName() {
		// Reads through EntityUtil under the key name, the same key setName writes.
		return EntityUtil.getStringAttr(this.attributes, "name");
	}

	/**
	 * Sets the name of the product		 *
	 */
	public void setName(String name) {		
		StringAttribute nameAttr = new StringAttribute("name", name) ;
		nameAttr.setDisplayName(NAME_DISPLAY_NAME);;
		this.attributes.addAttribute(nameAttr);
	}

	/**
	 * Add a new attribute to the summary	 *
	 */
	public void addAttribute(String name, String value) {
		this.attributes.addAttribute(new StringAttribute(name, value));
	}

	/**
	 * Add a new attribute to the summary	 *
	 */
	public void addAttribute(IBaseAttribute newone) {
		this.attributes.addAttribute((BaseAttribute) newone);
	}

	public void setDescription(String description) {		
		StringAttribute descriptionAttr = new StringAttribute("description", description);
		descriptionAttr.setDisplayName(DESCRIPTION_DISPLAY_NAME);
		this.attributes.addAttribute(descriptionAttr);
	}

	public String getDescription() {
		// Checks that the attribute is present first, so a missing description returns null rather
		// than dereferencing an absent attribute.
		return this.attributes.exists("description") ? (String) this.attributes.getAttributeByName("description").getValue() : null;
	}
	
	/**
	 * check if this entity has no attributes<br>
	 */
	@Transient
	@JsonIgnore
	public boolean isEmpty() {
		// Marked transient and JSON-ignored, so this getter yields neither a column nor a JSON
		// field; it is true when the list holds no attributes.
		return (this.attributes.getAttributes().isEmpty())
				;
	}
	
	/**
	 * check if an attribut with the given name exists in the summary
	 * @param name
	 * @return boolean result
	 */
	public boolean exists(String name) {
		// A linear scan that stops at the first attribute whose name equals the argument; any
		// exception, such as an attribute with a null name, gives false.
		boolean ret = false;
		try {
			Iterator<BaseAttribute<?>> it = attributes.getAttributes().iterator();
			while (!ret && it.hasNext()) {
				if (it.next().getName().equals(name)) {
					ret = true;
				}
			}
		} catch (Exception e) {
			ret = false;
		}
		return ret;
	}
	
	@Override
	public int compareTo(Object o) {
		// Ordering is left entirely to the attribute list, unlike the id-based comparison in
		// RemoteThing.
		return this.attributes.compareTo(o);
	}

	// The list lives in its own table, is fetched lazily, and is saved, merged and deleted
	// together with this object.
	@OneToOne(fetch=FetchType.LAZY, cascade=CascadeType.ALL)
	public AttributeList getAttributes() {
		return attributes;
	}

	public void setAttributes(AttributeList attributes) {
		this.attributes = attributes;
	}
	
	// Lazy, and cascades everything except remove, so deleting a description leaves its parent in
	// place; it is hidden from JSON so that a parent serializing this object does not loop back.
	@ManyToOne(fetch=FetchType.LAZY, cascade={CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH, CascadeType.DETACH})
	@JsonIgnore
	public RemoteThing getPapa() {
		return papa;
	}

	public void setPapa(RemoteThing papa) {
		this.papa = papa;
	}

	public String getLastError() {
		return lastError;
	}

	public void setLastError(String lastError) {
		this.lastError = lastError;
	}

	public int getResultsDetailLevel() {
		return resultsDetailLevel;
	}

	public void setResultsDetailLevel(int resultsDetailLevel) {
		this.resultsDetailLevel = resultsDetailLevel;
	}

	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

}
