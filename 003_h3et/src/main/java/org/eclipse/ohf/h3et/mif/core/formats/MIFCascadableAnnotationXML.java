/*
 * Reads and writes a cascadable annotation, which adds no attributes or child elements of its own,
 * so every attribute and child is parsed and composed by the inherited basic-annotation code. Only
 * the model object it creates and the method that writes the element are specific to this type.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFCascadableAnnotation;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFCascadableAnnotation.
 */
public class MIFCascadableAnnotationXML extends MIFBasicAnnotationXML {

  public MIFCascadableAnnotationXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    // Supplies the concrete model type; item() casts the inherited element field to this same
    // class, so the two must stay in step.
    return new MIFCascadableAnnotation(owner);
  }

  public MIFCascadableAnnotation item() {
    return (MIFCascadableAnnotation) element;
  }

  public MIFCascadableAnnotationXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeCascadableAnnotation(name, (MIFCascadableAnnotation) object);
  }

  public void composeCascadableAnnotation(String name, MIFCascadableAnnotation object) throws OHFException, XmlPullParserException, IOException {
    // Attributes are written first, then the element is opened in the MIF namespace, filled with
    // the inherited child elements and closed, and close must pair with that open.
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }
}
