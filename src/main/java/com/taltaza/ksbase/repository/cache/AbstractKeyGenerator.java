/*
 * Subclasses build cache keys by filling the shared builder sb from their processParams, with the
 * protected append helpers each adding one piece. Attribute lists are turned into sorted,
 * colon-joined "name" or "name_value" segments, and nested attribute lists are expanded
 * recursively. The segment gets a leading ":" whenever sb already holds text, so the pieces stay
 * separated. isAppend is the hook that lets a subclass drop attributes, for example to add the
 * language separately.
 */
package com.taltaza.ksbase.repository.cache;

import com.taltaza.ksbase.attributes.structure.AttributeList;
import com.taltaza.ksbase.attributes.structure.IBaseAttribute;
import com.taltaza.ksbase.attributes.structure.lists.AttributeListAttribute;
import com.taltaza.ksbase.camoswebservicewrapper.utility.EntityUtil;
import com.taltaza.ksbase.enums.eKSBASEMerkmale;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.SearchResultList;
import com.taltaza.ksbase.util.CommonUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Base implementation of a key generator. <br>
 * The generation process is quite simple:<br>
 * 		1. generates an empty StringBuilder instance <br>
 * 		2. calling processParams() method for filling the StringBuilder. Implementation of this method is specified for the specific key generator. <br>
 * 		3. Returns a String representation of the StringBuilder instance.
 * <br>
 */
public abstract class AbstractKeyGenerator {

		/**
		 * generate replaces this on each call and it is null before the first call. The helpers
		 * write into whichever builder is current, so they are meant to be called only from
		 * processParams during generate.
		 */
		protected StringBuilder sb = null;
		
		/**
		 * The key depends only on params; target and method are not read here.
		 */
		public Object generate(Object target, Method method, Object... params) {
			sb = new StringBuilder();
			processParams(params);
			return sb.toString();
		}
		
		protected abstract void processParams(Object[] params);
		
		/**
		 * The parameter must be a SearchQuery or null. Null passes a null value to
		 * CommonUtil.append.
		 */
		protected void appendSearchQueryId(Object param) {
			String val = Optional.ofNullable(param)
					.map(o -> (SearchQuery) o)
					.map(SearchQuery::getId)
					.map(id -> String.valueOf(id))
					.orElse(null);
			CommonUtil.append(sb, val);
		}
		
		protected void appendSearchQueryAttrNames(AttributeList searchQueryAttrs) {
			StringBuilder innerSb = appendSearchQueryAttrsCore(searchQueryAttrs, false);
			sb.append(innerSb);
		}
		
		protected void appendSearchQueryAttrs(AttributeList searchQueryAttrs) {
			StringBuilder innerSb = appendSearchQueryAttrsCore(searchQueryAttrs, true);
			sb.append(innerSb);
		}

		private StringBuilder appendSearchQueryAttrsCore(AttributeList searchQueryAttrs, boolean withAttrNames) {
			StringBuilder innerSb = new StringBuilder();
			
			// Natural-order sorting needs the attribute objects to be Comparable, otherwise the
			// stream throws a ClassCastException.
			List<IBaseAttribute<?>> sortedAttrs = (List) searchQueryAttrs.getAttributes().stream().sorted().collect(Collectors.toList());
			List<String> attrNames = new ArrayList<>();
			for (IBaseAttribute<?> attr : sortedAttrs) {
				// In name-only mode getAttrValue is never called, so nested attribute lists
				// contribute only their own attribute name.
				if (isAppend(attr.getName())) {
					attrNames.add(attr.getName() + (withAttrNames ? getAttrValue(attr, withAttrNames) : ""));
				}
			}
			
			// The test is on the outer sb even during recursion. With sb holding "42" and
			// attributes B=2 and A=1 in value mode, the segment is ":A_1:B_2", and the key becomes
			// "42:A_1:B_2".
			if (sb.length() > 0) {
				innerSb.append(":");
			}
			
			// The finished strings are sorted again, so in value mode the order follows the whole
			// "name_value" text.
			innerSb.append(attrNames.stream().sorted().collect(Collectors.joining(":")));
			return innerSb;
		}
		
