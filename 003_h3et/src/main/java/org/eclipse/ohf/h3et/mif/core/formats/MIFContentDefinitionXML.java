/*
 * Reads and writes a content definition, whose only own data is a codeSystem attribute. Both
 * parsing paths store codeSystem and then defer to MIFBaseObjectXML for the base attributes and
 * children. compose writes base attributes and codeSystem, opens the named MIF element, writes the
 * base elements and closes it. The object being filled comes from createElement and is reached
 * through item().
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObjectXML;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFContentDefinition;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFContentDefinition.
 * 
 * Attributes: codeSystem
 */
public class MIFContentDefinitionXML extends MIFBaseObjectXML {

  public MIFContentDefinitionXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFContentDefinition(owner);
  }

  public MIFContentDefinition item() {
    return (MIFContentDefinition) element;
  }

  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    // Pull path: codeSystem is set even when absent, because XmlPullParser returns null then, so
    // any earlier value is replaced with null.
    item().setCodeSystem(xpp.getAttributeValue(null, "codeSystem"));
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    // DOM path: codeSystem is stored and marked only when the attribute exists; an absent
    // attribute leaves the object and the marks unchanged.
    if (elem.hasAttribute("codeSystem")) {
      item().setCodeSystem(elem.getAttribute("codeSystem"));
      markAttribute(elem.getAttributeNode("codeSystem"));
    }
    super.parse(elem, elemMap);
  }

  public MIFContentDefinitionXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeContentDefinition(name, (MIFContentDefinition) object);
  }

  /**
   * Same write order as the other composers here: attributes, open, elements, close.
   */
  public void composeContentDefinition(String name, MIFContentDefinition object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    super.composeAttributes(object);
    MIFContentDefinition item = (MIFContentDefinition) object;
    // codeSystem is handed to the writer on every compose, even when getCodeSystem returns null;
    // base attributes are written before it.
    xml.attribute("codeSystem", item.getCodeSystem(), true);
  }
}
