/*
 * Converts a test scenario between mif2 XML and the MIFTestScenario model, by pull parsing, DOM
 * parsing or composing. MIFTypeRegistry picks a parser or composer for each recognised child
 * (objective, testSystem, test) by element type and xsi:type, and the result is attached to the
 * scenario from item(). Other child names fall through to the package artifact superclass. The
 * parent/idMap constructor serves parsing and the XMLWriter one serves composing.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;

import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.MIFTypeRegistry;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.h3et.mif.core.model.MIFTest;
import org.eclipse.ohf.h3et.mif.core.model.MIFTestScenario;
import org.eclipse.ohf.h3et.mif.core.model.MIFTestSystem;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MIFTestScenarioXML extends MIFPackageArtifactXML {

  public MIFTestScenarioXML(MIFBaseObject parent, ParsingInformation parseInfo, Map<String,MIFBaseObject> idMap) {
    super(parent, parseInfo, idMap);
  }

    protected MIFBaseObject createElement(MIFBaseObject parent) {
	return new MIFTestScenario(parent);
    }

    public MIFTestScenario item() {
    return (MIFTestScenario) element;
  }

  /**
   * Starts on the scenario's START_TAG. next() reports only tags, text and document events, so the
   * loop ends at an END_TAG or END_DOCUMENT. Each parseElement call must consume its whole child,
   * end tag included, or the loop would see the same tag again.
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
    if (xpp.getEventType() != XmlPullParser.END_TAG)
      throw new XmlPullParserException("\tXML is wrongly formed");
    // A closing tag named other than parentTag means a nested parser stopped at the wrong depth.
    if (!xpp.getName().equals(parentTag))
      throw new XmlPullParserException("\tXML has been wrongly processed - expected '"+parentTag+"' found '"+xpp.getName()+"'");
    // Moves past the closing tag, which leaves the caller on the next sibling event.
    xpp.next();
  }

  /**
   * The xsi:type value, which is null when absent, lets the registry choose a parser subtype. Each
   * child is linked to the scenario before its content is parsed. A second objective replaces the
   * first, while testSystem and test entries are appended in document order.
   */
  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException
  {
    if (xpp.getName().equals("objective")) {
      MIFComplexMarkupWithLanguageXML t = (MIFComplexMarkupWithLanguageXML)MIFTypeRegistry.getPullParser(MIFElementType.MIFCOMPLEX_MARKUP_WITH_LANGUAGE, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap);
      item().setObjective(t.item());
      t.parse(xpp, "objective");
    }  else if (xpp.getName().equals("testSystem")) {
      MIFTestSystemXML t = (MIFTestSystemXML)MIFTypeRegistry.getPullParser(MIFElementType.MIFTEST_SYSTEM, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap);
      item().getTestSystemList().add(t.item());
      t.parse(xpp, "testSystem");
    }  else if (xpp.getName().equals("test")) {
      MIFTestXML t = (MIFTestXML)MIFTypeRegistry.getPullParser(MIFElementType.MIFTEST, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap);
      item().getTestList().add(t.item());
      t.parse(xpp, "test");
    }  else 
      super.parseElement(xpp);
  }

  /**
   * The leading comma lets this list be joined with the superclass's list into one comma-separated
   * string.
   */
  public String getElementNames() {
	return ", objective, testSystem, test"+super.getElementNames();
  }

  /**
   * DOM counterpart of parseElement, matched on local name. The same delayedParsing map is passed
   * to every child parser.
   */
  public void parseChild(Element e, Map<MIFBaseObject, Element> delayedParsing) throws MIFDOMParserException  {
    if (e.getLocalName().equals("objective")) {
      MIFComplexMarkupWithLanguageXML t = (MIFComplexMarkupWithLanguageXML)MIFTypeRegistry.getDomParser(MIFElementType.MIFCOMPLEX_MARKUP_WITH_LANGUAGE, e.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap, e);
      item().setObjective(t.item());
      t.parseContent(e, delayedParsing);
    }  else if (e.getLocalName().equals("testSystem")) {
      MIFTestSystemXML t = (MIFTestSystemXML)MIFTypeRegistry.getDomParser(MIFElementType.MIFTEST_SYSTEM, e.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap, e);
      item().getTestSystemList().add(t.item());
      t.parseContent(e, delayedParsing);
    }  else if (e.getLocalName().equals("test")) {
      MIFTestXML t = (MIFTestXML)MIFTypeRegistry.getDomParser(MIFElementType.MIFTEST, e.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap, e);
      item().getTestList().add(t.item());
      t.parseContent(e, delayedParsing);
    }  else 
      super.parseChild(e, delayedParsing);
  }

  public MIFTestScenarioXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject element) throws OHFException, XmlPullParserException, IOException {
    composeTestScenario(name, (MIFTestScenario)element);
  }

  /**
   * Attributes are set on the writer before open starts the element, and close ends that same
   * element.
   */
  public void composeTestScenario(String elementName, MIFTestScenario element) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(element);
    xml.open("urn:hl7-org:v3/mif2", elementName);
    composeElements(element);
    xml.close();
  }

  /**
   * Writes the inherited elements first, then objective, then each test system and each test in
   * list order. The has* checks leave out absent parts.
   */
  protected  void composeElements(MIFBaseObject element) throws OHFException, XmlPullParserException, IOException {
    super.composeElements(element);
    MIFTestScenario e = (MIFTestScenario) element;
    if (e.hasObjective()) {
      MIFTypeRegistry.getComposer(MIFElementType.MIFCOMPLEX_MARKUP_WITH_LANGUAGE, e.getObjective(), xml).compose("objective", e.getObjective());
    }
    if (e.hasTestSystems()) {
      for (MIFTestSystem member : e.getTestSystemList()) 
	  MIFTypeRegistry.getComposer(MIFElementType.MIFTEST_SYSTEM, member, xml).compose("testSystem", member);
    }
    if (e.hasTests()) {
      for (MIFTest member : e.getTestList()) 
	  MIFTypeRegistry.getComposer(MIFElementType.MIFTEST, member, xml).compose("test", member);
    }
  }

}
