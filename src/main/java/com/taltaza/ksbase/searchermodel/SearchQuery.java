/*
 * A persisted search request: default attributes come from the base class, and per-source-system
 * attribute lists are kept in customAttributes, keyed by source name. Lookups that take a source
 * name check that source's list first and fall back to the defaults. getAttributes(String) builds
 * a merged list in which source entries win by name. Operating points form a bidirectional
 * one-to-many whose back-reference the setter maintains. For XML, SearchQueryXMLAdapter writes the
 * id, the product family and only the default attributes as feature name/value pairs.
 */
package com.taltaza.ksbase.searchermodel;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.taltaza.ksbase.attributes.structure.AttributeList;
import com.taltaza.ksbase.attributes.structure.BaseAttribute;
import com.taltaza.ksbase.attributes.structure.IBaseAttribute;
import com.taltaza.ksbase.camoswebservicewrapper.utility.EntityUtil;
import com.taltaza.ksbase.runtimemeasure.RuntimeMeasureService;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.stream.Collectors;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.MapKey;
import javax.persistence.OneToMany;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.checkerframework.checker.nullness.qual.NonNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@XmlJavaTypeAdapter(SearchQueryXMLAdapter.class)
@XmlRootElement(name = "SearchQuery")
public class SearchQuery extends SearchDescriptionBase implements Serializable {
		
	@Transient
	@JsonIgnore
	protected final static long serialVersionUID = 1L;
	
	@Transient
	@JsonIgnore
	protected static final Logger logger = LoggerFactory.getLogger(SearchQuery.class);

	/**
	 * The base class is copied first, then the detail level, operating points and custom
	 * attributes through ProductCloneFactory. provider, searchResultID and runtimeMeasureService
	 * are not copied, so the target keeps its own values for them.
	 */
	public void clone(@NonNull SearchQuery original) throws InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException, NoSuchMethodException, SecurityException
	{
		super.clone(original);

		this.resultsDetailLevel = original.getResultsDetailLevel();

		this.operatingPoints = ProductCloneFactory.cloneO(original.getOperatingPoints());

		this.customAttributes = ProductCloneFactory.cloneCA(original.getCustomAttributes());
	}

	protected Class<?> provider;

	public Class<?> getProvider() {
		return provider;
	}

	public void setProvider(Class<?> provider) {
		this.provider = provider;
	}

	/**
	 * Maps a source-system name to the attributes that override the defaults for that source. The
	 * add and set methods create an entry on first use.
	 */
	protected Map<String, AttributeList> customAttributes = new HashMap<>();

	@Override
	public Long getId() {
		return super.getId();
	}

	/**
	 * The single value is wrapped in a new mutable ArrayList, and the target is the default
	 * attribute list, not a source-specific one.
	 */
	public void addToStringListAttribute(String attributeName, String attributeValue)
	{
		com.taltaza.ksbase.camoswebservicewrapper.utility.EntityUtil.addToStringListAttribute(this.getAttributes(), attributeName, new ArrayList<>(Arrays.asList(attributeValue)));
	}

	public void addToStringListAttribute(String attributeName, ArrayList<String> attributeValue)
	{
		com.taltaza.ksbase.camoswebservicewrapper.utility.EntityUtil.addToStringListAttribute(this.getAttributes(), attributeName, attributeValue);
	}

	/**
	 * Creates an empty AttributeList for the source if it has none yet, registers it in
	 * customAttributes, then appends the values to it.
	 */
	public void addToStringListAttribute(String sourceSystem, String attributeName, ArrayList<String> attributeValue)
	{
		AttributeList attributeList = customAttributes.get(sourceSystem);
		if (attributeList == null)
		{
			attributeList = new AttributeList();
			customAttributes.put(sourceSystem, attributeList);
		}

		com.taltaza.ksbase.camoswebservicewrapper.utility.EntityUtil.addToStringListAttribute(attributeList, attributeName, attributeValue);
	}
	
	public void setStringListAttribute(String sourceSystem, String attributeName, String attributeValue)
	{
		setStringListAttribute(sourceSystem, attributeName, new String[] { attributeValue });
	}

	/**
	 * Creates the source list on first use, in the same way as addToStringListAttribute, then
	 * leaves the write to EntityUtil.setStringListAttribute.
	 */
	public void setStringListAttribute(String sourceSystem, String attributeName, String[] attributeValue)
	{
		AttributeList attributeList = customAttributes.get(sourceSystem);
		if (attributeList == null)
		{
			attributeList = new AttributeList();
			customAttributes.put(sourceSystem, attributeList);
		}

		com.taltaza.ksbase.camoswebservicewrapper.utility.EntityUtil.setStringListAttribute(attributeList, attributeName, attributeValue);
	}

	/**
	 * If the source-specific lookup yields null, the inherited default lookup is used instead.
	 */
	public List<String> getStringListAttr(String sourceSystem, String attributeName)
	{
		List<String> result = com.taltaza.ksbase.camoswebservicewrapper.utility.EntityUtil.getStringListAttr(customAttributes.get(sourceSystem), attributeName);

		return result != null ? result : this.getStringListAttr(attributeName);
	}

