package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFImportDatatypeModelLibrary;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFImportDatatypeModelLibrary.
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

  public MIFImportDatatypeModelLibraryXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeImportDatatypeModelLibrary(name, (MIFImportDatatypeModelLibrary) object);
  }

  public void composeImportDatatypeModelLibrary(String name, MIFImportDatatypeModelLibrary object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }
}
