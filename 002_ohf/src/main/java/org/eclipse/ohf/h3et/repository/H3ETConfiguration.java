package org.eclipse.ohf.h3et.repository;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import org.eclipse.ohf.h3et.core.H3ETException;

/**
 * The settings of a repository, kept in the file h3et.properties in its root folder: the folders
 * of the MIF models (modelPath, default "mif"), of the vocabulary models (vocabPath, default the
 * model folder) and of the fragments (fragmentPath, default "fragments"), relative to the root;
 * forCfH=true for an NHS Connecting for Health repository; and one extension.NAME=namespace for
 * each attribute NAME the realm adds to the standard models.
 */
public class H3ETConfiguration {

  public static final String FILE_NAME = "h3et.properties";
  private static final String EXTENSION_PREFIX = "extension.";

  private Properties properties;

  public H3ETConfiguration(Properties properties) {
    this.properties = properties;
  }

  /**
   * The configuration in the root folder; without a configuration file, the defaults.
   */
  public static H3ETConfiguration read(File root) throws H3ETException {
    Properties properties = new Properties();
    File file = new File(root, FILE_NAME);
    if (file.exists()) {
      try {
        InputStream stream = new FileInputStream(file);
        try {
          properties.load(stream);
        } finally {
          stream.close();
        }
      } catch (IOException e) {
        throw new H3ETException("Unable to read "+file.getAbsolutePath(), e);
      }
    }
    return new H3ETConfiguration(properties);
  }

  public String getModelPath() {
    return properties.getProperty("modelPath", "mif");
  }

  public String getVocabPath() {
    return properties.getProperty("vocabPath", getModelPath());
  }

  public String getFragmentPath() {
    return properties.getProperty("fragmentPath", "fragments");
  }

  public boolean isForCfH() {
    return Boolean.parseBoolean(properties.getProperty("forCfH"));
  }

  /**
   * Attribute name -> namespace, from the extension.NAME entries.
   */
  public Map<String, String> getExtensibilityNamespaces() {
    Map<String, String> result = new TreeMap<String, String>();
    for (String key : properties.stringPropertyNames())
      if (key.startsWith(EXTENSION_PREFIX))
        result.put(key.substring(EXTENSION_PREFIX.length()), properties.getProperty(key));
    return result;
  }
}
