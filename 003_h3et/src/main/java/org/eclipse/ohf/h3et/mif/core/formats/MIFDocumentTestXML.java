/*
 * Adds the exampleFile attribute of a MIFDocumentTest to the handling inherited from
 * MIFTestBaseXML. Both parse paths set exampleFile before delegating to the superclass. Composing
 * writes the inherited attributes before exampleFile, then opens the element for its inherited
 * children.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFDocumentTest;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFDocumentTest.
 * 
 * Attributes: exampleFile
 */
public class MIFDocumentTestXML extends MIFTestBaseXML {

  public MIFDocumentTestXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFDocumentTest(owner);
  }

  public MIFDocumentTest item() {
    return (MIFDocumentTest) element;
  }

  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    // A missing attribute yields null from XmlPullParser, and that null is stored as the example
    // file.
    item().setExampleFile(xpp.getAttributeValue(null, "exampleFile"));
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    // Any present value is accepted as is. When the attribute is absent, the field keeps its
    // previous value and nothing is marked.
    if (elem.hasAttribute("exampleFile")) {
      item().setExampleFile(elem.getAttribute("exampleFile"));
      markAttribute(elem.getAttributeNode("exampleFile"));
    }
    super.parse(elem, elemMap);
  }

  public MIFDocumentTestXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeDocumentTest(name, (MIFDocumentTest) object);
  }

  public void composeDocumentTest(String name, MIFDocumentTest object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    super.composeAttributes(object);
    MIFDocumentTest item = (MIFDocumentTest) object;
    // This is written with no presence check, so the writer also receives the value when
    // exampleFile was never set.
    xml.attribute("exampleFile", item.getExampleFile(), true);
  }
}
