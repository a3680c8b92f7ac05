/*
 * Static helpers for reading and writing typed attributes on search results, queries and attribute
 * lists. Most readers chain Optional steps, so a missing list, result or attribute yields null, or
 * true for the emptiness checks. An attribute that is present but of another type makes the cast
 * throw ClassCastException. The writers build new StringListAttribute objects and pass them to
 * AttributeList.addAttribute, and getSessionTargetUrl rewrites the destination URL in the
 * configuration.
 */
package com.taltaza.ksbase.camoswebservicewrapper.utility;

import com.taltaza.ksbase.attributes.structure.AttributeList;
import com.taltaza.ksbase.attributes.structure.BaseAttribute;
import com.taltaza.ksbase.attributes.structure.BigDecimalAttribute;
import com.taltaza.ksbase.attributes.structure.BytesAttribute;
import com.taltaza.ksbase.attributes.structure.DiscreteAttribute;
import com.taltaza.ksbase.attributes.structure.IBaseAttribute;
import com.taltaza.ksbase.attributes.structure.StringAttribute;
import com.taltaza.ksbase.attributes.structure.lists.StringListAttribute;
import com.taltaza.ksbase.camoswebservicewrapper.constraints.eConfigProperties;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.IGenericConfiguration;
import com.taltaza.ksbase.enums.eKSBASEMerkmale;
import com.taltaza.ksbase.enums.eLanguages;
import com.taltaza.ksbase.enums.eNichtGenerischeMerkmaleImProduktdatenModell;
import com.taltaza.ksbase.enums.eNotFeatureAttr;
import com.taltaza.ksbase.searchermodel.SearchDescriptionBase;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.SearchResult;
import com.taltaza.ksbase.searchermodel.SearchResultList;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

public abstract class EntityUtil {

    /**
     * True when the result list, its first result, that result's attribute list or the attribute
     * set is missing, or when the set is empty.
     */
    public static boolean isFirstAttributesEmpty(final SearchResultList result) {
        return Optional.ofNullable(getFirstResult(result)).map(AttributeList::getAttributes).map(attrs -> attrs.isEmpty()).orElse(true);
    }

    /**
     * True when the first result has no attributes. Otherwise it is true only if some
     * DiscreteAttribute whose name is not listed in eNichtGenerischeMerkmaleImProduktdatenModell
     * has an empty domain; other attribute types are ignored.
     */
    public static boolean isAtLeastOneFirstDomainAttributeEmpty(final SearchResultList result) {
        Boolean isAtLeastOneDomainAttributeEmpty = false;
        Set<BaseAttribute<?>> attrs = Optional.ofNullable(getFirstResult(result))
                .map(AttributeList::getAttributes).orElse(null);
        isAtLeastOneDomainAttributeEmpty = (CollectionUtils.isEmpty(attrs)
                || attrs.stream()
                .filter(attr -> attr instanceof DiscreteAttribute && !eNichtGenerischeMerkmaleImProduktdatenModell.exists(attr.getName()))
                .map(attr -> (DiscreteAttribute) attr)
                .map(discAttr -> discAttr.getDomain())
                .map((domains) -> domains.isEmpty())
                .anyMatch(empty -> empty.equals(Boolean.TRUE)));
        return isAtLeastOneDomainAttributeEmpty;
    }

    public static AttributeList getFirstResult(final SearchResultList result) {
        return getNResult(result, 0);
    }

    public static AttributeList getNResult(final SearchResultList result, final int index) {
        return Optional.ofNullable(getNSearchResult(result, index)).map(SearchDescriptionBase::getAttributes).orElse(null);
    }
    
    /**
     * Returns null for a null list, for missing results, or for an index at or past the size, such
     * as index 2 of two results. A negative index passes the size check, and List.get then throws.
     */
    public static SearchResult getNSearchResult(final SearchResultList result, final int index) {
        List<SearchResult> searchResults = Optional.ofNullable(result).map(SearchResultList::getResults).orElse(null);
        return (null != searchResults && searchResults.size() > index) 
            ? Optional.ofNullable(searchResults.get(index)).orElse(null)
            : null;
    }

    public static List<String> getStringListAttr(final AttributeList attributeList, final String attributeName) {
        return Optional.ofNullable(attributeList).map(attrList -> attrList.getAttributeByName(attributeName))
                .map(attr -> getStringListAttr(attr)).orElse(null);
    }

    /**
     * The cast is checked at run time, so an attribute of another type throws ClassCastException.
     */
    public static List<String> getStringListAttr(final IBaseAttribute<?> attribute) {
        return Optional.ofNullable(attribute).map(attr -> (StringListAttribute) attr)
                .map(attr -> attr.getValue()).orElse(null);
    }
    
