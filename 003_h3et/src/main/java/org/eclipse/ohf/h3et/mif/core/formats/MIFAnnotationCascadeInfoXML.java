/*
 * Reads and writes an annotation cascade info element, either by streaming through an
 * XmlPullParser or by walking a DOM Element, and fills the MIFAnnotationCascadeInfo returned by
 * item(). On both paths this class handles its own attributes and the datatype child, then hands
 * everything else to MIFPackageRefXML. On the pull path, parse calls parseAttributes once and then
 * parseElement for each child. On the DOM path, parse(Element) covers the attributes and
 * parseChild covers the children. Composing runs the other way: composeAttributes runs before
 * xml.open writes the tag in the mif2 namespace, then composeElements writes the children, and
 * xml.close ends the tag.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.MIFTypeRegistry;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFAnnotationCascadeInfo;
import org.eclipse.ohf.h3et.mif.core.model.MIFCascadingAnnotationElementKind;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MIFAnnotationCascadeInfoXML extends MIFPackageRefXML {

  public MIFAnnotationCascadeInfoXML(MIFBaseObject context, ParsingInformation info, Map<String,MIFBaseObject> idMap) {
    super(context, info, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject context) {
    return new MIFAnnotationCascadeInfo(context);
  }

  public MIFAnnotationCascadeInfo item() {
    return (MIFAnnotationCascadeInfo) element;
  }

  /**
   * Expects the parser to sit on this element's start tag. Text events are skipped, and each child
   * start tag goes to parseElement; child parsers end with xpp.next(), so the loop then sees the
   * next sibling. The loop stops at any other event, which must be the END_TAG named rootName. For
   * example, <x><datatype/></x> parsed with rootName "y" throws the "expected 'y' found 'x'"
   * error. On success the parser is moved past the end tag for the caller.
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
   * Under the XmlPullParser contract a missing attribute reads as null, so absent names pass null
   * to their setters. The two Exact flags are set only when present, so a missing flag is left
   * untouched rather than given a default. The elementType value goes to valueFromAttributeContent
   * without an isValid check.
   */
  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    item().setElementType(MIFCascadingAnnotationElementKind.valueFromAttributeContent(xpp.getAttributeValue(null, "elementType")));
    item().setClassifierName(xpp.getAttributeValue(null, "classifierName"));
    if (xpp.getAttributeValue(null, "classifierNameExact") != null) 
      item().setClassifierNameExact(toBoolean(xpp.getAttributeValue(null, "classifierNameExact")));
    item().setRimFeatureName(xpp.getAttributeValue(null, "rimFeatureName"));
    item().setTargetClassName(xpp.getAttributeValue(null, "targetClassName"));
    if (xpp.getAttributeValue(null, "targetClassNameExact") != null) 
      item().setTargetClassNameExact(toBoolean(xpp.getAttributeValue(null, "targetClassNameExact")));
    item().setContextClassName(xpp.getAttributeValue(null, "contextClassName"));
    // The superclass attributes are read after this class's own attributes, from the same start
    // tag.
    super.parseAttributes(xpp);
  }

  /**
   * Each attribute is applied only when present, and the accepted node is passed to markAttribute.
   * elementType must also pass isValid, and the Exact flags must pass isBoolean; a value that
   * fails is neither set nor marked.
   */
  public void parse(Element element, Map<MIFBaseObject, Element> elementMap) throws H3ETException, XmlPullParserException {
    if (element.hasAttribute("elementType")  && MIFCascadingAnnotationElementKind.isValid(element.getAttribute("elementType"))) {
      item().setElementType(MIFCascadingAnnotationElementKind.valueFromAttributeContent(element.getAttribute("elementType")));
      markAttribute(element.getAttributeNode("elementType"));
    }
    if (element.hasAttribute("classifierName") ) {
      item().setClassifierName(element.getAttribute("classifierName"));
      markAttribute(element.getAttributeNode("classifierName"));
    }
    // A missing classifierNameExact becomes true. A present but non-boolean value, such as "yes",
    // leaves the flag unset instead of defaulting it.
    if (element.hasAttribute("classifierNameExact") ) {
      if (isBoolean(element.getAttribute("classifierNameExact"))) {
        item().setClassifierNameExact(toBoolean(element.getAttribute("classifierNameExact")));
        markAttribute(element.getAttributeNode("classifierNameExact"));
      }
    } else
      item().setClassifierNameExact(true); // default
    if (element.hasAttribute("rimFeatureName") ) {
      item().setRimFeatureName(element.getAttribute("rimFeatureName"));
      markAttribute(element.getAttributeNode("rimFeatureName"));
    }
    if (element.hasAttribute("targetClassName") ) {
      item().setTargetClassName(element.getAttribute("targetClassName"));
      markAttribute(element.getAttributeNode("targetClassName"));
    }
    // targetClassNameExact follows the same rule: absent means true, and a present non-boolean
    // value is ignored.
    if (element.hasAttribute("targetClassNameExact") ) {
      if (isBoolean(element.getAttribute("targetClassNameExact"))) {
        item().setTargetClassNameExact(toBoolean(element.getAttribute("targetClassNameExact")));
        markAttribute(element.getAttributeNode("targetClassNameExact"));
      }
    } else
      item().setTargetClassNameExact(true); // default
    if (element.hasAttribute("contextClassName") ) {
      item().setContextClassName(element.getAttribute("contextClassName"));
      markAttribute(element.getAttributeNode("contextClassName"));
    }
    // The superclass DOM handling runs only after all of this class's attributes have been read.
    super.parse(element, elementMap);
  }

  /**
   * The registry picks the datatype parser from the element type plus the xsi:type attribute, with
   * item() as its context. The parser's item is attached before parse fills it in. Any other child
   * name falls through to the superclass.
   */
  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    if (xpp.getName().equals("datatype")) {
      MIFDatatypeRefXML parser = (MIFDatatypeRefXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFDATATYPE_REF, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap);
      item().setDatatype(parser.item());
      parser.parse(xpp, "datatype");
    } else
      super.parseElement(xpp);
  }

  /**
   * Returns this class's child names ahead of the superclass names, each with a leading ", ", so
   * the result begins ", datatype".
   */
  public String getElementNames() {
    return ", datatype" + super.getElementNames();
  }


  /**
   * This is the DOM counterpart of parseElement. The datatype content is read through parseContent
   * on the child node, and every other child is left to the superclass.
   */
  public void parseChild(Element child, Map<MIFBaseObject, Element> elementMap) throws MIFDOMParserException {
    if (child.getLocalName().equals("datatype")) {
      MIFDatatypeRefXML parser = (MIFDatatypeRefXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFDATATYPE_REF, child.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap, child);
      item().setDatatype(parser.item());
      parser.parseContent(child, elementMap);
    } else
      super.parseChild(child, elementMap);
  }
  
  /**
   * This constructor is used for composing; it writes through the given XMLWriter instead of
   * parsing.
   */
  public MIFAnnotationCascadeInfoXML(XMLWriter xml) {
    super(xml);
  }
  
  public void compose(String name, MIFBaseObject e) throws OHFException, XmlPullParserException, IOException {
    composeAnnotationCascadeInfo(name, (MIFAnnotationCascadeInfo) e);
  }
  
  public void composeAnnotationCascadeInfo(String name, MIFAnnotationCascadeInfo element) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(element);
    xml.open("urn:hl7-org:v3/mif2",name);
    composeElements(element);
    xml.close();
  }

  /**
   * Superclass children are written first and datatype last, so output order follows the call
   * order. Nothing is written when hasDatatype is false.
   */
  protected void composeElements(MIFBaseObject element) throws OHFException, XmlPullParserException, IOException {
    super.composeElements(element);
    MIFAnnotationCascadeInfo e = (MIFAnnotationCascadeInfo) element;
    if (e.hasDatatype()) {
      MIFTypeRegistry.getComposer(MIFElementType.MIFDATATYPE_REF, e.getDatatype(), xml).compose("datatype", e.getDatatype());
    }
  }

  /**
   * Superclass attributes are written first. elementType and the two Exact flags are written only
   * when their has* check passes, and the flags are written as "true" or "false". The four name
   * attributes are always handed to xml.attribute.
   */
  protected void composeAttributes(MIFBaseObject e) throws OHFException, IOException {
    super.composeAttributes(e);

    MIFAnnotationCascadeInfo element = (MIFAnnotationCascadeInfo) e;
    if (element.hasElementType())  
      xml.attribute("elementType", element.getElementType().asAttributeContent(), true);
    xml.attribute("classifierName", element.getClassifierName(), true);
    if (element.hasClassifierNameExact()) {
      xml.attribute("classifierNameExact", Boolean.toString(element.getClassifierNameExact()), true);
    }
    xml.attribute("rimFeatureName", element.getRimFeatureName(), true);
    xml.attribute("targetClassName", element.getTargetClassName(), true);
    if (element.hasTargetClassNameExact()) {
      xml.attribute("targetClassNameExact", Boolean.toString(element.getTargetClassNameExact()), true);
    }
    xml.attribute("contextClassName", element.getContextClassName(), true);

  }

}
