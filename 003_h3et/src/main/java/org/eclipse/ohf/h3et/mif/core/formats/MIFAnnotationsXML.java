/*
 * Reads and writes an annotations element into a MIFAnnotations, directly on top of
 * MIFBaseObjectXML. It handles two optional single children, documentation and appInfo, and has no
 * attributes of its own, so parseAttributes is inherited. The pull path runs parse, then
 * parseElement per child. The DOM path runs parseChild per child. Each child parser comes from
 * MIFTypeRegistry and is keyed by element type and xsi:type. Composing writes the inherited
 * content, then documentation, then appInfo.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;

import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.MIFTypeRegistry;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObjectXML;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFAnnotations;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MIFAnnotationsXML extends MIFBaseObjectXML {

  public MIFAnnotationsXML(MIFBaseObject context, ParsingInformation info, Map<String,MIFBaseObject> idMap) {
    super(context, info, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject context) {
    return new MIFAnnotations(context);
  }

  public MIFAnnotations item() {
    return (MIFAnnotations) element;
  }

  /**
   * Starts on the start tag and reads attributes through the inherited parseAttributes. It skips
   * text, dispatches child start tags, and fails unless the closing tag is named rootName. On
   * success it steps past that tag.
   */
  public void parse(XmlPullParser xpp, String rootName) throws XmlPullParserException, IOException, OHFException {
    parseAttributes(xpp);
    xpp.next();
    while (xpp.getEventType() == XmlPullParser.START_TAG || xpp.getEventType() == XmlPullParser.TEXT) {
      if (xpp.getEventType() == XmlPullParser.TEXT)
        xpp.next();
      else
        parseElement(xpp);
    }
    if (xpp.getEventType() != XmlPullParser.END_TAG)
      throw new XmlPullParserException("\tXML is wrongly formed");
    else if (!xpp.getName().equals(rootName))
      throw new XmlPullParserException("\tXML has been wrongly processed - expected '"+rootName+"' found '"+xpp.getName()+"'");
    else
      xpp.next();
  }

  /**
   * documentation and appInfo are each stored through a setter, so a repeated child overwrites the
   * earlier one. The child is attached before parser.parse fills it, and unknown names go to the
   * superclass.
   */
  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    if (xpp.getName().equals("documentation")) {
      MIFDocumentationXML parser = (MIFDocumentationXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFDOCUMENTATION, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap);
      item().setDocumentation(parser.item());
      parser.parse(xpp, "documentation");
    } else if (xpp.getName().equals("appInfo")) {
      MIFAppInfoXML parser = (MIFAppInfoXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFAPP_INFO, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap);
      item().setAppInfo(parser.item());
      parser.parse(xpp, "appInfo");
    } else
      super.parseElement(xpp);
  }

  /**
   * Puts ", documentation, appInfo" ahead of the superclass child names.
   */
  public String getElementNames() {
    return ", documentation, appInfo" + super.getElementNames();
  }


  /**
   * This is the DOM counterpart of parseElement: the same two names are handled, but content is
   * read through parseContent on the child node.
   */
  public void parseChild(Element child, Map<MIFBaseObject, Element> elementMap) throws MIFDOMParserException {
    if (child.getLocalName().equals("documentation")) {
      MIFDocumentationXML parser = (MIFDocumentationXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFDOCUMENTATION, child.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap, child);
      item().setDocumentation(parser.item());
      parser.parseContent(child, elementMap);
    } else if (child.getLocalName().equals("appInfo")) {
      MIFAppInfoXML parser = (MIFAppInfoXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFAPP_INFO, child.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap, child);
      item().setAppInfo(parser.item());
      parser.parseContent(child, elementMap);
    } else
      super.parseChild(child, elementMap);
  }
  
  public MIFAnnotationsXML(XMLWriter xml) {
    super(xml);
  }
  
  public void compose(String name, MIFBaseObject e) throws OHFException, XmlPullParserException, IOException {
    composeAnnotations(name, (MIFAnnotations) e);
  }
  
  /**
   * composeAttributes must run before xml.open, because the attributes belong to the start tag
   * that open writes. xml.close then ends the element after its children.
   */
  public void composeAnnotations(String name, MIFAnnotations element) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(element);
    xml.open("urn:hl7-org:v3/mif2",name);
    composeElements(element);
    xml.close();
  }

  /**
   * After the superclass children, documentation is written before appInfo, and each is written
   * only when its has* check is true.
   */
  protected void composeElements(MIFBaseObject element) throws OHFException, XmlPullParserException, IOException {
    super.composeElements(element);
    MIFAnnotations e = (MIFAnnotations) element;
    if (e.hasDocumentation()) {
      MIFTypeRegistry.getComposer(MIFElementType.MIFDOCUMENTATION, e.getDocumentation(), xml).compose("documentation", e.getDocumentation());
    }
    if (e.hasAppInfo()) {
      MIFTypeRegistry.getComposer(MIFElementType.MIFAPP_INFO, e.getAppInfo(), xml).compose("appInfo", e.getAppInfo());
    }
  }

}
