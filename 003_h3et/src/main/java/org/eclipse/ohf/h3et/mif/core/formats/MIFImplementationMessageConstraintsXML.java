/*
 * Reads and writes MIFImplementationMessageConstraints, whose only own content is an optional
 * XHTML description; all its attributes come from MIFBaseObjectXML. parseElement (pull) and
 * parseChild (DOM) catch the description element and hand every other name to the base.
 * Composition writes the base content and then the description.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObjectXML;
import org.eclipse.ohf.h3et.mif.core.base.MIFXhtmlContent;
import org.eclipse.ohf.h3et.mif.core.base.MIFXhtmlContentXML;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFImplementationMessageConstraints;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFImplementationMessageConstraints.
 * 
 * Elements: description
 */
public class MIFImplementationMessageConstraintsXML extends MIFBaseObjectXML {

  public MIFImplementationMessageConstraintsXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFImplementationMessageConstraints(owner);
  }

  public MIFImplementationMessageConstraints item() {
    return (MIFImplementationMessageConstraints) element;
  }

  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    // A MIFXhtmlContentXML is built directly rather than through MIFTypeRegistry, so any xsi:type
    // on the description is not consulted. Its item is set on the constraints object before parse
    // reads the content, and a repeated description tag replaces the earlier one.
    if (xpp.getName().equals("description")) {
      MIFXhtmlContentXML parser = new MIFXhtmlContentXML(item(), information, idMap);
      item().setDescription(parser.item());
      parser.parse(xpp, "description");
    } else
      super.parseElement(xpp);
  }

  public String getElementNames() {
    // Returns ", description" followed by the names from MIFBaseObjectXML.
    return ", description"+super.getElementNames();
  }

  public void parseChild(Element child, Map<MIFBaseObject, Element> elemMap) throws MIFDOMParserException {
    if (child.getLocalName().equals("description")) {
      MIFXhtmlContentXML parser = new MIFXhtmlContentXML(item(), information, idMap);
      item().setDescription(parser.item());
      parser.parseContent(child, elemMap);
    } else
      super.parseChild(child, elemMap);
  }

  public MIFImplementationMessageConstraintsXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeImplementationMessageConstraints(name, (MIFImplementationMessageConstraints) object);
  }

  public void composeImplementationMessageConstraints(String name, MIFImplementationMessageConstraints object) throws OHFException, XmlPullParserException, IOException {
    // composeAttributes is not overridden here, so only inherited attributes are written before
    // open; the children and close follow.
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeElements(MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    super.composeElements(object);
    MIFImplementationMessageConstraints item = (MIFImplementationMessageConstraints) object;
    // No description element is written when the model has none.
    if (item.hasDescription())
      new MIFXhtmlContentXML(xml).compose("description", item.getDescription());
  }
}
