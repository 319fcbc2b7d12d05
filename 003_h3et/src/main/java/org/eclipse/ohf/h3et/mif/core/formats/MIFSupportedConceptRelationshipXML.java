/*
 * Reads and writes one MIF supported-concept-relationship element, either by streaming with a pull
 * parser or by walking a DOM tree, and writes it back out through an XMLWriter. On the pull path,
 * parse reads the attributes, hands each child start tag to parseElement, skips text, and requires
 * the matching end tag. On the DOM path, parse(Element) reads and checks the attributes, and
 * parseChild builds each child. Child parsers and composers come from MIFTypeRegistry, chosen by
 * element type and the xsi:type attribute. Ids found while parsing go into the shared idMap.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.MIFTypeRegistry;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObjectXML;
import org.eclipse.ohf.h3et.mif.core.base.MIFXhtmlContentXML;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFConceptRelationshipKind;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.h3et.mif.core.model.MIFReflexivity;
import org.eclipse.ohf.h3et.mif.core.model.MIFSupportedConceptRelationship;
import org.eclipse.ohf.h3et.mif.core.model.MIFSupportedProperty;
import org.eclipse.ohf.h3et.mif.core.model.MIFSymmetry;
import org.eclipse.ohf.h3et.mif.core.model.MIFTransitivity;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MIFSupportedConceptRelationshipXML extends MIFBaseObjectXML {

  /**
   * Parsing constructor: owner, context and idMap are passed to the base class, and idMap is the
   * map that parseAttributes adds this relationship's id to.
   */
  public MIFSupportedConceptRelationshipXML(MIFBaseObject owner, ParsingInformation context,
    Map<String, MIFBaseObject> idMap) {
    super(owner, context, idMap);
  }

  @Override
  protected MIFBaseObject createElement(MIFBaseObject owner) {
    // Builds the model object that item() later returns, owned by the given parent.
    return new MIFSupportedConceptRelationship(owner);
  }

  public MIFSupportedConceptRelationship item() {
    // The cast holds only while element is the MIFSupportedConceptRelationship built by
    // createElement.
    return (MIFSupportedConceptRelationship) element;
  }

  @Override
  public void parse(XmlPullParser xpp, String name) throws XmlPullParserException, IOException, OHFException {
    // Attributes must be read while the parser still sits on the start tag; next() then moves to
    // the first child or text.
    parseAttributes(xpp);
    xpp.next();
    // Text between children is skipped. Each start tag goes to parseElement, which must consume
    // the whole child through its end tag so the loop next sees the following sibling.
    while (xpp.getEventType() == XmlPullParser.START_TAG || xpp.getEventType() == XmlPullParser.TEXT) {
      if (xpp.getEventType() == XmlPullParser.TEXT) {
        xpp.next();
      } else {
        parseElement(xpp);
      }
    }
    // After the children the parser must rest on the end tag for this element's own name; ending
    // on </other> when name is "supportedConceptRelationship" throws.
    if (xpp.getEventType() != XmlPullParser.END_TAG) {
      throw new XmlPullParserException("\tXML is wrongly formed");
    } else if (!xpp.getName().equals(name)) {
      throw new XmlPullParserException("\tXML has been wrongly processed - expected '" + name + "' found '"
      + xpp.getName() + "'");
    } else {
      // Moves past the end tag so the caller's loop resumes at the next sibling.
      xpp.next();
    }
  }

  @Override
  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    // When an attribute is absent, getAttributeValue returns null, so the name, inverseName and id
    // setters receive null.
    item().setRelationshipKind(MIFConceptRelationshipKind.valueFromAttributeContent(xpp.getAttributeValue(null, "relationshipKind")));
    item().setName(xpp.getAttributeValue(null, "name"));
    item().setInverseName(xpp.getAttributeValue(null, "inverseName"));
    item().setId(xpp.getAttributeValue(null, "id"));
    // Only a present id is registered, and Map.put makes a later element with the same id replace
    // the earlier entry.
    if (item().getId() != null) {
      idMap.put(item().getId(), item());
    }
    // The two boolean flags are set only when present, so an absent attribute leaves the model's
    // value untouched.
    if (xpp.getAttributeValue(null, "isNavigable") != null)
      item().setIsNavigable(toBoolean(xpp.getAttributeValue(null, "isNavigable")));
    if (xpp.getAttributeValue(null, "functionalism") != null)
      item().setFunctionalism(toBoolean(xpp.getAttributeValue(null, "functionalism")));
    item().setReflexivity(MIFReflexivity.valueFromAttributeContent(xpp.getAttributeValue(null, "reflexivity")));
    item().setSymmetry(MIFSymmetry.valueFromAttributeContent(xpp.getAttributeValue(null, "symmetry")));
    item().setTransitivity(MIFTransitivity.valueFromAttributeContent(xpp.getAttributeValue(null, "transitivity")));
    // The base class reads its own attributes after the ones specific to this element.
    super.parseAttributes(xpp);

  }

  @Override
  public void parse(Element element, Map<MIFBaseObject, Element> elementMap) throws H3ETException, XmlPullParserException {
    // The DOM path checks each enumerated value with isValid first. An unrecognised value is
    // neither set nor passed to markAttribute, and the other attributes follow the same pattern.
    if (element.hasAttribute("relationshipKind") && MIFConceptRelationshipKind.isValid(element.getAttribute("relationshipKind"))) {
      item().setRelationshipKind(MIFConceptRelationshipKind.valueFromAttributeContent(element.getAttribute("relationshipKind")));
      markAttribute(element.getAttributeNode("relationshipKind"));
    }
    if (element.hasAttribute("name")) {
      item().setName(element.getAttribute("name"));
      markAttribute(element.getAttributeNode("name"));
    }
    if (element.hasAttribute("inverseName")) {
      item().setInverseName(element.getAttribute("inverseName"));
      markAttribute(element.getAttributeNode("inverseName"));
    }
    if (element.hasAttribute("id")) {
      item().setId(element.getAttribute("id"));
      markAttribute(element.getAttributeNode("id"));
    }
    // isNavigable has three outcomes: absent sets true; "true" or "false" is stored and marked;
    // any other text leaves the model unchanged and the attribute unmarked. The pull path sets
    // nothing when the attribute is absent.
    if (element.hasAttribute("isNavigable")) {
      if (isBoolean(element.getAttribute("isNavigable"))) {
        item().setIsNavigable(toBoolean(element.getAttribute("isNavigable")));
        markAttribute(element.getAttributeNode("isNavigable"));
      }
    } else {
      item().setIsNavigable(true);
    }
    // functionalism gets no default here: absent or non-boolean text leaves it unset.
    if (element.hasAttribute("functionalism") && isBoolean(element.getAttribute("functionalism"))) {
      item().setFunctionalism(toBoolean(element.getAttribute("functionalism")));
      markAttribute(element.getAttributeNode("functionalism"));
    }
    if (element.hasAttribute("reflexivity") && MIFReflexivity.isValid(element.getAttribute("reflexivity"))) {
      item().setReflexivity(MIFReflexivity.valueFromAttributeContent(element.getAttribute("reflexivity")));
      markAttribute(element.getAttributeNode("reflexivity"));
    }
    if (element.hasAttribute("symmetry") && MIFSymmetry.isValid(element.getAttribute("symmetry"))) {
      item().setSymmetry(MIFSymmetry.valueFromAttributeContent(element.getAttribute("symmetry")));
      markAttribute(element.getAttributeNode("symmetry"));
    }
    if (element.hasAttribute("transitivity") && MIFTransitivity.isValid(element.getAttribute("transitivity"))) {
      item().setTransitivity(MIFTransitivity.valueFromAttributeContent(element.getAttribute("transitivity")));
      markAttribute(element.getAttributeNode("transitivity"));
    }
    // The base class handles its attributes and child elements once this class's attributes are in
    // place.
    super.parse(element, elementMap);
  }

  @Override
  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    // Dispatches on the tag name. Each branch builds a child parser that consumes the child
    // through its end tag, as the loop in parse requires.
    if (xpp.getName().equals("description")) {
      MIFXhtmlContentXML e = new MIFXhtmlContentXML(item(), information, idMap);
      e.parse(xpp, "description");
      item().setDescription(e.item());
    } else if (xpp.getName().equals("allowedForSources")) {
      // The xsi:type attribute lets the registry return the concrete content-definition parser for
      // that subtype, owned by this relationship.
      MIFContentDefinitionXML e = (MIFContentDefinitionXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFCONTENT_DEFINITION, xpp
          .getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap);
      // The child model is attached before its parser fills it. It is therefore linked even if
      // parsing it later throws, and its contents are set on that same object.
      item().setAllowedForSources(e.item());
      e.parse(xpp, "allowedForSources");
    } else if (xpp.getName().equals("allowedForTargets")) {
      MIFContentDefinitionXML e = (MIFContentDefinitionXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFCONTENT_DEFINITION, xpp
          .getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap);
      item().setAllowedForTargets(e.item());
      e.parse(xpp, "allowedForTargets");
    } else if (xpp.getName().equals("requiredForSources")) {
      MIFContentDefinitionXML e = (MIFContentDefinitionXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFCONTENT_DEFINITION, xpp
          .getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap);
      item().setRequiredForSources(e.item());
      e.parse(xpp, "requiredForSources");
    } else if (xpp.getName().equals("requiredForTargets")) {
      MIFContentDefinitionXML e = (MIFContentDefinitionXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFCONTENT_DEFINITION, xpp
          .getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap);
      item().setRequiredForTargets(e.item());
      e.parse(xpp, "requiredForTargets");
    } else if (xpp.getName().equals("supportedProperty")) {
      MIFSupportedPropertyXML e = (MIFSupportedPropertyXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFSUPPORTED_PROPERTY, xpp
          .getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap);
      // supportedProperty may repeat, and each occurrence is appended in document order.
      item().getSupportedPropertyList().add(e.item());
      e.parse(xpp, "supportedProperty");
    } else if (xpp.getName().equals("definingConcept")) {
      MIFConceptRefXML e = (MIFConceptRefXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFCONCEPT_REF, xpp.getAttributeValue(
          "http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap);
      // Single-valued slot: a second definingConcept would replace the first.
      item().setDefiningConcept(e.item());
      e.parse(xpp, "definingConcept");
    } else {
      // Names not handled here fall through to the base class.
      super.parseElement(xpp);
    }
  }

  @Override
  public String getElementNames() {
    // The leading comma lets this list join onto the names the base class returns, giving one
    // comma-separated string.
    return ", description, allowedForSources, allowedForTargets, requiredForSources, requiredForTargets, supportedProperty, definingConcept"
    + super.getElementNames();
  }

  @Override
  public void parseChild(Element element, Map<MIFBaseObject, Element> elementMap) throws MIFDOMParserException {
    // DOM children are matched by local name, so any namespace prefix is ignored.
    if (element.getLocalName().equals("description")) {
      MIFXhtmlContentXML e = new MIFXhtmlContentXML(item(), information, idMap);
      e.parseContent(element, elementMap);
      item().setDescription(e.item());
    } else if (element.getLocalName().equals("allowedForSources")) {
      // The registry also receives the DOM element itself, along with the xsi:type value, when
      // choosing the parser.
      MIFContentDefinitionXML e = (MIFContentDefinitionXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFCONTENT_DEFINITION,
          element.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap, element);
      item().setAllowedForSources(e.item());
      // The attach-then-parse order matches the pull path, so the same model object is filled in
      // place.
      e.parseContent(element, elementMap);
    } else if (element.getLocalName().equals("allowedForTargets")) {
      MIFContentDefinitionXML e = (MIFContentDefinitionXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFCONTENT_DEFINITION,
          element.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap, element);
      item().setAllowedForTargets(e.item());
      e.parseContent(element, elementMap);
    } else if (element.getLocalName().equals("requiredForSources")) {
      MIFContentDefinitionXML e = (MIFContentDefinitionXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFCONTENT_DEFINITION,
          element.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap, element);
      item().setRequiredForSources(e.item());
      e.parseContent(element, elementMap);
    } else if (element.getLocalName().equals("requiredForTargets")) {
      MIFContentDefinitionXML e = (MIFContentDefinitionXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFCONTENT_DEFINITION,
          element.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap, element);
      item().setRequiredForTargets(e.item());
      e.parseContent(element, elementMap);
    } else if (element.getLocalName().equals("supportedProperty")) {
      MIFSupportedPropertyXML e = (MIFSupportedPropertyXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFSUPPORTED_PROPERTY,
          element.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap, element);
      // Each supportedProperty child is appended to the list in tree order.
      item().getSupportedPropertyList().add(e.item());
      e.parseContent(element, elementMap);
    } else if (element.getLocalName().equals("definingConcept")) {
      MIFConceptRefXML e = (MIFConceptRefXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFCONCEPT_REF, element
          .getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap, element);
      item().setDefiningConcept(e.item());
      e.parseContent(element, elementMap);
    } else {
      // Unhandled children go to the base class.
      super.parseChild(element, elementMap);
    }
  }

  /**
   * Composing constructor: only the writer is kept, so the parsing members have no owner, context
   * or idMap to use.
   */
  public MIFSupportedConceptRelationshipXML(XMLWriter xml) {
    super(xml);
  }

  @Override
  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    // Passing an object of another model type fails at this cast with a ClassCastException.
    composeSupportedConceptRelationship(name, (MIFSupportedConceptRelationship) object);
  }

  public void composeSupportedConceptRelationship(String name, MIFSupportedConceptRelationship element)
    throws OHFException, XmlPullParserException, IOException {
    // The attribute calls come before xml.open, so they are issued ahead of the element they
    // describe; close then ends that element once the children are written.
    composeAttributes(element);
    xml.open("urn:hl7-org:v3/mif2", name);
    composeElements(element);
    xml.close();
  }

  @Override
  protected void composeElements(MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    // Base-class elements are written first, then this element's children in a fixed order that
    // matches getElementNames.
    super.composeElements(object);
    MIFSupportedConceptRelationship element = (MIFSupportedConceptRelationship) object;
    if (element.hasDescription()) {
      MIFXhtmlContentXML p = new MIFXhtmlContentXML(xml);
      p.compose("description", element.getDescription());
    }
    // Each optional child is written only when its has-check passes, using a registry composer
    // chosen for the runtime subtype of the value.
    if (element.hasAllowedForSources()) {
      MIFTypeRegistry.getComposer(MIFElementType.MIFCONTENT_DEFINITION, element.getAllowedForSources(), xml)
          .compose("allowedForSources", element.getAllowedForSources());
    }
    if (element.hasAllowedForTargets()) {
      MIFTypeRegistry.getComposer(MIFElementType.MIFCONTENT_DEFINITION, element.getAllowedForTargets(), xml)
          .compose("allowedForTargets", element.getAllowedForTargets());
    }
    if (element.hasRequiredForSources()) {
      MIFTypeRegistry.getComposer(MIFElementType.MIFCONTENT_DEFINITION, element.getRequiredForSources(), xml)
          .compose("requiredForSources", element.getRequiredForSources());
    }
    if (element.hasRequiredForTargets()) {
      MIFTypeRegistry.getComposer(MIFElementType.MIFCONTENT_DEFINITION, element.getRequiredForTargets(), xml)
          .compose("requiredForTargets", element.getRequiredForTargets());
    }
    if (element.hasSupportedPropertys()) {
      // Every supported property becomes its own supportedProperty element, in list order.
      for (MIFSupportedProperty supportedProperty : element.getSupportedPropertyList()) {
        MIFTypeRegistry.getComposer(MIFElementType.MIFSUPPORTED_PROPERTY, supportedProperty, xml)
            .compose("supportedProperty", supportedProperty);
      }
    }
    if (element.hasDefiningConcept()) {
      MIFTypeRegistry.getComposer(MIFElementType.MIFCONCEPT_REF, element.getDefiningConcept(), xml)
          .compose("definingConcept", element.getDefiningConcept());
    }
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    // Base-class attributes are written before this class's attributes.
    super.composeAttributes(object);
    MIFSupportedConceptRelationship element = (MIFSupportedConceptRelationship) object;
    if (element.hasRelationshipKind()) {
      xml.attribute("relationshipKind", element.getRelationshipKind().asAttributeContent(), true);
    }
    // name, inverseName and id are passed without a has-check, so the writer receives them even
    // when they are null.
    xml.attribute("name", element.getName(), true);
    xml.attribute("inverseName", element.getInverseName(), true);
    xml.attribute("id", element.getId(), true);
    // The optional attributes are guarded by has-checks so unset values are left out.
    // Boolean.toString yields "true" or "false".
    if (element.hasIsNavigable()) {
      xml.attribute("isNavigable", Boolean.toString(element.getIsNavigable()), true);
    }
    if (element.hasFunctionalism()) {
      xml.attribute("functionalism", Boolean.toString(element.getFunctionalism()), true);
    }
    if (element.hasReflexivity()) {
      xml.attribute("reflexivity", element.getReflexivity().asAttributeContent(), true);
    }
    if (element.hasSymmetry()) {
      xml.attribute("symmetry", element.getSymmetry().asAttributeContent(), true);
    }
    if (element.hasTransitivity()) {
      xml.attribute("transitivity", element.getTransitivity().asAttributeContent(), true);
    }
  }
}
