/*
 * Reads and writes a class derivation with three string attributes: staticModelDerivationId,
 * className and withinCMET. withinCMET is stored as text, not converted to a boolean. The pull
 * path copies all three in parseAttributes. The DOM path in parse copies and marks only those
 * present, then passes the element up to the base class. compose writes the attributes, opens the
 * element in the MIF namespace, writes the inherited children and closes it.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObjectXML;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFClassDerivation;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFClassDerivation.
 * 
 * Attributes: staticModelDerivationId, className, withinCMET
 */
public class MIFClassDerivationXML extends MIFBaseObjectXML {

  public MIFClassDerivationXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFClassDerivation(owner);
  }

  public MIFClassDerivation item() {
    return (MIFClassDerivation) element;
  }

  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    // getAttributeValue returns null for a missing attribute, so each setter runs and may store
    // null.
    item().setStaticModelDerivationId(xpp.getAttributeValue(null, "staticModelDerivationId"));
    item().setClassName(xpp.getAttributeValue(null, "className"));
    item().setWithinCMET(xpp.getAttributeValue(null, "withinCMET"));
    // The base class reads its own attributes only after the three here are set.
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    // Each attribute is checked on its own, so any subset of the three can be present; the ones
    // that are missing stay unset and unmarked.
    if (elem.hasAttribute("staticModelDerivationId")) {
      item().setStaticModelDerivationId(elem.getAttribute("staticModelDerivationId"));
      markAttribute(elem.getAttributeNode("staticModelDerivationId"));
    }
    if (elem.hasAttribute("className")) {
      item().setClassName(elem.getAttribute("className"));
      markAttribute(elem.getAttributeNode("className"));
    }
    if (elem.hasAttribute("withinCMET")) {
      item().setWithinCMET(elem.getAttribute("withinCMET"));
      markAttribute(elem.getAttributeNode("withinCMET"));
    }
    // super.parse runs last, after all three own attributes have been taken and marked.
    super.parse(elem, elemMap);
  }

  public MIFClassDerivationXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeClassDerivation(name, (MIFClassDerivation) object);
  }

  public void composeClassDerivation(String name, MIFClassDerivation object) throws OHFException, XmlPullParserException, IOException {
    // Attributes are written before open, the same order as every composer in this document;
    // composeElements adds only the inherited children.
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    // The base class's attributes go first, then the three here in the same order the parsers read
    // them.
    super.composeAttributes(object);
    MIFClassDerivation item = (MIFClassDerivation) object;
    // Each value goes to the writer without a has-check; for example, className "Person" is
    // written back as className="Person".
    xml.attribute("staticModelDerivationId", item.getStaticModelDerivationId(), true);
    xml.attribute("className", item.getClassName(), true);
    xml.attribute("withinCMET", item.getWithinCMET(), true);
  }
}