		/**
		 * Function is for overriding. For example the Language attribute should not be append or the attribute Language has to be appended separately
		 * @param attrName
		 * @return
		 */
		protected boolean isAppend(String attrName) {
			// Default keeps every attribute; subclasses override this to exclude names.
			return true;
		}

		private String getAttrValue(IBaseAttribute<?> attr, boolean withAttrNames) {
			// Nested attribute lists are expanded recursively in the same way; a null list gives
			// "null".
			return "_" + (attr instanceof AttributeListAttribute ? 
					String.valueOf(getAttributeListAttributeValue(attr.getValue(), withAttrNames)) : 
					attr.getValue());
		}

		private StringBuilder getAttributeListAttributeValue(Object attrValue, boolean withAttrNames) {
			
			// A non-null value that is not an AttributeList fails the cast with a
			// ClassCastException.
			AttributeList val = Optional.ofNullable(attrValue)
					.map(v -> (AttributeList) v)
					.orElse(null);
			
			return val != null ? appendSearchQueryAttrsCore(val, withAttrNames) : null;
		}

		protected void appendResultListSearchQueryId(Object param) {
			String val = Optional.ofNullable(param)
					.map(o -> (SearchResultList) o)
					.map(SearchResultList::getSearchQueryID)
					.map(id -> String.valueOf(id))
					.orElse(null);
			
			CommonUtil.append(sb, val);
		}
		
		protected void appendStringListAttrValues(AttributeList searchQueryAttrs, String attrName) {
			
			// Each entry of the list attribute is appended as "name_entry", and a null list from
			// EntityUtil appends nothing.
			IBaseAttribute<?> typeSeriesAttr = searchQueryAttrs.getAttributeByName(attrName);
			List<String> typeSeries = EntityUtil.getStringListAttr(typeSeriesAttr);
			if (typeSeries != null) {
				for (String typeSerie : typeSeries) {
					sb = CommonUtil.append(sb, typeSeriesAttr.getName() + "_" + typeSerie);
				}
			}			
		}
		
		protected void appendLanguage(AttributeList searchQueryAttrs) {
			
			// When the attribute is absent, its name falls back to the enum constant's string, and
			// the value part becomes the text "null" through string concatenation.
			IBaseAttribute<?> langAttr = searchQueryAttrs.getAttributeByName(eKSBASEMerkmale.Language.toString());

			String lang = Optional.ofNullable(langAttr)
				.map(IBaseAttribute::getValue)
				.map(value -> value.toString())
				.orElse(null);
			
			sb = CommonUtil.append(sb, (langAttr != null ? langAttr.getName() : eKSBASEMerkmale.Language.toString()) + "_" + lang);
		}
		
		protected void appendInteger(Object param) {
			// The parameter must be an Integer or null, and null passes a null value on to
			// CommonUtil.append.
			String val = Optional.ofNullable(param)
					.map(o -> (Integer) o)
					.map(integ -> String.valueOf(integ))
					.orElse(null);
			
			CommonUtil.append(sb, val);
		}
		
		protected void appendBoolean(Object param) {
			// Same pattern for Boolean: the value "true" is appended as that text, and null passes
			// a null value on.
			String val = Optional.ofNullable(param)
					.map(o -> (Boolean) o)
					.map(integ -> String.valueOf(integ))
					.orElse(null);
			
			CommonUtil.append(sb, val);
		}

		protected void appendString(Object param) {
			CommonUtil.append(sb, (String) param);
		}		
		
		protected void appendEnum(Object param) {
			// Unlike the other helpers, a null parameter throws a NullPointerException here,
			// because toString is called directly.
			CommonUtil.append(sb, ((Enum<?>)param).toString());
		}

		/**
		 * Returns the live builder of the latest generate call, not a copy, so changes through it
		 * affect any later appends.
		 */
		public StringBuilder getSb() {
			return sb;
		}
}
