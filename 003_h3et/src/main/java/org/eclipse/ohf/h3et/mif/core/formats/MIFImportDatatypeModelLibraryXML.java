/*
 * Reads and writes MIFImportDatatypeModelLibrary, a MIFPackageRefXML subtype that adds a repeating
 * importedDatatype child. Attributes and the other elements come from MIFPackageRefXML through
 * super calls. This class catches importedDatatype on the pull path in parseElement and on the DOM
 * path in parseChild, and writes it after the inherited elements in composeElements.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.MIFTypeRegistry;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFDatatypeImport;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.h3et.mif.core.model.MIFImportDatatypeModelLibrary;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFImportDatatypeModelLibrary.
 * 
 * Elements: importedDatatype (repeating)
 */
public class MIFImportDatatypeModelLibraryXML extends MIFPackageRefXML {

  public MIFImportDatatypeModelLibraryXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFImportDatatypeModelLibrary(owner);
  }

  public MIFImportDatatypeModelLibrary item() {
    return (MIFImportDatatypeModelLibrary) element;
  }

  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    if (xpp.getName().equals("importedDatatype")) {
      // The registry chooses the parser from the MIFDATATYPE_IMPORT kind and the xsi:type value,
      // which is null when absent. Each tag adds one entry, so three importedDatatype tags give a
      // list of three in document order.
      MIFDatatypeImportXML parser = (MIFDatatypeImportXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFDATATYPE_IMPORT, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().getImportedDatatypeList().add(parser.item());
      parser.parse(xpp, "importedDatatype");
    } else
      super.parseElement(xpp);
  }

  public String getElementNames() {
    // Returns ", importedDatatype" followed by the names MIFPackageRefXML reports.
    return ", importedDatatype"+super.getElementNames();
  }

  public void parseChild(Element child, Map<MIFBaseObject, Element> elemMap) throws MIFDOMParserException {
    if (child.getLocalName().equals("importedDatatype")) {
      // The DOM path passes the child node to getDomParser and fills the item through parseContent
      // after attaching it to the library.
      MIFDatatypeImportXML parser = (MIFDatatypeImportXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFDATATYPE_IMPORT, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getImportedDatatypeList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else
      super.parseChild(child, elemMap);
  }

  public MIFImportDatatypeModelLibraryXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeImportDatatypeModelLibrary(name, (MIFImportDatatypeModelLibrary) object);
  }

  public void composeImportDatatypeModelLibrary(String name, MIFImportDatatypeModelLibrary object) throws OHFException, XmlPullParserException, IOException {
    // This class adds no attributes, so composeAttributes writes only those of MIFPackageRefXML
    // before open.
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeElements(MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    super.composeElements(object);
    MIFImportDatatypeModelLibrary item = (MIFImportDatatypeModelLibrary) object;
    // Inherited elements come first; imported datatypes follow in list order, each through the
    // composer the registry picks for that entry.
    if (item.hasImportedDatatypes())
      for (MIFDatatypeImport e : item.getImportedDatatypeList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFDATATYPE_IMPORT, e, xml).compose("importedDatatype", e);
  }
}
