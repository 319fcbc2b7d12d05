/*
 * Reads and writes class annotations, which add no attributes or child elements of their own, so
 * all parsing and composing of content comes from the inherited annotations code. Only the model
 * object it creates and the element-writing sequence are specific to this type.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFClassAnnotations;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFClassAnnotations.
 */
public class MIFClassAnnotationsXML extends MIFAnnotationsXML {

  public MIFClassAnnotationsXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    // Supplies the concrete model type; item() casts the inherited element field back to
    // MIFClassAnnotations, so both must name the same class.
    return new MIFClassAnnotations(owner);
  }

  public MIFClassAnnotations item() {
    return (MIFClassAnnotations) element;
  }

  public MIFClassAnnotationsXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeClassAnnotations(name, (MIFClassAnnotations) object);
  }

  public void composeClassAnnotations(String name, MIFClassAnnotations object) throws OHFException, XmlPullParserException, IOException {
    // Attributes are written before the element is opened in the MIF namespace; the inherited
    // children follow, and close ends the element that open began.
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }
}
