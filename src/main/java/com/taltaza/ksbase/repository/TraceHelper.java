/*
 * Simple stopwatch that reports the wall-clock milliseconds between laps, plus a pass-through to
 * debug logging.
 */
package com.taltaza.ksbase.repository;

import java.util.GregorianCalendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TraceHelper {

	  /**
	   * stopwatch
	   */
	  private  long stopwatch;
	  
	 
	/**
	   * logging
	   */
	  private static final Logger logger = LoggerFactory.getLogger(TraceHelper.class);
	  
	  public long stopwatch_start()
	  {
	   this.stopwatch=GregorianCalendar.getInstance().getTimeInMillis();
	   return this.stopwatch;
	  }
	  
	  public String stopwatch_lap(String text)
	  {
	   // Started at 1000 ms and lapped at 1250 ms, it returns "text[250] mSec", and the restart
	   // makes the next lap count from 1250.
	   final long lap =  GregorianCalendar.getInstance().getTimeInMillis() -stopwatch ;
	   stopwatch_start();
	   text = text + "["+ lap+ "] mSec";
	   return text;
	  }
	  
	  public void  traceToDebug(String msg)
	  {
		 logger.debug(msg);  
	  }
	  
	   
}
