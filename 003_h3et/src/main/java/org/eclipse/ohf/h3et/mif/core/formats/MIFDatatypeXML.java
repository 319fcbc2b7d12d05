/*
 * Converts between MIF XML and MIFDatatype objects, adding datatype attributes and children on top
 * of the classifier handling in MIFClassifierXML; MIFDatatypeModelLibraryXML uses it for each
 * datatype child. Each child kind is passed to a parser from MIFTypeRegistry: parameter to
 * MIFDatatypeParameterXML, property to MIFDatatypeOperationXML, childDatatype to
 * MIFDatatypeRefXML, and annotations, derivedFrom and binding to their own parser types. The pull
 * and DOM paths follow the same rule: annotations and binding are single-valued, so a repeat
 * replaces the earlier one, and the other four kinds are appended to lists. Writing runs
 * composeAttributes, xml.open, composeElements and xml.close, with superclass output first in each
 * override.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.MIFTypeRegistry;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFDatatype;
import org.eclipse.ohf.h3et.mif.core.model.MIFDatatypeBinding;
import org.eclipse.ohf.h3et.mif.core.model.MIFDatatypeDerivation;
import org.eclipse.ohf.h3et.mif.core.model.MIFDatatypeKind;
import org.eclipse.ohf.h3et.mif.core.model.MIFDatatypeOperation;
import org.eclipse.ohf.h3et.mif.core.model.MIFDatatypeParameter;
import org.eclipse.ohf.h3et.mif.core.model.MIFDatatypeRef;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFDatatype.
 * 
 * Attributes: name, title, datatypeKind, isAbstract
 * 
 * Elements: annotations, parameter (repeating), derivedFrom (repeating), property (repeating), binding, childDatatype (repeating)
 */
public class MIFDatatypeXML extends MIFClassifierXML {

