/*
 * Maps a MIFDocumentProfile to and from MIF XML and inherits all attribute and element handling
 * from MIFPackageRefXML. Only the created model type and the casts in item and compose differ.
 * composeDocumentProfile writes the attributes, opens the caller-named element, writes the
 * inherited children and closes it.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFDocumentProfile;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFDocumentProfile.
 */
public class MIFDocumentProfileXML extends MIFPackageRefXML {

  public MIFDocumentProfileXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFDocumentProfile(owner);
  }

  public MIFDocumentProfile item() {
    return (MIFDocumentProfile) element;
  }

  public MIFDocumentProfileXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    // Throws ClassCastException for an object that is not a MIFDocumentProfile.
    composeDocumentProfile(name, (MIFDocumentProfile) object);
  }

  public void composeDocumentProfile(String name, MIFDocumentProfile object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }
}
