/*
 * Reads and writes a classifier, which adds a string sortKey attribute and a repeating
 * businessName child to the model-element parser below it. Each businessName met during parsing,
 * by pull or by DOM, gets its own MIFBusinessNameXML parser from the registry, and its object is
 * appended to the classifier's list before the child is read. Names not handled here go to the
 * parent class. Composing writes the inherited elements first and then each business name in list
 * order.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.MIFTypeRegistry;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFBusinessName;
import org.eclipse.ohf.h3et.mif.core.model.MIFClassifier;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFClassifier.
 * 
 * Attributes: sortKey
 * 
 * Elements: businessName (repeating)
 */
public class MIFClassifierXML extends MIFModelElementXML {

  public MIFClassifierXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    // Supplies the concrete model type; item() casts the inherited element field to MIFClassifier,
    // so both must name the same class.
    return new MIFClassifier(owner);
  }

  public MIFClassifier item() {
    return (MIFClassifier) element;
  }

  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    // Stores null when sortKey is missing, because getAttributeValue returns null for absent
    // attributes.
    item().setSortKey(xpp.getAttributeValue(null, "sortKey"));
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    // sortKey is taken as plain text; the model-element level handles its own attributes in
    // super.parse.
    if (elem.hasAttribute("sortKey")) {
      item().setSortKey(elem.getAttribute("sortKey"));
      markAttribute(elem.getAttributeNode("sortKey"));
    }
    super.parse(elem, elemMap);
  }

  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    // Every businessName occurrence is appended rather than replacing the last one; for example,
    // two businessName children give a list of two in document order.
    if (xpp.getName().equals("businessName")) {
      MIFBusinessNameXML parser = (MIFBusinessNameXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFBUSINESS_NAME, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      // The new object is added to the list getBusinessNameList returns before parse reads its
      // attributes, so it is already in the list while its name and language are filled.
      item().getBusinessNameList().add(parser.item());
      parser.parse(xpp, "businessName");
    } else
      super.parseElement(xpp);
  }

  public String getElementNames() {
    // Prepends ", businessName" to the parent's comma-led list of accepted child names.
    return ", businessName"+super.getElementNames();
  }

  public void parseChild(Element child, Map<MIFBaseObject, Element> elemMap) throws MIFDOMParserException {
    // DOM form of the same rule: each businessName child gets its own parser and list entry, and
    // parseContent reads it with the shared elemMap.
    if (child.getLocalName().equals("businessName")) {
      MIFBusinessNameXML parser = (MIFBusinessNameXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFBUSINESS_NAME, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getBusinessNameList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else
      super.parseChild(child, elemMap);
  }

  public MIFClassifierXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeClassifier(name, (MIFClassifier) object);
  }

  public void composeClassifier(String name, MIFClassifier object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    super.composeAttributes(object);
    MIFClassifier item = (MIFClassifier) object;
    // sortKey goes to the writer without a check, after the model-element attributes.
    xml.attribute("sortKey", item.getSortKey(), true);
  }

  @Override
  protected void composeElements(MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    // Inherited elements come first, then the business names, each written in list order under the
    // element name businessName.
    super.composeElements(object);
    MIFClassifier item = (MIFClassifier) object;
    // hasBusinessNames guards the loop; when it is true, each entry gets a registry composer
    // chosen from its type and the object.
    if (item.hasBusinessNames())
      for (MIFBusinessName e : item.getBusinessNameList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFBUSINESS_NAME, e, xml).compose("businessName", e);
  }
}
