/*
 * Handles single example-namespace DOM elements one at a time. parse runs the reader that matches
 * the element's local name, and listAvailable offers the element names a caller may add next.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.formats;

import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

public class ExampleFragmentParser {


  public void parse(Element element)
  {
    try {
      // Elements in any other namespace are skipped without error.
      if (!"urn:hl7-org/v3-example".equals(element.getNamespaceURI())) 
          return;
        
      if ("include".equals(element.getLocalName())) {
        // Readers here get no owner, modified map or element map.
        ExampleIncludeXML parser = new ExampleIncludeXML(null, null);
        parser.parse(element, null);
      }
      if ("parameter".equals(element.getLocalName())) {
        ExampleParameterTypeXML parser = new ExampleParameterTypeXML(null, null);
        parser.parse(element, null);
      }
      if ("externalParameter".equals(element.getLocalName())) {
        ExampleAbstractParameterTypeXML parser = new ExampleAbstractParameterTypeXML(null, null);
        parser.parse(element, null);
      }
      if ("content".equals(element.getLocalName())) {
        ExampleContentDefinitionXML parser = new ExampleContentDefinitionXML(null, null);
        parser.parse(element, null);
      }
      if ("contentElement".equals(element.getLocalName())) {
        ExampleContentElementDefinitionXML parser = new ExampleContentElementDefinitionXML(null, null);
        parser.parse(element, null);
      }
      
    } catch (Exception e) {
      // Any exception is printed and swallowed, so the caller never sees a failure.
      e.printStackTrace();
    }
  }

  public static void listAvailable(Map<QName, Integer> choices, List<String> existingProps, String prefix, int stubCount) {
    choices.put(new QName("urn:hl7-org/v3-example", "include", prefix), 0);
    choices.put(new QName("urn:hl7-org/v3-example", "parameter", prefix), 0);
    choices.put(new QName("urn:hl7-org/v3-example", "externalParameter", prefix), 0);
    choices.put(new QName("urn:hl7-org/v3-example", "content", prefix), 0);
    // Counts contentElement entries already present. With stubCount 2, one existing gives c 1 and
    // it is still offered, while two existing gives c 2 and it is not; with stubCount 0 it is
    // never offered.
    int c = 0;
    for (String n : existingProps) {
      if ("contentElement".equals(n))
        c++;
    }
    if (c < stubCount) {
      // QName equality ignores the prefix, so any earlier entry with the same namespace and name
      // is replaced.
      choices.put(new QName("urn:hl7-org/v3-example", "contentElement", prefix), 0);
    }

  }
}
