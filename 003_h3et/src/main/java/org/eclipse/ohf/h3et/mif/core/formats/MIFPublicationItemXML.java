/*
 * Parses and composes MIFPublicationItem, inheriting all attribute handling (name and title) from
 * MIFPublicationBaseXML and changing only the model object that is created and the method used to
 * write it.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFPublicationItem;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFPublicationItem.
 */
public class MIFPublicationItemXML extends MIFPublicationBaseXML {

  public MIFPublicationItemXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  /**
   * Overriding the factory is what makes the inherited parsing code fill a MIFPublicationItem;
   * item() narrows its cast to match.
   */
  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFPublicationItem(owner);
  }

  public MIFPublicationItem item() {
    return (MIFPublicationItem) element;
  }

  public MIFPublicationItemXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composePublicationItem(name, (MIFPublicationItem) object);
  }

  public void composePublicationItem(String name, MIFPublicationItem object) throws OHFException, XmlPullParserException, IOException {
    // composeAttributes and composeElements resolve to the inherited versions, so the output has
    // the same shape as MIFPublicationBaseXML produces.
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }
}
