/*
 * Reads and writes a datatype import, which is a datatype reference with two more attributes, a
 * visibility kind and an alias. Both parsing paths fill these two before the inherited
 * MIFDatatypeRefXML handling runs. Visibility is converted between text and MIFVisibilityKind with
 * valueFromAttributeContent and asAttributeContent. compose writes the inherited attributes,
 * visibility and alias, then opens the named MIF element, writes the elements and closes it.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFDatatypeImport;
import org.eclipse.ohf.h3et.mif.core.model.MIFVisibilityKind;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFDatatypeImport.
 * 
 * Attributes: visibility, alias
 */
public class MIFDatatypeImportXML extends MIFDatatypeRefXML {

  public MIFDatatypeImportXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFDatatypeImport(owner);
  }

  public MIFDatatypeImport item() {
    return (MIFDatatypeImport) element;
  }

  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    // Pull path: the raw visibility text, null when absent, goes straight to
    // valueFromAttributeContent and its result is stored. alias is likewise set to null when
    // missing.
    item().setVisibility(MIFVisibilityKind.valueFromAttributeContent(xpp.getAttributeValue(null, "visibility")));
    item().setAlias(xpp.getAttributeValue(null, "alias"));
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    // DOM path: visibility is stored and marked only when present and accepted by
    // MIFVisibilityKind.isValid, so an unrecognised value leaves both the object and the attribute
    // marks untouched.
    if (elem.hasAttribute("visibility") && MIFVisibilityKind.isValid(elem.getAttribute("visibility"))) {
      item().setVisibility(MIFVisibilityKind.valueFromAttributeContent(elem.getAttribute("visibility")));
      markAttribute(elem.getAttributeNode("visibility"));
    }
    // alias has no form check; any present value, an empty one included, is stored and marked.
    if (elem.hasAttribute("alias")) {
      item().setAlias(elem.getAttribute("alias"));
      markAttribute(elem.getAttributeNode("alias"));
    }
    super.parse(elem, elemMap);
  }

  public MIFDatatypeImportXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeDatatypeImport(name, (MIFDatatypeImport) object);
  }

  /**
   * Attributes go out before open; child elements are the inherited datatype reference ones.
   */
  public void composeDatatypeImport(String name, MIFDatatypeImport object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    super.composeAttributes(object);
    MIFDatatypeImport item = (MIFDatatypeImport) object;
    // visibility is written only when hasVisibility is true, turned back into text by
    // asAttributeContent.
    if (item.hasVisibility())
      xml.attribute("visibility", item.getVisibility().asAttributeContent(), true);
    // alias is written on every compose, even when getAlias returns null.
    xml.attribute("alias", item.getAlias(), true);
  }
}
