/*
 * Reads and writes a library annotations object as XML by reusing the annotations parser and
 * composer it extends, with only the model type swapped in through createElement and item(). The
 * owner constructor is for reading. The writer constructor serves compose, which writes
 * attributes, opens the named element, writes the inherited children and closes it.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFLibraryAnnotations;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFLibraryAnnotations.
 */
public class MIFLibraryAnnotationsXML extends MIFAnnotationsXML {

  public MIFLibraryAnnotationsXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFLibraryAnnotations(owner);
  }

  public MIFLibraryAnnotations item() {
    return (MIFLibraryAnnotations) element;
  }

  public MIFLibraryAnnotationsXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeLibraryAnnotations(name, (MIFLibraryAnnotations) object);
  }

  /**
   * Attributes come first so they land on the start tag that open writes; the cast in compose
   * fails for any other model type.
   */
  public void composeLibraryAnnotations(String name, MIFLibraryAnnotations object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }
}
