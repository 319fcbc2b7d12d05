/*
 * Reads and writes a MIFSubSystem, adding a repeating historyItem child to the package handling of
 * MIFPackageXML. Pull parsing (parseElement) and DOM parsing (parseChild) both catch historyItem.
 * Each gets a parser from MIFTypeRegistry by element type and xsi:type, adds its object to the
 * history item list, and then parses the content. Any other name goes to the superclass. compose
 * writes attributes, opens the element, writes inherited elements and then each history item, and
 * closes it.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.MIFTypeRegistry;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.h3et.mif.core.model.MIFHistoryItem;
import org.eclipse.ohf.h3et.mif.core.model.MIFSubSystem;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFSubSystem.
 * 
 * Elements: historyItem (repeating)
 */
public class MIFSubSystemXML extends MIFPackageXML {

  public MIFSubSystemXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFSubSystem(owner);
  }

  public MIFSubSystem item() {
    return (MIFSubSystem) element;
  }

  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    if (xpp.getName().equals("historyItem")) {
      // The cast requires the registry to return a MIFHistoryItemXML or a subclass; any other
      // parser throws ClassCastException and ends the parse.
      MIFHistoryItemXML parser = (MIFHistoryItemXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFHISTORY_ITEM, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      // The item is attached to the list before its content is read, so list order follows
      // document order.
      item().getHistoryItemList().add(parser.item());
      parser.parse(xpp, "historyItem");
    } else
      super.parseElement(xpp);
  }

  public String getElementNames() {
    // Prepended to the superclass names with a leading comma, e.g. ", historyItem" followed by the
    // package element names, so the result can be joined onto a longer list.
    return ", historyItem"+super.getElementNames();
  }

  public void parseChild(Element child, Map<MIFBaseObject, Element> elemMap) throws MIFDOMParserException {
    if (child.getLocalName().equals("historyItem")) {
      MIFHistoryItemXML parser = (MIFHistoryItemXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFHISTORY_ITEM, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getHistoryItemList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else
      super.parseChild(child, elemMap);
  }

  public MIFSubSystemXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeSubSystem(name, (MIFSubSystem) object);
  }

  public void composeSubSystem(String name, MIFSubSystem object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeElements(MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    super.composeElements(object);
    MIFSubSystem item = (MIFSubSystem) object;
    // History items come after all inherited elements. Each one is written by a composer picked
    // for that particular object.
    if (item.hasHistoryItems())
      for (MIFHistoryItem e : item.getHistoryItemList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFHISTORY_ITEM, e, xml).compose("historyItem", e);
  }
}
