/*
 * Logs exceptions that escape a thread and interrupts the thread if it is still alive. It also
 * keeps a throwable that callers can set, read, test or reset, and those accessors synchronize on
 * the handler.
 */
package com.taltaza.ksbase.camoswebservicewrapper.enpoint.call;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BaseCallFinalExceptionHandler implements Thread.UncaughtExceptionHandler {
	
	private Logger log = LoggerFactory.getLogger(BaseCallFinalExceptionHandler.class);

	public Throwable lastError = null;
	
	public boolean hadException() {
		synchronized (this) {
			return lastError != null;
		}
		
	}
	
	@Override
	public void uncaughtException(Thread t, Throwable e) {
		synchronized (this) {
			// Logs the full stack trace text and interrupts the thread, but does not itself store
			// the throwable in lastError.
			log.error(getStackTrace(e));
                        //interrupt if thread is still alive otherwise thread will work forever in background.
                        if (t!=null&&t.isAlive()){
                            t.interrupt();
                        }
		}
	}
	
	private String getStackTrace (Throwable aThrowable) {
		// printStackTrace writes the trace, including any causes, into this in-memory writer, so
		// the trace comes back as a single string.
		Writer result = new StringWriter();
		PrintWriter printWriter = new PrintWriter(result);
		aThrowable.printStackTrace(printWriter);
		return result.toString();
	}

	public Throwable getLastError() {
		synchronized (this) { 
			return lastError;
		}
	}

	public void setLastError(Throwable lastError) {
		synchronized (this) {
			this.lastError = lastError;
		}
	}
	
	public void reset() {
		synchronized (this) {
			lastError = null;
		}
	}
	
}
