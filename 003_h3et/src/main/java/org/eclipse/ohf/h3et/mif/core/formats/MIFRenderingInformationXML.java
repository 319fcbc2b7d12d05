/*
 * Reads and writes the application attribute of a MIFRenderingInformation, through a pull parser,
 * a DOM element, or an XMLWriter. Each parse path sets application and then hands over to
 * MIFBaseObjectXML. Composing writes the inherited attributes, then application, then opens the
 * element around the inherited children and closes it.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObjectXML;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFRenderingInformation;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFRenderingInformation.
 * 
 * Attributes: application
 */
public class MIFRenderingInformationXML extends MIFBaseObjectXML {

  public MIFRenderingInformationXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  /**
   * Creates the model object and passes the owner along; item() casts the inherited element back
   * to MIFRenderingInformation.
   */
  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFRenderingInformation(owner);
  }

  public MIFRenderingInformation item() {
    return (MIFRenderingInformation) element;
  }

  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    // A missing application attribute is stored as null, which is the pull parser's result for an
    // absent attribute.
    item().setApplication(xpp.getAttributeValue(null, "application"));
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    // Only a present attribute is copied and marked; otherwise an earlier value stays in place.
    if (elem.hasAttribute("application")) {
      item().setApplication(elem.getAttribute("application"));
      markAttribute(elem.getAttributeNode("application"));
    }
    super.parse(elem, elemMap);
  }

  public MIFRenderingInformationXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeRenderingInformation(name, (MIFRenderingInformation) object);
  }

  public void composeRenderingInformation(String name, MIFRenderingInformation object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    // Superclass attributes come first in the output, followed by application.
    super.composeAttributes(object);
    MIFRenderingInformation item = (MIFRenderingInformation) object;
    xml.attribute("application", item.getApplication(), true);
  }
}
