/*
 * Converts a test between mif2 XML and the MIFTest model, which holds at most one interaction test
 * and one document test. parse drives the pull parser over the element's content and sends each
 * child start tag to parseElement. parseChild does the same for a DOM element, and compose,
 * composeTest and composeElements write the test back. Other children and all attributes are left
 * to MIFBaseObjectXML.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;

import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.MIFTypeRegistry;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObjectXML;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.h3et.mif.core.model.MIFTest;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MIFTestXML extends MIFBaseObjectXML {

  public MIFTestXML(MIFBaseObject parent, ParsingInformation parseInfo, Map<String,MIFBaseObject> idMap) {
    super(parent, parseInfo, idMap);
  }

    /**
     * Must produce the type that item() casts element to.
     */
    protected MIFBaseObject createElement(MIFBaseObject parent) {
	return new MIFTest(parent);
    }

    public MIFTest item() {
    return (MIFTest) element;
  }

  /**
   * Begins on the test's START_TAG and ends one event past its matching END_TAG. The
   * interactionTest and documentTest parsers must keep the same contract for this loop to move
   * forward.
   */
  public void parse(XmlPullParser xpp,String parentTag) throws XmlPullParserException, IOException, OHFException
  {
    parseAttributes(xpp);
    xpp.next();
    while (xpp.getEventType() == XmlPullParser.START_TAG | xpp.getEventType() == XmlPullParser.TEXT)
    {
      // text between child elements is skipped
      if (xpp.getEventType() == XmlPullParser.TEXT )
      {
        xpp.next();
      }
      else
      {
        parseElement(xpp);
      }
    }
    // Only END_DOCUMENT can reach this, which means the input ended inside the element.
    if (xpp.getEventType() != XmlPullParser.END_TAG)
      throw new XmlPullParserException("\tXML is wrongly formed");
    if (!xpp.getName().equals(parentTag))
      throw new XmlPullParserException("\tXML has been wrongly processed - expected '"+parentTag+"' found '"+xpp.getName()+"'");
    xpp.next();
  }

  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException
  {
    // Both children use setters, so a test holding both is accepted, and a repeated element
    // replaces the earlier value. The xsi:type attribute, or null when absent, picks the parser
    // subtype. The child is linked to the test before its content is read.
    if (xpp.getName().equals("interactionTest")) {
      MIFInteractionTestXML t = (MIFInteractionTestXML)MIFTypeRegistry.getPullParser(MIFElementType.MIFINTERACTION_TEST, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap);
      item().setInteractionTest(t.item());
      t.parse(xpp, "interactionTest");
    }  else if (xpp.getName().equals("documentTest")) {
      MIFDocumentTestXML t = (MIFDocumentTestXML)MIFTypeRegistry.getPullParser(MIFElementType.MIFDOCUMENT_TEST, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap);
      item().setDocumentTest(t.item());
      t.parse(xpp, "documentTest");
    }  else 
      super.parseElement(xpp);
  }

  public String getElementNames() {
	return ", interactionTest, documentTest"+super.getElementNames();
  }

  /**
   * DOM mirror of parseElement, matched by local name, which passes delayedParsing on to the
   * child.
   */
  public void parseChild(Element e, Map<MIFBaseObject, Element> delayedParsing) throws MIFDOMParserException  {
    if (e.getLocalName().equals("interactionTest")) {
      MIFInteractionTestXML t = (MIFInteractionTestXML)MIFTypeRegistry.getDomParser(MIFElementType.MIFINTERACTION_TEST, e.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap, e);
      item().setInteractionTest(t.item());
      t.parseContent(e, delayedParsing);
    }  else if (e.getLocalName().equals("documentTest")) {
      MIFDocumentTestXML t = (MIFDocumentTestXML)MIFTypeRegistry.getDomParser(MIFElementType.MIFDOCUMENT_TEST, e.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap, e);
      item().setDocumentTest(t.item());
      t.parseContent(e, delayedParsing);
    }  else 
      super.parseChild(e, delayedParsing);
  }

  public MIFTestXML(XMLWriter xml) {
    super(xml);
  }

  /**
   * Throws ClassCastException unless element is a MIFTest.
   */
  public void compose(String name, MIFBaseObject element) throws OHFException, XmlPullParserException, IOException {
    composeTest(name, (MIFTest)element);
  }

  public void composeTest(String elementName, MIFTest element) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(element);
    xml.open("urn:hl7-org:v3/mif2", elementName);
    composeElements(element);
    xml.close();
  }

  /**
   * Superclass elements come first, then interactionTest and then documentTest, each written only
   * when present.
   */
  protected  void composeElements(MIFBaseObject element) throws OHFException, XmlPullParserException, IOException {
    super.composeElements(element);
    MIFTest e = (MIFTest) element;
    if (e.hasInteractionTest()) {
      MIFTypeRegistry.getComposer(MIFElementType.MIFINTERACTION_TEST, e.getInteractionTest(), xml).compose("interactionTest", e.getInteractionTest());
    }
    if (e.hasDocumentTest()) {
      MIFTypeRegistry.getComposer(MIFElementType.MIFDOCUMENT_TEST, e.getDocumentTest(), xml).compose("documentTest", e.getDocumentTest());
    }
  }

}
