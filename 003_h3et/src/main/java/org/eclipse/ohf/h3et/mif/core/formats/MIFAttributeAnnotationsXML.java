/*
 * Reads and writes the XML form of MIFAttributeAnnotations without any attributes or children of
 * its own. All parsing and content writing is inherited from the annotations handler; this class
 * supplies only the model type and the wrapping element.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFAttributeAnnotations;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFAttributeAnnotations.
 */
public class MIFAttributeAnnotationsXML extends MIFAnnotationsXML {

  public MIFAttributeAnnotationsXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFAttributeAnnotations(owner);
  }

  public MIFAttributeAnnotations item() {
    return (MIFAttributeAnnotations) element;
  }

  public MIFAttributeAnnotationsXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeAttributeAnnotations(name, (MIFAttributeAnnotations) object);
  }

  /**
   * The attributes and children come from the superclass. This method only opens the element under
   * NS_MIF with the given name, after the attributes are handed over and before the children.
   */
  public void composeAttributeAnnotations(String name, MIFAttributeAnnotations object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }
}