    /**
     * getAttributes(sourceSystem) must not return null, and an empty list makes get(0) throw
     * IndexOutOfBoundsException.
     */
    public static String getFirstStringListAttr(final SearchQuery searchQuery, final String sourceSystem, final String attributeName) {
        IBaseAttribute<?> attr = searchQuery.getAttributes(sourceSystem).getAttributeByName(attributeName);
        return Optional.ofNullable(EntityUtil.getStringListAttr(attr))
                .map(strListattr -> strListattr.get(0)).orElse(null);
    }

    /**
     * Merges the new values into the existing list attribute through a HashSet, so duplicates are
     * dropped and order is not kept. Example: existing [a, b] plus [b, c] gives a, b and c in hash
     * order. A missing attribute counts as an empty list, and the merged values go into a newly
     * built StringListAttribute.
     */
    public static void addToStringListAttribute(final AttributeList attributeList,
            final String attributeName,
            final ArrayList<String> attributeValues) {
        if (null == attributeList) {
            return;
        }
        
        ArrayList<String> stringListAttributeValue = Optional.ofNullable(attributeList)
                .map(attrList -> attrList.getAttributeByName(attributeName))
                .map(attr -> (StringListAttribute) attr)
                .map(stringListAttr -> stringListAttr.getValue()).orElse(null);
        
        if (null == stringListAttributeValue) {
            stringListAttributeValue = new ArrayList<>();
        }
        Set<String> stringListAttributeValueSet = new HashSet<>(stringListAttributeValue);
        stringListAttributeValueSet.addAll(attributeValues);
        
        attributeList.addAttribute(new StringListAttribute(attributeName, 
                new ArrayList<>(stringListAttributeValueSet)));
    }

    public static void setStringListAttribute(final AttributeList attributeList,
            final String attributeName,
            final String attributeValue) {
        // A null value still produces a list holding one null element.
        setStringListAttribute(attributeList, attributeName, new String[]{attributeValue});
    }

    public static void setStringListAttribute(final AttributeList attributeList,
            final String attributeName,
            final String[] attributeValues) {
        // A null list or a null array makes this a no-op; otherwise the array is copied into a new
        // ArrayList.
        if (null == attributeList || null == attributeValues) {
            return;
        }
        attributeList.addAttribute(new StringListAttribute(attributeName, 
                new ArrayList<>(Arrays.asList(attributeValues))));
    }

    public static String getStringAttr(final AttributeList attributeList, final String attributeName) {
        return Optional.ofNullable(attributeList).map(attrList -> attrList.getAttributeByName(attributeName))
                .map(attr -> getStringAttr(attr)).orElse(null);
    }

    /**
     * Same unchecked cast pattern as the string-list reader; getBytesAttr and getBigDecimalAttr
     * below repeat it for their own types.
     */
    public static String getStringAttr(final IBaseAttribute<?> attribute) {
        return Optional.ofNullable(attribute).map(attr -> (StringAttribute) attr)
                .map(attr -> attr.getValue()).orElse(null);
    }

    public static byte[] getBytesAttr(final AttributeList attributeList, final String attributeName) {
        return Optional.ofNullable(attributeList).map(attrList -> attrList.getAttributeByName(attributeName))
                .map(attr -> getBytesAttr(attr)).orElse(null);
    }

    public static byte[] getBytesAttr(final IBaseAttribute<?> attribute) {
        return Optional.ofNullable(attribute).map(attr -> (BytesAttribute) attr)
                .map(attr -> attr.getValue()).orElse(null);
    }

    /**
     * Custom attributes for the source system take precedence, and the general query attributes
     * are read only when no BigDecimal was found there. A null query returns null.
     */
    public static BigDecimal getBigDecimalAttr(final SearchQuery searchQuery, final String sourceSystem, final String attributeName) {
        BigDecimal result = null;
        if (null != searchQuery) {
            result = getBigDecimalAttr(searchQuery.getCustomAttributes().get(sourceSystem), attributeName);
            result = (null != result) ? result : getBigDecimalAttr(searchQuery.getAttributes(), attributeName);
        }
        return result;
    }

    public static BigDecimal getBigDecimalAttr(final AttributeList attributeList, final String attrName) {
        return Optional.ofNullable(attributeList).map(attrs -> attrs.getAttributeByName(attrName))
                .map(attr -> (BigDecimalAttribute) attr).map(bvAttr -> bvAttr.getValue()).orElse(null);
    }

    public static AttributeList getAttrsSearchDescriptionBase(final SearchDescriptionBase searchDescriptionBase) {
        return Optional.ofNullable(searchDescriptionBase).map(SearchDescriptionBase::getAttributes).orElse(null);
    }

