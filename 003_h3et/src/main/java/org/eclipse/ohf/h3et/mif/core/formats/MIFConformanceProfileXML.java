/*
 * Reads and writes the conformance profile element of the MIF XML format, either from a
 * pull-parser stream, from a DOM tree, or back out through an XMLWriter. For each child element
 * name it knows, it asks MIFTypeRegistry for a parser keyed by element type and the child's
 * xsi:type attribute. It then attaches that parser's model object to the profile, by setting it or
 * appending it to a list, and lets the child parser consume the child's content. Names it does not
 * know are passed to the MIFPackageXML superclass. Writing emits the superclass's children first,
 * then this class's children in a fixed order, inside one element in the mif2 namespace.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;

import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.MIFTypeRegistry;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFConformanceProfile;
import org.eclipse.ohf.h3et.mif.core.model.MIFConformanceTriggerEvents;
import org.eclipse.ohf.h3et.mif.core.model.MIFDocumentProfile;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.h3et.mif.core.model.MIFInteractionProfile;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;
import org.eclipse.ohf.h3et.mif.core.model.MIFStoryboard;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Has two kinds of instance: the three-argument constructor makes one for reading into a
 * conformance profile, and the XMLWriter constructor makes one for writing.
 */
public class MIFConformanceProfileXML extends MIFPackageXML {

	/**
	 * The idMap received here is handed unchanged to every child parser made in parseElement and
	 * parseChild, so the whole tree shares one map.
	 */
	public MIFConformanceProfileXML(MIFBaseObject element,
			ParsingInformation info, Map<String, MIFBaseObject> idMap) {
		super(element, info, idMap);
	}

	/**
	 * Gives a new empty conformance profile whose parent is the supplied object.
	 */
	protected MIFBaseObject createElement(MIFBaseObject parent) {
     return new MIFConformanceProfile(parent);
}
		
	/**
	 * Casts the inherited element field, so this throws ClassCastException if the instance was
	 * built around any other model type.
	 */
	public MIFConformanceProfile item() {
		return (MIFConformanceProfile) element;
	}

