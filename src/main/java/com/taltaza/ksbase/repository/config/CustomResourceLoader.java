/*
 * Resolves a configured directory of external resources and opens, checks or lists files in it.
 * setRelativePath must run before any method that resolves the working path, since getWorkingPath
 * dereferences relativePath. The working path is either the configured path itself, when it
 * contains "file", or the first match found by climbing upward from the classpath root.
 * getInputStream checks that the file exists on disk, then opens it through the Spring
 * ResourceLoader under a location prefixed with the resource type.
 */
package com.taltaza.ksbase.repository.config;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;

import org.checkerframework.checker.nullness.qual.NonNull;
import org.checkerframework.checker.nullness.qual.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ResourceLoaderAware;
import org.springframework.core.io.Resource;
import org.springframework.core.io.ResourceLoader;

public class CustomResourceLoader implements ResourceLoaderAware {
    public static enum eTypeOfRessource {
        file, url, classpath;
    };

    /**
     * Prefix for the locations built in getInputStream, and the type whose ":/" form
     * setRelativePath checks for.
     */
    private eTypeOfRessource typeOfRessource = eTypeOfRessource.file;

    private static final Logger logger = LoggerFactory.getLogger(CustomResourceLoader.class);
    private String relativePath = null;

    /**
     * Supplied through ResourceLoaderAware; getInputStream needs it set first.
     */
    private ResourceLoader resourceLoader;

    public @NonNull String getRootPath() throws IOException {
        String rootPath = this.getClass().getResource("/").getPath();
        // Decodes URL escapes, e.g. "/opt/my%20app/classes" becomes "/opt/my app/classes/" once
        // the slash below is added.
        rootPath = URLDecoder.decode(rootPath, "UTF-8");
        if (!rootPath.endsWith("/")) {
            rootPath += "/";
        }
        logger.debug("Root path is:" + rootPath);
        return rootPath;
    }

    public @NonNull String getWorkingPath() throws IOException {
        String ret = null;
        // A path containing "file" is used as configured, without a leading "file:", and must
        // exist; otherwise it is searched for relative to the classpath root.
        if (relativePath.contains(eTypeOfRessource.file.toString())) {
            // E.g. "file:/etc/app" yields "/etc/app", while "/etc/app" alone holds no "file" and
            // so goes to the classpath search below.
            String absolutePath = relativePath.startsWith(eTypeOfRessource.file.toString() + ":")
                    ? relativePath.substring(eTypeOfRessource.file.toString().length() + 1) : relativePath;
            if (!(new File(absolutePath).exists())) {
                String msg = "You configured an absolute path for getting ressources that does not exist:"
                        + relativePath;
                logger.error(msg);
                throw new IOException(msg);
            } else {
                String msg = "Absolute Path configured and found:" + relativePath;
                logger.debug(msg);
                ret = absolutePath;
            }
        } else {
            String p;
            // A leading dot drops everything through the first slash, e.g. "./config" becomes
            // "config" and "../conf/x" becomes "conf/x".
            if (getRelativePath().startsWith(".")) {
                p = getRelativePath().substring(relativePath.indexOf("/") + 1);
            } else {
                p = getRelativePath();
            }
            String actualRoot = getRootPath();
            // climb up from the classpath root (at most 10 levels) until the configured directory is found
            int habDieHosenVoll = 10;
            // With root "/a/b/classes/" and p "config", the checks run on that root, then "/a/b",
            // then "/a", and so on; at most ten directories are tried before the IOException, and
            // a match breaks out with actualRoot pointing at it.
            while (habDieHosenVoll > 0) {
                if (new File(actualRoot + File.separator + p).exists() || (actualRoot == null)) {
                    break;
                } else {
                    actualRoot = new File(actualRoot).getParent();
                    if ((actualRoot == null) || (habDieHosenVoll <= 1)) {
                        String msg = "Didnt find the directory given" + relativePath;
                        logger.error(msg);
                        throw new IOException(msg);
                    } else {
                        ret = actualRoot + File.separator + p;
                    }
                }
                habDieHosenVoll--;
            }
            // Reached only after a match, so this is the directory where p was found.
            ret = actualRoot + File.separator + p;
        }
        logger.info("ExternalConfig is taken from: " + ret);
        return ret;
    }

