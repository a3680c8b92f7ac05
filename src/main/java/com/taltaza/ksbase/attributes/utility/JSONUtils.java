/*
 * Converts objects of one entity type to and from JSON through a single Jackson ObjectMapper that
 * is built on first use. The constructor fixes the class that reads target, marshall writes and
 * unmarshall reads, and both share the cached mapper. prettyPrint and enableDefaultTyping must
 * therefore be set before the first call, because the mapper is never rebuilt.
 */
package com.taltaza.ksbase.attributes.utility;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.DatabindContext;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.cfg.MapperConfig;
import com.fasterxml.jackson.databind.jsontype.NamedType;
import com.fasterxml.jackson.databind.jsontype.TypeIdResolver;
import com.fasterxml.jackson.databind.jsontype.impl.ClassNameIdResolver;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import javax.xml.bind.JAXBException;

import org.json.JSONObject;

public class JSONUtils<T> {
	
	public boolean enableDefaultTyping = true;
	public boolean prettyPrint=false;
	
    Map<String, Object> properties = new HashMap<>(); 
    
	Class<? extends Object> entityType;
	

	/**
	 * Reduces a Type to its raw class: a parameterized type gives its raw type, and a generic
	 * array gives an array of its component's raw class, so List<String>[] gives List[]. Type
	 * variables and wildcards give null.
	 */
	public Class<?> getClass(Type type) {

	    if (type instanceof Class) { 
	        return (Class<?>) type;

	    } else if (type instanceof ParameterizedType) { 

	        return getClass(((ParameterizedType) type).getRawType());

	    } else if (type instanceof GenericArrayType) { 

	        Type componentType = ((GenericArrayType)type).getGenericComponentType(); 
	        Class<?> componentClass = getClass(componentType); 

	        if (componentClass != null ) { 
	            return Array.newInstance(componentClass, 0).getClass(); 

	        } else { 
	            return null; 
	        } 

	    } else { 
	        return null; 

	    }
	}
    
    public JSONUtils(Class<?> seed) {
        this.entityType = seed;
        properties.put("MEDIA_TYPE", "application/json");  
        properties.put("JSON_INCLUDE_ROOT",false );
    }

	/**
	 * Uses the class given to the constructor. Only when that is null does it take the first type
	 * argument of the generic superclass, which needs a subclass declared with a concrete
	 * argument.
	 */
	@SuppressWarnings("rawtypes")
	private Class getEntityClass() {
		if (entityType == null) {
			entityType = (Class)  ((ParameterizedType)getClass().getGenericSuperclass()).getActualTypeArguments()[0];
		}
		return entityType;	
	}
	
	/**
	 * Loads the class named by the JSON "type" field, retrying with the first letter upper-cased,
	 * so "order" becomes "Order". On any failure it falls back to getEntityClass(); either way it
	 * overwrites entityType.
	 */
	@SuppressWarnings("rawtypes")
	private Class getEntityClass(String content) {
		try {
			JSONObject jObj = new JSONObject(content);
			String strType = jObj.get("type").toString();
			try {
				entityType= Class.forName(strType);
			} catch (ClassNotFoundException e) {
				strType = strType.substring(0, 1).toUpperCase() + strType.substring(1);
				entityType = Class.forName(strType);
			}
		} catch (Exception e ) {
			getEntityClass();
		}
		return entityType;    
	}

	public String serialize(T  obj) throws JAXBException, Exception {
		return marshall(obj);
	}
	
	public T deserialize(String content)  throws JAXBException, Exception {
		return unmarshall( content);
	}

    private ObjectMapper objectMapper_ = null ;

	/**
	 * The class names that default typing may read: the program's own classes and plain java.lang,
	 * java.util and java.math values.
	 */
	private static final Pattern ALLOWED_TYPE_IDS = Pattern.compile("com\\.taltaza\\.[\\w.$]+|java\\.(lang|util|math)\\.[\\w$]+");
    
	/**
	 * Builds the mapper once and caches it in objectMapper_, applying indentation and allow-listed
	 * default typing.
	 */
	private ObjectMapper getObjectMapper() {
		if (objectMapper_ == null) {
			objectMapper_ = new ObjectMapper();
			if (prettyPrint) {
				objectMapper_ .enable(SerializationFeature.INDENT_OUTPUT);	
			}
		    // enable polymorphic deserialization, as enableDefaultTyping(NON_FINAL) does, for the allowed classes only.
			if (enableDefaultTyping) {
			    // NON_FINAL adds type ids for non-final declared types, and WRAPPER_ARRAY writes
			    // each such value as a two-element array of class name and value.
			    objectMapper_.setDefaultTyping(new ObjectMapper.DefaultTypeResolverBuilder(ObjectMapper.DefaultTyping.NON_FINAL) {
			    	@Override
			    	protected TypeIdResolver idResolver(MapperConfig<?> config, JavaType baseType, Collection<NamedType> subtypes,
			    			boolean forSer, boolean forDeser) {
			    		return new ClassNameIdResolver(baseType, config.getTypeFactory()) {
			    			@Override
			    			public JavaType typeFromId(DatabindContext context, String id) throws IOException {
			    				// matches() must cover the whole id, and [\w$]+ excludes dots
			    				// after java.lang, util or math. So "java.util.HashMap" passes,
			    				// while "java.util.concurrent.Foo" is rejected before any class is
			    				// loaded.
			    				if (!ALLOWED_TYPE_IDS.matcher(id).matches()) {
			    					throw new JsonMappingException(null, "Type id not allowed: " + id);
			    				}
			    				return super.typeFromId(context, id);
			    			}
			    		};
			    	}
			    }.init(JsonTypeInfo.Id.CLASS, null).inclusion(JsonTypeInfo.As.WRAPPER_ARRAY));
			}
		}
		return objectMapper_;
	}
	
	public String marshall(T obj ) throws JAXBException, Exception  { 
		String ret=null;
		if (!prettyPrint) {
			 ret = getObjectMapper().writeValueAsString(obj);
			} else {
				ret = getObjectMapper().writerWithDefaultPrettyPrinter().writeValueAsString(obj);
			}
	    return ret;
	}


	public T  unmarshall(String content ) throws JAXBException, Exception {
		// Reads into the entity class and casts unchecked to T.
		return (T) getObjectMapper().readValue(content,getEntityClass());
	} 

}
