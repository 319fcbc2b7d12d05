/*
 * Reads and writes an annotation derivation element into a MIFAnnotationDerivation. On top of what
 * MIFDerivationXML handles, it adds a single attribute, targetAnnotationName. It has no child
 * elements of its own, so parseElement and parseChild are inherited, while parse loops over
 * children and checks the closing tag. Composing writes the attributes, then opens the element in
 * the mif2 namespace, writes the inherited children and closes it.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFAnnotationDerivation;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MIFAnnotationDerivationXML extends MIFDerivationXML {

  public MIFAnnotationDerivationXML(MIFBaseObject context, ParsingInformation info, Map<String,MIFBaseObject> idMap) {
    super(context, info, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject context) {
    return new MIFAnnotationDerivation(context);
  }

  public MIFAnnotationDerivation item() {
    return (MIFAnnotationDerivation) element;
  }

  /**
   * Starts on the start tag and leaves the parser just past the matching END_TAG. Text is skipped,
   * and any other event, or an end tag whose name is not rootName, throws.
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
   * A missing targetAnnotationName reads as null and is stored as null. The superclass attributes
   * are read afterwards.
   */
  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    item().setTargetAnnotationName(xpp.getAttributeValue(null, "targetAnnotationName"));
    super.parseAttributes(xpp);
  }

  /**
   * targetAnnotationName is set and marked only when present; otherwise the item keeps whatever
   * value it already had.
   */
  public void parse(Element element, Map<MIFBaseObject, Element> elementMap) throws H3ETException, XmlPullParserException {
    if (element.hasAttribute("targetAnnotationName") ) {
      item().setTargetAnnotationName(element.getAttribute("targetAnnotationName"));
      markAttribute(element.getAttributeNode("targetAnnotationName"));
    }
    super.parse(element, elementMap);
  }

  public MIFAnnotationDerivationXML(XMLWriter xml) {
    super(xml);
  }
  
  public void compose(String name, MIFBaseObject e) throws OHFException, XmlPullParserException, IOException {
    composeAnnotationDerivation(name, (MIFAnnotationDerivation) e);
  }
  
  public void composeAnnotationDerivation(String name, MIFAnnotationDerivation element) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(element);
    xml.open("urn:hl7-org:v3/mif2",name);
    composeElements(element);
    xml.close();
  }

  /**
   * targetAnnotationName is written after the superclass attributes and is always handed to
   * xml.attribute.
   */
  protected void composeAttributes(MIFBaseObject e) throws OHFException, IOException {
    super.composeAttributes(e);

    MIFAnnotationDerivation element = (MIFAnnotationDerivation) e;
    xml.attribute("targetAnnotationName", element.getTargetAnnotationName(), true);

  }

}
