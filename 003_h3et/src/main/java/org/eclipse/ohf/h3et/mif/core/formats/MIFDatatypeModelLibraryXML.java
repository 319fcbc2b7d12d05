/*
 * Converts a datatype model library between MIF XML and a MIFDatatypeModelLibrary object in both
 * directions, on top of the package handling inherited from MIFPackageXML. Reading runs through a
 * pull parser in parseElement or a DOM tree in parseChild. Both dispatch on the child element
 * name, get a parser for the matching element type from MIFTypeRegistry, attach that parser's new
 * object to this library, and then let it consume the child. Names not handled here fall through
 * to the superclass. Writing goes through compose, then composeDatatypeModelLibrary, then
 * composeElements, which writes the inherited children before delegating each of this class's
 * children to a registry composer.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.MIFTypeRegistry;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFDatatype;
import org.eclipse.ohf.h3et.mif.core.model.MIFDatatypeModelLibrary;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFDatatypeModelLibrary.
 * 
 * Elements: importedVocabularyModelPackage, importDatatypeModelLibrary, importAnnotationLibrary, datatype (repeating)
 */
public class MIFDatatypeModelLibraryXML extends MIFPackageXML {

  /**
   * Parsing constructor; the inherited information and idMap fields set here are what every child
   * parser obtained below receives.
   */
  public MIFDatatypeModelLibraryXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  /**
   * Supplies a fresh library owned by owner; item() casts the inherited element back to
   * MIFDatatypeModelLibrary, so the two must agree.
   */
  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFDatatypeModelLibrary(owner);
  }

  public MIFDatatypeModelLibrary item() {
    return (MIFDatatypeModelLibrary) element;
  }

  /**
   * The child object is attached before parser.parse runs, so it is already on the library even if
   * parsing its content throws. The three imports are set, so a repeated tag replaces the earlier
   * object, while each datatype tag is appended to the datatype list in document order.
   */
  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    if (xpp.getName().equals("importedVocabularyModelPackage")) {
      // The xsi:type value, null when absent, goes to the registry along with the element type;
      // the returned parser must be a MIFPackageRefXML or a subclass, or the cast throws
      // ClassCastException.
      MIFPackageRefXML parser = (MIFPackageRefXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFPACKAGE_REF, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().setImportedVocabularyModelPackage(parser.item());
      parser.parse(xpp, "importedVocabularyModelPackage");
    } else if (xpp.getName().equals("importDatatypeModelLibrary")) {
      MIFImportDatatypeModelLibraryXML parser = (MIFImportDatatypeModelLibraryXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFIMPORT_DATATYPE_MODEL_LIBRARY, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().setImportDatatypeModelLibrary(parser.item());
      parser.parse(xpp, "importDatatypeModelLibrary");
    } else if (xpp.getName().equals("importAnnotationLibrary")) {
      // Same parser type as importedVocabularyModelPackage; only the setter and the tag name
      // passed to parse differ.
      MIFPackageRefXML parser = (MIFPackageRefXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFPACKAGE_REF, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().setImportAnnotationLibrary(parser.item());
      parser.parse(xpp, "importAnnotationLibrary");
    } else if (xpp.getName().equals("datatype")) {
      MIFDatatypeXML parser = (MIFDatatypeXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFDATATYPE, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().getDatatypeList().add(parser.item());
      parser.parse(xpp, "datatype");
    } else
      super.parseElement(xpp);
  }

  /**
   * The leading comma lets these names join onto the list built by the chain of getElementNames
   * calls, with the superclass names appended last.
   */
  public String getElementNames() {
    return ", importedVocabularyModelPackage, importDatatypeModelLibrary, importAnnotationLibrary, datatype"+super.getElementNames();
  }

  /**
   * DOM counterpart of parseElement with the same names and the same set-or-append rules; the
   * child Element also goes to getDomParser, and elemMap is passed on unchanged to parseContent.
   */
  public void parseChild(Element child, Map<MIFBaseObject, Element> elemMap) throws MIFDOMParserException {
    if (child.getLocalName().equals("importedVocabularyModelPackage")) {
      MIFPackageRefXML parser = (MIFPackageRefXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFPACKAGE_REF, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().setImportedVocabularyModelPackage(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("importDatatypeModelLibrary")) {
      MIFImportDatatypeModelLibraryXML parser = (MIFImportDatatypeModelLibraryXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFIMPORT_DATATYPE_MODEL_LIBRARY, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().setImportDatatypeModelLibrary(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("importAnnotationLibrary")) {
      MIFPackageRefXML parser = (MIFPackageRefXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFPACKAGE_REF, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().setImportAnnotationLibrary(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("datatype")) {
      MIFDatatypeXML parser = (MIFDatatypeXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFDATATYPE, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getDatatypeList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else
      super.parseChild(child, elemMap);
  }

  public MIFDatatypeModelLibraryXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeDatatypeModelLibrary(name, (MIFDatatypeModelLibrary) object);
  }

  /**
   * Attributes are emitted before xml.open and children after it, and xml.close ends the element;
   * this class adds no attributes, so the inherited composeAttributes does all of that work.
   */
  public void composeDatatypeModelLibrary(String name, MIFDatatypeModelLibrary object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeElements(MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    // Inherited package children are written first, then the three imports and the datatypes, in
    // the order listed in the class comment.
    super.composeElements(object);
    MIFDatatypeModelLibrary item = (MIFDatatypeModelLibrary) object;
    if (item.hasImportedVocabularyModelPackage())
      MIFTypeRegistry.getComposer(MIFElementType.MIFPACKAGE_REF, item.getImportedVocabularyModelPackage(), xml).compose("importedVocabularyModelPackage", item.getImportedVocabularyModelPackage());
    if (item.hasImportDatatypeModelLibrary())
      MIFTypeRegistry.getComposer(MIFElementType.MIFIMPORT_DATATYPE_MODEL_LIBRARY, item.getImportDatatypeModelLibrary(), xml).compose("importDatatypeModelLibrary", item.getImportDatatypeModelLibrary());
    if (item.hasImportAnnotationLibrary())
      MIFTypeRegistry.getComposer(MIFElementType.MIFPACKAGE_REF, item.getImportAnnotationLibrary(), xml).compose("importAnnotationLibrary", item.getImportAnnotationLibrary());
    // Nothing is written when hasDatatypes is false; otherwise each entry is passed to the
    // registry to get its own composer and is written in list order.
    if (item.hasDatatypes())
      for (MIFDatatype e : item.getDatatypeList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFDATATYPE, e, xml).compose("datatype", e);
  }
}