  /**
   * The parser must be on this element's start tag, because attributes can only be read there,
   * before the first next(). Example: for <p a="1"> <annotations/> </p>, attributes are read, the
   * whitespace TEXT is skipped, parseElement handles annotations and leaves the parser after it,
   * the next TEXT is skipped, and the END_TAG p ends the loop.
   */
  public void parse(XmlPullParser xpp, String closeTag) throws XmlPullParserException, IOException, OHFException {
    parseAttributes(xpp);
    xpp.next();
    // Each parseElement call must move the parser past the child's end tag; otherwise the loop
    // would see the same START_TAG again.
    while ((xpp.getEventType() == XmlPullParser.START_TAG) || (xpp.getEventType() == XmlPullParser.TEXT)) {
      if (xpp.getEventType() == XmlPullParser.TEXT)
        xpp.next();
      else
        parseElement(xpp);
    } 
    // Any other event type stops the loop, such as END_DOCUMENT from truncated input, and is
    // reported as malformed XML.
    if (xpp.getEventType() != XmlPullParser.END_TAG)
      throw new XmlPullParserException("\tXML is wrongly formed"); 
    // The closing tag's name must equal closeTag, the name under which the caller dispatched this
    // element.
    if (!xpp.getName().equals(closeTag))
      throw new XmlPullParserException("\tXML has been wrongly processed - expected \'"+xpp.getName()+"\' found \'"+closeTag+"\'"); 
    // Steps past this element's end tag, so the caller's own loop resumes on the next sibling or
    // on its parent's end tag.
    xpp.next();
  }

  
  /**
   * Matches the child name exactly, including case. The child's model object is attached before
   * its content is parsed, so it is already linked to the profile if the child parse throws
   * partway. List-valued names append one entry per occurrence. A second annotations or
   * implementationConstraints element replaces the first through its setter.
   */
  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
		if (xpp.getName().equals("annotations")) {
	// The profile is passed as parent, and the xsi:type value lets the registry pick a parser for
	// a derived type. The cast fails if the registry returns a parser of another class.
	MIFConformanceProfileAnnotationsXML partParser = (MIFConformanceProfileAnnotationsXML)  MIFTypeRegistry.getPullParser(MIFElementType.MIFCONFORMANCE_PROFILE_ANNOTATIONS, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap);
	item().setAnnotations(partParser.item());
	partParser.parse(xpp, "annotations");
	} else if (xpp.getName().equals("storyboards")) {
	MIFStoryboardXML partParser = (MIFStoryboardXML)  MIFTypeRegistry.getPullParser(MIFElementType.MIFSTORYBOARD, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap);
	item().getStoryboardsList().add(partParser.item());
	partParser.parse(xpp, "storyboards");
	} else if (xpp.getName().equals("implementationConstraints")) {
	MIFImplementationMessageConstraintsXML partParser = (MIFImplementationMessageConstraintsXML)  MIFTypeRegistry.getPullParser(MIFElementType.MIFIMPLEMENTATION_MESSAGE_CONSTRAINTS, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap);
	item().setImplementationConstraints(partParser.item());
	partParser.parse(xpp, "implementationConstraints");
	} else if (xpp.getName().equals("supportedApplicationRoles")) {
	// supportedApplicationRoles, unsupportedAppRoleInteractions and unsupportedAppRoleDocuments
	// all use a package-reference parser. Only the list the result goes into differs.
	MIFPackageRefXML partParser = (MIFPackageRefXML)  MIFTypeRegistry.getPullParser(MIFElementType.MIFPACKAGE_REF, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap);
	item().getSupportedApplicationRolesList().add(partParser.item());
	partParser.parse(xpp, "supportedApplicationRoles");
	} else if (xpp.getName().equals("supportedTriggerEvents")) {
	MIFConformanceTriggerEventsXML partParser = (MIFConformanceTriggerEventsXML)  MIFTypeRegistry.getPullParser(MIFElementType.MIFCONFORMANCE_TRIGGER_EVENTS, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap);
	item().getSupportedTriggerEventsList().add(partParser.item());
	partParser.parse(xpp, "supportedTriggerEvents");
	} else if (xpp.getName().equals("supportedAppRoleInteractions")) {
	// supportedAppRoleInteractions and extraInteractions share the interaction-profile parser but
	// fill separate lists.
	MIFInteractionProfileXML partParser = (MIFInteractionProfileXML)  MIFTypeRegistry.getPullParser(MIFElementType.MIFINTERACTION_PROFILE, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap);
	item().getSupportedAppRoleInteractionsList().add(partParser.item());
	partParser.parse(xpp, "supportedAppRoleInteractions");
	} else if (xpp.getName().equals("unsupportedAppRoleInteractions")) {
	MIFPackageRefXML partParser = (MIFPackageRefXML)  MIFTypeRegistry.getPullParser(MIFElementType.MIFPACKAGE_REF, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap);
	item().getUnsupportedAppRoleInteractionsList().add(partParser.item());
	partParser.parse(xpp, "unsupportedAppRoleInteractions");
	} else if (xpp.getName().equals("extraInteractions")) {
	MIFInteractionProfileXML partParser = (MIFInteractionProfileXML)  MIFTypeRegistry.getPullParser(MIFElementType.MIFINTERACTION_PROFILE, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap);
	item().getExtraInteractionsList().add(partParser.item());
	partParser.parse(xpp, "extraInteractions");
	} else if (xpp.getName().equals("supportedAppRoleDocuments")) {
	// supportedAppRoleDocuments and extraDocuments share the document-profile parser but fill
	// separate lists.
	MIFDocumentProfileXML partParser = (MIFDocumentProfileXML)  MIFTypeRegistry.getPullParser(MIFElementType.MIFDOCUMENT_PROFILE, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap);
	item().getSupportedAppRoleDocumentsList().add(partParser.item());
	partParser.parse(xpp, "supportedAppRoleDocuments");
	} else if (xpp.getName().equals("unsupportedAppRoleDocuments")) {
	MIFPackageRefXML partParser = (MIFPackageRefXML)  MIFTypeRegistry.getPullParser(MIFElementType.MIFPACKAGE_REF, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap);
	item().getUnsupportedAppRoleDocumentsList().add(partParser.item());
	partParser.parse(xpp, "unsupportedAppRoleDocuments");
	} else if (xpp.getName().equals("extraDocuments")) {
	MIFDocumentProfileXML partParser = (MIFDocumentProfileXML)  MIFTypeRegistry.getPullParser(MIFElementType.MIFDOCUMENT_PROFILE, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap);
	item().getExtraDocumentsList().add(partParser.item());
	partParser.parse(xpp, "extraDocuments");
	} else 
      super.parseElement(xpp);
  }

  /**
   * Builds a leading ", ", then this class's names, then the superclass's text appended with no
   * separator. For example, the result starts with ", annotations, storyboards" and the
   * superclass's names follow directly after "extraDocuments".
   */
  public String getElementNames() {
  	return new StringBuilder(", ")
  	  .append("annotations, storyboards, implementationConstraints, supportedApplicationRoles, supportedTriggerEvents, supportedAppRoleInteractions, unsupportedAppRoleInteractions, extraInteractions, supportedAppRoleDocuments, unsupportedAppRoleDocuments, extraDocuments")
  	.append(super.getElementNames()).toString();
  }

	/**
	 * The DOM counterpart of parseElement, using the same names and the same attach-then-parse
	 * order. The registry also receives the DOM element itself, and parseContent shares map with
	 * every nested child. Matching on getLocalName ignores namespace prefixes and expects a
	 * namespace-aware DOM.
	 */
	public void parseChild(Element element, Map<MIFBaseObject, Element> map) throws MIFDOMParserException {
		if (element.getLocalName().equals("annotations")) {
	// The xsi:type value is read with getAttributeNS, so the lookup needs the attribute to carry
	// the XML Schema instance namespace.
	MIFConformanceProfileAnnotationsXML partParser = (MIFConformanceProfileAnnotationsXML)  MIFTypeRegistry.getDomParser(MIFElementType.MIFCONFORMANCE_PROFILE_ANNOTATIONS, element.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap, element);
	item().setAnnotations(partParser.item());
	partParser.parseContent(element, map);
	} else if (element.getLocalName().equals("storyboards")) {
	MIFStoryboardXML partParser = (MIFStoryboardXML)  MIFTypeRegistry.getDomParser(MIFElementType.MIFSTORYBOARD, element.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap, element);
	item().getStoryboardsList().add(partParser.item());
	partParser.parseContent(element, map);
	} else if (element.getLocalName().equals("implementationConstraints")) {
	MIFImplementationMessageConstraintsXML partParser = (MIFImplementationMessageConstraintsXML)  MIFTypeRegistry.getDomParser(MIFElementType.MIFIMPLEMENTATION_MESSAGE_CONSTRAINTS, element.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap, element);
	item().setImplementationConstraints(partParser.item());
	partParser.parseContent(element, map);
	} else if (element.getLocalName().equals("supportedApplicationRoles")) {
	MIFPackageRefXML partParser = (MIFPackageRefXML)  MIFTypeRegistry.getDomParser(MIFElementType.MIFPACKAGE_REF, element.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap, element);
	item().getSupportedApplicationRolesList().add(partParser.item());
	partParser.parseContent(element, map);
	} else if (element.getLocalName().equals("supportedTriggerEvents")) {
	MIFConformanceTriggerEventsXML partParser = (MIFConformanceTriggerEventsXML)  MIFTypeRegistry.getDomParser(MIFElementType.MIFCONFORMANCE_TRIGGER_EVENTS, element.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap, element);
	item().getSupportedTriggerEventsList().add(partParser.item());
	partParser.parseContent(element, map);
	} else if (element.getLocalName().equals("supportedAppRoleInteractions")) {
	MIFInteractionProfileXML partParser = (MIFInteractionProfileXML)  MIFTypeRegistry.getDomParser(MIFElementType.MIFINTERACTION_PROFILE, element.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap, element);
	item().getSupportedAppRoleInteractionsList().add(partParser.item());
	partParser.parseContent(element, map);
	} else if (element.getLocalName().equals("unsupportedAppRoleInteractions")) {
	MIFPackageRefXML partParser = (MIFPackageRefXML)  MIFTypeRegistry.getDomParser(MIFElementType.MIFPACKAGE_REF, element.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap, element);
	item().getUnsupportedAppRoleInteractionsList().add(partParser.item());
	partParser.parseContent(element, map);
	} else if (element.getLocalName().equals("extraInteractions")) {
	MIFInteractionProfileXML partParser = (MIFInteractionProfileXML)  MIFTypeRegistry.getDomParser(MIFElementType.MIFINTERACTION_PROFILE, element.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap, element);
	item().getExtraInteractionsList().add(partParser.item());
	partParser.parseContent(element, map);
	} else if (element.getLocalName().equals("supportedAppRoleDocuments")) {
	MIFDocumentProfileXML partParser = (MIFDocumentProfileXML)  MIFTypeRegistry.getDomParser(MIFElementType.MIFDOCUMENT_PROFILE, element.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap, element);
	item().getSupportedAppRoleDocumentsList().add(partParser.item());
	partParser.parseContent(element, map);
	} else if (element.getLocalName().equals("unsupportedAppRoleDocuments")) {
	MIFPackageRefXML partParser = (MIFPackageRefXML)  MIFTypeRegistry.getDomParser(MIFElementType.MIFPACKAGE_REF, element.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap, element);
	item().getUnsupportedAppRoleDocumentsList().add(partParser.item());
	partParser.parseContent(element, map);
	} else if (element.getLocalName().equals("extraDocuments")) {
	MIFDocumentProfileXML partParser = (MIFDocumentProfileXML)  MIFTypeRegistry.getDomParser(MIFElementType.MIFDOCUMENT_PROFILE, element.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap, element);
	item().getExtraDocumentsList().add(partParser.item());
	partParser.parseContent(element, map);
	} else 
		super.parseChild(element, map);
	}

  	/**
  	 * Instances made here are for writing only; all output goes through the inherited xml writer.
  	 */
  	public MIFConformanceProfileXML(XMLWriter xml) {
		super(xml);
	}

	/**
	 * Casts the object to MIFConformanceProfile, so passing any other model type throws
	 * ClassCastException.
	 */
	public void compose(String name, MIFBaseObject e) throws OHFException, XmlPullParserException, IOException  {
		composeConformanceProfile(name, (MIFConformanceProfile) e);
	}

	/**
	 * Attributes are composed first, then the element is opened under the supplied name in the
	 * mif2 namespace, and it is closed after all children. Each open must be matched by its close
	 * to keep the writer's nesting balanced.
	 */
	public void composeConformanceProfile(String name, MIFConformanceProfile e) throws OHFException, XmlPullParserException, IOException  {
		composeAttributes(e);
		xml.open("urn:hl7-org:v3/mif2",name);
		composeElements(e);
		xml.close();
	}

	/**
	 * The superclass's children are written before any of this class's, so output order is fixed
	 * even though reading accepts children in any order. The has-checks skip empty or unset
	 * members. The registry picks a composer for each object, so a subclass instance can be
	 * written by its own composer under the same tag name.
	 */
	protected void composeElements(MIFBaseObject e) throws OHFException, XmlPullParserException, IOException {
		super.composeElements(e);
		MIFConformanceProfile element = (MIFConformanceProfile) e;
      // A single optional child that is written at most once, under the tag annotations.
      if (element.hasAnnotations())
        MIFTypeRegistry.getComposer(MIFElementType.MIFCONFORMANCE_PROFILE_ANNOTATIONS, element.getAnnotations(), xml).compose("annotations", element.getAnnotations());
      // Writes one element per list entry, in list order, all under the same tag name. For
      // example, two storyboards give two consecutive storyboards elements.
      if (element.hasStoryboardses())
        for (MIFStoryboard n : element.getStoryboardsList())
          MIFTypeRegistry.getComposer(MIFElementType.MIFSTORYBOARD, n, xml).compose("storyboards", n);
      if (element.hasImplementationConstraints())
        MIFTypeRegistry.getComposer(MIFElementType.MIFIMPLEMENTATION_MESSAGE_CONSTRAINTS, element.getImplementationConstraints(), xml).compose("implementationConstraints", element.getImplementationConstraints());
      // Package references from the three reference lists all go through the MIFPACKAGE_REF
      // composer and differ only by tag name.
      if (element.hasSupportedApplicationRoleses())
        for (MIFPackageRef n : element.getSupportedApplicationRolesList())
          MIFTypeRegistry.getComposer(MIFElementType.MIFPACKAGE_REF, n, xml).compose("supportedApplicationRoles", n);
      if (element.hasSupportedTriggerEventses())
        for (MIFConformanceTriggerEvents n : element.getSupportedTriggerEventsList())
          MIFTypeRegistry.getComposer(MIFElementType.MIFCONFORMANCE_TRIGGER_EVENTS, n, xml).compose("supportedTriggerEvents", n);
      if (element.hasSupportedAppRoleInteractionses())
        for (MIFInteractionProfile n : element.getSupportedAppRoleInteractionsList())
          MIFTypeRegistry.getComposer(MIFElementType.MIFINTERACTION_PROFILE, n, xml).compose("supportedAppRoleInteractions", n);
      if (element.hasUnsupportedAppRoleInteractionses())
        for (MIFPackageRef n : element.getUnsupportedAppRoleInteractionsList())
          MIFTypeRegistry.getComposer(MIFElementType.MIFPACKAGE_REF, n, xml).compose("unsupportedAppRoleInteractions", n);
      if (element.hasExtraInteractionses())
        for (MIFInteractionProfile n : element.getExtraInteractionsList())
          MIFTypeRegistry.getComposer(MIFElementType.MIFINTERACTION_PROFILE, n, xml).compose("extraInteractions", n);
      if (element.hasSupportedAppRoleDocumentses())
        for (MIFDocumentProfile n : element.getSupportedAppRoleDocumentsList())
          MIFTypeRegistry.getComposer(MIFElementType.MIFDOCUMENT_PROFILE, n, xml).compose("supportedAppRoleDocuments", n);
      if (element.hasUnsupportedAppRoleDocumentses())
        for (MIFPackageRef n : element.getUnsupportedAppRoleDocumentsList())
          MIFTypeRegistry.getComposer(MIFElementType.MIFPACKAGE_REF, n, xml).compose("unsupportedAppRoleDocuments", n);
      // This is the last child written, so extraDocuments elements always close the profile's
      // content.
      if (element.hasExtraDocumentses())
        for (MIFDocumentProfile n : element.getExtraDocumentsList())
          MIFTypeRegistry.getComposer(MIFElementType.MIFDOCUMENT_PROFILE, n, xml).compose("extraDocuments", n);
      	}
}
