/*
 * Reads and writes a MIFVocabularyModel, a package that adds a repeating codeSystem child to
 * MIFPackageXML. Both read paths catch codeSystem: parseElement for a pull parser and parseChild
 * for a DOM element. Each gets a MIFCodeSystemXML from MIFTypeRegistry using xsi:type, attaches
 * its object to the code system list, and then parses its content. All other names go to the
 * superclass. compose writes attributes, opens the element, writes inherited elements and then
 * each code system, and closes it.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.MIFTypeRegistry;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFCodeSystem;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.h3et.mif.core.model.MIFVocabularyModel;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFVocabularyModel.
 * 
 * Elements: codeSystem (repeating)
 */
public class MIFVocabularyModelXML extends MIFPackageXML {

  public MIFVocabularyModelXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFVocabularyModel(owner);
  }

  public MIFVocabularyModel item() {
    return (MIFVocabularyModel) element;
  }

  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    if (xpp.getName().equals("codeSystem")) {
      // The cast requires the registry to return a MIFCodeSystemXML or a subclass for
      // MIFCODE_SYSTEM; any other parser ends the parse with ClassCastException.
      MIFCodeSystemXML parser = (MIFCodeSystemXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFCODE_SYSTEM, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      // Code systems are appended in document order, each one before its content is parsed.
      item().getCodeSystemList().add(parser.item());
      parser.parse(xpp, "codeSystem");
    } else
      super.parseElement(xpp);
  }

  public String getElementNames() {
    // Uses the leading-comma form, e.g. ", codeSystem" followed by the package element names from
    // the superclass.
    return ", codeSystem"+super.getElementNames();
  }

  public void parseChild(Element child, Map<MIFBaseObject, Element> elemMap) throws MIFDOMParserException {
    if (child.getLocalName().equals("codeSystem")) {
      // Same dispatch as the pull path, except that the registry also receives the DOM element
      // itself.
      MIFCodeSystemXML parser = (MIFCodeSystemXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFCODE_SYSTEM, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getCodeSystemList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else
      super.parseChild(child, elemMap);
  }

  public MIFVocabularyModelXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeVocabularyModel(name, (MIFVocabularyModel) object);
  }

  public void composeVocabularyModel(String name, MIFVocabularyModel object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeElements(MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    super.composeElements(object);
    MIFVocabularyModel item = (MIFVocabularyModel) object;
    // Guarded by hasCodeSystems. Each code system is then written after the inherited elements, in
    // list order, by a composer chosen for that object.
    if (item.hasCodeSystems())
      for (MIFCodeSystem e : item.getCodeSystemList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFCODE_SYSTEM, e, xml).compose("codeSystem", e);
  }
}
