/*
 * Declares how to build a matrix copy of a generic result for chosen columns, and how to test
 * whether that result is already rectangular.
 */
package com.taltaza.ksbase.repository.query.matrix;

import com.taltaza.ksbase.repository.RepositoryException;

import java.util.List;

import org.checkerframework.checker.nullness.qual.NonNull;

public interface IMakeMatrixCopy<T> {
	
	@NonNull
	T create(@NonNull T src, List<String> resultColumns) throws RepositoryException;

	boolean isRetangular(@NonNull T src, List<String> resultColumns);
	
}