  /**
   * Parsing constructor; information and idMap are passed on to every child parser this datatype
   * creates.
   */
  public MIFDatatypeXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFDatatype(owner);
  }

  public MIFDatatype item() {
    return (MIFDatatype) element;
  }

  /**
   * name and title may become null when absent. isAbstract is set only when present and goes
   * through toBoolean with no form check, whereas the DOM path requires isBoolean. Superclass
   * attributes are read last.
   */
  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    item().setName(xpp.getAttributeValue(null, "name"));
    item().setTitle(xpp.getAttributeValue(null, "title"));
    // The raw value, null when absent, goes straight to valueFromAttributeContent; isValid is
    // checked only on the DOM path.
    item().setDatatypeKind(MIFDatatypeKind.valueFromAttributeContent(xpp.getAttributeValue(null, "datatypeKind")));
    if (xpp.getAttributeValue(null, "isAbstract") != null)
      item().setIsAbstract(toBoolean(xpp.getAttributeValue(null, "isAbstract")));
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    // Reads the same four attributes as parseAttributes, but a datatypeKind or isAbstract value
    // that fails its check is skipped and left unmarked rather than converted.
    if (elem.hasAttribute("name")) {
      item().setName(elem.getAttribute("name"));
      markAttribute(elem.getAttributeNode("name"));
    }
    if (elem.hasAttribute("title")) {
      item().setTitle(elem.getAttribute("title"));
      markAttribute(elem.getAttributeNode("title"));
    }
    if (elem.hasAttribute("datatypeKind") && MIFDatatypeKind.isValid(elem.getAttribute("datatypeKind"))) {
      item().setDatatypeKind(MIFDatatypeKind.valueFromAttributeContent(elem.getAttribute("datatypeKind")));
      markAttribute(elem.getAttributeNode("datatypeKind"));
    }
    if (elem.hasAttribute("isAbstract") && isBoolean(elem.getAttribute("isAbstract"))) {
      item().setIsAbstract(toBoolean(elem.getAttribute("isAbstract")));
      markAttribute(elem.getAttributeNode("isAbstract"));
    }
    // This class's attributes are handled before the superclass ones.
    super.parse(elem, elemMap);
  }

  /**
   * Children may appear in any order; each is attached when its start tag is met, before its
   * content is parsed, and list children keep their document order.
   */
  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    if (xpp.getName().equals("annotations")) {
      MIFAnnotationsXML parser = (MIFAnnotationsXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFANNOTATIONS, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().setAnnotations(parser.item());
      parser.parse(xpp, "annotations");
    } else if (xpp.getName().equals("parameter")) {
      MIFDatatypeParameterXML parser = (MIFDatatypeParameterXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFDATATYPE_PARAMETER, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().getParameterList().add(parser.item());
      parser.parse(xpp, "parameter");
    } else if (xpp.getName().equals("derivedFrom")) {
      MIFDatatypeDerivationXML parser = (MIFDatatypeDerivationXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFDATATYPE_DERIVATION, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().getDerivedFromList().add(parser.item());
      parser.parse(xpp, "derivedFrom");
    } else if (xpp.getName().equals("property")) {
      // Property children are datatype operations, so their multiplicity, length and value
      // attributes are read by MIFDatatypeOperationXML.
      MIFDatatypeOperationXML parser = (MIFDatatypeOperationXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFDATATYPE_OPERATION, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().getPropertyList().add(parser.item());
      parser.parse(xpp, "property");
    } else if (xpp.getName().equals("binding")) {
      MIFDatatypeBindingXML parser = (MIFDatatypeBindingXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFDATATYPE_BINDING, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().setBinding(parser.item());
      parser.parse(xpp, "binding");
    } else if (xpp.getName().equals("childDatatype")) {
      // Each childDatatype is read as a reference, not as a nested datatype, with item() as its
      // owner.
      MIFDatatypeRefXML parser = (MIFDatatypeRefXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFDATATYPE_REF, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().getChildDatatypeList().add(parser.item());
      parser.parse(xpp, "childDatatype");
    } else
      super.parseElement(xpp);
  }

  /**
   * The leading comma joins these names onto the classifier names appended after them.
   */
  public String getElementNames() {
    return ", annotations, parameter, derivedFrom, property, binding, childDatatype"+super.getElementNames();
  }

  /**
   * DOM counterpart of parseElement with the same names and set-or-append rules; the child Element
   * goes to getDomParser and elemMap to parseContent.
   */
  public void parseChild(Element child, Map<MIFBaseObject, Element> elemMap) throws MIFDOMParserException {
    if (child.getLocalName().equals("annotations")) {
      MIFAnnotationsXML parser = (MIFAnnotationsXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFANNOTATIONS, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().setAnnotations(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("parameter")) {
      MIFDatatypeParameterXML parser = (MIFDatatypeParameterXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFDATATYPE_PARAMETER, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getParameterList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("derivedFrom")) {
      MIFDatatypeDerivationXML parser = (MIFDatatypeDerivationXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFDATATYPE_DERIVATION, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getDerivedFromList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("property")) {
      MIFDatatypeOperationXML parser = (MIFDatatypeOperationXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFDATATYPE_OPERATION, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getPropertyList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("binding")) {
      MIFDatatypeBindingXML parser = (MIFDatatypeBindingXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFDATATYPE_BINDING, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().setBinding(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("childDatatype")) {
      MIFDatatypeRefXML parser = (MIFDatatypeRefXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFDATATYPE_REF, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getChildDatatypeList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else
      super.parseChild(child, elemMap);
  }

  public MIFDatatypeXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeDatatype(name, (MIFDatatype) object);
  }

  /**
   * Attributes first, then xml.open, the child elements, and xml.close; the attribute calls have
   * to come before the open call they belong to.
   */
  public void composeDatatype(String name, MIFDatatype object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    // Classifier attributes come first. name and title are always passed to the writer, while
    // datatypeKind and isAbstract are written only when their has-method is true.
    super.composeAttributes(object);
    MIFDatatype item = (MIFDatatype) object;
    xml.attribute("name", item.getName(), true);
    xml.attribute("title", item.getTitle(), true);
    if (item.hasDatatypeKind())
      xml.attribute("datatypeKind", item.getDatatypeKind().asAttributeContent(), true);
    if (item.hasIsAbstract())
      xml.attribute("isAbstract", Boolean.toString(item.getIsAbstract()), true);
  }

  @Override
  protected void composeElements(MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    // Children are written after the inherited ones in a fixed order, whatever order they were
    // read in; for example, a datatype read with binding before property is written with property
    // first.
    super.composeElements(object);
    MIFDatatype item = (MIFDatatype) object;
    if (item.hasAnnotations())
      MIFTypeRegistry.getComposer(MIFElementType.MIFANNOTATIONS, item.getAnnotations(), xml).compose("annotations", item.getAnnotations());
    if (item.hasParameters())
      for (MIFDatatypeParameter e : item.getParameterList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFDATATYPE_PARAMETER, e, xml).compose("parameter", e);
    if (item.hasDerivedFroms())
      for (MIFDatatypeDerivation e : item.getDerivedFromList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFDATATYPE_DERIVATION, e, xml).compose("derivedFrom", e);
    // Every property is written through the operation composer under the tag name "property", in
    // list order.
    if (item.hasPropertys())
      for (MIFDatatypeOperation e : item.getPropertyList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFDATATYPE_OPERATION, e, xml).compose("property", e);
    if (item.hasBinding())
      MIFTypeRegistry.getComposer(MIFElementType.MIFDATATYPE_BINDING, item.getBinding(), xml).compose("binding", item.getBinding());
    // Child datatypes are written last, each as a reference through the MIFDATATYPE_REF composer.
    if (item.hasChildDatatypes())
      for (MIFDatatypeRef e : item.getChildDatatypeList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFDATATYPE_REF, e, xml).compose("childDatatype", e);
  }
}
