/*
 * Maps a MIFDeprecationInfo to and from MIF XML. It reuses the annotation handling of
 * MIFBasicAnnotationXML and adds no attributes or elements of its own. The owner,
 * ParsingInformation and id-map constructor prepares parsing; the XMLWriter constructor prepares
 * writing.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFDeprecationInfo;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFDeprecationInfo.
 */
public class MIFDeprecationInfoXML extends MIFBasicAnnotationXML {

  public MIFDeprecationInfoXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFDeprecationInfo(owner);
  }

  public MIFDeprecationInfo item() {
    // Throws ClassCastException if the inherited element holds anything other than a
    // MIFDeprecationInfo.
    return (MIFDeprecationInfo) element;
  }

  public MIFDeprecationInfoXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeDeprecationInfo(name, (MIFDeprecationInfo) object);
  }

  public void composeDeprecationInfo(String name, MIFDeprecationInfo object) throws OHFException, XmlPullParserException, IOException {
    // Attributes are handled before xml.open and child elements between open and close, so both
    // belong to the element being written.
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }
}
