package com.taltaza.ksbase.attributes.structure;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * attributes factory
 * 
 *
 *
 * @param <T>
 */
public class AttributeFactory <T> {
	/**
	 * Clone base attributes method
	 * @param original original base attribute
	 * @return cloned attribute if not fails
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 * @throws IllegalArgumentException
	 * @throws InvocationTargetException
	 * @throws NoSuchMethodException
	 * @throws SecurityException
	 */
	public static BaseAttribute<?> clone(BaseAttribute<?> original) 
			throws InstantiationException, IllegalAccessException, IllegalArgumentException, 
	InvocationTargetException, NoSuchMethodException, SecurityException {
		
		// Needs a public no-argument constructor on the runtime subclass, otherwise
		// NoSuchMethodException is thrown. The copy then takes the subclass of the original, not
		// BaseAttribute.
		Constructor<?> ctor = original.getClass().getConstructor();
		BaseAttribute<?> object = (BaseAttribute<?>) ctor.newInstance();
		// Fields are copied by the instance's own clone, so overrides such as the precision and
		// unit copy in subclasses take part.
		object.clone(original);
		return object;

	}
	

	/**
	 * Clone method for attributes list
	 * @param original original attribute list
	 * @return clone of original
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 * @throws IllegalArgumentException
	 * @throws InvocationTargetException
	 * @throws NoSuchMethodException
	 * @throws SecurityException
	 */
	public static AttributeList clone(AttributeList original) throws InstantiationException, IllegalAccessException, 
	IllegalArgumentException, InvocationTargetException, NoSuchMethodException, SecurityException {
		
        // A subclass of AttributeList is kept, provided it has a public no-argument constructor.
        Constructor<?> ctor = original.getClass().getConstructor();
		AttributeList object = (AttributeList) ctor.newInstance();
		object.clone(original);
		return object;
	}
	

	/**
	 * Clone set of bset attributes
	 * @param original the set of originals
	 * @return a set with cloned attributes
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 * @throws IllegalArgumentException
	 * @throws NoSuchMethodException
	 * @throws InvocationTargetException
	 * @throws SecurityException
	 */
	public static Set<BaseAttribute<?>> clone(Set<BaseAttribute<?>> original) 
			throws InstantiationException, IllegalAccessException, IllegalArgumentException, 
	NoSuchMethodException, InvocationTargetException, NoSuchMethodException, SecurityException {
		
		// The copies go into a new HashSet. Ids and parents are not copied by the attribute clone,
		// so the copies carry the default id and no parent.
		Set<BaseAttribute<?>> ret = new HashSet<BaseAttribute<?>>();
		Iterator<BaseAttribute<?>> iter = original.iterator();
		while(iter.hasNext()) {
			// The first failing element aborts the whole copy and its exception propagates. An
			// empty set gives an empty set.
			BaseAttribute<?> n = clone(iter.next());
			ret.add(n);
		}
		return ret;
	}
	

	/**
	 * Generic clone methods
	 * @param original the original object
	 * @return the cloned object
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 * @throws IllegalArgumentException
	 * @throws InvocationTargetException
	 * @throws NoSuchMethodException
	 * @throws SecurityException
	 */
	@SuppressWarnings("unchecked")
	public T cloneGeneric(T original) throws InstantiationException, IllegalAccessException, 
	IllegalArgumentException, InvocationTargetException, NoSuchMethodException, SecurityException {
		
        // Needs a public copy constructor whose parameter type is exactly the runtime class of the
        // original. A constructor that takes only a superclass is not found.
        Constructor<?> ctor = original.getClass().getConstructor(new Class[]{original.getClass()});
		return (T) ctor.newInstance(new Object[] { original });
		
	}
	
		
}
