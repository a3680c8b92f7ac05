/*
 * Reads build metadata from classpath resources: getImplementationVersion takes the
 * Implementation-Version main attribute of the manifest, and getBuildTimeStamp takes
 * build.buildtimestamp from META-INF/build-info.properties.
 */
package com.taltaza.ksbase.searcherservice.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

public class BuildProperties
{

  private static String getManifestValue(String key) throws IOException
  {

    Manifest mf = new Manifest();
    // getResourceAsStream returns the first META-INF/MANIFEST.MF the context class loader finds,
    // which on a classpath with several jars need not be this service's own manifest.
    mf.read(Thread.currentThread().getContextClassLoader().getResourceAsStream("META-INF/MANIFEST.MF"));
    Attributes atts = mf.getMainAttributes();

    return atts.getValue(key);
  }

  private static String getBuildInfoValue(String key) throws IOException
  {

    Properties prop = new Properties();
    InputStream in = Thread.currentThread().getContextClassLoader()
        .getResourceAsStream("META-INF/build-info.properties");
    prop.load(in);
    in.close();

    return prop.getProperty(key);
  }

  public static String getImplementationVersion() throws IOException
  {
    String re = null;
    re = getManifestValue("Implementation-Version");
    if (re == null)
    {
      // Used when the manifest lacks the attribute; a failure to read the manifest still
      // propagates as IOException.
      re = "$Id$";
    }

    return re;
  }

  public static String getBuildTimeStamp() throws IOException
  {

    return getBuildInfoValue("build.buildtimestamp");
  }

}