    /*
     * (non-Javadoc)
     *
     * @see org.springframework.context.ResourceLoaderAware#setResourceLoader(org. springframework.core.io.ResourceLoader )
     */
    public void setResourceLoader(@NonNull ResourceLoader resourceLoader) {
        this.resourceLoader = resourceLoader;
    }

    public @NonNull InputStream getInputStream(@NonNull String ressourceName) throws IOException {
        if (exists(ressourceName)) {
            String o = getCannoicalPath(ressourceName);
            logger.info("Try to open:" + o);
            // With the default type the location reads like "file:/etc/app/x.xml".
            Resource res = resourceLoader.getResource(String.format("%s:%s", typeOfRessource.toString(), o));
            if (res.exists()) {
                return res.getInputStream();
            } else {
                throw new IOException("Ressource does not exist:" + getCannoicalPath(ressourceName));
            }
        } else {
            throw new IOException("File does not exist:" + getCannoicalPath(ressourceName));
        }
    }

    public boolean exists(@NonNull String ressourceName) {
        try {
            return (new File(getCannoicalPath(ressourceName)).exists());
        } catch (IOException e) {
            // An unresolvable working path is logged and reported as a missing resource.
            logger.error(e.getMessage());
        }
        return false;
    }

    public String getCannoicalPath(@NonNull String ressourceName) throws IOException {
        // E.g. working path "/etc/app" and "x.xml" give "/etc/app/x.xml" on Unix; the working path
        // is resolved again on every call.
        return String.format("%s%s%s", getWorkingPath(), File.separator, ressourceName);
    }

	public @Nullable String getRelativePath() {
		return relativePath;
	}

	public void setRelativePath(@NonNull String relativePath) {
		// Strips one trailing separator, e.g. "conf/" becomes "conf", except when the path
		// contains the current type followed by ":/", such as "file:/etc/app/"; so
		// setTypeOfRessource should come first when both are set.
		if (!relativePath.contains(typeOfRessource.toString() + ":/") && relativePath.endsWith(File.separator)) {
			relativePath = relativePath.substring(0, relativePath.length() - 1); // bei file:/ KEINEN slash am Ende!
		}
		this.relativePath = relativePath;
	}

    public @Nullable String[] getRessourceNames() throws IOException {
        String wp = getWorkingPath();
        logger.info("Ressources are taken from dir:" + wp);
        // Null when the working directory cannot be listed.
        return getRessourceNames(new File(wp));

    }

    private @Nullable String[] getRessourceNames(File folder) {
        ArrayList<String> ret = new ArrayList<String>();

        File[] files = folder.listFiles();
        if (files != null) {
            for (File fileEntry : files) {
                if (fileEntry.isDirectory()) {
                    // The names found in subdirectories are added to this folder's.
                    String[] inner = getRessourceNames(fileEntry);
                    if (inner != null) {
                        ret.addAll(Arrays.asList(inner));
                    }
                } else {
                    // Only bare file names are collected, so equal names in different
                    // subdirectories appear more than once.
                    ret.add(fileEntry.getName());
                }
            }
            return ret.toArray(new String[ret.size()]);
        } else {
            logger.info("no ressources found in folder:" + folder.getAbsolutePath());
            // A subdirectory that cannot be listed returns null here and is skipped by its caller.
            return null;
        }

    }

	public eTypeOfRessource getTypeOfRessource() {
		return typeOfRessource;
	}

	public void setTypeOfRessource(eTypeOfRessource typeOfRessource) {
		// Changes the prefix of later getInputStream locations and the check in later
		// setRelativePath calls.
		this.typeOfRessource = typeOfRessource;
	}

}
