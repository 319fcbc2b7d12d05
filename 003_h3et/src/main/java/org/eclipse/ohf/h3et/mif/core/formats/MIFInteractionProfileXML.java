/*
 * Reads and writes the XML form of an interaction profile, either by streaming through an
 * XmlPullParser, by walking a DOM Element, or by writing to an XMLWriter. Both parse paths set
 * profileType on the item and then hand each child element to a parser that MIFTypeRegistry picks
 * from the child's kind and xsi:type. Each parsed child is attached to the profile, and any child
 * name not handled here goes to the superclass. Composing writes superclass attributes and then
 * profileType, opens the element in the mif2 namespace, writes inherited children and then the six
 * child kinds in a fixed order, and closes it. Instances made with the first constructor parse,
 * and those made with the XMLWriter constructor compose.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.util.Map;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.MIFTypeRegistry;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.h3et.mif.core.model.MIFInteractionProfile;
import org.eclipse.ohf.h3et.mif.core.model.MIFReceiverResponsibility;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;

/**
 * Extends the package format, so every attribute and child the superclass knows is still handled
 * through the super calls at the end or start of each method.
 */
public class MIFInteractionProfileXML extends MIFPackageXML {

  // parser constructor
  public MIFInteractionProfileXML(MIFBaseObject parent, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(parent, information, idMap);
  }

