/*
 * Stores objects as Java-serialized files and reads them back. Identifiers are resolved to files
 * through getAbsoluteFile, using workDir when it is set. marshall writes an object and returns its
 * path, unmarshal reads one back, and exists and deleteCached check or remove the file behind an
 * identifier.
 */
package com.taltaza.ksbase.attributes.utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.UUID;

/**
 * work on binary Serializable Data.
 *
 * @param <T> type of the stored objects
 */
public class BinaryInject<T> {
	
	/**
	 * When null, identifiers are used as paths as given, relative to the process working
	 * directory; otherwise they are joined with a slash, so workDir "/tmp/c" and identifier "x1"
	 * give "/tmp/c/x1".
	 */
	public String workDir=null;
	
	public File getAbsoluteFile(String identifier) {
		return (workDir!=null?new File( String.format("%s/%s",workDir,identifier)):new File(String.format("%s", identifier)));
	}
	
	public boolean exists(String identifier) {
		return getAbsoluteFile(identifier).exists();
	}
	
	/**
	 * Does nothing if the file is absent, and the result of delete is not checked.
	 */
	public void deleteCached(String identifier) {
		if ( exists(identifier)) getAbsoluteFile(identifier).delete();
	}

	/**
	 * Names the file with a random UUID under workDir; the caller must keep the returned path to
	 * read the object back later.
	 */
	public String marshall( T obj) throws IOException {
		return marshall(obj, getAbsoluteFile(UUID.randomUUID().toString()) );
	}
	
	public String marshall( T obj , File identifier) throws IOException {

		// An object that is not Serializable writes no file, yet its path is still returned.
		if (obj instanceof Serializable) {
			FileOutputStream fos=null; 
			ObjectOutputStream oos=null;
			try {
				fos = new FileOutputStream(identifier);
				oos = new ObjectOutputStream(fos);
				oos.writeObject(obj);
			} finally {
				if (fos!=null) fos.close();
				if (oos!=null) oos.close();
			} 
		}

		return identifier.toString();
	}

	public String marshall( T obj , String identifier) throws IOException {
		return marshall(obj, getAbsoluteFile(identifier) );
	}

	
	public T unmarshal( T  emptyRef , String identifier ) throws ClassNotFoundException, IOException {
		return unmarshal(emptyRef, getAbsoluteFile(identifier) );
	}	
	
	
	/**
	 * emptyRef only serves as the holder for the result, and its incoming value is replaced by
	 * whatever object is read. Because the cast to T is unchecked, a type mismatch surfaces only
	 * where the caller uses the result.
	 */
	public T unmarshal( T  emptyRef , File identifier ) throws ClassNotFoundException, IOException {
		FileInputStream fos=null; 
		ObjectInputStream oos=null;
		try {
			fos = new FileInputStream(identifier);
			oos = new ObjectInputStream(fos);
			emptyRef = (T) oos.readObject();
		} finally {
			if (fos!=null) fos.close();
			if (oos!=null) oos.close();
		} 
		return emptyRef;
	}
	
}
