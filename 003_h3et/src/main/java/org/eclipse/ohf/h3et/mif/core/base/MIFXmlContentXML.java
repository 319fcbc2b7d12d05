/*
 * Captures the child markup of an element as a string, through either the pull parser or the DOM.
 * Both readers rebuild each child element under its local name and declare a default namespace
 * only where it differs from the parent's. They route attributes through appendAttribute and all
 * text through escape. The result is stored with setContent on the object made by createElement,
 * and compose writes it back as markup.
 */
package org.eclipse.ohf.h3et.mif.core.base;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the children of an element as XML text and writes that text back unchanged inside the
 * element. Leading and trailing white space of the content is dropped.
 */
public class MIFXmlContentXML extends MIFBaseObjectXML {

  private static final String NS_XMLNS = "http://www.w3.org/2000/xmlns/";
  private static final String NS_XML = "http://www.w3.org/XML/1998/namespace";

  public MIFXmlContentXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFXmlContent(owner);
  }

  public MIFXmlContent item() {
    return (MIFXmlContent) element;
  }

  /**
   * Entered on the start tag; leaves the parser on the event after the end tag named name.
   */
  public void parse(XmlPullParser xpp, String name) throws XmlPullParserException, IOException, OHFException {
    parseAttributes(xpp);
    StringBuilder b = new StringBuilder();
    // Stack of default namespaces, seeded with the enclosing element's namespace; its size minus
    // one is the current depth inside the content.
    List<String> defaults = new ArrayList<String>();
    defaults.add(xpp.getNamespace());
    int event = xpp.next();
    // The loop stops only on an end tag at depth zero, which is the enclosing element's own,
    // because nested end tags pop the stack as they pass. Events other than start, end and text
    // add nothing.
    while (defaults.size() > 1 || event != XmlPullParser.END_TAG) {
      if (event == XmlPullParser.START_TAG) {
        String ns = xpp.getNamespace();
        b.append('<').append(xpp.getName());
        // Example: inside a MIF element, a p element in the XHTML namespace gets an xmlns
        // declaration, and a b element inside it in the same namespace does not.
        if (!ns.equals(defaults.get(defaults.size()-1)))
          b.append(" xmlns=\"").append(escape(ns, true)).append('"');
        defaults.add(ns);
        for (int i = 0; i < xpp.getAttributeCount(); i++)
          appendAttribute(b, xpp.getAttributeNamespace(i), xpp.getAttributePrefix(i), xpp.getAttributeName(i), xpp.getAttributeValue(i));
        b.append('>');
      } else if (event == XmlPullParser.END_TAG) {
        b.append("</").append(xpp.getName()).append('>');
        defaults.remove(defaults.size()-1);
      } else if (event == XmlPullParser.TEXT) {
        b.append(escape(xpp.getText(), false));
      } else if (event == XmlPullParser.END_DOCUMENT)
        throw new XmlPullParserException("\tXML is wrongly formed");
      event = xpp.next();
    }
    if (!xpp.getName().equals(name))
      throw new XmlPullParserException("\tXML has been wrongly processed - expected '"+name+"' found '"+xpp.getName()+"'");
    item().setContent(b.toString().trim());
    xpp.next();
  }

  public void parse(Element src, Map<MIFBaseObject, Element> map) throws H3ETException, XmlPullParserException {
    StringBuilder b = new StringBuilder();
    for (Node child = src.getFirstChild(); child != null; child = child.getNextSibling())
      appendNode(b, child, src.getNamespaceURI());
    item().setContent(b.toString().trim());
  }

  private void appendNode(StringBuilder b, Node node, String defaultNs) {
    // CDATA is written as escaped text, so its markup-like characters come out as entities.
    if (node.getNodeType() == Node.TEXT_NODE || node.getNodeType() == Node.CDATA_SECTION_NODE)
      b.append(escape(node.getNodeValue(), false));
    else if (node.getNodeType() == Node.ELEMENT_NODE) {
      Element e = (Element) node;
      String ns = e.getNamespaceURI() == null ? "" : e.getNamespaceURI();
      String name = e.getLocalName() == null ? e.getNodeName() : e.getLocalName();
      b.append('<').append(name);
      if (!ns.equals(defaultNs == null ? "" : defaultNs))
        b.append(" xmlns=\"").append(escape(ns, true)).append('"');
      NamedNodeMap attrs = e.getAttributes();
      for (int i = 0; i < attrs.getLength(); i++) {
        Attr a = (Attr) attrs.item(i);
        // Namespace declarations are dropped, because the rebuilt markup declares its own
        // namespaces where needed.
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
   * An attribute in another namespace keeps its prefix where it can, declared once on the same element.
   */
  private void appendAttribute(StringBuilder b, String ns, String prefix, String name, String value) {
    b.append(' ');
    if (ns != null && !ns.equals("")) {
      // A missing prefix becomes ns; the xml namespace always uses xml, which is never declared.
      String p = (prefix == null || prefix.equals("")) ? "ns" : prefix;
      if (NS_XML.equals(ns))
        p = "xml";
      else {
        // The current start tag runs from the last '<', since every value and text written before
        // it is escaped. Example: a:x in namespace X and a:y in namespace Y declare xmlns:a for X,
        // then move on to a1 for Y.
        String tag = b.substring(b.lastIndexOf("<"));
        String base = p;
        int n = 0;
        while (tag.contains(" xmlns:" + p + "=\"") && !tag.contains(" xmlns:" + p + "=\"" + escape(ns, true) + "\""))
          p = base + (++n);
        if (!tag.contains(" xmlns:" + p + "=\""))
          b.append("xmlns:").append(p).append("=\"").append(escape(ns, true)).append("\" ");
      }
      b.append(p).append(':');
    }
    b.append(name).append("=\"").append(escape(value, true)).append('"');
  }

  /**
   * Each character is handled once, so no entity is escaped twice; quotes are escaped only for
   * attributes, whose values are written inside double quotes.
   */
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

  public MIFXmlContentXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeXmlContent(name, (MIFXmlContent) object);
  }

  /**
   * composeAttributes runs before open, as in the other composers, so any xsi:type goes on this
   * element. The stored text is passed to escapedText as markup that is already escaped, and empty
   * content gives an empty element.
   */
  public void composeXmlContent(String name, MIFXmlContent object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    if (object.hasContent())
      xml.escapedText(object.getContent());
    xml.close();
  }
}