  @Override
  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFInteractionProfile(owner);
  }

  @Override
  public MIFInteractionProfile item() {
		// The cast fails with ClassCastException if element holds anything other than the
		// MIFInteractionProfile that createElement supplies.
		return (MIFInteractionProfile) element;
	}
	
  /**
   * Expects xpp to be on this element's START_TAG and returns with it just past the matching
   * END_TAG, which is the same contract parseElement relies on from each nested child parser.
   */
  public void parse(org.xmlpull.v1.XmlPullParser xpp, String closeTag) throws org.xmlpull.v1.XmlPullParserException, java.io.IOException, org.eclipse.ohf.utilities.OHFException {
    // Attributes are read first because XmlPullParser exposes them only while the current event is
    // the START_TAG, and they are gone after xpp.next().
    parseAttributes(xpp);
    xpp.next();
    // Text between children is skipped and each START_TAG goes to parseElement, whose child parser
    // consumes that child through its end tag. The loop therefore stops on this element's END_TAG
    // or on some other unexpected event.
    while (xpp.getEventType() == org.xmlpull.v1.XmlPullParser.START_TAG ||
        xpp.getEventType() == org.xmlpull.v1.XmlPullParser.TEXT) {
      if (xpp.getEventType() == org.xmlpull.v1.XmlPullParser.TEXT)
        xpp.next();
      else
        this.parseElement(xpp);
    }
    // Any other event here, such as END_DOCUMENT from truncated input, means the element was never
    // closed.
    if (xpp.getEventType() != org.xmlpull.v1.XmlPullParser.END_TAG)
      throw new org.xmlpull.v1.XmlPullParserException("\tXML is wrongly formed");
    // A different end-tag name means some child parser consumed too much or too little of the
    // stream.
    if (!xpp.getName().equals(closeTag))
      throw new org.xmlpull.v1.XmlPullParserException("\tXML has been wrongly processed - expected '"+closeTag+"' found '"+xpp.getName()+"'");
    // Steps past the end tag so the caller's loop sees the next sibling.
    xpp.next();
  }

  @Override
  public void parseAttributes(org.xmlpull.v1.XmlPullParser xpp) throws org.xmlpull.v1.XmlPullParserException {
    // Uses the null namespace, so only an unprefixed profileType attribute is read.
    item().setProfileType(org.eclipse.ohf.h3et.mif.core.model.MIFInteractionProfileKind.valueFromAttributeContent(xpp.getAttributeValue(null, "profileType")));
    super.parseAttributes(xpp);
  }

  @Override
  public void parse(Element e, Map<MIFBaseObject, Element> unknownContent) throws H3ETException, org.xmlpull.v1.XmlPullParserException {
  	
  	// Unlike the pull path, a missing or invalid profileType leaves the item's value untouched and
  	// the attribute unmarked.
  	if (e.hasAttribute("profileType") && org.eclipse.ohf.h3et.mif.core.model.MIFInteractionProfileKind.isValid(e.getAttribute("profileType"))) {
      item().setProfileType(org.eclipse.ohf.h3et.mif.core.model.MIFInteractionProfileKind.valueFromAttributeContent(e.getAttribute("profileType")));
      markAttribute(e.getAttributeNode("profileType"));
    }
    super.parse(e, unknownContent);
  }
	
  @Override
  public void parseElement(org.xmlpull.v1.XmlPullParser xpp) throws org.xmlpull.v1.XmlPullParserException, java.io.IOException, org.eclipse.ohf.utilities.OHFException {
    // Each recognized child gets a parser chosen by its element kind and xsi:type attribute. The
    // new object is linked to the profile before parsing, so it stays attached even if parse then
    // throws. The child name is passed as closeTag, so a mismatched end tag fails.
    if (xpp.getName().equals("annotations")) {
      		MIFInteractionProfileAnnotationsXML parser = (MIFInteractionProfileAnnotationsXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFINTERACTION_PROFILE_ANNOTATIONS, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap);
		    item().setAnnotations(parser.item());
		    parser.parse(xpp, "annotations");
    } else if (xpp.getName().equals("implementationConstraints")) {
      		MIFImplementationMessageConstraintsXML parser = (MIFImplementationMessageConstraintsXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFIMPLEMENTATION_MESSAGE_CONSTRAINTS, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap);
		    item().setImplementationConstraints(parser.item());
		    parser.parse(xpp, "implementationConstraints");
    } else if (xpp.getName().equals("argumentMessage")) {
      		MIFBoundStaticModelXML parser = (MIFBoundStaticModelXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFBOUND_STATIC_MODEL, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap);
		    item().setArgumentMessage(parser.item());
		    parser.parse(xpp, "argumentMessage");
    } else if (xpp.getName().equals("effectiveStaticModel")) {
      		MIFSerializedStaticModelXML parser = (MIFSerializedStaticModelXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFSERIALIZED_STATIC_MODEL, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap);
		    item().setEffectiveStaticModel(parser.item());
		    parser.parse(xpp, "effectiveStaticModel");
    } else if (xpp.getName().equals("receiverResponsibilities")) {
      		MIFReceiverResponsibilityXML parser = (MIFReceiverResponsibilityXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFRECEIVER_RESPONSIBILITY, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap);
		    // Repeated receiverResponsibilities elements accumulate in document order, whereas
		    // every other branch calls a setter once per occurrence.
		    item().getReceiverResponsibilitiesList().add(parser.item());
		    parser.parse(xpp, "receiverResponsibilities");
    } else if (xpp.getName().equals("internalMapping")) {
      		MIFComplexMarkupWithLanguageXML parser = (MIFComplexMarkupWithLanguageXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFCOMPLEX_MARKUP_WITH_LANGUAGE, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap);
		    item().setInternalMapping(parser.item());
		    parser.parse(xpp, "internalMapping");
    } else
      super.parseElement(xpp);
  }
	
  public String getElementNames() {
    // Puts this class's names, each led by ", ", in front of whatever the superclass returns, so
    // its own children are listed before the inherited ones.
    return ", annotations, implementationConstraints, argumentMessage, effectiveStaticModel, receiverResponsibilities, internalMapping" +super.getElementNames();
  }

  @Override
	public void parseChild(Element e, Map<MIFBaseObject, Element> unknownContent) throws MIFDOMParserException {
    // Mirrors parseElement for a DOM child. Matching is by local name only, the registry also
    // receives e, and parseContent reads the child's content instead of a pull stream.
    if (e.getLocalName().equals("annotations")) {
      		MIFInteractionProfileAnnotationsXML parser = (MIFInteractionProfileAnnotationsXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFINTERACTION_PROFILE_ANNOTATIONS, e.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap, e);
		    item().setAnnotations(parser.item());
		    parser.parseContent(e, unknownContent);
		} else if (e.getLocalName().equals("implementationConstraints")) {
      		MIFImplementationMessageConstraintsXML parser = (MIFImplementationMessageConstraintsXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFIMPLEMENTATION_MESSAGE_CONSTRAINTS, e.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap, e);
		    item().setImplementationConstraints(parser.item());
		    parser.parseContent(e, unknownContent);
		} else if (e.getLocalName().equals("argumentMessage")) {
      		MIFBoundStaticModelXML parser = (MIFBoundStaticModelXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFBOUND_STATIC_MODEL, e.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap, e);
		    item().setArgumentMessage(parser.item());
		    parser.parseContent(e, unknownContent);
		} else if (e.getLocalName().equals("effectiveStaticModel")) {
      		MIFSerializedStaticModelXML parser = (MIFSerializedStaticModelXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFSERIALIZED_STATIC_MODEL, e.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap, e);
		    item().setEffectiveStaticModel(parser.item());
		    parser.parseContent(e, unknownContent);
		} else if (e.getLocalName().equals("receiverResponsibilities")) {
      		MIFReceiverResponsibilityXML parser = (MIFReceiverResponsibilityXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFRECEIVER_RESPONSIBILITY, e.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap, e);
		    item().getReceiverResponsibilitiesList().add(parser.item());
		    parser.parseContent(e, unknownContent);
		} else if (e.getLocalName().equals("internalMapping")) {
      		MIFComplexMarkupWithLanguageXML parser = (MIFComplexMarkupWithLanguageXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFCOMPLEX_MARKUP_WITH_LANGUAGE, e.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap, e);
		    item().setInternalMapping(parser.item());
		    parser.parseContent(e, unknownContent);
		} else
      super.parseChild(e, unknownContent);
  }

  
  /**
   * Builds an instance for composing into the given writer.
   */
  public MIFInteractionProfileXML(XMLWriter xml) {
    super(xml);
  }
	
  /**
   * Casts obj without checking, so passing any other model type throws ClassCastException.
   */
  public void compose(String name, MIFBaseObject obj) throws org.eclipse.ohf.utilities.OHFException, org.xmlpull.v1.XmlPullParserException, java.io.IOException {
    composeInteractionProfile(name,  (MIFInteractionProfile) obj);
  }
		
  public void composeInteractionProfile(String name, MIFInteractionProfile element) throws org.eclipse.ohf.utilities.OHFException, org.xmlpull.v1.XmlPullParserException, java.io.IOException {
    // Attributes are written before the element is opened, superclass attributes first and
    // profileType last, and children follow inside the open element until close.
    composeAttributes(element);
    xml.open("urn:hl7-org:v3/mif2", name);
    composeElements(element);
    xml.close();
  }
		
  protected void composeElements(MIFBaseObject obj) throws org.eclipse.ohf.utilities.OHFException, org.xmlpull.v1.XmlPullParserException, java.io.IOException {
    // Inherited children come first, then this type's children in this order: annotations,
    // implementationConstraints, argumentMessage, effectiveStaticModel, each
    // receiverResponsibilities, internalMapping. Absent ones are skipped.
    super.composeElements(obj);
    MIFInteractionProfile element = (MIFInteractionProfile) obj;
	  if (element.hasAnnotations())
		  MIFTypeRegistry.getComposer(MIFElementType.MIFINTERACTION_PROFILE_ANNOTATIONS, element.getAnnotations(), xml).compose("annotations", element.getAnnotations());
	  if (element.hasImplementationConstraints())
		  MIFTypeRegistry.getComposer(MIFElementType.MIFIMPLEMENTATION_MESSAGE_CONSTRAINTS, element.getImplementationConstraints(), xml).compose("implementationConstraints", element.getImplementationConstraints());
	  if (element.hasArgumentMessage())
		  MIFTypeRegistry.getComposer(MIFElementType.MIFBOUND_STATIC_MODEL, element.getArgumentMessage(), xml).compose("argumentMessage", element.getArgumentMessage());
	  if (element.hasEffectiveStaticModel())
		  MIFTypeRegistry.getComposer(MIFElementType.MIFSERIALIZED_STATIC_MODEL, element.getEffectiveStaticModel(), xml).compose("effectiveStaticModel", element.getEffectiveStaticModel());
	  // Each list entry gets its own composer lookup and its own element, so a list of three
	  // writes three sibling receiverResponsibilities elements.
	  if (element.hasReceiverResponsibilitieses()) {
	    for (MIFReceiverResponsibility e : element.getReceiverResponsibilitiesList()) {
		    MIFTypeRegistry.getComposer(MIFElementType.MIFRECEIVER_RESPONSIBILITY, e, xml).compose("receiverResponsibilities", e);
	    }
    } 
	  if (element.hasInternalMapping())
		  MIFTypeRegistry.getComposer(MIFElementType.MIFCOMPLEX_MARKUP_WITH_LANGUAGE, element.getInternalMapping(), xml).compose("internalMapping", element.getInternalMapping());
  }
		
  protected void composeAttributes(MIFBaseObject obj) throws org.eclipse.ohf.utilities.OHFException, java.io.IOException {
    super.composeAttributes(obj);
    MIFInteractionProfile element = (MIFInteractionProfile) obj;
    // profileType is written only when the item has one.
    if (element.hasProfileType())
		  xml.attribute("profileType", element.getProfileType().asAttributeContent(), true);
  }

 
}
