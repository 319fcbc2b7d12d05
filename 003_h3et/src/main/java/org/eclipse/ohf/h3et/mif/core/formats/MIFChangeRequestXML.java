/*
 * Reads and writes a change request, which adds no attributes or child elements of its own, so all
 * parsing and composing of content is inherited from the basic-annotation code. Only the model
 * object it creates and the element-writing sequence are specific to this type.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFChangeRequest;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFChangeRequest.
 */
public class MIFChangeRequestXML extends MIFBasicAnnotationXML {

  public MIFChangeRequestXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    // Supplies the concrete model type; item() casts the inherited element field back to
    // MIFChangeRequest, so both must name the same class.
    return new MIFChangeRequest(owner);
  }

  public MIFChangeRequest item() {
    return (MIFChangeRequest) element;
  }

  public MIFChangeRequestXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeChangeRequest(name, (MIFChangeRequest) object);
  }

  public void composeChangeRequest(String name, MIFChangeRequest object) throws OHFException, XmlPullParserException, IOException {
    // Attributes are written first, then the element is opened in the MIF namespace, filled with
    // the inherited children and closed; open and close must stay paired.
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }
}