    /**
     * The object is cast to SearchQuery, so a non-null object of another type throws
     * ClassCastException.
     */
    public static AttributeList getAttrsSearchQueryObj(final Object obj) {
        return Optional.ofNullable(obj)
            .map(o -> (SearchQuery) o)
            .map(searchQuery -> getAttrsSearchDescriptionBase(searchQuery))
            .orElse(null);
    }

    /**
     * Returns the names sorted in natural string order; the set must not be null.
     */
    public static List<String> getAttributeNames(final Set<BaseAttribute<?>> attrs) {
        return attrs.stream().map(BaseAttribute::getName).sorted().collect(Collectors.toList());
    }

    /**
     * Returns false when there is no base, no attribute list or no attribute with that name.
     * Otherwise it returns what Set.remove reports for that attribute object.
     */
    public static boolean removeAttr(final SearchDescriptionBase searchDescriptionBase, final String attributeName) {
        boolean ret = false;
        IBaseAttribute<?> attr = Optional
                .ofNullable(getAttrsSearchDescriptionBase(searchDescriptionBase))
                .map(attrList -> attrList.getAttributeByName(attributeName))
                .orElse(null);
        if (attr != null) {
            ret = getAttrsSearchDescriptionBase(searchDescriptionBase).getAttributes().remove(attr);
        }
        return ret;
    }

    /**
     * The query and its attributes must be non-null. The attribute value's string is mapped with
     * eLanguages.fromValue, and a missing attribute yields null.
     */
    public static eLanguages getLanguage(final SearchQuery searchQuery) {
        return Optional.ofNullable(
                searchQuery.getAttributes().getAttributeByName(eKSBASEMerkmale.Language.toString()))
                .map(IBaseAttribute::getValue).map(value -> value.toString())
                .map(lang -> eLanguages.fromValue(lang))
                .orElse(null);
    }

    /**
     * The featureConstraints attribute holds a nested AttributeList as its value; that value is
     * cast and returned, or null is returned when the attribute is absent.
     */
    public static AttributeList getFeatureConstraints(final SearchQuery searchQuery, final String sourceSystem) {
        IBaseAttribute<?> featureConstraintsAttr = searchQuery
            .getAttributes(sourceSystem)
            .getAttributeByName(eNotFeatureAttr.featureConstraints.toString());
        return Optional
            .ofNullable(featureConstraintsAttr)
            .map(IBaseAttribute::getValue)
            .map(attr -> (AttributeList) attr)
            .orElse(null);
    }
    
    /**
     * Returns the raw string of the system-of-unit value; getSourceSystem and getSessionId below
     * use the same lookup for their own attribute names.
     */
    public static String getSystemOfUnit(final SearchQuery searchQuery){
        return Optional.ofNullable(
                searchQuery.getAttributes().getAttributeByName(eKSBASEMerkmale.SYSTEM_OF_UNIT.toString()))
                .map(IBaseAttribute::getValue).map(value -> value.toString())
                .orElse(null);

    }
    
    public static String getSourceSystem(final SearchQuery searchQuery){
        return Optional.ofNullable(
                searchQuery.getAttributes().getAttributeByName(eNichtGenerischeMerkmaleImProduktdatenModell.sourceSystem.toString()))
                .map(IBaseAttribute::getValue).map(value -> value.toString())
                .orElse(null);
    
    }
    
    /**
     * The sessionId attribute is looked up by this literal name rather than by an enum constant.
     */
    public static String getSessionId(final SearchQuery searchQuery){
        return Optional.ofNullable(
                searchQuery.getAttributes().getAttributeByName("sessionId"))
                .map(IBaseAttribute::getValue).map(value -> value.toString())
                .orElse(null);
    } 
    
    /**
     * Returns nothing and rewrites the configuration instead. The URL base is kept in tempURL and
     * is taken from destinationURL on first use, and destinationURL becomes that base plus the
     * session id. Example: destinationURL 'X' with session '42' gives 'X42' and tempURL 'X'; a
     * later call with '43' gives 'X43', not 'X4243'.
     */
    public static void  getSessionTargetUrl(String sessionId, IGenericConfiguration configuration){
        String tempurl=configuration.getPropertiesEffective().getProperty("tempURL");
        String desturl=configuration.getPropertiesEffective().getProperty(eConfigProperties.destinationURL.toString());
        if  (StringUtils.isEmpty(tempurl)) {
            tempurl=desturl;
        }
        String targetUrl=tempurl + sessionId ;
        configuration.setProperty(eConfigProperties.destinationURL.toString(),targetUrl );
        configuration.setProperty("tempURL",tempurl );
    }
}
