/*
 * Maps a MIFDiagramElement to and from MIF XML, with no fields beyond those MIFBaseObjectXML
 * parses and composes. One constructor prepares parsing with an owner, parsing state and id map;
 * the other prepares writing through an XMLWriter. Compose writes the base attributes, opens the
 * named element, writes the base children and closes it.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObjectXML;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFDiagramElement;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFDiagramElement.
 */
public class MIFDiagramElementXML extends MIFBaseObjectXML {

  public MIFDiagramElementXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFDiagramElement(owner);
  }

  public MIFDiagramElement item() {
    // Casts the inherited element and throws ClassCastException if it holds another type.
    return (MIFDiagramElement) element;
  }

  public MIFDiagramElementXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeDiagramElement(name, (MIFDiagramElement) object);
  }

  public void composeDiagramElement(String name, MIFDiagramElement object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }
}
