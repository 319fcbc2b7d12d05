/*
 * Maps a MIFDiagramGraphicInformation to and from MIF XML and adds nothing to what
 * MIFBaseObjectXML reads and writes. Parsing is set up with an owner, the shared
 * ParsingInformation and the id map, while composing needs only an XMLWriter. The caller of
 * compose supplies the element name, so the same object can be written under any tag.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObjectXML;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFDiagramGraphicInformation;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFDiagramGraphicInformation.
 */
public class MIFDiagramGraphicInformationXML extends MIFBaseObjectXML {

  public MIFDiagramGraphicInformationXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFDiagramGraphicInformation(owner);
  }

  public MIFDiagramGraphicInformation item() {
    return (MIFDiagramGraphicInformation) element;
  }

  public MIFDiagramGraphicInformationXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    // Throws ClassCastException if the object is not a MIFDiagramGraphicInformation.
    composeDiagramGraphicInformation(name, (MIFDiagramGraphicInformation) object);
  }

  public void composeDiagramGraphicInformation(String name, MIFDiagramGraphicInformation object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }
}
