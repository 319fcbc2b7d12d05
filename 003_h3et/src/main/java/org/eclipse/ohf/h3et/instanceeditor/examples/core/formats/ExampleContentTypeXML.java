/*
 * Maps a content type between XML and its model object in three ways: a pull parser, a DOM parser
 * and a writer. On reading, attributes come first. Each child is then matched by local name in the
 * example namespace and handed to a parser that ExampleTypeRegistry picks from the element type
 * and xsi:type. Every unmatched child, and any text that is not only white space, is merged into
 * one ExampleXmlContent. On writing, attributes are set before the element is opened, then
 * children are written in a fixed order with the free content last. appendTo is itself a content
 * type, so one content type can nest inside another.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.formats;

import java.io.IOException;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleBaseObject;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleBaseObjectXML;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleDOMParserException;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleXmlContentXML;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleContentType;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleElementType;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleInclude;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleParameterType;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleTypeRegistry;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.w3c.dom.Text;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads and writes a content type: the attributes generate, type, fragmentLocation, fromParameter
 * and value, the example children include, parameter, modifyDate, modifyTime, modifyTimestamp and
 * appendTo, and free content. Every other child element, and text that is not only white space,
 * is the free content, kept as XML text in an ExampleXmlContent.
 */
public class ExampleContentTypeXML extends ExampleBaseObjectXML {

  public ExampleContentTypeXML(ExampleBaseObject owner, Map<String, ExampleBaseObject> idMap) {
    super(owner, idMap);
  }

  protected ExampleBaseObject createElement(ExampleBaseObject owner) {
    return new ExampleContentType(owner);
  }

  public ExampleContentType item() {
    return (ExampleContentType) element;
  }

  /**
   * Entered on the start tag; leaves the parser on the event after the matching end tag.
   */
  public void parse(XmlPullParser xpp, String name) throws XmlPullParserException, IOException, OHFException {
    parseAttributes(xpp);
    xpp.next();
    // The value is read after next(), so it is the parser's column once the event following the
    // start tag has been read.
    item().setEndColumnNumber(xpp.getColumnNumber());
    // Child parsers leave the parser past their end tag, so each pass consumes one child or one
    // text run. Any other event type, such as END_DOCUMENT, ends the loop and fails the END_TAG
    // check below.
    while (xpp.getEventType() == XmlPullParser.START_TAG || xpp.getEventType() == XmlPullParser.TEXT) {
      if (xpp.getEventType() == XmlPullParser.TEXT)
        parseText(xpp);
      else if (!parseElement(xpp))
        throw new XmlPullParserException("Found unknown element name "+xpp.getName()+". Allowed Element names in this context are "+getElementNames());
    }
    if (xpp.getEventType() != XmlPullParser.END_TAG)
      throw new XmlPullParserException("\tXML is wrongly formed");
    // name is the tag the caller matched, for example "appendTo" when this parser was created for
    // an appendTo child.
    if (!xpp.getName().equals(name))
      throw new XmlPullParserException("\tXML has been wrongly processed - expected '"+name+"' found '"+xpp.getName()+"'");
    xpp.next();
  }

