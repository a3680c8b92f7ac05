package com.taltaza.jmagick;

import com.taltaza.jmagick.util.BaseCommand;
import com.taltaza.jmagick.util.JMagickExe;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;

import org.apache.commons.exec.CommandLine;
import org.apache.commons.io.FilenameUtils;
import org.checkerframework.checker.nullness.qual.NonNull;

/**
 * wrapper for imagemagick convert command
 */
public class Convert extends BaseCommand {

	/**
	 * Passes "convert" as the command name; toFile still puts "convert" into the substitution map
	 * itself.
	 */
	public Convert() {
		super("convert");
	}

	/**
	 * converts the file and opens the converted result as a stream
	 * 
	 * @param inputFile
	 * @param destinationFormat
	 * @return stream reading the converted file
	 * @throws Exception
	 */
	public InputStream toStream(@NonNull File inputFile,
			@NonNull eGraphicFormats destinationFormat) throws Exception {
		// The returned stream reads a file in a fresh temporary directory, and closing it is left
		// to the caller.
		return new FileInputStream(toFile(inputFile, destinationFormat));
	}
	/**
	 * writes the stream to a temporary file, converts it and opens the converted result as a stream
	 * 
	 * @param inputStream
	 * @param sourceFormat
	 * @param destinationFormat
	 * @return stream reading the converted file
	 * @throws Exception 
	 */
	public InputStream toStream(@NonNull InputStream inputStream,@NonNull eGraphicFormats sourceFormat,
			@NonNull eGraphicFormats destinationFormat) throws Exception {
		// Each call gets its own temporary directory, so the fixed name in.<format> never collides
		// with an earlier call.
		Path tmpDir  = Files.createTempDirectory(null);
		// The source format becomes the file extension, which is what tells the command the input
		// type.
		File inputFile = new File(String.format("%s\\in.%s",tmpDir,sourceFormat.toString()));
		byte[] buffer = new byte[8192];
		OutputStream outStream = new FileOutputStream(inputFile);
		// Copies in 8 KB chunks until read returns -1; the input stream itself is not closed here.
		int read;
		while ((read = inputStream.read(buffer)) != -1) outStream.write(buffer, 0, read);
		outStream.close();
		//now the file is written
		if (inputFile.exists() && inputFile.length()>0) return new FileInputStream(toFile(inputFile,destinationFormat));
		// Reached when the copied file is missing or empty, for example when the input stream had
		// no bytes.
		throw new IOException("Cannot write temporary file from your input stream");		
	}	



	/**
	 * destination will be determined automatically
	 * as the input base name with the destination format extension in a new temporary directory
	 * 
	 * @param inputFile
	 * @param destinationFormat
	 * @return the converted file
	 * @throws Exception 
	 */
	public @NonNull File toFile(@NonNull File inputFile,
			@NonNull eGraphicFormats destinationFormat) throws Exception {
		String baseName = FilenameUtils.removeExtension(inputFile.getName());
		Path tmpDir = Files.createTempDirectory(null);
		// For example, photo.png converted to jpg gives <tmpdir>\photo.jpg. The new directory
		// means the overwrite check in the next method never trips on this path.
		File outputFile = new File(String.format("%s\\%s.%s",tmpDir,baseName,destinationFormat.toString()));
		log.debug("Destination File automatically determined to : "+ outputFile);
		return toFile(inputFile,destinationFormat,outputFile);
	}
	/**
	 * @param inputFile
	 * @param destinationFormat
	 * @param outputFile
	 * @return locks the command line and returns outputfile
	 * @throws Exception 
	 */
	public @NonNull File toFile(@NonNull File inputFile,
			@NonNull eGraphicFormats destinationFormat,
			@NonNull File outputFile) throws Exception {
		if (!inputFile.exists()) throw new IOException("input file not existing:"+ inputFile.getAbsolutePath());
		// Refuses an existing output, so an earlier result is never replaced.
		if (outputFile.exists()) throw new IOException("Will not overwrite outputfile existing:"+outputFile.getAbsolutePath());
		// The lock belongs to this instance, so one Convert runs one conversion at a time while
		// other instances are not held back.
		lock.lock();
		try {
			JMagickExe exec = new JMagickExe();
			CommandLine cmdLine = prepareCommandLine(exec.getBaseCmdLine());
			// Placeholders are filled from the map at execution, which keeps each file path a
			// single argument.
			cmdLine.addArgument("${command}");
			cmdLine.addArgument("-verbose");
			cmdLine.addArgument("${inputfile}");
			cmdLine.addArgument("${outputfile}");

			HashMap<String, Object> map = new HashMap<>();
			map.put("command", "convert");
			map.put("inputfile", inputFile);
			// JMagickExe reads "outputfile" back from this map to know which file to wait for, so
			// the key must keep this name.
			map.put("outputfile", outputFile);
			cmdLine.setSubstitutionMap(map);
			return exec.start(cmdLine);
		} catch (Exception e) {
			log.error(e.getMessage());
			// Logged and rethrown unchanged; the lock is still released in finally.
			throw e;
		} finally {
			lock.unlock();
		}

	}

	
}
