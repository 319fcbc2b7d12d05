/*
 * Reads and writes the XML form of an interaction test, extending the test-base format with three
 * attributes (exampleFile, sendingSystem, receivingSystem) and two children (interaction and
 * exampleContent). Parsing runs either over an XmlPullParser, through parse(xpp, closeTag) and
 * parseElement, or over a DOM Element, through parse(e, ...) and parseChild, and in both cases
 * unknown child names fall through to the superclass. interaction goes through a parser from
 * MIFTypeRegistry, while exampleContent always uses MIFXmlContentXML. Composing writes inherited
 * and then own attributes, opens the element in the mif2 namespace, writes inherited and then own
 * children, and closes it.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.util.Map;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.MIFTypeRegistry;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFXmlContentXML;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.h3et.mif.core.model.MIFInteractionTest;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;

public class MIFInteractionTestXML extends MIFTestBaseXML {

  // parser constructor
  public MIFInteractionTestXML(MIFBaseObject parent, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(parent, information, idMap);
  }

  @Override
  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFInteractionTest(owner);
  }

  @Override
  public MIFInteractionTest item() {
		return (MIFInteractionTest) element;
	}
	
  /**
   * Starts on this element's START_TAG, skips text, and hands each child START_TAG to
   * parseElement. It returns just past the END_TAG named closeTag and throws if another event or
   * name is found there.
   */
  public void parse(org.xmlpull.v1.XmlPullParser xpp, String closeTag) throws org.xmlpull.v1.XmlPullParserException, java.io.IOException, org.eclipse.ohf.utilities.OHFException {
    parseAttributes(xpp);
    xpp.next();
    while (xpp.getEventType() == org.xmlpull.v1.XmlPullParser.START_TAG ||
        xpp.getEventType() == org.xmlpull.v1.XmlPullParser.TEXT) {
      if (xpp.getEventType() == org.xmlpull.v1.XmlPullParser.TEXT)
        xpp.next();
      else
        this.parseElement(xpp);
    }
    if (xpp.getEventType() != org.xmlpull.v1.XmlPullParser.END_TAG)
      throw new org.xmlpull.v1.XmlPullParserException("\tXML is wrongly formed");
    if (!xpp.getName().equals(closeTag))
      throw new org.xmlpull.v1.XmlPullParserException("\tXML has been wrongly processed - expected '"+closeTag+"' found '"+xpp.getName()+"'");
    xpp.next();
  }

  @Override
  public void parseAttributes(org.xmlpull.v1.XmlPullParser xpp) throws org.xmlpull.v1.XmlPullParserException {
    // The pull path stores all three attributes unconditionally, so a missing attribute sets the
    // value from getAttributeValue, which returns null in that case.
    item().setExampleFile(xpp.getAttributeValue(null, "exampleFile"));
    item().setSendingSystem(xpp.getAttributeValue(null, "sendingSystem"));
    item().setReceivingSystem(xpp.getAttributeValue(null, "receivingSystem"));
    super.parseAttributes(xpp);
  }

  @Override
  public void parse(Element e, Map<MIFBaseObject, Element> unknownContent) throws H3ETException, org.xmlpull.v1.XmlPullParserException {
  	
  	// The DOM path sets and marks each attribute only when present, with no validation, so absent
  	// ones leave the item's values as they were.
  	if (e.hasAttribute("exampleFile")) {
      item().setExampleFile(e.getAttribute("exampleFile"));
      markAttribute(e.getAttributeNode("exampleFile"));
    }
  	if (e.hasAttribute("sendingSystem")) {
      item().setSendingSystem(e.getAttribute("sendingSystem"));
      markAttribute(e.getAttributeNode("sendingSystem"));
    }
  	if (e.hasAttribute("receivingSystem")) {
      item().setReceivingSystem(e.getAttribute("receivingSystem"));
      markAttribute(e.getAttributeNode("receivingSystem"));
    }
    super.parse(e, unknownContent);
  }
	
  @Override
  public void parseElement(org.xmlpull.v1.XmlPullParser xpp) throws org.xmlpull.v1.XmlPullParserException, java.io.IOException, org.eclipse.ohf.utilities.OHFException {
    // interaction is resolved through MIFTypeRegistry by xsi:type and attached before parsing, so
    // it is linked even if parse throws.
    if (xpp.getName().equals("interaction")) {
      		MIFPackageOrArtifactRefXML parser = (MIFPackageOrArtifactRefXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFPACKAGE_OR_ARTIFACT_REF, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap);
		    item().setInteraction(parser.item());
		    parser.parse(xpp, "interaction");
    } else if (xpp.getName().equals("exampleContent")) {
      	// exampleContent always uses MIFXmlContentXML and ignores xsi:type. Its result is attached
      	// only after parsing returns, so a failed parse leaves exampleContent not set by this
      	// call.
      	MIFXmlContentXML parser = new MIFXmlContentXML(item(), information, idMap);
		    parser.parse(xpp, "exampleContent");
        item().setExampleContent(parser.item());
    } else
      super.parseElement(xpp);
  }
	
  public String getElementNames() {
    // This class's names, each led by ", ", come before the superclass's list.
    return ", interaction, exampleContent"+super.getElementNames();
  }

  @Override
	public void parseChild(Element e, Map<MIFBaseObject, Element> unknownContent) throws MIFDOMParserException {
    // DOM counterpart of parseElement, matching on local name only and handing e to the registry
    // as well.
    if (e.getLocalName().equals("interaction")) {
      		MIFPackageOrArtifactRefXML parser = (MIFPackageOrArtifactRefXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFPACKAGE_OR_ARTIFACT_REF, e.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap, e);
		    item().setInteraction(parser.item());
		    parser.parseContent(e, unknownContent);
		} else if (e.getLocalName().equals("exampleContent")) {
      	// As in the pull path, the content is set on the item only after parseContent returns.
      	MIFXmlContentXML parser = new MIFXmlContentXML(item(), information, idMap);
		    parser.parseContent(e, unknownContent);
          item().setExampleContent(parser.item());
    } else
      super.parseChild(e, unknownContent);
  }

  
  public MIFInteractionTestXML(XMLWriter xml) {
    super(xml);
  }
	
  /**
   * Casts obj without checking, so another model type throws ClassCastException.
   */
  public void compose(String name, MIFBaseObject obj) throws org.eclipse.ohf.utilities.OHFException, org.xmlpull.v1.XmlPullParserException, java.io.IOException {
    composeInteractionTest(name,  (MIFInteractionTest) obj);
  }
		
  public void composeInteractionTest(String name, MIFInteractionTest element) throws org.eclipse.ohf.utilities.OHFException, org.xmlpull.v1.XmlPullParserException, java.io.IOException {
    // Attributes, inherited first, are written before the element is opened, and its children
    // before it is closed.
    composeAttributes(element);
    xml.open("urn:hl7-org:v3/mif2", name);
    composeElements(element);
    xml.close();
  }
		
  protected void composeElements(MIFBaseObject obj) throws org.eclipse.ohf.utilities.OHFException, org.xmlpull.v1.XmlPullParserException, java.io.IOException {
    // Inherited children precede interaction, which precedes exampleContent, and either child is
    // skipped when absent.
    super.composeElements(obj);
    MIFInteractionTest element = (MIFInteractionTest) obj;
	  if (element.hasInteraction())
		  MIFTypeRegistry.getComposer(MIFElementType.MIFPACKAGE_OR_ARTIFACT_REF, element.getInteraction(), xml).compose("interaction", element.getInteraction());
	  if (element.hasExampleContent()) {
        // A fresh composer writes into the same writer, bypassing the registry just as parsing
        // does.
        MIFXmlContentXML composer = new MIFXmlContentXML(xml);
        composer.compose("exampleContent", element.getExampleContent());
    }
  }
		
  protected void composeAttributes(MIFBaseObject obj) throws org.eclipse.ohf.utilities.OHFException, java.io.IOException {
    super.composeAttributes(obj);
    MIFInteractionTest element = (MIFInteractionTest) obj;
    // Unlike the children, the three attributes are written without a presence check, passing
    // whatever the getters return.
    xml.attribute("exampleFile", element.getExampleFile(), true);
    xml.attribute("sendingSystem", element.getSendingSystem(), true);
    xml.attribute("receivingSystem", element.getReceivingSystem(), true);
  }
  
 
}
