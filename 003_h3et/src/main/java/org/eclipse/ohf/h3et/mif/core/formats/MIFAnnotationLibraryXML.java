/*
 * Reads and writes an annotation library element into a MIFAnnotationLibrary, extending what
 * MIFPackageXML handles with two children. importAnnotationLibrary may occur many times and is
 * collected into a list. annotations is a single child held by a setter. Parsing takes either the
 * pull path (parse, then parseElement per child) or the DOM path (parseChild per child), and each
 * child is parsed by a parser fetched from MIFTypeRegistry. Composing writes the superclass
 * content first and then these children.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;

import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.MIFTypeRegistry;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFAnnotationLibrary;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MIFAnnotationLibraryXML extends MIFPackageXML {

  public MIFAnnotationLibraryXML(MIFBaseObject context, ParsingInformation info, Map<String,MIFBaseObject> idMap) {
    super(context, info, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject context) {
    return new MIFAnnotationLibrary(context);
  }

  public MIFAnnotationLibrary item() {
    return (MIFAnnotationLibrary) element;
  }

  /**
   * Reads attributes on the start tag, dispatches each child start tag and skips text. It then
   * requires the END_TAG named rootName and steps past it.
   */
  public void parse(XmlPullParser xpp, String rootName) throws XmlPullParserException, IOException, OHFException {
    parseAttributes(xpp);
    xpp.next();
    while (xpp.getEventType() == XmlPullParser.START_TAG || xpp.getEventType() == XmlPullParser.TEXT) {
      if (xpp.getEventType() == XmlPullParser.TEXT)
        xpp.next();
      else
        parseElement(xpp);
    }
    if (xpp.getEventType() != XmlPullParser.END_TAG)
      throw new XmlPullParserException("\tXML is wrongly formed");
    else if (!xpp.getName().equals(rootName))
      throw new XmlPullParserException("\tXML has been wrongly processed - expected '"+rootName+"' found '"+xpp.getName()+"'");
    else
      xpp.next();
  }

  /**
   * Each importAnnotationLibrary is appended to the list, so document order is kept and repeats
   * accumulate. annotations goes through setAnnotations, so a second occurrence replaces the
   * first. The registry picks each child parser from the element type and xsi:type, and the child
   * is attached before its content is parsed.
   */
  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    if (xpp.getName().equals("importAnnotationLibrary")) {
      MIFPackageRefXML parser = (MIFPackageRefXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFPACKAGE_REF, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap);
      item().getImportAnnotationLibraryList().add(parser.item());
      parser.parse(xpp, "importAnnotationLibrary");
    } else if (xpp.getName().equals("annotations")) {
      MIFLibraryAnnotationsXML parser = (MIFLibraryAnnotationsXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFLIBRARY_ANNOTATIONS, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap);
      item().setAnnotations(parser.item());
      parser.parse(xpp, "annotations");
    } else
      super.parseElement(xpp);
  }

  /**
   * Lists the two child names this class adds, each preceded by ", ", ahead of the superclass
   * names.
   */
  public String getElementNames() {
    return ", importAnnotationLibrary, annotations" + super.getElementNames();
  }


  /**
   * Same dispatch as parseElement, but over DOM children, with content read through parseContent.
   */
  public void parseChild(Element child, Map<MIFBaseObject, Element> elementMap) throws MIFDOMParserException {
    if (child.getLocalName().equals("importAnnotationLibrary")) {
      MIFPackageRefXML parser = (MIFPackageRefXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFPACKAGE_REF, child.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap, child);
      item().getImportAnnotationLibraryList().add(parser.item());
      parser.parseContent(child, elementMap);
    } else if (child.getLocalName().equals("annotations")) {
      MIFLibraryAnnotationsXML parser = (MIFLibraryAnnotationsXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFLIBRARY_ANNOTATIONS, child.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap, child);
      item().setAnnotations(parser.item());
      parser.parseContent(child, elementMap);
    } else
      super.parseChild(child, elementMap);
  }
  
  public MIFAnnotationLibraryXML(XMLWriter xml) {
    super(xml);
  }
  
  public void compose(String name, MIFBaseObject e) throws OHFException, XmlPullParserException, IOException {
    composeAnnotationLibrary(name, (MIFAnnotationLibrary) e);
  }
  
  /**
   * Attributes are handled before xml.open writes the start tag, and the children are written
   * between open and close.
   */
  public void composeAnnotationLibrary(String name, MIFAnnotationLibrary element) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(element);
    xml.open("urn:hl7-org:v3/mif2",name);
    composeElements(element);
    xml.close();
  }

  /**
   * Output order is the superclass children, then every import in list order, then annotations.
   * The import loop runs only when hasImportAnnotationLibrarys is true.
   */
  protected void composeElements(MIFBaseObject element) throws OHFException, XmlPullParserException, IOException {
    super.composeElements(element);
    MIFAnnotationLibrary e = (MIFAnnotationLibrary) element;
    if (e.hasImportAnnotationLibrarys()) {
      for (MIFPackageRef n : e.getImportAnnotationLibraryList()) {
        MIFTypeRegistry.getComposer(MIFElementType.MIFPACKAGE_REF, n, xml).compose("importAnnotationLibrary", n);
      }
    }
    if (e.hasAnnotations()) {
      MIFTypeRegistry.getComposer(MIFElementType.MIFLIBRARY_ANNOTATIONS, e.getAnnotations(), xml).compose("annotations", e.getAnnotations());
    }
  }

}
