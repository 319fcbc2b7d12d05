/*
 * Reads and writes the XML form of a MIFAttribute. That form has thirteen attributes (name,
 * multiplicity, mandatory and immutable flags, conformance, default and fixed values, length
 * bounds, update modes) and six children: businessName, annotations, derivedFrom, type,
 * enumerationValue and vocabulary. Parsing runs either through a pull parser (parseAttributes,
 * then parseElement for each child) or through a DOM element (parse, then parseChild). Both paths
 * build nested model objects with parsers from MIFTypeRegistry that share this instance's idMap.
 * Composing covers the same set: composeAttribute hands over the attributes, opens the element,
 * writes the children and closes it.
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
import org.eclipse.ohf.h3et.mif.core.model.MIFAttribute;
import org.eclipse.ohf.h3et.mif.core.model.MIFAttributeDerivation;
import org.eclipse.ohf.h3et.mif.core.model.MIFBusinessName;
import org.eclipse.ohf.h3et.mif.core.model.MIFConformanceKind;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.h3et.mif.core.model.MIFUpdateModeKind;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFAttribute.
 * 
 * Attributes: name, sortKey, minimumMultiplicity, maximumMultiplicity, isMandatory, conformance, isImmutable, defaultValue, fixedValue, minimumLength, maximumLength, updateModeDefault, updateModesAllowed
 * 
 * Elements: businessName (repeating), annotations, derivedFrom (repeating), type, enumerationValue (repeating), vocabulary
 */
public class MIFAttributeXML extends MIFBaseObjectXML {

