/*
 * Reads and writes a model element as XML with no fields of its own: createElement and item() fix
 * the model type, and all parsing and composing comes from the base parser and composer. The owner
 * constructor is for reading, and the writer constructor is for writing through compose.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObjectXML;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFModelElement;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFModelElement.
 */
public class MIFModelElementXML extends MIFBaseObjectXML {

  public MIFModelElementXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFModelElement(owner);
  }

  public MIFModelElement item() {
    return (MIFModelElement) element;
  }

  public MIFModelElementXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeModelElement(name, (MIFModelElement) object);
  }

  /**
   * Attributes must be set before open so they go on the start tag; children are written between
   * open and close.
   */
  public void composeModelElement(String name, MIFModelElement object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }
}
