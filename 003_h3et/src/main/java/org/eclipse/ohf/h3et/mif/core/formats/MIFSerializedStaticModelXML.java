/*
 * Maps a MIFSerializedStaticModel to and from XML, adding any number of entryPoint children to
 * what MIFStaticModelBaseXML handles. In both the pull and the DOM parse paths, an entryPoint
 * child gets a MIFEntryPointXML from MIFTypeRegistry, keyed by element type and xsi:type. Its item
 * is appended to the model's entry point list and then filled; other element names go to the
 * superclass. Composing writes the inherited children first and then each entry point in list
 * order.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.MIFTypeRegistry;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.h3et.mif.core.model.MIFEntryPoint;
import org.eclipse.ohf.h3et.mif.core.model.MIFSerializedStaticModel;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFSerializedStaticModel.
 * 
 * Elements: entryPoint (repeating)
 */
public class MIFSerializedStaticModelXML extends MIFStaticModelBaseXML {

  public MIFSerializedStaticModelXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFSerializedStaticModel(owner);
  }

  public MIFSerializedStaticModel item() {
    return (MIFSerializedStaticModel) element;
  }

  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    if (xpp.getName().equals("entryPoint")) {
      // The cast fails with ClassCastException if the registry returns a parser of another class.
      MIFEntryPointXML parser = (MIFEntryPointXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFENTRY_POINT, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      // Appending before parse keeps the list in document order; if parse throws, the partly read
      // entry point stays in the list.
      item().getEntryPointList().add(parser.item());
      parser.parse(xpp, "entryPoint");
    } else
      super.parseElement(xpp);
  }

  public String getElementNames() {
    // For example, if the superclass returns ", a, b", this gives ", entryPoint, a, b".
    return ", entryPoint"+super.getElementNames();
  }

  public void parseChild(Element child, Map<MIFBaseObject, Element> elemMap) throws MIFDOMParserException {
    if (child.getLocalName().equals("entryPoint")) {
      MIFEntryPointXML parser = (MIFEntryPointXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFENTRY_POINT, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getEntryPointList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else
      super.parseChild(child, elemMap);
  }

  public MIFSerializedStaticModelXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeSerializedStaticModel(name, (MIFSerializedStaticModel) object);
  }

  public void composeSerializedStaticModel(String name, MIFSerializedStaticModel object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeElements(MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    super.composeElements(object);
    MIFSerializedStaticModel item = (MIFSerializedStaticModel) object;
    // No entryPoint elements are written when hasEntryPoints is false; otherwise each entry gets
    // its own composer from the registry.
    if (item.hasEntryPoints())
      for (MIFEntryPoint e : item.getEntryPointList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFENTRY_POINT, e, xml).compose("entryPoint", e);
  }
}
