package org.eclipse.ohf.h3et.instanceeditor.examples.core.base;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Collects the free content of an example element as XML text, piece by piece: each call appends
 * an element or a text to the content read so far (existing, null at first) and leaves the result
 * in item(). Composing writes that text back unchanged where the owner's children go.
 */
public class ExampleXmlContentXML extends ExampleBaseObjectXML {

  private static final String NS_XMLNS = "http://www.w3.org/2000/xmlns/";
  private static final String NS_XML = "http://www.w3.org/XML/1998/namespace";

  public ExampleXmlContentXML(ExampleBaseObject owner, Map<String, ExampleBaseObject> idMap) {
    super(owner, idMap);
  }

  protected ExampleBaseObject createElement(ExampleBaseObject owner) {
    return new ExampleXmlContent(owner);
  }

  public ExampleXmlContent item() {
    return (ExampleXmlContent) element;
  }

  /**
   * Entered on the start tag of an element; appends it, or with childrenOnly only what it holds,
   * and leaves the parser on the event after its end tag.
   */
  public void parse(XmlPullParser xpp, ExampleXmlContent existing, boolean childrenOnly) throws XmlPullParserException, IOException {
    StringBuilder b = new StringBuilder();
    List<String> defaults = new ArrayList<String>();
    defaults.add(NS_EXAMPLE);
    int event = xpp.getEventType();
    do {
      if (event == XmlPullParser.START_TAG) {
        String ns = xpp.getNamespace();
        if (!childrenOnly || defaults.size() > 1) {
          b.append('<').append(xpp.getName());
          if (!ns.equals(defaults.get(defaults.size()-1)))
            b.append(" xmlns=\"").append(escape(ns, true)).append('"');
          for (int i = 0; i < xpp.getAttributeCount(); i++)
            appendAttribute(b, xpp.getAttributeNamespace(i), xpp.getAttributePrefix(i), xpp.getAttributeName(i), xpp.getAttributeValue(i));
          b.append('>');
        }
        defaults.add(ns);
      } else if (event == XmlPullParser.END_TAG) {
        defaults.remove(defaults.size()-1);
        if (!childrenOnly || defaults.size() > 1)
          b.append("</").append(xpp.getName()).append('>');
      } else if (event == XmlPullParser.TEXT)
        b.append(escape(xpp.getText(), false));
      else if (event == XmlPullParser.END_DOCUMENT)
        throw new XmlPullParserException("\tXML is wrongly formed");
      if (defaults.size() > 1)
        event = xpp.next();
    } while (defaults.size() > 1);
    xpp.next();
    append(existing, b.toString());
  }

  /**
   * Appends text (as read, unescaped) to the content.
   */
  public void parseText(String text, ExampleXmlContent existing) throws IOException {
    append(existing, escape(text, false));
  }

  /**
   * DOM form of parse: appends the element. It is not tagged, since it is not part of the example
   * model.
   */
  public void parseContent(Element src, ExampleXmlContent existing) throws IOException {
    StringBuilder b = new StringBuilder();
    appendNode(b, src, NS_EXAMPLE);
    append(existing, b.toString());
  }

  private void append(ExampleXmlContent existing, String text) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    if (existing != null && existing.hasContent())
      out.write(existing.getContent());
    out.write(text.getBytes(StandardCharsets.UTF_8));
    item().setContent(out.toByteArray());
  }

  private void appendNode(StringBuilder b, Node node, String defaultNs) {
    if (node.getNodeType() == Node.TEXT_NODE || node.getNodeType() == Node.CDATA_SECTION_NODE)
      b.append(escape(node.getNodeValue(), false));
    else if (node.getNodeType() == Node.ELEMENT_NODE) {
      Element e = (Element) node;
      String ns = e.getNamespaceURI() == null ? "" : e.getNamespaceURI();
      String name = e.getLocalName() == null ? e.getNodeName() : e.getLocalName();
      b.append('<').append(name);
      if (!ns.equals(defaultNs))
        b.append(" xmlns=\"").append(escape(ns, true)).append('"');
      NamedNodeMap attrs = e.getAttributes();
      for (int i = 0; i < attrs.getLength(); i++) {
        Attr a = (Attr) attrs.item(i);
        if (!NS_XMLNS.equals(a.getNamespaceURI()) && !a.getName().startsWith("xmlns"))
          appendAttribute(b, a.getNamespaceURI(), a.getPrefix(), a.getLocalName() == null ? a.getName() : a.getLocalName(), a.getValue());
      }
      b.append('>');
      for (Node child = e.getFirstChild(); child != null; child = child.getNextSibling())
        appendNode(b, child, ns);
      b.append("</").append(name).append('>');
    }
  }

  /**
   * An attribute in another namespace keeps its prefix, declared on the same element.
   */
  private void appendAttribute(StringBuilder b, String ns, String prefix, String name, String value) {
    b.append(' ');
    if (ns != null && !ns.equals("")) {
      String p = (prefix == null || prefix.equals("")) ? "ns" : prefix;
      if (NS_XML.equals(ns))
        p = "xml";
      else {
        String decl = "xmlns:" + p + "=\"" + escape(ns, true) + "\" ";
        if (b.indexOf(decl, b.lastIndexOf("<")) < 0)
          b.append(decl);
      }
      b.append(p).append(':');
    }
    b.append(name).append("=\"").append(escape(value, true)).append('"');
  }

  private static String escape(String s, boolean attribute) {
    StringBuilder b = new StringBuilder();
    for (char c : s.toCharArray()) {
      if (c == '&')
        b.append("&amp;");
      else if (c == '<')
        b.append("&lt;");
      else if (c == '>')
        b.append("&gt;");
      else if (c == '"' && attribute)
        b.append("&quot;");
      else
        b.append(c);
    }
    return b.toString();
  }

  public ExampleXmlContentXML(XMLWriter xml) {
    super(xml);
  }

  /**
   * The content has no element of its own: its text is written as it is where the owner's
   * children go, and name is not used.
   */
  public void compose(String name, ExampleBaseObject object) throws OHFException, XmlPullParserException, IOException {
    ExampleXmlContent content = (ExampleXmlContent) object;
    if (content.hasContent())
      xml.escapedText(new String(content.getContent(), StandardCharsets.UTF_8));
  }
}
