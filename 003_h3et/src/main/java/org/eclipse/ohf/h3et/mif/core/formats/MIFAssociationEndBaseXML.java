/*
 * Converts an association end between its model object and MIF XML, covering twelve attributes and
 * four kinds of child element on top of what MIFRelationshipXML handles. Parsing has two routes
 * over the same fields. The pull route (parseAttributes, parseElement) reads from an
 * XmlPullParser. The DOM route (parse, parseChild) reads an Element, checks the form of typed
 * values and marks each attribute it takes. Child elements are parsed by sub-parsers from
 * MIFTypeRegistry, which get item() as owner plus the shared information and idMap. Composing
 * writes inherited attributes first, then this class's, then inherited and own child elements in a
 * fixed order.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.MIFTypeRegistry;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociationEndBase;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociationEndDerivation;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociationEndSpecialization;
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
 * Parser and composer for MIFAssociationEndBase.
 * 
 * Attributes: name, nameLocked, maximumRecursionDepth, minimumMultiplicity, maximumMultiplicity, isMandatory, conformance, updateModeDefault, updateModesAllowed, referenceHistory, extensionOID, sortKey
 * 
 * Elements: businessName (repeating), annotations, derivedFrom (repeating), choiceItem (repeating)
 */
public class MIFAssociationEndBaseXML extends MIFRelationshipXML {

  public MIFAssociationEndBaseXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFAssociationEndBase(owner);
  }

  public MIFAssociationEndBase item() {
    return (MIFAssociationEndBase) element;
  }

  /**
   * Typed attributes are set only when present, so absent booleans and integers keep whatever
   * values the item already has. String attributes and the two enums are set even when absent: the
   * strings receive null, and each enum gets whatever valueFromAttributeContent returns for null.
   */
  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    item().setName(xpp.getAttributeValue(null, "name"));
    if (xpp.getAttributeValue(null, "nameLocked") != null)
      item().setNameLocked(toBoolean(xpp.getAttributeValue(null, "nameLocked")));
    // Integer.valueOf turns the text into an Integer, for example "3" into 3. On this route the
    // only check made first is that the attribute exists.
    if (xpp.getAttributeValue(null, "maximumRecursionDepth") != null)
      item().setMaximumRecursionDepth(Integer.valueOf(xpp.getAttributeValue(null, "maximumRecursionDepth")));
    if (xpp.getAttributeValue(null, "minimumMultiplicity") != null)
      item().setMinimumMultiplicity(Integer.valueOf(xpp.getAttributeValue(null, "minimumMultiplicity")));
    // toMultiplicity is a superclass helper that converts the maximum multiplicity text; composing
    // uses its counterpart fromMultiplicity.
    if (xpp.getAttributeValue(null, "maximumMultiplicity") != null)
      item().setMaximumMultiplicity(toMultiplicity(xpp.getAttributeValue(null, "maximumMultiplicity")));
    if (xpp.getAttributeValue(null, "isMandatory") != null)
      item().setIsMandatory(toBoolean(xpp.getAttributeValue(null, "isMandatory")));
    item().setConformance(MIFConformanceKind.valueFromAttributeContent(xpp.getAttributeValue(null, "conformance")));
    item().setUpdateModeDefault(MIFUpdateModeKind.valueFromAttributeContent(xpp.getAttributeValue(null, "updateModeDefault")));
    item().setUpdateModesAllowed(xpp.getAttributeValue(null, "updateModesAllowed"));
    if (xpp.getAttributeValue(null, "referenceHistory") != null)
      item().setReferenceHistory(toBoolean(xpp.getAttributeValue(null, "referenceHistory")));
    item().setExtensionOID(xpp.getAttributeValue(null, "extensionOID"));
    item().setSortKey(xpp.getAttributeValue(null, "sortKey"));
    // This class's attributes are read first and the inherited ones after, the reverse of the
    // order in which composeAttributes writes them.
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    // Plain string attributes such as name only need to exist to be copied and marked.
    if (elem.hasAttribute("name")) {
      item().setName(elem.getAttribute("name"));
      markAttribute(elem.getAttributeNode("name"));
    }
    // Each typed attribute is guarded by a form check before conversion. isBoolean guards this
    // one, isMandatory and referenceHistory; isNumeric guards the two integer fields;
    // isMultiplicity guards maximumMultiplicity.
    if (elem.hasAttribute("nameLocked") && isBoolean(elem.getAttribute("nameLocked"))) {
      item().setNameLocked(toBoolean(elem.getAttribute("nameLocked")));
      markAttribute(elem.getAttributeNode("nameLocked"));
    }
    // Integer.valueOf is reached only for text that isNumeric accepts; rejected text leaves
    // maximumRecursionDepth unchanged and unmarked.
    if (elem.hasAttribute("maximumRecursionDepth") && isNumeric(elem.getAttribute("maximumRecursionDepth"))) {
      item().setMaximumRecursionDepth(Integer.valueOf(elem.getAttribute("maximumRecursionDepth")));
      markAttribute(elem.getAttributeNode("maximumRecursionDepth"));
    }
    if (elem.hasAttribute("minimumMultiplicity") && isNumeric(elem.getAttribute("minimumMultiplicity"))) {
      item().setMinimumMultiplicity(Integer.valueOf(elem.getAttribute("minimumMultiplicity")));
      markAttribute(elem.getAttributeNode("minimumMultiplicity"));
    }
    if (elem.hasAttribute("maximumMultiplicity") && isMultiplicity(elem.getAttribute("maximumMultiplicity"))) {
      item().setMaximumMultiplicity(toMultiplicity(elem.getAttribute("maximumMultiplicity")));
      markAttribute(elem.getAttributeNode("maximumMultiplicity"));
    }
    if (elem.hasAttribute("isMandatory") && isBoolean(elem.getAttribute("isMandatory"))) {
      item().setIsMandatory(toBoolean(elem.getAttribute("isMandatory")));
      markAttribute(elem.getAttributeNode("isMandatory"));
    }
    // Enum attributes use the enum's own isValid, so conformance text that MIFConformanceKind
    // rejects is left unmarked.
    if (elem.hasAttribute("conformance") && MIFConformanceKind.isValid(elem.getAttribute("conformance"))) {
      item().setConformance(MIFConformanceKind.valueFromAttributeContent(elem.getAttribute("conformance")));
      markAttribute(elem.getAttributeNode("conformance"));
    }
    if (elem.hasAttribute("updateModeDefault") && MIFUpdateModeKind.isValid(elem.getAttribute("updateModeDefault"))) {
      item().setUpdateModeDefault(MIFUpdateModeKind.valueFromAttributeContent(elem.getAttribute("updateModeDefault")));
      markAttribute(elem.getAttributeNode("updateModeDefault"));
    }
    if (elem.hasAttribute("updateModesAllowed")) {
      item().setUpdateModesAllowed(elem.getAttribute("updateModesAllowed"));
      markAttribute(elem.getAttributeNode("updateModesAllowed"));
    }
    if (elem.hasAttribute("referenceHistory") && isBoolean(elem.getAttribute("referenceHistory"))) {
      item().setReferenceHistory(toBoolean(elem.getAttribute("referenceHistory")));
      markAttribute(elem.getAttributeNode("referenceHistory"));
    }
    if (elem.hasAttribute("extensionOID")) {
      item().setExtensionOID(elem.getAttribute("extensionOID"));
      markAttribute(elem.getAttributeNode("extensionOID"));
    }
    if (elem.hasAttribute("sortKey")) {
      item().setSortKey(elem.getAttribute("sortKey"));
      markAttribute(elem.getAttributeNode("sortKey"));
    }
    // Inherited attributes are taken after this class's own, and super.parse receives the same
    // elemMap.
    super.parse(elem, elemMap);
  }

  /**
   * Dispatches one child element of the pull stream by its name. For each known name it asks
   * MIFTypeRegistry for a parser, passing the element type and the raw xsi:type value. It then
   * attaches the parser's new item to this association end, and only after that lets the parser
   * consume the element. Names not handled here go to MIFRelationshipXML.
   */
  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    if (xpp.getName().equals("businessName")) {
      MIFBusinessNameXML parser = (MIFBusinessNameXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFBUSINESS_NAME, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      // The child is added to the list before parse runs, so it is already linked to its parent
      // while its own content is read. Repeated businessName elements are appended in document
      // order.
      item().getBusinessNameList().add(parser.item());
      parser.parse(xpp, "businessName");
    } else if (xpp.getName().equals("annotations")) {
      MIFAssociationEndAnnotationsXML parser = (MIFAssociationEndAnnotationsXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFASSOCIATION_END_ANNOTATIONS, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      // annotations does not repeat: each occurrence calls setAnnotations again, so the last one
      // parsed is the one left set.
      item().setAnnotations(parser.item());
      parser.parse(xpp, "annotations");
    } else if (xpp.getName().equals("derivedFrom")) {
      MIFAssociationEndDerivationXML parser = (MIFAssociationEndDerivationXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFASSOCIATION_END_DERIVATION, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().getDerivedFromList().add(parser.item());
      parser.parse(xpp, "derivedFrom");
    } else if (xpp.getName().equals("choiceItem")) {
      MIFAssociationEndSpecializationXML parser = (MIFAssociationEndSpecializationXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFASSOCIATION_END_SPECIALIZATION, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().getChoiceItemList().add(parser.item());
      parser.parse(xpp, "choiceItem");
    } else
      super.parseElement(xpp);
  }

  /**
   * Prepends this class's child names to the superclass's, giving ", businessName, annotations,
   * derivedFrom, choiceItem" followed directly by the text super.getElementNames returns. No
   * separator is inserted between the two parts.
   */
  public String getElementNames() {
    return ", businessName, annotations, derivedFrom, choiceItem"+super.getElementNames();
  }

  /**
   * DOM counterpart of parseElement. It matches on the child's local name, reads xsi:type with
   * getAttributeNS, and passes the child itself to getDomParser. As on the pull route, the new
   * item is attached to this association end before parseContent fills it, and the shared elemMap
   * is handed down. Unknown children go to the superclass.
   */
  public void parseChild(Element child, Map<MIFBaseObject, Element> elemMap) throws MIFDOMParserException {
    if (child.getLocalName().equals("businessName")) {
      MIFBusinessNameXML parser = (MIFBusinessNameXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFBUSINESS_NAME, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getBusinessNameList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("annotations")) {
      MIFAssociationEndAnnotationsXML parser = (MIFAssociationEndAnnotationsXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFASSOCIATION_END_ANNOTATIONS, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      // As on the pull route, a later annotations child replaces an earlier one.
      item().setAnnotations(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("derivedFrom")) {
      MIFAssociationEndDerivationXML parser = (MIFAssociationEndDerivationXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFASSOCIATION_END_DERIVATION, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getDerivedFromList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("choiceItem")) {
      MIFAssociationEndSpecializationXML parser = (MIFAssociationEndSpecializationXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFASSOCIATION_END_SPECIALIZATION, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getChoiceItemList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else
      super.parseChild(child, elemMap);
  }

  public MIFAssociationEndBaseXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeAssociationEndBase(name, (MIFAssociationEndBase) object);
  }

  /**
   * Attributes are written before xml.open and child elements between open and close.
   * composeElements writes the whole subtree before xml.close ends the element.
   */
  public void composeAssociationEndBase(String name, MIFAssociationEndBase object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    // super.composeAttributes runs first, so inherited attributes come before name through
    // sortKey. MIFAssociationEndXML appends its own attribute after these.
    super.composeAttributes(object);
    MIFAssociationEndBase item = (MIFAssociationEndBase) object;
    // The string attributes (name, updateModesAllowed, extensionOID, sortKey) are passed without a
    // has-check, so how a null is written depends on xml.attribute.
    xml.attribute("name", item.getName(), true);
    // Boolean, Integer and enum attributes are written only when their has-method reports a value.
    // Boolean.toString yields "true" or "false", and Integer.toString yields decimal digits, for
    // example 2 becomes "2".
    if (item.hasNameLocked())
      xml.attribute("nameLocked", Boolean.toString(item.getNameLocked()), true);
    if (item.hasMaximumRecursionDepth())
      xml.attribute("maximumRecursionDepth", item.getMaximumRecursionDepth().toString(), true);
    if (item.hasMinimumMultiplicity())
      xml.attribute("minimumMultiplicity", item.getMinimumMultiplicity().toString(), true);
    // fromMultiplicity, the superclass helper paired with toMultiplicity in parsing, produces the
    // text for this attribute.
    if (item.hasMaximumMultiplicity())
      xml.attribute("maximumMultiplicity", fromMultiplicity(item.getMaximumMultiplicity()), true);
    if (item.hasIsMandatory())
      xml.attribute("isMandatory", Boolean.toString(item.getIsMandatory()), true);
    if (item.hasConformance())
      xml.attribute("conformance", item.getConformance().asAttributeContent(), true);
    if (item.hasUpdateModeDefault())
      xml.attribute("updateModeDefault", item.getUpdateModeDefault().asAttributeContent(), true);
    xml.attribute("updateModesAllowed", item.getUpdateModesAllowed(), true);
    if (item.hasReferenceHistory())
      xml.attribute("referenceHistory", Boolean.toString(item.getReferenceHistory()), true);
    xml.attribute("extensionOID", item.getExtensionOID(), true);
    xml.attribute("sortKey", item.getSortKey(), true);
  }

  @Override
  protected void composeElements(MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    super.composeElements(object);
    MIFAssociationEndBase item = (MIFAssociationEndBase) object;
    // The has-checks skip empty lists and a missing annotations object, so no element is written
    // for them.
    if (item.hasBusinessNames())
      for (MIFBusinessName e : item.getBusinessNameList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFBUSINESS_NAME, e, xml).compose("businessName", e);
    if (item.hasAnnotations())
      MIFTypeRegistry.getComposer(MIFElementType.MIFASSOCIATION_END_ANNOTATIONS, item.getAnnotations(), xml).compose("annotations", item.getAnnotations());
    if (item.hasDerivedFroms())
      for (MIFAssociationEndDerivation e : item.getDerivedFromList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFASSOCIATION_END_DERIVATION, e, xml).compose("derivedFrom", e);
    if (item.hasChoiceItems())
      for (MIFAssociationEndSpecialization e : item.getChoiceItemList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFASSOCIATION_END_SPECIALIZATION, e, xml).compose("choiceItem", e);
  }
}
