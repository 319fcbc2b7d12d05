/*
 * Maps a MIFDocumentation to and from MIF XML. It carries three single-valued cascadable
 * annotations (definition, description, rationale) and three repeating lists of design comments,
 * open issues and other annotations. Both the pull-parser and DOM paths match a child by name and
 * get a typed parser from MIFTypeRegistry using the element type and the child's xsi:type. They
 * attach the parser's new item to this documentation and only then let the parser read the child.
 * Unmatched names go to MIFBaseObjectXML, and composing writes the base elements first, then the
 * six kinds in a fixed order.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.MIFTypeRegistry;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObjectXML;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFDesignComment;
import org.eclipse.ohf.h3et.mif.core.model.MIFDocumentation;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.h3et.mif.core.model.MIFOpenIssue;
import org.eclipse.ohf.h3et.mif.core.model.MIFOtherAnnotation;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFDocumentation.
 * 
 * Elements: definition, description, rationale, designComments (repeating), openIssue (repeating), otherAnnotation (repeating)
 */
public class MIFDocumentationXML extends MIFBaseObjectXML {

  public MIFDocumentationXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFDocumentation(owner);
  }

  public MIFDocumentation item() {
    return (MIFDocumentation) element;
  }

  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    // Each branch attaches the child item to the model before parsing it, so the object is linked
    // to its owner even when the nested parse throws.
    if (xpp.getName().equals("definition")) {
      MIFCascadableAnnotationXML parser = (MIFCascadableAnnotationXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFCASCADABLE_ANNOTATION, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      // Definition, description and rationale share the MIFCASCADABLE_ANNOTATION parser type and
      // differ only in which setter receives the item. A second occurrence of the same tag
      // therefore calls that setter again instead of adding to a list.
      item().setDefinition(parser.item());
      parser.parse(xpp, "definition");
    } else if (xpp.getName().equals("description")) {
      MIFCascadableAnnotationXML parser = (MIFCascadableAnnotationXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFCASCADABLE_ANNOTATION, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().setDescription(parser.item());
      parser.parse(xpp, "description");
    } else if (xpp.getName().equals("rationale")) {
      MIFCascadableAnnotationXML parser = (MIFCascadableAnnotationXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFCASCADABLE_ANNOTATION, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().setRationale(parser.item());
      parser.parse(xpp, "rationale");
    } else if (xpp.getName().equals("designComments")) {
      MIFDesignCommentXML parser = (MIFDesignCommentXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFDESIGN_COMMENT, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      // The tag is designComments and each occurrence appends to getDesignCommentsList, so two
      // designComments children yield a list of two, in the order they were read.
      item().getDesignCommentsList().add(parser.item());
      parser.parse(xpp, "designComments");
    } else if (xpp.getName().equals("openIssue")) {
      MIFOpenIssueXML parser = (MIFOpenIssueXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFOPEN_ISSUE, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().getOpenIssueList().add(parser.item());
      parser.parse(xpp, "openIssue");
    } else if (xpp.getName().equals("otherAnnotation")) {
      MIFOtherAnnotationXML parser = (MIFOtherAnnotationXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFOTHER_ANNOTATION, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().getOtherAnnotationList().add(parser.item());
      parser.parse(xpp, "otherAnnotation");
    } else
      super.parseElement(xpp);
  }

  public String getElementNames() {
    // Lists the six names handled here ahead of the superclass names, each preceded by a comma and
    // a space.
    return ", definition, description, rationale, designComments, openIssue, otherAnnotation"+super.getElementNames();
  }

  public void parseChild(Element child, Map<MIFBaseObject, Element> elemMap) throws MIFDOMParserException {
    if (child.getLocalName().equals("definition")) {
      // The DOM branches mirror parseElement. They get their parser from getDomParser, which also
      // receives the child, and read that child with parseContent.
      MIFCascadableAnnotationXML parser = (MIFCascadableAnnotationXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFCASCADABLE_ANNOTATION, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().setDefinition(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("description")) {
      MIFCascadableAnnotationXML parser = (MIFCascadableAnnotationXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFCASCADABLE_ANNOTATION, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().setDescription(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("rationale")) {
      MIFCascadableAnnotationXML parser = (MIFCascadableAnnotationXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFCASCADABLE_ANNOTATION, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().setRationale(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("designComments")) {
      // Repeating children are appended in the order parseChild is called for them, and that call
      // order sets their order in the list.
      MIFDesignCommentXML parser = (MIFDesignCommentXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFDESIGN_COMMENT, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getDesignCommentsList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("openIssue")) {
      MIFOpenIssueXML parser = (MIFOpenIssueXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFOPEN_ISSUE, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getOpenIssueList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("otherAnnotation")) {
      MIFOtherAnnotationXML parser = (MIFOtherAnnotationXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFOTHER_ANNOTATION, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getOtherAnnotationList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else
      super.parseChild(child, elemMap);
  }

  public MIFDocumentationXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeDocumentation(name, (MIFDocumentation) object);
  }

  public void composeDocumentation(String name, MIFDocumentation object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeElements(MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    super.composeElements(object);
    MIFDocumentation item = (MIFDocumentation) object;
    // Each single-valued part is written only when present, and the superclass elements written
    // above always come first.
    if (item.hasDefinition())
      MIFTypeRegistry.getComposer(MIFElementType.MIFCASCADABLE_ANNOTATION, item.getDefinition(), xml).compose("definition", item.getDefinition());
    if (item.hasDescription())
      MIFTypeRegistry.getComposer(MIFElementType.MIFCASCADABLE_ANNOTATION, item.getDescription(), xml).compose("description", item.getDescription());
    if (item.hasRationale())
      MIFTypeRegistry.getComposer(MIFElementType.MIFCASCADABLE_ANNOTATION, item.getRationale(), xml).compose("rationale", item.getRationale());
    // Output order is fixed as definition, description, rationale, designComments, openIssue,
    // otherAnnotation, whatever order the children had when parsed. For example, an input with
    // openIssue before definition is written back with definition first.
    if (item.hasDesignCommentses())
      for (MIFDesignComment e : item.getDesignCommentsList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFDESIGN_COMMENT, e, xml).compose("designComments", e);
    if (item.hasOpenIssues())
      for (MIFOpenIssue e : item.getOpenIssueList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFOPEN_ISSUE, e, xml).compose("openIssue", e);
    // Each list entry is handed to getComposer itself along with the element type, and the entries
    // are written in list order.
    if (item.hasOtherAnnotations())
      for (MIFOtherAnnotation e : item.getOtherAnnotationList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFOTHER_ANNOTATION, e, xml).compose("otherAnnotation", e);
  }
}
