/*
 * Parses and composes MIFRelationship, which adds no attributes or child elements of its own, so
 * all parsed and written content comes from MIFBaseObjectXML.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObjectXML;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFRelationship;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFRelationship.
 */
public class MIFRelationshipXML extends MIFBaseObjectXML {

  public MIFRelationshipXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  /**
   * Only the created model type differs from the base parser; item() casts the inherited element
   * to MIFRelationship.
   */
  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFRelationship(owner);
  }

  public MIFRelationship item() {
    return (MIFRelationship) element;
  }

  public MIFRelationshipXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeRelationship(name, (MIFRelationship) object);
  }

  public void composeRelationship(String name, MIFRelationship object) throws OHFException, XmlPullParserException, IOException {
    // Writes the inherited attributes, opens the element under the MIF namespace with the given
    // name, writes the inherited children and closes it.
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }
}
