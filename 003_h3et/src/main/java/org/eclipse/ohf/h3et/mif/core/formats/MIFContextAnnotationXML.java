/*
 * Reads and writes a context annotation, which adds no attributes or child elements to the basic
 * annotation form. All parsing is inherited from MIFBasicAnnotationXML, with createElement making
 * the filled object a MIFContextAnnotation. compose writes attributes, opens the named MIF
 * element, writes elements and closes it.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFContextAnnotation;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFContextAnnotation.
 */
public class MIFContextAnnotationXML extends MIFBasicAnnotationXML {

  public MIFContextAnnotationXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFContextAnnotation(owner);
  }

  /**
   * Narrows the inherited element field; it throws ClassCastException if element holds another
   * type.
   */
  public MIFContextAnnotation item() {
    return (MIFContextAnnotation) element;
  }

  public MIFContextAnnotationXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeContextAnnotation(name, (MIFContextAnnotation) object);
  }

  public void composeContextAnnotation(String name, MIFContextAnnotation object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }
}
