/*
 * Reads and writes a MIF global datatype model library. It adds a schemaVersion attribute to
 * MIFDatatypeModelLibraryXML, and when no id map is passed in, it uses the item's own map.
 * Subclass and superclass steps run in opposite orders: reading handles schemaVersion before the
 * superclass's attributes, while writing emits the superclass's attributes first.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFGlobalDatatypeModelLibrary;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFGlobalDatatypeModelLibrary.
 * 
 * Attributes: schemaVersion
 */
public class MIFGlobalDatatypeModelLibraryXML extends MIFDatatypeModelLibraryXML {

  /**
   * A caller's map, when given, is shared and used in place of the item's own map. The fallback
   * calls item(), which casts the element field, so it needs the superclass constructor to have
   * set that field by this point.
   */
  public MIFGlobalDatatypeModelLibraryXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
    // a document root keeps its own id map
    if (this.idMap == null)
      this.idMap = item().getIdMap();
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    // Makes the MIFGlobalDatatypeModelLibrary that item() and the constructor's fallback depend
    // on.
    return new MIFGlobalDatatypeModelLibrary(owner);
  }

  public MIFGlobalDatatypeModelLibrary item() {
    return (MIFGlobalDatatypeModelLibrary) element;
  }

  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    // An absent schemaVersion sets the field to null on this path.
    item().setSchemaVersion(xpp.getAttributeValue(null, "schemaVersion"));
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    // An absent schemaVersion leaves the field unchanged, and any present value is accepted
    // without a check.
    if (elem.hasAttribute("schemaVersion")) {
      item().setSchemaVersion(elem.getAttribute("schemaVersion"));
      markAttribute(elem.getAttributeNode("schemaVersion"));
    }
    super.parse(elem, elemMap);
  }

  public MIFGlobalDatatypeModelLibraryXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    // Throws ClassCastException for any other model type.
    composeGlobalDatatypeModelLibrary(name, (MIFGlobalDatatypeModelLibrary) object);
  }

  public void composeGlobalDatatypeModelLibrary(String name, MIFGlobalDatatypeModelLibrary object) throws OHFException, XmlPullParserException, IOException {
    // Attributes are written before open, and children are written between open and close.
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    // The inherited attributes come first, and schemaVersion is written last.
    super.composeAttributes(object);
    MIFGlobalDatatypeModelLibrary item = (MIFGlobalDatatypeModelLibrary) object;
    xml.attribute("schemaVersion", item.getSchemaVersion(), true);
  }
}
