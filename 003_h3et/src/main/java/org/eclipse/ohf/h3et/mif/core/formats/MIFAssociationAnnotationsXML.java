/*
 * Binds the association annotations model type to its XML element and reuses MIFAnnotationsXML for
 * every attribute and child it reads or writes. The only overrides are the factory that creates a
 * MIFAssociationAnnotations when parsing, the typed item accessor, and compose. compose casts the
 * object and writes it as a named element in the MIF namespace.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociationAnnotations;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFAssociationAnnotations.
 */
public class MIFAssociationAnnotationsXML extends MIFAnnotationsXML {

  public MIFAssociationAnnotationsXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFAssociationAnnotations(owner);
  }

  public MIFAssociationAnnotations item() {
    return (MIFAssociationAnnotations) element;
  }

  public MIFAssociationAnnotationsXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeAssociationAnnotations(name, (MIFAssociationAnnotations) object);
  }

  public void composeAssociationAnnotations(String name, MIFAssociationAnnotations object) throws OHFException, XmlPullParserException, IOException {
    // Attributes go out before xml.open, and inherited children go out between open and close.
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }
}
