/*
 * Runs ImageMagick through cmd.exe under a timeout watchdog and blocks until the process ends.
 * getBaseCmdLine() installs ImageMagick on first use per instance and returns a command line
 * starting with the magick executable; callers add arguments and a substitution map, then pass it
 * to start(). start() executes asynchronously and polls a result handler, which checks that the
 * file under the "outputfile" key exists and otherwise makes start() throw.
 */
package com.taltaza.jmagick.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;

import org.apache.commons.exec.CommandLine;
import org.apache.commons.exec.DefaultExecuteResultHandler;
import org.apache.commons.exec.DefaultExecutor;
import org.apache.commons.exec.ExecuteException;
import org.apache.commons.exec.ExecuteWatchdog;
import org.apache.commons.exec.Executor;
import org.checkerframework.checker.nullness.qual.NonNull;
import org.joda.time.DateTime;
import org.joda.time.Interval;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The basic Exec with output to file
 */
public class JMagickExe {

	ImageMagickInstall installation = null;

	/**
	 * In seconds; start() multiplies by 1000, so 60 gives a 60000 ms watchdog.
	 */
	int timeOut = 60;// default time out in seconds
	private Logger log  = LoggerFactory.getLogger(JMagickExe.class);
	Path installDir = null;
	/**
	 * will run the executable and use a watchdog
	 * 
	 * @return the output file the command has written
	 * @throws IOException
	 */
	public @NonNull File start(CommandLine cmdLine) throws ExecuteException, IOException {
		log.debug("About to execute something like this");
		StringBuffer sb = new StringBuffer();
		sb.append(cmdLine.getExecutable());
		sb.append(" ");
		for (String arg : cmdLine.getArguments()) {
			sb.append(arg);
			sb.append(" ");
		}
		log.debug(sb.toString());
		final ExecuteWatchdog watchdog = new ExecuteWatchdog(timeOut * 1000);
		// The substitution map must contain "outputfile", or get(...).toString() throws
		// NullPointerException before anything runs.
		ToFileResultHandler resultHandler = new ToFileResultHandler(watchdog,log,new File(cmdLine.getSubstitutionMap().get("outputfile").toString()));
		Executor executor = new DefaultExecutor();
		// Only exit code 0 reaches onProcessComplete; any other code goes to onProcessFailed.
		executor.setExitValue(0);
		executor.setWatchdog(watchdog);
		// Returns immediately; the process runs on another thread and reports through
		// resultHandler.
		executor.execute(cmdLine, resultHandler);
		return resultHandler.getResultSync();

	}


	/**
	 * Extracts the installation to a TEMP dir and gives the base command
	 * 
	 * installs if needed only once
	 * 
	 * @return path of the magick command
	 * @throws IOException
	 */
	private String getBaseCommand(String magickCommand) throws IOException {
		// Installs once per JMagickExe; Convert creates a new instance per conversion, so reuse
		// across calls depends on ImageMagickInstall finding the existing folder.
		if (installation==null){
			installation = new ImageMagickInstall();
			installDir = installation.install();
		}
		String c = String.format("%s\\%s",installDir.toString(),magickCommand);
		File m = new File(c);
		// The path must both exist and be executable, otherwise an IOException names the path.
		if (m.exists() && m.canExecute()){
			return c;
		}
		throw new IOException("ImageMagick command not found:"+ c);
	}

	/**
	 * returns base cmd line compatible with WIN
	 * 
	 * @return base command line
	 * @throws IOException 
	 */
	public CommandLine getBaseCmdLine() throws IOException{	
		// "/c" makes cmd.exe run the following command and then exit, so its exit code is the
		// command's.
		CommandLine cmdLine = new CommandLine("cmd.exe");
		cmdLine.addArgument("/c");	
		cmdLine.addArgument(getBaseCommand("magick.exe"));
		return cmdLine;
	}

	/*
	* this is a resulthandler that depends on a watchdog to finalize
	*/
	private class ToFileResultHandler extends DefaultExecuteResultHandler {
		private DateTime startTime = new DateTime();
		/**
		 * volatile so the thread polling in getResultSync sees the flag set by the executor's
		 * thread.
		 */
		private volatile boolean finished = false;
		private ExecuteWatchdog watchdog;
		private Logger log;
		private File result;
		public ToFileResultHandler(ExecuteWatchdog watchdog, Logger log,
				File expectedResult) {
			super();
			finished = false;
			this.watchdog = watchdog;
			this.log = log;
			this.result = expectedResult;
		}

		/**
		 * Records the exit value at once and leaves watchdog, log and result null.
		 */
		public ToFileResultHandler(int exitValue) {
			super();
			super.onProcessComplete(exitValue);
		}

		@Override	
		public void onProcessComplete(int exitValue) {
			super.onProcessComplete(exitValue);
			try {
				// Waits 2000 ms after the process ends before checking that the output file
				// exists.
				Thread.sleep(2000);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			Interval i = new Interval(startTime,new DateTime());
			log.debug(String.format("Execution time:%s ms", i.toDurationMillis()));
			if (result.exists()){
				log.info(String.format("Result  was successfully created at:%s, size:%s bytes", result.getAbsoluteFile(),result.length()));
			}else{
				log.error("Process was said to be successful but no result created at:" + result.getAbsoluteFile());
				// A null result makes getResultSync throw "no result generated".
				result = null;
			}
			// Set last, after result is final, so the polling thread reads the settled result.
			finished = true;
		}

		@Override
		public void onProcessFailed(ExecuteException e) {
			super.onProcessFailed(e);
			Interval i = new Interval(startTime, new DateTime());
			log.debug(String.format("Execution time:%s", i.toDurationMillis()));
			// killedProcess() tells a watchdog timeout apart from a normal non-zero exit.
			if (watchdog != null && watchdog.killedProcess()) {
				log.error("The process timed out");
			} else {
				log.error("The process failed to do : " + e.getMessage());
			}
			result = null;
			finished = true;
		}

		public @NonNull File getResultSync() throws IOException{
			// Polls every 50 ms; an interrupt is printed and the loop keeps waiting.
			while (!finished)// todo add timeout
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			if (result!=null) return result;
			throw new IOException("no result generated");
		}
	}
}
