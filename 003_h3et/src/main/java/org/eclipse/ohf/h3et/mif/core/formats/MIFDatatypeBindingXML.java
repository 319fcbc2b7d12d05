/*
 * Reads and writes a datatype binding made of one targetDatatype child and any number of
 * argumentDatatype children. Both kinds are datatype references: the registry is asked for a
 * MIFDATATYPE_REF parser or composer, chosen by xsi:type when parsing, and only the element name
 * and where the result is stored differ. The single target goes through a setter, while each
 * argument is appended to a list in document order. compose writes attributes, opens the element,
 * writes the base elements, then the target, then the arguments, and closes it.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.MIFTypeRegistry;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObjectXML;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFDatatypeBinding;
import org.eclipse.ohf.h3et.mif.core.model.MIFDatatypeRef;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFDatatypeBinding.
 * 
 * Elements: targetDatatype, argumentDatatype (repeating)
 */
public class MIFDatatypeBindingXML extends MIFBaseObjectXML {

  public MIFDatatypeBindingXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFDatatypeBinding(owner);
  }

  public MIFDatatypeBinding item() {
    return (MIFDatatypeBinding) element;
  }

  /**
   * Each child's parser is obtained and its item stored on the binding before parse reads the
   * child's content, so the reference is attached even if parsing the child fails.
   */
  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    if (xpp.getName().equals("targetDatatype")) {
      MIFDatatypeRefXML parser = (MIFDatatypeRefXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFDATATYPE_REF, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      // A second targetDatatype calls the setter again with a new reference object rather than
      // adding to anything.
      item().setTargetDatatype(parser.item());
      parser.parse(xpp, "targetDatatype");
    } else if (xpp.getName().equals("argumentDatatype")) {
      MIFDatatypeRefXML parser = (MIFDatatypeRefXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFDATATYPE_REF, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      // Every argumentDatatype appends one entry, so three such children give a list of three in
      // document order.
      item().getArgumentDatatypeList().add(parser.item());
      parser.parse(xpp, "argumentDatatype");
    } else
      super.parseElement(xpp);
  }

  /**
   * Own names are listed before the inherited ones, each with a leading ", ".
   */
  public String getElementNames() {
    return ", targetDatatype, argumentDatatype"+super.getElementNames();
  }

  /**
   * DOM counterpart of parseElement: the registry also gets the child element, and parseContent
   * fills the reference after it is stored.
   */
  public void parseChild(Element child, Map<MIFBaseObject, Element> elemMap) throws MIFDOMParserException {
    if (child.getLocalName().equals("targetDatatype")) {
      MIFDatatypeRefXML parser = (MIFDatatypeRefXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFDATATYPE_REF, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().setTargetDatatype(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("argumentDatatype")) {
      MIFDatatypeRefXML parser = (MIFDatatypeRefXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFDATATYPE_REF, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getArgumentDatatypeList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else
      super.parseChild(child, elemMap);
  }

  public MIFDatatypeBindingXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeDatatypeBinding(name, (MIFDatatypeBinding) object);
  }

  /**
   * Attributes go to the writer before open; the target and argument children are written between
   * open and close.
   */
  public void composeDatatypeBinding(String name, MIFDatatypeBinding object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeElements(MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    super.composeElements(object);
    MIFDatatypeBinding item = (MIFDatatypeBinding) object;
    // The target is written only when hasTargetDatatype is true, and before any argument, so
    // output order is base elements, target, then the arguments in list order.
    if (item.hasTargetDatatype())
      MIFTypeRegistry.getComposer(MIFElementType.MIFDATATYPE_REF, item.getTargetDatatype(), xml).compose("targetDatatype", item.getTargetDatatype());
    // The argument list is walked only when hasArgumentDatatypes is true; each entry gets its own
    // composer from the registry.
    if (item.hasArgumentDatatypes())
      for (MIFDatatypeRef e : item.getArgumentDatatypeList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFDATATYPE_REF, e, xml).compose("argumentDatatype", e);
  }
}