  /**
   * Parse-mode constructor. The idMap is handed to each nested parser for businessName,
   * annotations, derivedFrom, type and vocabulary.
   */
  public MIFAttributeXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  /**
   * Supplies the model type that item() casts element to.
   */
  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFAttribute(owner);
  }

  public MIFAttribute item() {
    return (MIFAttribute) element;
  }

  /**
   * String attributes are set even when absent, so their setters receive null. The integer,
   * multiplicity and boolean ones are converted only when a value is present.
   */
  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    item().setName(xpp.getAttributeValue(null, "name"));
    item().setSortKey(xpp.getAttributeValue(null, "sortKey"));
    // The pull path converts with Integer.valueOf and no format check, unlike the DOM path, which
    // tests isNumeric first. For example, "2" becomes 2, while "x" throws NumberFormatException.
    if (xpp.getAttributeValue(null, "minimumMultiplicity") != null)
      item().setMinimumMultiplicity(Integer.valueOf(xpp.getAttributeValue(null, "minimumMultiplicity")));
    // maximumMultiplicity goes through toMultiplicity instead of Integer.valueOf, so the forms it
    // accepts are whatever that helper defines.
    if (xpp.getAttributeValue(null, "maximumMultiplicity") != null)
      item().setMaximumMultiplicity(toMultiplicity(xpp.getAttributeValue(null, "maximumMultiplicity")));
    if (xpp.getAttributeValue(null, "isMandatory") != null)
      item().setIsMandatory(toBoolean(xpp.getAttributeValue(null, "isMandatory")));
    // conformance and updateModeDefault have no presence check here; valueFromAttributeContent
    // receives null when the attribute is missing.
    item().setConformance(MIFConformanceKind.valueFromAttributeContent(xpp.getAttributeValue(null, "conformance")));
    if (xpp.getAttributeValue(null, "isImmutable") != null)
      item().setIsImmutable(toBoolean(xpp.getAttributeValue(null, "isImmutable")));
    item().setDefaultValue(xpp.getAttributeValue(null, "defaultValue"));
    item().setFixedValue(xpp.getAttributeValue(null, "fixedValue"));
    if (xpp.getAttributeValue(null, "minimumLength") != null)
      item().setMinimumLength(Integer.valueOf(xpp.getAttributeValue(null, "minimumLength")));
    if (xpp.getAttributeValue(null, "maximumLength") != null)
      item().setMaximumLength(Integer.valueOf(xpp.getAttributeValue(null, "maximumLength")));
    item().setUpdateModeDefault(MIFUpdateModeKind.valueFromAttributeContent(xpp.getAttributeValue(null, "updateModeDefault")));
    item().setUpdateModesAllowed(xpp.getAttributeValue(null, "updateModesAllowed"));
    // The superclass reads its attributes after all thirteen of these.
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
    if (elem.hasAttribute("sortKey")) {
      item().setSortKey(elem.getAttribute("sortKey"));
      markAttribute(elem.getAttributeNode("sortKey"));
    }
    // A present but non-numeric value such as "abc" fails isNumeric. It is then neither stored nor
    // marked, and the field keeps its previous value.
    if (elem.hasAttribute("minimumMultiplicity") && isNumeric(elem.getAttribute("minimumMultiplicity"))) {
      item().setMinimumMultiplicity(Integer.valueOf(elem.getAttribute("minimumMultiplicity")));
      markAttribute(elem.getAttributeNode("minimumMultiplicity"));
    }
    // Checked with isMultiplicity to match the toMultiplicity conversion, not with isNumeric like
    // the other counts.
    if (elem.hasAttribute("maximumMultiplicity") && isMultiplicity(elem.getAttribute("maximumMultiplicity"))) {
      item().setMaximumMultiplicity(toMultiplicity(elem.getAttribute("maximumMultiplicity")));
      markAttribute(elem.getAttributeNode("maximumMultiplicity"));
    }
    if (elem.hasAttribute("isMandatory") && isBoolean(elem.getAttribute("isMandatory"))) {
      item().setIsMandatory(toBoolean(elem.getAttribute("isMandatory")));
      markAttribute(elem.getAttributeNode("isMandatory"));
    }
    // Enumerated attributes must pass their enum's isValid before valueFromAttributeContent
    // converts them. A value that fails is left unmarked.
    if (elem.hasAttribute("conformance") && MIFConformanceKind.isValid(elem.getAttribute("conformance"))) {
      item().setConformance(MIFConformanceKind.valueFromAttributeContent(elem.getAttribute("conformance")));
      markAttribute(elem.getAttributeNode("conformance"));
    }
    if (elem.hasAttribute("isImmutable") && isBoolean(elem.getAttribute("isImmutable"))) {
      item().setIsImmutable(toBoolean(elem.getAttribute("isImmutable")));
      markAttribute(elem.getAttributeNode("isImmutable"));
    }
    if (elem.hasAttribute("defaultValue")) {
      item().setDefaultValue(elem.getAttribute("defaultValue"));
      markAttribute(elem.getAttributeNode("defaultValue"));
    }
    if (elem.hasAttribute("fixedValue")) {
      item().setFixedValue(elem.getAttribute("fixedValue"));
      markAttribute(elem.getAttributeNode("fixedValue"));
    }
    if (elem.hasAttribute("minimumLength") && isNumeric(elem.getAttribute("minimumLength"))) {
      item().setMinimumLength(Integer.valueOf(elem.getAttribute("minimumLength")));
      markAttribute(elem.getAttributeNode("minimumLength"));
    }
    if (elem.hasAttribute("maximumLength") && isNumeric(elem.getAttribute("maximumLength"))) {
      item().setMaximumLength(Integer.valueOf(elem.getAttribute("maximumLength")));
      markAttribute(elem.getAttributeNode("maximumLength"));
    }
    if (elem.hasAttribute("updateModeDefault") && MIFUpdateModeKind.isValid(elem.getAttribute("updateModeDefault"))) {
      item().setUpdateModeDefault(MIFUpdateModeKind.valueFromAttributeContent(elem.getAttribute("updateModeDefault")));
      markAttribute(elem.getAttributeNode("updateModeDefault"));
    }
    if (elem.hasAttribute("updateModesAllowed")) {
      item().setUpdateModesAllowed(elem.getAttribute("updateModesAllowed"));
      markAttribute(elem.getAttributeNode("updateModesAllowed"));
    }
    // The superclass parse runs after every attribute of this class is stored and marked.
    super.parse(elem, elemMap);
  }

  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    // businessName and derivedFrom go into lists in document order. annotations, type and
    // vocabulary are single values, so a repeat replaces the earlier one. Each nested parser's
    // model object is attached before its content is read.
    if (xpp.getName().equals("businessName")) {
      MIFBusinessNameXML parser = (MIFBusinessNameXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFBUSINESS_NAME, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().getBusinessNameList().add(parser.item());
      parser.parse(xpp, "businessName");
    } else if (xpp.getName().equals("annotations")) {
      MIFAttributeAnnotationsXML parser = (MIFAttributeAnnotationsXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFATTRIBUTE_ANNOTATIONS, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().setAnnotations(parser.item());
      parser.parse(xpp, "annotations");
    } else if (xpp.getName().equals("derivedFrom")) {
      MIFAttributeDerivationXML parser = (MIFAttributeDerivationXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFATTRIBUTE_DERIVATION, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().getDerivedFromList().add(parser.item());
      parser.parse(xpp, "derivedFrom");
    } else if (xpp.getName().equals("type")) {
      MIFDatatypeRefXML parser = (MIFDatatypeRefXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFDATATYPE_REF, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().setType(parser.item());
      parser.parse(xpp, "type");
    } else if (xpp.getName().equals("enumerationValue")) {
      // enumerationValue has no nested parser. nextText returns its text and, per the XmlPull API,
      // leaves the parser on the end tag; next() then steps past it.
      item().getEnumerationValueList().add(xpp.nextText());
      xpp.next();
    } else if (xpp.getName().equals("vocabulary")) {
      MIFVocabularySpecificationXML parser = (MIFVocabularySpecificationXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFVOCABULARY_SPECIFICATION, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().setVocabulary(parser.item());
      parser.parse(xpp, "vocabulary");
    } else
      super.parseElement(xpp);
  }

  /**
   * Own names first, then the superclass's comma-led list. For example, ", businessName,
   * annotations, derivedFrom, type, enumerationValue, vocabulary" followed by the inherited names.
   */
  public String getElementNames() {
    return ", businessName, annotations, derivedFrom, type, enumerationValue, vocabulary"+super.getElementNames();
  }

  public void parseChild(Element child, Map<MIFBaseObject, Element> elemMap) throws MIFDOMParserException {
    // DOM counterpart of parseElement with the same names, element types and attach-then-parse
    // order. Each registry parser also receives the child node and reads it with parseContent.
    if (child.getLocalName().equals("businessName")) {
      MIFBusinessNameXML parser = (MIFBusinessNameXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFBUSINESS_NAME, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getBusinessNameList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("annotations")) {
      MIFAttributeAnnotationsXML parser = (MIFAttributeAnnotationsXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFATTRIBUTE_ANNOTATIONS, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().setAnnotations(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("derivedFrom")) {
      MIFAttributeDerivationXML parser = (MIFAttributeDerivationXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFATTRIBUTE_DERIVATION, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getDerivedFromList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("type")) {
      MIFDatatypeRefXML parser = (MIFDatatypeRefXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFDATATYPE_REF, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().setType(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("enumerationValue")) {
      // The text is taken whole from getTextContent. Because no nested parser handles this node,
      // it is tagged here with the owning MIFAttribute under the MIF_DOM key, with no data
      // handler.
      item().getEnumerationValueList().add(child.getTextContent());
      child.setUserData(MIF_DOM, item(), null);
    } else if (child.getLocalName().equals("vocabulary")) {
      MIFVocabularySpecificationXML parser = (MIFVocabularySpecificationXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFVOCABULARY_SPECIFICATION, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().setVocabulary(parser.item());
      parser.parseContent(child, elemMap);
    } else
      super.parseChild(child, elemMap);
  }

  /**
   * Compose-mode constructor; all output goes through the given XMLWriter.
   */
  public MIFAttributeXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeAttribute(name, (MIFAttribute) object);
  }

  /**
   * Attributes are handed to the writer before open, then the children are written inside the
   * element and close ends it.
   */
  public void composeAttribute(String name, MIFAttribute object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    // Inherited attributes are written before these thirteen, which follow the order used when
    // parsing.
    super.composeAttributes(object);
    MIFAttribute item = (MIFAttribute) object;
    xml.attribute("name", item.getName(), true);
    xml.attribute("sortKey", item.getSortKey(), true);
    // The integer, multiplicity, boolean and enum values are written only when their has check
    // passes, because each must first be turned into text. fromMultiplicity mirrors the
    // toMultiplicity used when reading.
    if (item.hasMinimumMultiplicity())
      xml.attribute("minimumMultiplicity", item.getMinimumMultiplicity().toString(), true);
    if (item.hasMaximumMultiplicity())
      xml.attribute("maximumMultiplicity", fromMultiplicity(item.getMaximumMultiplicity()), true);
    if (item.hasIsMandatory())
      xml.attribute("isMandatory", Boolean.toString(item.getIsMandatory()), true);
    if (item.hasConformance())
      xml.attribute("conformance", item.getConformance().asAttributeContent(), true);
    if (item.hasIsImmutable())
      xml.attribute("isImmutable", Boolean.toString(item.getIsImmutable()), true);
    // Plain string attributes are passed to the writer with no has check, unlike the typed ones
    // above.
    xml.attribute("defaultValue", item.getDefaultValue(), true);
    xml.attribute("fixedValue", item.getFixedValue(), true);
    if (item.hasMinimumLength())
      xml.attribute("minimumLength", item.getMinimumLength().toString(), true);
    if (item.hasMaximumLength())
      xml.attribute("maximumLength", item.getMaximumLength().toString(), true);
    if (item.hasUpdateModeDefault())
      xml.attribute("updateModeDefault", item.getUpdateModeDefault().asAttributeContent(), true);
    xml.attribute("updateModesAllowed", item.getUpdateModesAllowed(), true);
  }

  @Override
  protected void composeElements(MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    // Inherited children come first. After them, in this fixed order: every businessName,
    // annotations, every derivedFrom, type, every enumerationValue and vocabulary. Lists are
    // written in stored order.
    super.composeElements(object);
    MIFAttribute item = (MIFAttribute) object;
    if (item.hasBusinessNames())
      for (MIFBusinessName e : item.getBusinessNameList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFBUSINESS_NAME, e, xml).compose("businessName", e);
    if (item.hasAnnotations())
      MIFTypeRegistry.getComposer(MIFElementType.MIFATTRIBUTE_ANNOTATIONS, item.getAnnotations(), xml).compose("annotations", item.getAnnotations());
    if (item.hasDerivedFroms())
      for (MIFAttributeDerivation e : item.getDerivedFromList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFATTRIBUTE_DERIVATION, e, xml).compose("derivedFrom", e);
    if (item.hasType())
      MIFTypeRegistry.getComposer(MIFElementType.MIFDATATYPE_REF, item.getType(), xml).compose("type", item.getType());
    // Enumeration values are plain text, so xml.element writes them directly instead of a registry
    // composer.
    if (item.hasEnumerationValues())
      for (String e : item.getEnumerationValueList())
        xml.element("enumerationValue", e, false);
    if (item.hasVocabulary())
      MIFTypeRegistry.getComposer(MIFElementType.MIFVOCABULARY_SPECIFICATION, item.getVocabulary(), xml).compose("vocabulary", item.getVocabulary());
  }
}
