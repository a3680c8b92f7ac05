package com.taltaza.jmagick.util;

import java.util.concurrent.locks.ReentrantLock;

import org.apache.commons.exec.CommandLine;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * a base command of imagemagick command line
 */
public abstract class BaseCommand {
	/**
	 * Shared by subclasses so that command runs on one instance happen one after another.
	 */
	protected final ReentrantLock lock = new ReentrantLock();
	protected  Logger log = LoggerFactory.getLogger(JMagickExe.class);
	protected String command;
	protected String magickCommand = "magick.exe";// the command to execute

	/**
	 * @param command
	 * name of the imagemagick command
	 */
	public BaseCommand(String command){
		this.command=command;

	}
	/**
	 * hook to adjust the base command line, returns it unchanged by default
	 *
	 * @param cmdline
	 * base commandline for command
	 * @return the command line to use
	 */
	protected CommandLine prepareCommandLine(CommandLine cmdline){
		// Whatever this returns is the start of the command line; toFile appends its own arguments
		// after this call.
		return cmdline;
	}
}
