/*
 * Reads and writes a MIF formal constraint. It adds no attributes or children of its own, so all
 * reading and writing of content is inherited from MIFBasicAnnotationXML; this class only supplies
 * the model type and a typed write entry point.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFFormalConstraint;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFFormalConstraint.
 */
public class MIFFormalConstraintXML extends MIFBasicAnnotationXML {

  public MIFFormalConstraintXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  /**
   * Makes the MIFFormalConstraint that item() casts element to.
   */
  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFFormalConstraint(owner);
  }

  public MIFFormalConstraint item() {
    return (MIFFormalConstraint) element;
  }

  public MIFFormalConstraintXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    // Throws ClassCastException when given an object that is not a MIFFormalConstraint.
    composeFormalConstraint(name, (MIFFormalConstraint) object);
  }

  public void composeFormalConstraint(String name, MIFFormalConstraint object) throws OHFException, XmlPullParserException, IOException {
    // Attributes are written before open, and child elements are written between open and close.
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }
}
