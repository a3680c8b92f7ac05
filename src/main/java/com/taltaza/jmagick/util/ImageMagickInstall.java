/*
 * Supplies a directory holding an extracted ImageMagick installation. install() first looks for a
 * non-empty folder named "imageMagick" under the system temp directory and reuses it; otherwise it
 * creates a new temp directory and extracts the bundled zip resource into it. The chosen path is
 * cached in destinationDir, so later calls on the same instance return it without touching the
 * disk.
 */
package com.taltaza.jmagick.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import org.checkerframework.checker.nullness.qual.NonNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Install image magick if needed
 */
public class ImageMagickInstall {
	private  Logger log = LoggerFactory.getLogger(JMagickExe.class);
	public Path destinationDir = null;
	private String lastPath = "imageMagick";
	public ImageMagickInstall(){}
	public @NonNull Path install() throws IOException{
		// create a temporary destination for installation , only one install per instance
		
		if (destinationDir==null){
			// Getting a temporary directory from java
			File folder = new File(String.format("%s/%s",getTempDirPath(),lastPath));
			// Any entry at all counts as an existing installation; the folder's contents are not
			// checked. isDirectory() is tested first, so listFiles() is not null here.
			if (folder.exists()&&folder.isDirectory() && folder.listFiles().length>0){
				log.info("Existing magick installation in :" +folder.getAbsolutePath());
				destinationDir = folder.toPath();
			}else{
				
				destinationDir=Files.createTempDirectory(lastPath);
				log.debug("Created new temporary directory:" + destinationDir);
				install(destinationDir);
			}
			
		}
		return destinationDir;
	}
	/**
	 * Extracts into the given directory; the parameter shadows the field, so destinationDir is not
	 * changed by this call.
	 */
	public @NonNull Path install(@NonNull Path destinationDir) throws IOException{
		// Read from the classpath and copied to a temporary file, so extraction does not depend
		// on the working directory.
		String source = "/imagemagick_win64.zip";
		File zipTemp = File.createTempFile("imagemagick_win64", ".zip");

		try {
			log.debug("Start installation, can take a moment, destination is:"+destinationDir);
			try (InputStream in = ImageMagickInstall.class.getResourceAsStream(source)) {
				if (in == null) {
					throw new IOException("resource not found: " + source);
				}
				// createTempFile already made an empty file at this path, so without
				// REPLACE_EXISTING the copy would fail with FileAlreadyExistsException.
				Files.copy(in, zipTemp.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			ZipFile zipFile = new ZipFile(zipTemp);
			zipFile.extractAll(destinationDir.toString());
			log.debug("Installation finished");
			return destinationDir;
		} catch (ZipException e) {
			String msg =String.format("unable to unzip instlalation from %s to %s", source,destinationDir.toString());
			log.error(msg);
			// Wraps the zip4j error so callers only have to handle IOException.
			throw new IOException(msg,e);
		} finally {
			// Removes the temporary zip whether extraction succeeded or failed.
			zipTemp.delete();
		}

	}
	
	/**
	 * Finds the system temp directory by creating a temp file and taking its parent.
	 */
	private String getTempDirPath() throws IOException{
		File temp = File.createTempFile("temp-file-name", ".tmp");
		return temp.getParentFile().getAbsolutePath();
	} 
}
