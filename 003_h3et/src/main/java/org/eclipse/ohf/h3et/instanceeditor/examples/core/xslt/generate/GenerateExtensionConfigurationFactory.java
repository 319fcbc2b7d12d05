package org.eclipse.ohf.h3et.instanceeditor.examples.core.xslt.generate;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Hands out the configuration of the generate functions: here the default one. Hosts with their
 * own configuration file override getConfiguration.
 */
public class GenerateExtensionConfigurationFactory {

  public GenerateExtensionConfigurationFactory() {
    super();
  }

  public GenerateExtensionConfigurationInterface getConfiguration() throws ParserConfigurationException, SAXException, IOException {
    return new GenerateExtensionConfiguration();
  }
}
