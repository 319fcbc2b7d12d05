/*
 * Binds the association-end annotations model type to its XML element; all attributes and children
 * come from MIFAnnotationsXML. MIFAssociationEndBaseXML obtains instances through MIFTypeRegistry
 * for its annotations child. This class supplies the matching model object on parse, and the cast
 * and element framing on compose.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociationEndAnnotations;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFAssociationEndAnnotations.
 */
public class MIFAssociationEndAnnotationsXML extends MIFAnnotationsXML {

  public MIFAssociationEndAnnotationsXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFAssociationEndAnnotations(owner);
  }

  /**
   * The cast expects element to be the MIFAssociationEndAnnotations that createElement returns.
   */
  public MIFAssociationEndAnnotations item() {
    return (MIFAssociationEndAnnotations) element;
  }

  public MIFAssociationEndAnnotationsXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeAssociationEndAnnotations(name, (MIFAssociationEndAnnotations) object);
  }

  public void composeAssociationEndAnnotations(String name, MIFAssociationEndAnnotations object) throws OHFException, XmlPullParserException, IOException {
    // Writes the attributes before opening the element, then the children, then closes it.
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }
}