	/**
	 * Same precedence for single strings: a null from the source list falls through to the default
	 * attributes.
	 */
	public String getStringAttr(String sourceSystem, String attributeName)
	{
		String result = com.taltaza.ksbase.camoswebservicewrapper.utility.EntityUtil.getStringAttr(customAttributes.get(sourceSystem), attributeName);

		return result != null ? result : com.taltaza.ksbase.camoswebservicewrapper.utility.EntityUtil.getStringAttr(this.getAttributes(), attributeName);
	}

	/**
	 * Per-instance lock, held only while the default attributes are merged in
	 * getAttributes(String).
	 */
	protected final Lock lock = new ReentrantLock();

	/**
	 * Merges the custom attributes of the source system with the default attributes of this query;
	 * custom attributes take precedence.
	 */
	public AttributeList getAttributes(String sourceSystem) {
		// A new list is built on each call, so adding to or removing from the result does not
		// change the stored lists.
		AttributeList attributes = new AttributeList();

		// Custom entries go in first so that the exists() check below keeps them over defaults
		// with the same name. Example: custom {color=red} with defaults {color=blue, size=M} gives
		// color=red, size=M.
		Set<BaseAttribute<?>> customAttributesSet = Optional.ofNullable(customAttributes.get(sourceSystem))
                .map(AttributeList::getAttributes)
                .orElse(null);
		if(customAttributesSet != null) {
			try {
				for(BaseAttribute<?> baseAttribute : customAttributesSet) {
					attributes.addAttribute(baseAttribute);
				}
			}catch(Exception ex) {
				logger.warn(String.format("Cannot get custom attributes for sourceSystem %s", sourceSystem), ex);
			}
		}

		Set<BaseAttribute<?>> defaultAttributes = Optional.ofNullable(getAttributes())
				.map(AttributeList::getAttributes)
				.orElse(null);
		if(defaultAttributes != null) {
			try {
				lock.lock();

				for(BaseAttribute<?> defaultAttribute : defaultAttributes) {
					// Null entries in the defaults are logged and then skipped by the check below.
					if(defaultAttribute == null) {
						logger.error(String.format("Default attribute is null: %s", defaultAttribute));
					}
					if(defaultAttribute != null && !attributes.exists(defaultAttribute.getName())) {
						attributes.addAttribute(defaultAttribute);
					}
				}
			} finally {
				lock.unlock();
			}
		}

		return attributes;
	}

	/**
	 * Same precedence as getAttributes(String): a match in the custom list for customKey wins, and
	 * otherwise the name is looked up in the defaults.
	 */
	public IBaseAttribute<?> getAttributeByName(String customKey, String name) {
		AttributeList customAttrList = customAttributes.get(customKey);

		IBaseAttribute<?> result = customAttrList != null ? customAttrList.getAttributeByName(name) : null;
		if(result !=null)
			return result;

		return getAttributes().getAttributeByName(name);
	}

	public List<String> getAttributeNames(String customKey) {
		// Like the other per-source lookups, a missing entry for the custom key leaves only the
		// defaults; duplicates across custom and default names are dropped below with the first occurrence
		// kept.
		AttributeList customAttrList = customAttributes.get(customKey);
		List<String> attrNames = customAttrList != null ? EntityUtil.getAttributeNames(customAttrList.getAttributes()) : new ArrayList<>();
		attrNames.addAll(EntityUtil.getAttributeNames(this.getAttributes().getAttributes()));
		// Example: custom names [a, b] and default names [b, c] give [a, b, c].
		return attrNames.stream().distinct().collect(Collectors.toList());
	}

	/**
	 * JPA persists the map as a lazy one-to-many with all operations cascaded. On load, each map
	 * key is taken from the AttributeList's id property.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY)
	@MapKey(name = "id")
	public Map<String, AttributeList> getCustomAttributes() {
		return customAttributes;
	}

	public void setCustomAttributes(Map<String, AttributeList> customAttributes) {
		this.customAttributes = customAttributes;
	}

	/**
	 * A null field is replaced by an empty list, so callers can add without a null check.
	 * OperatingPoint.papa owns the relation, and points removed from the list are deleted as
	 * orphans.
	 */
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "papa", orphanRemoval = true)
	public List<OperatingPoint> getOperatingPoints() {
		if (operatingPoints == null)
			operatingPoints = new ArrayList<>();

		return operatingPoints;
	}

	/**
	 * Because the relation is mappedBy papa, only each point's papa reference is written to the
	 * database; without this loop, newly set points would not be linked to this query.
	 */
	public void setOperatingPoints(List<OperatingPoint> operatingPoints) {
		this.operatingPoints = operatingPoints;
		//make it really bi-directional
		if (operatingPoints != null)
			this.operatingPoints.forEach(o -> o.setPapa( this));
	}

	private List<OperatingPoint> operatingPoints;

	private long searchResultID;

	public long getSearchResultID() {
		return searchResultID;
	}

	public void setSearchResultID(long searchResultID) {
		this.searchResultID = searchResultID;
	}
	
	/**
	 * Each new query gets its own RuntimeMeasureService; clone leaves it untouched.
	 */
	public SearchQuery() {
		super();
		this.runtimeMeasureService = new RuntimeMeasureService();
	}

	protected RuntimeMeasureService runtimeMeasureService;

	public RuntimeMeasureService getRuntimeMeasureService() {
		return runtimeMeasureService;
	}

	public void setRuntimeMeasureService(RuntimeMeasureService runtimeMeasureService) {
		this.runtimeMeasureService = runtimeMeasureService;
	}

}
