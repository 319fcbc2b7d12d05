/*
 * Writes an example document to a stream as UTF-8 XML. It sets up an XMLWriter, declares the
 * default namespace, the caller's prefixes and an optional schema location, then lets the XML
 * class for the document's kind compose the root element. Any Exception raised along the way is
 * rethrown wrapped in an H3ETException.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.formats;

import java.io.OutputStream;
import java.util.Map;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.ExampleDocument;
import org.eclipse.ohf.utilities.xml.XMLWriter;

public class ExampleDocumentComposer {
  public void saveDocument(OutputStream stream, ExampleDocument example, boolean pretty, String schemaLocation, Map<String, String> namespaces) throws H3ETException   {
     try   {
       XMLWriter xml = new XMLWriter(stream, "UTF-8");
       xml.setPretty(pretty);
       xml.setLineType(1);
       xml.start();
       xml.setDefaultNamespace("urn:hl7-org/v3-example");
       // Keys are prefixes and values are namespace URIs, matching the argument order of the xsi
       // call below.
       for (String k: namespaces.keySet())
         xml.namespace(namespaces.get(k), k);
       if (schemaLocation != null) {
         // xsi is declared only when the caller has not already mapped that prefix.
         if (!namespaces.containsKey("xsi"))
           xml.namespace("http://www.w3.org/2001/XMLSchema-instance", "xsi");
         xml.attribute("http://www.w3.org/2001/XMLSchema-instance", "schemaLocation", schemaLocation);
       }        
       
       switch (example.getKind()) {
       case PARAMETER_FILE:
         new ExampleParameterFileTypeXML(xml).compose("parameterFile", example.getParameterFile());
         break;
       case SCENARIO_FILE:
         new ExampleScenarioFileXML(xml).compose("scenarioFile", example.getScenarioFile());
         break;
       default:
         // An Error is not an Exception, so this one escapes the catch below unwrapped.
         throw new Error("unhandled Example Document Kind");
       }
       // Flushes without closing, so the stream remains the caller's to close.
       xml.flush();      
       
       }
       catch (Exception e)   {
         throw new H3ETException(e);
       }
     }

}
