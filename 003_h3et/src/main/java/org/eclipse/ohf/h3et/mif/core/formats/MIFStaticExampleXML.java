/*
 * Reads and writes a MIFStaticExample element; it adds no attributes or children of its own, so
 * all content handling comes from MIFBasicAnnotationXML. The three-argument constructor and
 * createElement serve parsing, while the XMLWriter constructor and the compose methods serve
 * writing.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticExample;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFStaticExample.
 */
public class MIFStaticExampleXML extends MIFBasicAnnotationXML {

  public MIFStaticExampleXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFStaticExample(owner);
  }

  public MIFStaticExample item() {
    // The cast assumes the inherited element field holds a MIFStaticExample, such as the one
    // createElement builds.
    return (MIFStaticExample) element;
  }

  public MIFStaticExampleXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeStaticExample(name, (MIFStaticExample) object);
  }

  /**
   * The order of calls matters: attributes are handed to the writer before the element named by
   * name is opened, and children are written between open and close so they nest inside it.
   */
  public void composeStaticExample(String name, MIFStaticExample object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }
}
