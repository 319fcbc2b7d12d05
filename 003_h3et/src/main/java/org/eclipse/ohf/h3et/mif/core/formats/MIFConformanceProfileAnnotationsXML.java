/*
 * Reads and writes conformance profile annotations, adding no attributes or child elements of its
 * own. Parsing relies entirely on the inherited MIFAnnotationsXML handling, with createElement
 * supplying a MIFConformanceProfileAnnotations as the object being filled. compose writes the
 * attributes, opens the named element in the MIF namespace, writes the inherited elements and
 * closes it.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFConformanceProfileAnnotations;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFConformanceProfileAnnotations.
 */
public class MIFConformanceProfileAnnotationsXML extends MIFAnnotationsXML {

  public MIFConformanceProfileAnnotationsXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFConformanceProfileAnnotations(owner);
  }

  /**
   * Narrows the inherited element field; the cast throws ClassCastException if element holds
   * another type.
   */
  public MIFConformanceProfileAnnotations item() {
    return (MIFConformanceProfileAnnotations) element;
  }

  public MIFConformanceProfileAnnotationsXML(XMLWriter xml) {
    super(xml);
  }

  /**
   * The cast throws ClassCastException when compose is given any MIFBaseObject that is not
   * MIFConformanceProfileAnnotations.
   */
  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeConformanceProfileAnnotations(name, (MIFConformanceProfileAnnotations) object);
  }

  public void composeConformanceProfileAnnotations(String name, MIFConformanceProfileAnnotations object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }
}
