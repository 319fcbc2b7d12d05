/*
 * Reads and writes the XML form of a MIFBoundStaticModel, a package reference with one added
 * repeating parameterModel child. Attributes and all other children are left to MIFPackageRefXML
 * when parsing and when composing. This class adds the parameterModel branch to the pull path
 * (parseElement), the DOM path (parseChild) and composeElements.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.MIFTypeRegistry;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFBoundStaticModel;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.h3et.mif.core.model.MIFParameterModel;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFBoundStaticModel.
 * 
 * Elements: parameterModel (repeating)
 */
public class MIFBoundStaticModelXML extends MIFPackageRefXML {

  /**
   * Parse-mode constructor; the idMap is passed on to each parameterModel parser created below.
   */
  public MIFBoundStaticModelXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFBoundStaticModel(owner);
  }

  public MIFBoundStaticModel item() {
    return (MIFBoundStaticModel) element;
  }

  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    // Each parameterModel gets its own parser from the registry, chosen by element type and
    // xsi:type. Its model object joins the list before its content is read, so list order follows
    // document order.
    if (xpp.getName().equals("parameterModel")) {
      MIFParameterModelXML parser = (MIFParameterModelXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFPARAMETER_MODEL, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().getParameterModelList().add(parser.item());
      parser.parse(xpp, "parameterModel");
    } else
      super.parseElement(xpp);
  }

  /**
   * Returns ", parameterModel" followed by the package-reference names.
   */
  public String getElementNames() {
    return ", parameterModel"+super.getElementNames();
  }

  public void parseChild(Element child, Map<MIFBaseObject, Element> elemMap) throws MIFDOMParserException {
    if (child.getLocalName().equals("parameterModel")) {
      // DOM counterpart of the pull branch. The registry parser also receives the child node, and
      // parseContent reads it after the object is in the list.
      MIFParameterModelXML parser = (MIFParameterModelXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFPARAMETER_MODEL, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getParameterModelList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else
      super.parseChild(child, elemMap);
  }

  public MIFBoundStaticModelXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeBoundStaticModel(name, (MIFBoundStaticModel) object);
  }

  /**
   * composeAttributes is not overridden in this class, so the attributes written are exactly those
   * of the package reference.
   */
  public void composeBoundStaticModel(String name, MIFBoundStaticModel object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeElements(MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    super.composeElements(object);
    MIFBoundStaticModel item = (MIFBoundStaticModel) object;
    // Parameter models follow all inherited children, one element per list entry in list order. An
    // empty list writes nothing, because the loop has no entries.
    if (item.hasParameterModels())
      for (MIFParameterModel e : item.getParameterModelList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFPARAMETER_MODEL, e, xml).compose("parameterModel", e);
  }
}
