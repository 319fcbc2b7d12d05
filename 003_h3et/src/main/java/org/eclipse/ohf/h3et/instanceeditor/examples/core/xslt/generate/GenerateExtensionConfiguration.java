/*
 * Reads a generate-function configuration XML and keeps each function element's name attribute
 * mapped to its class attribute, in document order. One constructor reads the default resource and
 * the other reads a given file. Both hand the stream to load and close it afterwards. Lookups then
 * answer from the filled map.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.xslt.generate;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * The generate functions read from a configuration file:
 * <pre>
 * &lt;generateFunctions&gt;
 *   &lt;function name="random" class="...RandomLengthString"/&gt;
 * &lt;/generateFunctions&gt;
 * </pre>
 * The no-argument constructor reads the default configuration, the resource DEFAULT_CONFIGURATION
 * next to this class.
 */
public class GenerateExtensionConfiguration implements GenerateExtensionConfigurationInterface {

  public static final String DEFAULT_CONFIGURATION = "examples-config.xml";

  private Map<String, String> functions = new LinkedHashMap<String, String>();

  public GenerateExtensionConfiguration() throws ParserConfigurationException, SAXException, IOException {
    InputStream stream = GenerateExtensionConfiguration.class.getResourceAsStream(DEFAULT_CONFIGURATION);
    // getResourceAsStream gives null when no resource of that name sits beside this class.
    if (stream == null)
      throw new IOException("The default generate configuration "+DEFAULT_CONFIGURATION+" is missing");
    try {
      load(stream);
    } finally {
      // Closing in finally releases the stream even when parsing throws.
      stream.close();
    }
  }

  public GenerateExtensionConfiguration(File file) throws ParserConfigurationException, SAXException, IOException {
    InputStream stream = new FileInputStream(file);
    try {
      load(stream);
    } finally {
      stream.close();
    }
  }

  private void load(InputStream stream) throws ParserConfigurationException, SAXException, IOException {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // With this feature set, any input containing a DOCTYPE declaration makes parse throw a
    // SAXException.
    factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
    DocumentBuilder builder = factory.newDocumentBuilder();
    // Matches function elements at any depth below the root, not only its children.
    NodeList list = builder.parse(stream).getDocumentElement().getElementsByTagName("function");
    for (int i = 0; i < list.getLength(); i++) {
      Element function = (Element) list.item(i);
      // For a duplicate name, the later class replaces the earlier one but the entry keeps its
      // first position.
      functions.put(function.getAttribute("name"), function.getAttribute("class"));
    }
  }

  public boolean hasFunction(String name) {
    return functions.containsKey(name);
  }

  public String getFunctionClass(String name) {
    return functions.get(name);
  }

  public Collection<String> values() {
    // Gives the function names, not the class names.
    return functions.keySet();
  }
}
