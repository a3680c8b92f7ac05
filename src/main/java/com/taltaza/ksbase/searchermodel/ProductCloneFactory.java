/*
 * Makes copies of search model objects: each single-object method creates a fresh instance and
 * then has that instance's own clone method copy state from the original. The list and map
 * versions build new collections and copy element by element through those methods. Every method
 * declares the reflection exceptions and passes them up unchanged.
 */
package com.taltaza.ksbase.searchermodel;

import com.taltaza.ksbase.attributes.structure.AttributeFactory;
import com.taltaza.ksbase.attributes.structure.AttributeList;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.checkerframework.checker.nullness.qual.NonNull;

public class ProductCloneFactory {

	@SuppressWarnings("unchecked")
	public static @NonNull SearchResultList clone(@NonNull SearchResultList original)
			throws InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException,
			NoSuchMethodException, SecurityException {

		// Uses the runtime class's public no-argument constructor, so a subclass of
		// SearchResultList is copied as that same subclass; a class without such a constructor
		// raises NoSuchMethodException.
		Constructor<?> ctor = original.getClass().getConstructor();
		SearchResultList object = (SearchResultList) ctor.newInstance();
		object.clone(original);

		return object;
	}

	/**
	 * Null elements are dropped, so the copy can be shorter than the original: [a, null, b] gives
	 * two copies. A null list throws NullPointerException at iterator().
	 */
	public static @NonNull List<SearchResult> clone(List<SearchResult> original)
			throws InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException,
			NoSuchMethodException, SecurityException {

		List<SearchResult> newone = new ArrayList<SearchResult>();

		Iterator<SearchResult> iter = original.iterator();

		while (iter.hasNext()) {

			SearchResult orig = iter.next();

			if (orig != null) {
				newone.add(clone(orig));
			}
		}

		return newone;
	}

	public static SearchResult clone(SearchResult original)
			throws InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException,
			NoSuchMethodException, SecurityException {

		SearchResult newone = new SearchResult();

		newone.clone(original);

		return newone;
	}

	public static SearchQuery clone(SearchQuery original)
			throws InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException,
			NoSuchMethodException, SecurityException {

		SearchQuery newone = new SearchQuery();

		newone.clone(original);

		return newone;
	}

	/**
	 * Keeps the original order; unlike the SearchResult list version, it does not filter out null
	 * elements.
	 */
	public static List<OperatingPoint> cloneO(List<OperatingPoint> original)
			throws InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException,
			NoSuchMethodException, SecurityException {

		List<OperatingPoint> newone = new ArrayList<OperatingPoint>();

		Iterator<OperatingPoint> iter = original.iterator();

		while (iter.hasNext()) {
			newone.add(clone(iter.next()));
		}

		return newone;
	}

	/**
	 * The copy has no papa or parent2 link, because OperatingPoint.clone leaves both unset on the
	 * new object.
	 */
	public static OperatingPoint clone(OperatingPoint original)
			throws InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException,
			NoSuchMethodException, SecurityException {

		OperatingPoint newone = new OperatingPoint();
		newone.clone(original);

		return newone;
	}

	/**
	 * Keys are reused as they are and each AttributeList is copied through AttributeFactory.clone;
	 * the result is a new HashMap, so any ordering of the source map is lost.
	 */
	public static Map<String, AttributeList> cloneCA(Map<String, AttributeList> customAttributes)
			throws InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException,
			NoSuchMethodException, SecurityException {

		Map<String, AttributeList> newone = new HashMap<String, AttributeList>();

		for (Map.Entry<String, AttributeList> customAttribute : customAttributes.entrySet()) {

			newone.put(customAttribute.getKey(), AttributeFactory.clone(customAttribute.getValue()));

		}

		return newone;

	}

}
