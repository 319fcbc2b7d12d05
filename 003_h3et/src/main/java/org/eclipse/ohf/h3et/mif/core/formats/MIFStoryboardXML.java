/*
 * Reads and writes a MIFStoryboard as XML, on top of the package-artifact handling it inherits.
 * There are two read paths that fill the same model: parseElement serves a streaming XmlPullParser
 * and parseChild serves a DOM Element. Each one handles narrative and activityDiagram itself and
 * passes every other child name to the superclass. Narratives get a parser from MIFTypeRegistry
 * chosen by element type and xsi:type, while the activity diagram always uses MIFXmlContentXML.
 * The XMLWriter constructor serves output through compose.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.MIFTypeRegistry;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFXmlContent;
import org.eclipse.ohf.h3et.mif.core.base.MIFXmlContentXML;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.h3et.mif.core.model.MIFStoryboard;
import org.eclipse.ohf.h3et.mif.core.model.MIFStoryboardNarrative;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFStoryboard.
 * 
 * Elements: narrative (repeating), activityDiagram
 */
public class MIFStoryboardXML extends MIFPackageArtifactXML {

  public MIFStoryboardXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFStoryboard(owner);
  }

  public MIFStoryboard item() {
    return (MIFStoryboard) element;
  }

  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    if (xpp.getName().equals("narrative")) {
      // The xsi:type value is passed to the registry so that a subtype may get its own parser. The
      // cast requires a MIFStoryboardNarrativeXML or a subclass; anything else throws
      // ClassCastException.
      MIFStoryboardNarrativeXML parser = (MIFStoryboardNarrativeXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFSTORYBOARD_NARRATIVE, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      // Each narrative is added to the list before its content is read, so list order follows
      // document order.
      item().getNarrativeList().add(parser.item());
      parser.parse(xpp, "narrative");
    } else if (xpp.getName().equals("activityDiagram")) {
      MIFXmlContentXML parser = new MIFXmlContentXML(item(), information, idMap);
      // activityDiagram holds a single value: each occurrence calls the setter again instead of
      // adding to a list.
      item().setActivityDiagram(parser.item());
      parser.parse(xpp, "activityDiagram");
    } else
      super.parseElement(xpp);
  }

  public String getElementNames() {
    // This class's names go in front of the inherited list, with a leading comma, giving ",
    // narrative, activityDiagram" followed by the superclass string.
    return ", narrative, activityDiagram"+super.getElementNames();
  }

  public void parseChild(Element child, Map<MIFBaseObject, Element> elemMap) throws MIFDOMParserException {
    if (child.getLocalName().equals("narrative")) {
      MIFStoryboardNarrativeXML parser = (MIFStoryboardNarrativeXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFSTORYBOARD_NARRATIVE, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getNarrativeList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("activityDiagram")) {
      MIFXmlContentXML parser = new MIFXmlContentXML(item(), information, idMap);
      item().setActivityDiagram(parser.item());
      parser.parseContent(child, elemMap);
    } else
      super.parseChild(child, elemMap);
  }

  public MIFStoryboardXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeStoryboard(name, (MIFStoryboard) object);
  }

  public void composeStoryboard(String name, MIFStoryboard object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    // Attributes go to the writer before open, and child elements are written between open and
    // close.
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeElements(MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    // Inherited elements are written first, so they come before the narratives and the activity
    // diagram.
    super.composeElements(object);
    MIFStoryboard item = (MIFStoryboard) object;
    // Each narrative's composer is looked up from that object, so a subtype is written by its own
    // composer, in list order.
    if (item.hasNarratives())
      for (MIFStoryboardNarrative e : item.getNarrativeList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFSTORYBOARD_NARRATIVE, e, xml).compose("narrative", e);
    if (item.hasActivityDiagram())
      new MIFXmlContentXML(xml).compose("activityDiagram", item.getActivityDiagram());
  }
}
