/*
 * Converts between MIF XML and MIFDatatypeRef objects, which have name and datatypeCode attributes
 * and a list of nested argumentDatatype references. Nesting is handled by recursion: each
 * argumentDatatype child gets another MIFDatatypeRefXML from the registry, with the enclosing
 * reference as its owner. For example, a reference with two arguments, one of which has one
 * argument of its own, builds four objects on three levels. Writing mirrors this, since
 * composeElements composes each argument under the same element type until it reaches references
 * that have no arguments.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.MIFTypeRegistry;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObjectXML;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFDatatypeRef;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFDatatypeRef.
 * 
 * Attributes: name, datatypeCode
 * 
 * Elements: argumentDatatype (repeating)
 */
public class MIFDatatypeRefXML extends MIFBaseObjectXML {

  public MIFDatatypeRefXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFDatatypeRef(owner);
  }

  /**
   * Narrows the inherited element to the MIFDatatypeRef built by createElement.
   */
  public MIFDatatypeRef item() {
    return (MIFDatatypeRef) element;
  }

  /**
   * Both fields may be set to null when their attribute is absent; the superclass attributes are
   * read last.
   */
  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    item().setName(xpp.getAttributeValue(null, "name"));
    item().setDatatypeCode(xpp.getAttributeValue(null, "datatypeCode"));
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    // Neither attribute has a form check, so any present value is taken and marked.
    if (elem.hasAttribute("name")) {
      item().setName(elem.getAttribute("name"));
      markAttribute(elem.getAttributeNode("name"));
    }
    if (elem.hasAttribute("datatypeCode")) {
      item().setDatatypeCode(elem.getAttribute("datatypeCode"));
      markAttribute(elem.getAttributeNode("datatypeCode"));
    }
    super.parse(elem, elemMap);
  }

  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    // Each argumentDatatype tag appends one reference in document order; its own argumentDatatype
    // children are read by that child parser before control returns here.
    if (xpp.getName().equals("argumentDatatype")) {
      // The child parser is created with item() as owner, so each nested argument belongs to its
      // enclosing reference.
      MIFDatatypeRefXML parser = (MIFDatatypeRefXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFDATATYPE_REF, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().getArgumentDatatypeList().add(parser.item());
      parser.parse(xpp, "argumentDatatype");
    } else
      super.parseElement(xpp);
  }

  public String getElementNames() {
    return ", argumentDatatype"+super.getElementNames();
  }

  /**
   * DOM counterpart of parseElement; it recurses the same way through getDomParser and
   * parseContent.
   */
  public void parseChild(Element child, Map<MIFBaseObject, Element> elemMap) throws MIFDOMParserException {
    if (child.getLocalName().equals("argumentDatatype")) {
      MIFDatatypeRefXML parser = (MIFDatatypeRefXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFDATATYPE_REF, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getArgumentDatatypeList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else
      super.parseChild(child, elemMap);
  }

  public MIFDatatypeRefXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeDatatypeRef(name, (MIFDatatypeRef) object);
  }

  /**
   * Attributes first, then xml.open, the nested arguments, and xml.close.
   */
  public void composeDatatypeRef(String name, MIFDatatypeRef object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    super.composeAttributes(object);
    MIFDatatypeRef item = (MIFDatatypeRef) object;
    xml.attribute("name", item.getName(), true);
    // The value is taken only when hasDatatypeCode is true and null is passed otherwise, whereas
    // name is passed from getName unconditionally.
    xml.attribute("datatypeCode", item.hasDatatypeCode() ? item.getDatatypeCode() : null, true);
  }

  @Override
  protected void composeElements(MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    super.composeElements(object);
    MIFDatatypeRef item = (MIFDatatypeRef) object;
    // Recursion stops at a reference whose hasArgumentDatatypes is false.
    if (item.hasArgumentDatatypes())
      for (MIFDatatypeRef e : item.getArgumentDatatypeList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFDATATYPE_REF, e, xml).compose("argumentDatatype", e);
  }
}
