/*
 * Reads and writes MIF generalization annotations. It adds no attributes or children of its own,
 * so content handling is inherited whole from MIFAnnotationsXML. This class only changes which
 * model object is built and adds a typed compose entry point.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFGeneralizationAnnotations;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFGeneralizationAnnotations.
 */
public class MIFGeneralizationAnnotationsXML extends MIFAnnotationsXML {

  public MIFGeneralizationAnnotationsXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    // Makes the MIFGeneralizationAnnotations that item() casts element to, so inherited parsing
    // fills this type.
    return new MIFGeneralizationAnnotations(owner);
  }

  public MIFGeneralizationAnnotations item() {
    return (MIFGeneralizationAnnotations) element;
  }

  public MIFGeneralizationAnnotationsXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    // Throws ClassCastException when given any other model type.
    composeGeneralizationAnnotations(name, (MIFGeneralizationAnnotations) object);
  }

  public void composeGeneralizationAnnotations(String name, MIFGeneralizationAnnotations object) throws OHFException, XmlPullParserException, IOException {
    // Attributes are handed over before open, and the inherited child elements are written between
    // open and close.
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }
}