  /**
   * Missing attributes are stored as null. The superclass reads its attributes last.
   */
  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    // With a null namespace, XmlPullParser matches the attribute by name alone. An absent
    // attribute overwrites any earlier value with null.
    item().setGenerate(xpp.getAttributeValue(null, "generate"));
    item().setType(xpp.getAttributeValue(null, "type"));
    item().setFragmentLocation(xpp.getAttributeValue(null, "fragmentLocation"));
    item().setFromParameter(xpp.getAttributeValue(null, "fromParameter"));
    item().setValue(xpp.getAttributeValue(null, "value"));
    super.parseAttributes(xpp);
  }

  public void parse(Element element, Map<ExampleBaseObject, Element> map) throws H3ETException, XmlPullParserException {
    // The hasAttribute guard matters because DOM getAttribute returns an empty string for an
    // absent attribute. Without the guard, a missing generate would be stored as an empty string,
    // not left unchanged. markAttribute still runs and receives null.
    if (element.hasAttribute("generate"))
      item().setGenerate(element.getAttribute("generate"));
    markAttribute(element.getAttributeNode("generate"));
    if (element.hasAttribute("type"))
      item().setType(element.getAttribute("type"));
    markAttribute(element.getAttributeNode("type"));
    if (element.hasAttribute("fragmentLocation"))
      item().setFragmentLocation(element.getAttribute("fragmentLocation"));
    markAttribute(element.getAttributeNode("fragmentLocation"));
    if (element.hasAttribute("fromParameter"))
      item().setFromParameter(element.getAttribute("fromParameter"));
    markAttribute(element.getAttributeNode("fromParameter"));
    if (element.hasAttribute("value"))
      item().setValue(element.getAttribute("value"));
    markAttribute(element.getAttributeNode("value"));
    super.parse(element, map);
  }

  /**
   * Children in the example namespace are matched by name; a child of the testing namespace is
   * passed over by the superclass, and anything else is appended to the free content.
   */
  public boolean parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    // An element outside the example namespace gets an empty name that matches no branch. A
    // foreign element called include therefore falls through to the superclass and then to free
    // content, not to the include list.
    String n = NS_EXAMPLE.equals(xpp.getNamespace()) ? xpp.getName() : "";
    if (n.equals("include")) {
      // Each child is attached to the model before its own parse runs. Lists therefore keep
      // document order, and a child whose parse throws part way is already attached.
      ExampleIncludeXML parser = (ExampleIncludeXML) ExampleTypeRegistry.getPullParser(ExampleElementType.EXAMPLE_INCLUDE, xpp.getAttributeValue(NS_XSI, "type"), item(), idMap);
      item().getIncludeList().add(parser.item());
      parser.parse(xpp, "include");
    } else if (n.equals("parameter")) {
      ExampleParameterTypeXML parser = (ExampleParameterTypeXML) ExampleTypeRegistry.getPullParser(ExampleElementType.EXAMPLE_PARAMETER_TYPE, xpp.getAttributeValue(NS_XSI, "type"), item(), idMap);
      item().getParameterList().add(parser.item());
      parser.parse(xpp, "parameter");
    } else if (n.equals("modifyDate")) {
      ExampleModifyDateTypeXML parser = (ExampleModifyDateTypeXML) ExampleTypeRegistry.getPullParser(ExampleElementType.EXAMPLE_MODIFY_DATE_TYPE, xpp.getAttributeValue(NS_XSI, "type"), item(), idMap);
      // This child is held through a setter rather than a list, as are modifyTime, modifyTimestamp
      // and appendTo.
      item().setModifyDate(parser.item());
      parser.parse(xpp, "modifyDate");
    } else if (n.equals("modifyTime")) {
      ExampleModifyTimeTypeXML parser = (ExampleModifyTimeTypeXML) ExampleTypeRegistry.getPullParser(ExampleElementType.EXAMPLE_MODIFY_TIME_TYPE, xpp.getAttributeValue(NS_XSI, "type"), item(), idMap);
      item().setModifyTime(parser.item());
      parser.parse(xpp, "modifyTime");
    } else if (n.equals("modifyTimestamp")) {
      ExampleModifyTimestampTypeXML parser = (ExampleModifyTimestampTypeXML) ExampleTypeRegistry.getPullParser(ExampleElementType.EXAMPLE_MODIFY_TIMESTAMP_TYPE, xpp.getAttributeValue(NS_XSI, "type"), item(), idMap);
      item().setModifyTimestamp(parser.item());
      parser.parse(xpp, "modifyTimestamp");
    } else if (n.equals("appendTo")) {
      // appendTo gets its own content type parser, so its element can again hold includes,
      // parameters, an appendTo and free content.
      ExampleContentTypeXML parser = (ExampleContentTypeXML) ExampleTypeRegistry.getPullParser(ExampleElementType.EXAMPLE_CONTENT_TYPE, xpp.getAttributeValue(NS_XSI, "type"), item(), idMap);
      item().setAppendTo(parser.item());
      parser.parse(xpp, "appendTo");
    } else if (!super.parseElement(xpp)) {
      ExampleXmlContentXML parser = new ExampleXmlContentXML(item(), idMap);
      parser.parse(xpp, item().getContent(), false);
      item().setContent(parser.item());
    }
    return true;
  }

  /**
   * Text that is only white space is layout and is dropped; other text is free content.
   */
  @Override
  protected void parseText(XmlPullParser xpp) throws XmlPullParserException, IOException {
    // StringUtils.isWhitespace is also true for an empty string, so "" and a newline with
    // indentation are dropped. Text such as " a " is kept whole, spaces included.
    if (!StringUtils.isWhitespace(xpp.getText())) {
      ExampleXmlContentXML parser = new ExampleXmlContentXML(item(), idMap);
      parser.parseText(xpp.getText(), item().getContent());
      item().setContent(parser.item());
    }
    // The superclass call runs whether or not the text was kept, so it sees every text event.
    super.parseText(xpp);
  }

  /**
   * If the superclass returns, say, "x", the result is "x, include, parameter, modifyDate,
   * modifyTime, modifyTimestamp, appendTo". If it returns null, only the six names come back. The
   * string feeds the unknown-element message in parse.
   */
  public String getElementNames() {
    String s = super.getElementNames();
    if (s == null)
      return "include, parameter, modifyDate, modifyTime, modifyTimestamp, appendTo";
    else
      return s + ", " + "include, parameter, modifyDate, modifyTime, modifyTimestamp, appendTo";
  }

  /**
   * DOM version of parseElement.
   */
  public boolean parseChild(Element e, Map<ExampleBaseObject, Element> map) throws ExampleDOMParserException {
    // The namespace rule matches the pull version: getNamespaceURI and getLocalName take the place
    // of getNamespace and getName.
    String n = NS_EXAMPLE.equals(e.getNamespaceURI()) ? e.getLocalName() : "";
    if (n.equals("include")) {
      // Unlike getPullParser, getDomParser also receives the element e. The child's content is
      // then read with parseContent rather than parse.
      ExampleIncludeXML parser = (ExampleIncludeXML) ExampleTypeRegistry.getDomParser(ExampleElementType.EXAMPLE_INCLUDE, e.getAttributeNS(NS_XSI, "type"), item(), idMap, e);
      item().getIncludeList().add(parser.item());
      parser.parseContent(e, map);
    } else if (n.equals("parameter")) {
      ExampleParameterTypeXML parser = (ExampleParameterTypeXML) ExampleTypeRegistry.getDomParser(ExampleElementType.EXAMPLE_PARAMETER_TYPE, e.getAttributeNS(NS_XSI, "type"), item(), idMap, e);
      item().getParameterList().add(parser.item());
      parser.parseContent(e, map);
    } else if (n.equals("modifyDate")) {
      ExampleModifyDateTypeXML parser = (ExampleModifyDateTypeXML) ExampleTypeRegistry.getDomParser(ExampleElementType.EXAMPLE_MODIFY_DATE_TYPE, e.getAttributeNS(NS_XSI, "type"), item(), idMap, e);
      item().setModifyDate(parser.item());
      parser.parseContent(e, map);
    } else if (n.equals("modifyTime")) {
      ExampleModifyTimeTypeXML parser = (ExampleModifyTimeTypeXML) ExampleTypeRegistry.getDomParser(ExampleElementType.EXAMPLE_MODIFY_TIME_TYPE, e.getAttributeNS(NS_XSI, "type"), item(), idMap, e);
      item().setModifyTime(parser.item());
      parser.parseContent(e, map);
    } else if (n.equals("modifyTimestamp")) {
      ExampleModifyTimestampTypeXML parser = (ExampleModifyTimestampTypeXML) ExampleTypeRegistry.getDomParser(ExampleElementType.EXAMPLE_MODIFY_TIMESTAMP_TYPE, e.getAttributeNS(NS_XSI, "type"), item(), idMap, e);
      item().setModifyTimestamp(parser.item());
      parser.parseContent(e, map);
    } else if (n.equals("appendTo")) {
      ExampleContentTypeXML parser = (ExampleContentTypeXML) ExampleTypeRegistry.getDomParser(ExampleElementType.EXAMPLE_CONTENT_TYPE, e.getAttributeNS(NS_XSI, "type"), item(), idMap, e);
      item().setAppendTo(parser.item());
      parser.parseContent(e, map);
    } else if (!super.parseChild(e, map)) {
      ExampleXmlContentXML parser = new ExampleXmlContentXML(item(), idMap);
      // An IOException from the content parser is wrapped together with the element e, so the
      // error carries the DOM node it came from.
      try {
        parser.parseContent(e, item().getContent());
      } catch (IOException ex) {
        throw new ExampleDOMParserException(ex, e);
      }
      item().setContent(parser.item());
    }
    return true;
  }

  @Override
  protected void parseText(Text text) throws ExampleDOMParserException {
    // Text nodes follow the same rule as pull text events: a node that is only white space is
    // skipped, and any IOException is wrapped with the text node.
    if (!StringUtils.isWhitespace(text.getData())) {
      ExampleXmlContentXML parser = new ExampleXmlContentXML(item(), idMap);
      try {
        parser.parseText(text.getData(), item().getContent());
      } catch (IOException e) {
        throw new ExampleDOMParserException(e, text);
      }
      item().setContent(parser.item());
    }
    super.parseText(text);
  }

  public ExampleContentTypeXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, ExampleBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeContentType(name, (ExampleContentType) object);
  }

  public void composeContentType(String name, ExampleContentType contentType) throws OHFException, XmlPullParserException, IOException {
    // Attributes are set on the writer before xml.open and are written on the element it opens.
    composeAttributes(contentType);
    xml.open(NS_EXAMPLE, name);
    // hasElements is true here, so comments go inside the element ahead of the children. The
    // branch after close only applies to a subclass that returns false.
    if (hasElements() && contentType.hasComments())
      xml.comment(contentType.getComments(), true);
    composeElements(contentType);
    xml.close();
    if (!hasElements() && contentType.hasComments())
      xml.comment(contentType.getComments(), false);
  }

  /**
   * Subclasses such as ExampleContentElementDefinitionXML inherit this value unless they override
   * it.
   */
  protected boolean hasElements() {
    return true;
  }

  /**
   * Includes and parameters go first in a fixed order: includes with a parameter prefix, then
   * parameters without a fragment location, then includes without a prefix, then parameters with a
   * fragment location. The modify children, appendTo and the free content follow.
   */
  protected void composeElements(ExampleBaseObject object) throws OHFException, XmlPullParserException, IOException {
    // Superclass children are written before any of this type's own.
    super.composeElements(object);
    ExampleContentType contentType = (ExampleContentType) object;
    // For example, with includes [A with a parameter prefix, B] and parameters [P, Q with a
    // fragment location], the output is A, P, B, Q. The input's mix of includes and parameters is
    // not kept, because they were read into separate lists.
    if (contentType.hasIncludes()) {
      for (ExampleInclude item: contentType.getIncludeList())
        if (item.hasParameterPrefix())
          ExampleTypeRegistry.getComposer(ExampleElementType.EXAMPLE_INCLUDE, item, xml).compose("include", item);
    }
    if (contentType.hasParameters()) {
      for (ExampleParameterType item : contentType.getParameterList())
        if (!item.hasFragmentLocation())
          ExampleTypeRegistry.getComposer(ExampleElementType.EXAMPLE_PARAMETER_TYPE, item, xml).compose("parameter", item);
    }
    if (contentType.hasIncludes()) {
      for (ExampleInclude item: contentType.getIncludeList())
        if (!item.hasParameterPrefix())
          ExampleTypeRegistry.getComposer(ExampleElementType.EXAMPLE_INCLUDE, item, xml).compose("include", item);
    }
    if (contentType.hasParameters()) {
      for (ExampleParameterType item : contentType.getParameterList())
        if (item.hasFragmentLocation())
          ExampleTypeRegistry.getComposer(ExampleElementType.EXAMPLE_PARAMETER_TYPE, item, xml).compose("parameter", item);
    }
    if (contentType.hasModifyDate())
      ExampleTypeRegistry.getComposer(ExampleElementType.EXAMPLE_MODIFY_DATE_TYPE, contentType.getModifyDate(), xml).compose("modifyDate", contentType.getModifyDate());
    if (contentType.hasModifyTime())
      ExampleTypeRegistry.getComposer(ExampleElementType.EXAMPLE_MODIFY_TIME_TYPE, contentType.getModifyTime(), xml).compose("modifyTime", contentType.getModifyTime());
    if (contentType.hasModifyTimestamp())
      ExampleTypeRegistry.getComposer(ExampleElementType.EXAMPLE_MODIFY_TIMESTAMP_TYPE, contentType.getModifyTimestamp(), xml).compose("modifyTimestamp", contentType.getModifyTimestamp());
    if (contentType.hasAppendTo())
      ExampleTypeRegistry.getComposer(ExampleElementType.EXAMPLE_CONTENT_TYPE, contentType.getAppendTo(), xml).compose("appendTo", contentType.getAppendTo());
    // Free content is written last, after every example child, whatever its place in the input, so
    // mixed text and elements come back grouped at the end.
    if (contentType.hasContent()) {
      ExampleXmlContentXML composer = new ExampleXmlContentXML(xml);
      composer.compose("", contentType.getContent());
    }
  }

  protected void composeAttributes(ExampleBaseObject object) throws OHFException, IOException {
    // The five attributes are written after the superclass ones, always in this order, whatever
    // order they had in the input.
    super.composeAttributes(object);
    ExampleContentType contentType = (ExampleContentType) object;
    xml.attribute("generate", contentType.getGenerate(), true);
    xml.attribute("type", contentType.getType(), true);
    xml.attribute("fragmentLocation", contentType.getFragmentLocation(), true);
    xml.attribute("fromParameter", contentType.getFromParameter(), true);
    xml.attribute("value", contentType.getValue(), true);
  }
}
