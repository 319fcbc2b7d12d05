/*
 * Reads and writes a datatype limitation made of two single datatype-reference children,
 * definedDatatype and substituteDatatype. For either child, a MIFDATATYPE_REF parser chosen by the
 * child's xsi:type is fetched from the registry. Its item is set on the limitation through the
 * matching setter, and then the child's content is read. compose writes the attributes, opens the
 * named MIF element, writes the base elements, then the defined and then the substitute datatype
 * when each is present, and closes it.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.MIFTypeRegistry;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObjectXML;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFDatatypeLimitation;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFDatatypeLimitation.
 * 
 * Elements: definedDatatype, substituteDatatype
 */
public class MIFDatatypeLimitationXML extends MIFBaseObjectXML {

  public MIFDatatypeLimitationXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFDatatypeLimitation(owner);
  }

  public MIFDatatypeLimitation item() {
    return (MIFDatatypeLimitation) element;
  }

  /**
   * Both branches use the same parser class and differ only in element name and setter; any other
   * child name goes to MIFBaseObjectXML.
   */
  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    if (xpp.getName().equals("definedDatatype")) {
      MIFDatatypeRefXML parser = (MIFDatatypeRefXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFDATATYPE_REF, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      // The reference is stored before parse reads it, so it stays attached if the child's content
      // fails to parse; a repeated definedDatatype calls the setter again with a new object.
      item().setDefinedDatatype(parser.item());
      parser.parse(xpp, "definedDatatype");
    } else if (xpp.getName().equals("substituteDatatype")) {
      MIFDatatypeRefXML parser = (MIFDatatypeRefXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFDATATYPE_REF, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      // The same attach-then-parse order applies to substituteDatatype.
      item().setSubstituteDatatype(parser.item());
      parser.parse(xpp, "substituteDatatype");
    } else
      super.parseElement(xpp);
  }

  /**
   * Own names precede the inherited ones, giving ", definedDatatype, substituteDatatype" followed
   * by whatever the base returns.
   */
  public String getElementNames() {
    return ", definedDatatype, substituteDatatype"+super.getElementNames();
  }

  /**
   * DOM counterpart of parseElement: the registry also gets the child element, and parseContent
   * fills each reference after its setter has run.
   */
  public void parseChild(Element child, Map<MIFBaseObject, Element> elemMap) throws MIFDOMParserException {
    if (child.getLocalName().equals("definedDatatype")) {
      MIFDatatypeRefXML parser = (MIFDatatypeRefXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFDATATYPE_REF, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().setDefinedDatatype(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("substituteDatatype")) {
      MIFDatatypeRefXML parser = (MIFDatatypeRefXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFDATATYPE_REF, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().setSubstituteDatatype(parser.item());
      parser.parseContent(child, elemMap);
    } else
      super.parseChild(child, elemMap);
  }

  public MIFDatatypeLimitationXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeDatatypeLimitation(name, (MIFDatatypeLimitation) object);
  }

  /**
   * Attributes are written before open, and the two datatype children are written between open and
   * close so they nest inside name.
   */
  public void composeDatatypeLimitation(String name, MIFDatatypeLimitation object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeElements(MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    super.composeElements(object);
    MIFDatatypeLimitation item = (MIFDatatypeLimitation) object;
    // Each child is written only when its has-check is true, so a limitation with only a
    // substitute emits just substituteDatatype after the base elements.
    if (item.hasDefinedDatatype())
      MIFTypeRegistry.getComposer(MIFElementType.MIFDATATYPE_REF, item.getDefinedDatatype(), xml).compose("definedDatatype", item.getDefinedDatatype());
    // substituteDatatype always follows definedDatatype in the output, whatever order the two had
    // in the input.
    if (item.hasSubstituteDatatype())
      MIFTypeRegistry.getComposer(MIFElementType.MIFDATATYPE_REF, item.getSubstituteDatatype(), xml).compose("substituteDatatype", item.getSubstituteDatatype());
  }
}
