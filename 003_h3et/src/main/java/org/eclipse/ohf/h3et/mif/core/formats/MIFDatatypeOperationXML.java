/*
 * Converts between MIF XML and MIFDatatypeOperation objects, which MIFDatatypeXML builds for each
 * property child of a datatype. Attributes are read by parseAttributes on the pull path or by
 * parse on the DOM path. Child elements are read by parseElement or parseChild, which hand nested
 * structures to parsers from MIFTypeRegistry and read enumerationValue text directly. Writing runs
 * compose, composeDatatypeOperation, composeAttributes and composeElements, and each override
 * calls its superclass first. Integer attributes are converted with Integer.valueOf,
 * maximumMultiplicity with toMultiplicity and fromMultiplicity, and the kind attributes with
 * valueFromAttributeContent and asAttributeContent.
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
import org.eclipse.ohf.h3et.mif.core.model.MIFConformanceKind;
import org.eclipse.ohf.h3et.mif.core.model.MIFDatatypeOperation;
import org.eclipse.ohf.h3et.mif.core.model.MIFDatatypeOperationKind;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.h3et.mif.core.model.MIFOperationParameter;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFDatatypeOperation.
 * 
 * Attributes: name, propertyKind, sortKey, minimumMultiplicity, maximumMultiplicity, isMandatory, conformance, minimumLength, maximumLength, defaultValue, fixedValue
 * 
 * Elements: annotations, type, parameter (repeating), enumerationValue (repeating), vocabularySpecification
 */
public class MIFDatatypeOperationXML extends MIFBaseObjectXML {

