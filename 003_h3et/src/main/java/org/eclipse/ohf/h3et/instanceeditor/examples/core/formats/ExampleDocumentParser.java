/*
 * Reads an example document whose root element is parameterFile or scenarioFile in the
 * urn:hl7-org/v3-example namespace. The input can be a byte stream, read with an XML pull parser,
 * or an already built DOM document. Every path first checks the root's namespace, and the root's
 * name then picks the matching XML class. That class's element becomes the document's content
 * before parsing fills it in. determineType stops after the root start tag and only reports the
 * kind.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.formats;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.ExampleDocument;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.ExampleDocumentKind;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleBaseObject;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleBaseObjectXML;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleDOMParserException;
import org.eclipse.ohf.utilities.OHFException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ExampleDocumentParser {

  /**
   * Requires the pull parser to be positioned on the root start tag.
   */
  private void parse(XmlPullParser xpp, ExampleDocument result) throws XmlPullParserException, H3ETException, IOException, OHFException {
    ExampleBaseObjectXML p = null;
    // A null namespace is rejected too, since the root must be in the example namespace.
    if (xpp.getNamespace() == null || !xpp.getNamespace().equals("urn:hl7-org/v3-example")) 
      throw new XmlPullParserException("Example Document error: Wrong namespace "+xpp.getNamespace());
    
    String n = xpp.getName();
    if (n.equals("parameterFile")) {
      p = new ExampleParameterFileTypeXML();
      // Content is set before parsing, so the result holds the very object that p then fills.
      result.setContent(p.getElement());
    }
    else if (n.equals("scenarioFile")) {
      p = new ExampleScenarioFileXML();
      result.setContent(p.getElement());
    }
    else
      throw new XmlPullParserException("unknown Example element "+n);
    // The root name is passed as endName, so the closing root tag must carry the same name.
    p.parse(xpp, n);
  }

  /**
   * DOM route; the caller's map is passed unchanged to parseContent.
   */
  public ExampleDocument parse(Document doc, Map<ExampleBaseObject, Element> map )
      throws H3ETException, XmlPullParserException {
    ExampleBaseObjectXML parser = null;
    ExampleDocument result = new ExampleDocument();
    Element e = doc.getDocumentElement();
    if (!"urn:hl7-org/v3-example".equals(e.getNamespaceURI())) {
      // The exception carries the offending element along with the message.
      throw new ExampleDOMParserException("Example Document error: Wrong namespace " + e.getNamespaceURI(), e);
    }

    String n = e.getLocalName();
    if (n.equals("parameterFile")) {
      parser = new ExampleParameterFileTypeXML();
      result.setContent(parser.getElement());
    } else if (n.equals("scenarioFile")) {
      parser = new ExampleScenarioFileXML();
      result.setContent(parser.getElement());
    } else
      throw new ExampleDOMParserException("unknown Example element " + n, e);
    parser.parseContent(e, map);
    return result;
  }
  
  
  /**
   * Applies the same namespace and name checks as the private parse, but builds nothing.
   */
  private ExampleDocumentKind determineType(XmlPullParser xpp) throws XmlPullParserException, H3ETException, IOException, OHFException {
    if (xpp.getNamespace() == null || !xpp.getNamespace().equals("urn:hl7-org/v3-example")) 
      throw new XmlPullParserException("Example Document error: Wrong namespace "+xpp.getNamespace());
    
    String n = xpp.getName();
    if (n.equals("parameterFile")) {
      return ExampleDocumentKind.PARAMETER_FILE;
    } else if (n.equals("scenarioFile")) {
      return ExampleDocumentKind.SCENARIO_FILE;
    } else
      throw new XmlPullParserException("unknown Example element "+n);
  }

  public ExampleDocument parse(InputStream stream)  throws XmlPullParserException, IOException, H3ETException, OHFException
  {

   BufferedInputStream input = new BufferedInputStream(stream);
        ExampleDocument result = new ExampleDocument();
        XmlPullParserFactory factory;
        // The factory class is taken from the system property named by
        // XmlPullParserFactory.PROPERTY_NAME, with no class loader given.
        factory = XmlPullParserFactory.newInstance(System.getProperty(XmlPullParserFactory.PROPERTY_NAME),
            null);
        // Namespace awareness is what lets getNamespace report the URI that the root check
        // compares.
        factory.setNamespaceAware(true);
        XmlPullParser xpp = factory.newPullParser();

        input.mark(10000);
        xpp.setInput(input, null);

        int eventType = xpp.next();
        // Anything other than a start tag as the first event rejects the document before the
        // namespace check.
        if (eventType != XmlPullParser.START_TAG) {
          throw new XmlPullParserException("Unable to process XML document");
        }
        parse(xpp, result);
        return result;        
      }

    public ExampleDocumentKind determineType(InputStream stream)  throws XmlPullParserException, IOException, H3ETException, OHFException
      {

       XmlPullParserFactory factory;
        factory = XmlPullParserFactory.newInstance(System.getProperty(XmlPullParserFactory.PROPERTY_NAME),
            null);
        factory.setNamespaceAware(true);
        XmlPullParser xpp = factory.newPullParser();

        // Reads directly from the given stream with no buffering or mark, so the stream is left
        // partly consumed.
        xpp.setInput(stream, null);

        int eventType = xpp.next();
        if (eventType != XmlPullParser.START_TAG) {
          throw new XmlPullParserException("Unable to process XML document");
        }
        return determineType(xpp);
      }
  

}
