/*
 * Reads and writes MIFInteractionProfileAnnotations with the same XML form as MIFAnnotationsXML.
 * It overrides only the factory, the typed accessor and the compose entry points, so all
 * attributes and elements are parsed and composed by inherited methods.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFInteractionProfileAnnotations;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFInteractionProfileAnnotations.
 */
public class MIFInteractionProfileAnnotationsXML extends MIFAnnotationsXML {

  public MIFInteractionProfileAnnotationsXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  /**
   * Supplies the profile-specific model object; this is the only thing that separates parsing here
   * from MIFAnnotationsXML.
   */
  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFInteractionProfileAnnotations(owner);
  }

  public MIFInteractionProfileAnnotations item() {
    return (MIFInteractionProfileAnnotations) element;
  }

  public MIFInteractionProfileAnnotationsXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeInteractionProfileAnnotations(name, (MIFInteractionProfileAnnotations) object);
  }

  public void composeInteractionProfileAnnotations(String name, MIFInteractionProfileAnnotations object) throws OHFException, XmlPullParserException, IOException {
    // Same order as the other composers: inherited attributes, open under NS_MIF, inherited
    // elements, close.
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }
}
