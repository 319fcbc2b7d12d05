/*
 * Converts a test system between mif2 XML and the MIFTestSystem model. Its name and underTest
 * attributes are read in parseAttributes for the pull parser and in parse(Element, …) for DOM, and
 * the superclass reads its own attributes afterwards. The children preConditions,
 * expectedPostConditions, testedApplicationRole and testedProfile go to parsers from
 * MIFTypeRegistry and are attached to item(). Composing writes the attributes, opens the element,
 * writes the children and closes it. At each of those steps the superclass writes its part before
 * this class does.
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
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageOrArtifactRef;
import org.eclipse.ohf.h3et.mif.core.model.MIFTestSystem;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MIFTestSystemXML extends MIFBaseObjectXML {

  public MIFTestSystemXML(MIFBaseObject parent, ParsingInformation parseInfo, Map<String,MIFBaseObject> idMap) {
    super(parent, parseInfo, idMap);
  }

    /**
     * item() casts element to MIFTestSystem, so this type and that cast must change together.
     */
    protected MIFBaseObject createElement(MIFBaseObject parent) {
	return new MIFTestSystem(parent);
    }

    public MIFTestSystem item() {
    return (MIFTestSystem) element;
  }

  /**
   * Needs the parser on the START_TAG. Text between children is skipped, and every child parser
   * must leave the parser past its own end tag for the loop to advance.
   */
  public void parse(XmlPullParser xpp,String parentTag) throws XmlPullParserException, IOException, OHFException
  {
    parseAttributes(xpp);
    xpp.next();
    while (xpp.getEventType() == XmlPullParser.START_TAG | xpp.getEventType() == XmlPullParser.TEXT)
    {
      // text between child elements is skipped
      if (xpp.getEventType() == XmlPullParser.TEXT )
      {
        xpp.next();
      }
      else
      {
        parseElement(xpp);
      }
    }
    if (xpp.getEventType() != XmlPullParser.END_TAG)
      throw new XmlPullParserException("\tXML is wrongly formed");
    // A failure here shows that a nested parser consumed too much or too little.
    if (!xpp.getName().equals(parentTag))
      throw new XmlPullParserException("\tXML has been wrongly processed - expected '"+parentTag+"' found '"+xpp.getName()+"'");
    xpp.next();
  }

  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    // name is set even when the attribute is absent, which gives null. underTest is set only when
    // present, so an absent underTest leaves the model's value untouched.
    item().setName(xpp.getAttributeValue(null, "name"));
    if (xpp.getAttributeValue(null, "underTest") != null) 
      item().setUnderTest(toBoolean(xpp.getAttributeValue(null, "underTest")));
    super.parseAttributes(xpp);
  }

  /**
   * DOM attribute pass: each attribute that is applied is also passed to markAttribute. An
   * underTest value that isBoolean rejects is neither applied nor marked, and an absent name
   * leaves the model's name unchanged.
   */
  public void parse(Element e, Map<MIFBaseObject, Element> delayedParsing) throws H3ETException, XmlPullParserException {
    if (e.hasAttribute("name")) {
      item().setName(e.getAttribute("name"));
      markAttribute(e.getAttributeNode("name"));
    }
    if (e.hasAttribute("underTest") && isBoolean(e.getAttribute("underTest"))) {
      item().setUnderTest(toBoolean(e.getAttribute("underTest")));
      markAttribute(e.getAttributeNode("underTest"));
    }
    super.parse(e, delayedParsing);
  }

  /**
   * The single-valued children use setters, so a repeated element overwrites the earlier one.
   * testedApplicationRole and testedProfile entries are appended, which keeps document order. Each
   * child is attached before its own parse runs.
   */
  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException
  {
    if (xpp.getName().equals("preConditions")) {
      MIFComplexMarkupWithLanguageXML t = (MIFComplexMarkupWithLanguageXML)MIFTypeRegistry.getPullParser(MIFElementType.MIFCOMPLEX_MARKUP_WITH_LANGUAGE, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap);
      item().setPreConditions(t.item());
      t.parse(xpp, "preConditions");
    }  else if (xpp.getName().equals("expectedPostConditions")) {
      MIFComplexMarkupWithLanguageXML t = (MIFComplexMarkupWithLanguageXML)MIFTypeRegistry.getPullParser(MIFElementType.MIFCOMPLEX_MARKUP_WITH_LANGUAGE, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap);
      item().setExpectedPostConditions(t.item());
      t.parse(xpp, "expectedPostConditions");
    }  else if (xpp.getName().equals("testedApplicationRole")) {
      MIFPackageOrArtifactRefXML t = (MIFPackageOrArtifactRefXML)MIFTypeRegistry.getPullParser(MIFElementType.MIFPACKAGE_OR_ARTIFACT_REF, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap);
      item().getTestedApplicationRoleList().add(t.item());
      t.parse(xpp, "testedApplicationRole");
    }  else if (xpp.getName().equals("testedProfile")) {
      MIFPackageOrArtifactRefXML t = (MIFPackageOrArtifactRefXML)MIFTypeRegistry.getPullParser(MIFElementType.MIFPACKAGE_OR_ARTIFACT_REF, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap);
      item().getTestedProfileList().add(t.item());
      t.parse(xpp, "testedProfile");
    }  else 
      super.parseElement(xpp);
  }

  public String getElementNames() {
	// Names are listed with a leading comma so the superclass's list can follow directly.
	return ", preConditions, expectedPostConditions, testedApplicationRole, testedProfile"+super.getElementNames();
  }

  /**
   * DOM version of parseElement with the same four names, matched on local name. The
   * delayedParsing map is shared with every child.
   */
  public void parseChild(Element e, Map<MIFBaseObject, Element> delayedParsing) throws MIFDOMParserException  {
    if (e.getLocalName().equals("preConditions")) {
      MIFComplexMarkupWithLanguageXML t = (MIFComplexMarkupWithLanguageXML)MIFTypeRegistry.getDomParser(MIFElementType.MIFCOMPLEX_MARKUP_WITH_LANGUAGE, e.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap, e);
      item().setPreConditions(t.item());
      t.parseContent(e, delayedParsing);
    }  else if (e.getLocalName().equals("expectedPostConditions")) {
      MIFComplexMarkupWithLanguageXML t = (MIFComplexMarkupWithLanguageXML)MIFTypeRegistry.getDomParser(MIFElementType.MIFCOMPLEX_MARKUP_WITH_LANGUAGE, e.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap, e);
      item().setExpectedPostConditions(t.item());
      t.parseContent(e, delayedParsing);
    }  else if (e.getLocalName().equals("testedApplicationRole")) {
      MIFPackageOrArtifactRefXML t = (MIFPackageOrArtifactRefXML)MIFTypeRegistry.getDomParser(MIFElementType.MIFPACKAGE_OR_ARTIFACT_REF, e.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap, e);
      item().getTestedApplicationRoleList().add(t.item());
      t.parseContent(e, delayedParsing);
    }  else if (e.getLocalName().equals("testedProfile")) {
      MIFPackageOrArtifactRefXML t = (MIFPackageOrArtifactRefXML)MIFTypeRegistry.getDomParser(MIFElementType.MIFPACKAGE_OR_ARTIFACT_REF, e.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap, e);
      item().getTestedProfileList().add(t.item());
      t.parseContent(e, delayedParsing);
    }  else 
      super.parseChild(e, delayedParsing);
  }

  public MIFTestSystemXML(XMLWriter xml) {
    super(xml);
  }

  /**
   * element must be a MIFTestSystem, or the cast throws ClassCastException.
   */
  public void compose(String name, MIFBaseObject element) throws OHFException, XmlPullParserException, IOException {
    composeTestSystem(name, (MIFTestSystem)element);
  }

  /**
   * Attributes go to the writer before open, so they belong to the element that open starts.
   */
  public void composeTestSystem(String elementName, MIFTestSystem element) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(element);
    xml.open("urn:hl7-org:v3/mif2", elementName);
    composeElements(element);
    xml.close();
  }

  /**
   * Writes the inherited elements first, then preConditions and expectedPostConditions, then every
   * tested application role and every tested profile in list order. The registry lookup receives
   * each member, so the choice of composer can depend on that object.
   */
  protected  void composeElements(MIFBaseObject element) throws OHFException, XmlPullParserException, IOException {
    super.composeElements(element);
    MIFTestSystem e = (MIFTestSystem) element;
    if (e.hasPreConditions()) {
      MIFTypeRegistry.getComposer(MIFElementType.MIFCOMPLEX_MARKUP_WITH_LANGUAGE, e.getPreConditions(), xml).compose("preConditions", e.getPreConditions());
    }
    if (e.hasExpectedPostConditions()) {
      MIFTypeRegistry.getComposer(MIFElementType.MIFCOMPLEX_MARKUP_WITH_LANGUAGE, e.getExpectedPostConditions(), xml).compose("expectedPostConditions", e.getExpectedPostConditions());
    }
    if (e.hasTestedApplicationRoles()) {
      for (MIFPackageOrArtifactRef member : e.getTestedApplicationRoleList()) 
	  MIFTypeRegistry.getComposer(MIFElementType.MIFPACKAGE_OR_ARTIFACT_REF, member, xml).compose("testedApplicationRole", member);
    }
    if (e.hasTestedProfiles()) {
      for (MIFPackageOrArtifactRef member : e.getTestedProfileList()) 
	  MIFTypeRegistry.getComposer(MIFElementType.MIFPACKAGE_OR_ARTIFACT_REF, member, xml).compose("testedProfile", member);
    }
  }

  /**
   * name is written unconditionally. underTest is written only when hasUnderTest reports a value,
   * and Boolean.toString renders it as true or false.
   */
  protected  void composeAttributes(MIFBaseObject element) throws OHFException, IOException {
    super.composeAttributes(element);
    MIFTestSystem e = (MIFTestSystem) element;
    xml.attribute("name", e.getName(), true);
    if (e.hasUnderTest()) 
      xml.attribute("underTest", Boolean.toString(e.getUnderTest()), true);
  }

}