  /**
   * Parsing constructor; information and idMap are passed on to every child parser created while
   * reading this operation.
   */
  public MIFDatatypeOperationXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFDatatypeOperation(owner);
  }

  /**
   * Narrows the inherited element to the MIFDatatypeOperation built by createElement.
   */
  public MIFDatatypeOperation item() {
    return (MIFDatatypeOperation) element;
  }

  /**
   * XmlPullParser returns null for an absent attribute, so name, sortKey, defaultValue and
   * fixedValue may be set to null, while the integer and boolean fields are set only when present.
   * Nothing checks the form first, so Integer.valueOf throws NumberFormatException on text such as
   * "1.5". The superclass attributes are read last.
   */
  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    item().setName(xpp.getAttributeValue(null, "name"));
    // The raw value, null when absent, is passed straight to valueFromAttributeContent; the DOM
    // path calls isValid first.
    item().setPropertyKind(MIFDatatypeOperationKind.valueFromAttributeContent(xpp.getAttributeValue(null, "propertyKind")));
    item().setSortKey(xpp.getAttributeValue(null, "sortKey"));
    if (xpp.getAttributeValue(null, "minimumMultiplicity") != null)
      item().setMinimumMultiplicity(Integer.valueOf(xpp.getAttributeValue(null, "minimumMultiplicity")));
    // Only the maximum goes through toMultiplicity; the minimum is read as a plain integer.
    if (xpp.getAttributeValue(null, "maximumMultiplicity") != null)
      item().setMaximumMultiplicity(toMultiplicity(xpp.getAttributeValue(null, "maximumMultiplicity")));
    if (xpp.getAttributeValue(null, "isMandatory") != null)
      item().setIsMandatory(toBoolean(xpp.getAttributeValue(null, "isMandatory")));
    item().setConformance(MIFConformanceKind.valueFromAttributeContent(xpp.getAttributeValue(null, "conformance")));
    if (xpp.getAttributeValue(null, "minimumLength") != null)
      item().setMinimumLength(Integer.valueOf(xpp.getAttributeValue(null, "minimumLength")));
    if (xpp.getAttributeValue(null, "maximumLength") != null)
      item().setMaximumLength(Integer.valueOf(xpp.getAttributeValue(null, "maximumLength")));
    item().setDefaultValue(xpp.getAttributeValue(null, "defaultValue"));
    item().setFixedValue(xpp.getAttributeValue(null, "fixedValue"));
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    if (elem.hasAttribute("name")) {
      item().setName(elem.getAttribute("name"));
      markAttribute(elem.getAttributeNode("name"));
    }
    if (elem.hasAttribute("propertyKind") && MIFDatatypeOperationKind.isValid(elem.getAttribute("propertyKind"))) {
      item().setPropertyKind(MIFDatatypeOperationKind.valueFromAttributeContent(elem.getAttribute("propertyKind")));
      markAttribute(elem.getAttributeNode("propertyKind"));
    }
    if (elem.hasAttribute("sortKey")) {
      item().setSortKey(elem.getAttribute("sortKey"));
      markAttribute(elem.getAttributeNode("sortKey"));
    }
    // Unlike parseAttributes, a failed check leaves the field untouched and the attribute unmarked
    // instead of throwing; for example minimumLength="abc" fails isNumeric and is skipped.
    if (elem.hasAttribute("minimumMultiplicity") && isNumeric(elem.getAttribute("minimumMultiplicity"))) {
      item().setMinimumMultiplicity(Integer.valueOf(elem.getAttribute("minimumMultiplicity")));
      markAttribute(elem.getAttributeNode("minimumMultiplicity"));
    }
    // isMultiplicity guards toMultiplicity here, where the pull path calls toMultiplicity
    // unchecked.
    if (elem.hasAttribute("maximumMultiplicity") && isMultiplicity(elem.getAttribute("maximumMultiplicity"))) {
      item().setMaximumMultiplicity(toMultiplicity(elem.getAttribute("maximumMultiplicity")));
      markAttribute(elem.getAttributeNode("maximumMultiplicity"));
    }
    if (elem.hasAttribute("isMandatory") && isBoolean(elem.getAttribute("isMandatory"))) {
      item().setIsMandatory(toBoolean(elem.getAttribute("isMandatory")));
      markAttribute(elem.getAttributeNode("isMandatory"));
    }
    if (elem.hasAttribute("conformance") && MIFConformanceKind.isValid(elem.getAttribute("conformance"))) {
      item().setConformance(MIFConformanceKind.valueFromAttributeContent(elem.getAttribute("conformance")));
      markAttribute(elem.getAttributeNode("conformance"));
    }
    if (elem.hasAttribute("minimumLength") && isNumeric(elem.getAttribute("minimumLength"))) {
      item().setMinimumLength(Integer.valueOf(elem.getAttribute("minimumLength")));
      markAttribute(elem.getAttributeNode("minimumLength"));
    }
    if (elem.hasAttribute("maximumLength") && isNumeric(elem.getAttribute("maximumLength"))) {
      item().setMaximumLength(Integer.valueOf(elem.getAttribute("maximumLength")));
      markAttribute(elem.getAttributeNode("maximumLength"));
    }
    if (elem.hasAttribute("defaultValue")) {
      item().setDefaultValue(elem.getAttribute("defaultValue"));
      markAttribute(elem.getAttributeNode("defaultValue"));
    }
    if (elem.hasAttribute("fixedValue")) {
      item().setFixedValue(elem.getAttribute("fixedValue"));
      markAttribute(elem.getAttributeNode("fixedValue"));
    }
    // This class's attributes are handled before the superclass ones.
    super.parse(elem, elemMap);
  }

  /**
   * Each child start tag is dispatched by name. annotations, type and vocabularySpecification are
   * set, so a repeated tag replaces the earlier one, while parameter and enumerationValue are
   * appended in document order. A child object is attached before its parser consumes the content.
   */
  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    if (xpp.getName().equals("annotations")) {
      MIFAnnotationsXML parser = (MIFAnnotationsXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFANNOTATIONS, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().setAnnotations(parser.item());
      parser.parse(xpp, "annotations");
    } else if (xpp.getName().equals("type")) {
      // The type child is a datatype reference, so any nested argumentDatatype references inside
      // it are read by MIFDatatypeRefXML.
      MIFDatatypeRefXML parser = (MIFDatatypeRefXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFDATATYPE_REF, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().setType(parser.item());
      parser.parse(xpp, "type");
    } else if (xpp.getName().equals("parameter")) {
      MIFOperationParameterXML parser = (MIFOperationParameterXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFOPERATION_PARAMETER, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().getParameterList().add(parser.item());
      parser.parse(xpp, "parameter");
    } else if (xpp.getName().equals("enumerationValue")) {
      // nextText returns the element's text and leaves the parser on its end tag, and next() then
      // moves past that tag; nextText throws XmlPullParserException if the element contains child
      // elements.
      item().getEnumerationValueList().add(xpp.nextText());
      xpp.next();
    } else if (xpp.getName().equals("vocabularySpecification")) {
      MIFVocabularySpecificationXML parser = (MIFVocabularySpecificationXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFVOCABULARY_SPECIFICATION, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().setVocabularySpecification(parser.item());
      parser.parse(xpp, "vocabularySpecification");
    } else
      super.parseElement(xpp);
  }

  /**
   * The leading comma joins these names onto the superclass list appended after them.
   */
  public String getElementNames() {
    return ", annotations, type, parameter, enumerationValue, vocabularySpecification"+super.getElementNames();
  }

  /**
   * DOM counterpart of parseElement with the same set-or-append rules; each child Element goes to
   * getDomParser and elemMap goes on to parseContent.
   */
  public void parseChild(Element child, Map<MIFBaseObject, Element> elemMap) throws MIFDOMParserException {
    if (child.getLocalName().equals("annotations")) {
      MIFAnnotationsXML parser = (MIFAnnotationsXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFANNOTATIONS, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().setAnnotations(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("type")) {
      MIFDatatypeRefXML parser = (MIFDatatypeRefXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFDATATYPE_REF, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().setType(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("parameter")) {
      MIFOperationParameterXML parser = (MIFOperationParameterXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFOPERATION_PARAMETER, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getParameterList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("enumerationValue")) {
      // getTextContent joins all descendant text, so markup nested inside enumerationValue is
      // flattened into one string.
      item().getEnumerationValueList().add(child.getTextContent());
      // No child parser exists for this element, so the operation itself is stored as its MIF_DOM
      // user data, with no data handler.
      child.setUserData(MIF_DOM, item(), null);
    } else if (child.getLocalName().equals("vocabularySpecification")) {
      MIFVocabularySpecificationXML parser = (MIFVocabularySpecificationXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFVOCABULARY_SPECIFICATION, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().setVocabularySpecification(parser.item());
      parser.parseContent(child, elemMap);
    } else
      super.parseChild(child, elemMap);
  }

  public MIFDatatypeOperationXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeDatatypeOperation(name, (MIFDatatypeOperation) object);
  }

  /**
   * The order is attributes, xml.open, child elements, xml.close; the attribute calls have to come
   * before the open call they belong to.
   */
  public void composeDatatypeOperation(String name, MIFDatatypeOperation object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    // Superclass attributes come first, then this class's in class-comment order. name, sortKey,
    // defaultValue and fixedValue are always passed to the writer, and the rest only when their
    // has-method is true.
    super.composeAttributes(object);
    MIFDatatypeOperation item = (MIFDatatypeOperation) object;
    xml.attribute("name", item.getName(), true);
    if (item.hasPropertyKind())
      xml.attribute("propertyKind", item.getPropertyKind().asAttributeContent(), true);
    xml.attribute("sortKey", item.getSortKey(), true);
    if (item.hasMinimumMultiplicity())
      xml.attribute("minimumMultiplicity", item.getMinimumMultiplicity().toString(), true);
    // Written through fromMultiplicity, which matches toMultiplicity on the read side.
    if (item.hasMaximumMultiplicity())
      xml.attribute("maximumMultiplicity", fromMultiplicity(item.getMaximumMultiplicity()), true);
    if (item.hasIsMandatory())
      xml.attribute("isMandatory", Boolean.toString(item.getIsMandatory()), true);
    if (item.hasConformance())
      xml.attribute("conformance", item.getConformance().asAttributeContent(), true);
    if (item.hasMinimumLength())
      xml.attribute("minimumLength", item.getMinimumLength().toString(), true);
    if (item.hasMaximumLength())
      xml.attribute("maximumLength", item.getMaximumLength().toString(), true);
    xml.attribute("defaultValue", item.getDefaultValue(), true);
    xml.attribute("fixedValue", item.getFixedValue(), true);
  }

  @Override
  protected void composeElements(MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    // Inherited children are written first, then annotations, type, parameters, enumeration values
    // and vocabularySpecification in that fixed order, whatever order they were read in.
    super.composeElements(object);
    MIFDatatypeOperation item = (MIFDatatypeOperation) object;
    if (item.hasAnnotations())
      MIFTypeRegistry.getComposer(MIFElementType.MIFANNOTATIONS, item.getAnnotations(), xml).compose("annotations", item.getAnnotations());
    if (item.hasType())
      MIFTypeRegistry.getComposer(MIFElementType.MIFDATATYPE_REF, item.getType(), xml).compose("type", item.getType());
    if (item.hasParameters())
      for (MIFOperationParameter e : item.getParameterList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFOPERATION_PARAMETER, e, xml).compose("parameter", e);
    // Enumeration values are plain strings, so they are written as text elements directly rather
    // than through a registry composer.
    if (item.hasEnumerationValues())
      for (String e : item.getEnumerationValueList())
        xml.element("enumerationValue", e, false);
    if (item.hasVocabularySpecification())
      MIFTypeRegistry.getComposer(MIFElementType.MIFVOCABULARY_SPECIFICATION, item.getVocabularySpecification(), xml).compose("vocabularySpecification", item.getVocabularySpecification());
  }
}
