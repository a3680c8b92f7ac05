/*
 * Checked exception that carries a numeric error number and puts it in front of its message.
 */
package com.taltaza.ksbase.repository;

import com.taltaza.ksbase.util.ICommonException;

import org.checkerframework.checker.nullness.qual.Nullable;

public class RepositoryException extends Exception implements ICommonException{

	private int errorNumber;
	private static final long serialVersionUID = 2080328792740298672L;

	public RepositoryException()
	{}
	
	public RepositoryException(int errorNumber)
	{
		super();
		this.errorNumber = errorNumber;
	}
	
	public RepositoryException(Exception inner, int errorNumber)
	{
		// The message comes from the wrapped exception, so it is its toString text.
		super(inner);
		this.errorNumber = errorNumber;
	}

	public RepositoryException(String msg, Exception inner, int errorNumber)
	{
	  super(msg,inner);
	  this.errorNumber = errorNumber;
	}
	
	public RepositoryException(String msg, int errorNumber)
	{
	  super(msg);
	  this.errorNumber = errorNumber;
	}
	
	public @Nullable int getErrorNumber() {
		return errorNumber;
	}
	
	
	/* (non-Javadoc)
	 * @see java.lang.Throwable#getMessage()
	 */
	@Override
	public String getMessage() 
	{
		// Number 87 with message "x" gives "KSBASE-87 x"; the no-argument constructor gives
		// "KSBASE-0 null".
		return String.format("KSBASE-%d %s", errorNumber, super.getMessage());
		
	}

}
