package org.eclipse.ohf.utilities;

import java.io.IOException;
import java.io.StringWriter;
import java.util.HashSet;
import java.util.Set;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Namespace helpers for DOM trees. Editor DOMs may carry no namespace URI on their nodes, so
 * prefixes and namespaces are resolved from the xmlns attributes up the tree.
 */
public class DOMUtils {

  public static final String NS_XMLNS = "http://www.w3.org/2000/xmlns/";
  public static final String NS_XML = "http://www.w3.org/XML/1998/namespace";

  /**
   * The local name of a node: its DOM local name, or its name without a prefix.
   */
  public static String getNodeLocalName(Node node) {
    if (node.getLocalName() != null)
      return node.getLocalName();
    String name = node.getNodeName();
    return name.indexOf(':') < 0 ? name : name.substring(name.indexOf(':') + 1);
  }

  private static String getNodePrefix(Node node) {
    String name = node.getNodeName();
    return name.indexOf(':') < 0 ? null : name.substring(0, name.indexOf(':'));
  }

  /**
   * The namespace bound to a prefix (null or "" for the default namespace) at the element, or null
   * when none is bound.
   */
  public static String lookupNamespaceForPrefix(Element element, String prefix) {
    if ("xml".equals(prefix))
      return NS_XML;
    String attrName = prefix == null || prefix.length() == 0 ? "xmlns" : "xmlns:" + prefix;
    for (Node node = element; node instanceof Element; node = node.getParentNode()) {
      Attr attr = ((Element) node).getAttributeNode(attrName);
      if (attr != null)
        return attr.getValue().length() == 0 ? null : attr.getValue();
    }
    return null;
  }

  /**
   * The namespace of an element, from its prefix and the declarations in scope.
   */
  public static String lookupNamespaceForElement(Element element) {
    if (element.getNamespaceURI() != null)
      return element.getNamespaceURI();
    return lookupNamespaceForPrefix(element, getNodePrefix(element));
  }

  /**
   * The namespace of an element or attribute. Namespace declarations are in the xmlns namespace; an
   * attribute without a prefix is in no namespace.
   */
  public static String lookupNamespaceForNode(Node node) {
    if (node instanceof Element)
      return lookupNamespaceForElement((Element) node);
    if (node instanceof Attr) {
      String name = node.getNodeName();
      if (name.equals("xmlns") || name.startsWith("xmlns:"))
        return NS_XMLNS;
      if (node.getNamespaceURI() != null)
        return node.getNamespaceURI();
      String prefix = getNodePrefix(node);
      Element owner = ((Attr) node).getOwnerElement();
      return prefix == null || owner == null ? null : lookupNamespaceForPrefix(owner, prefix);
    }
    return node.getNamespaceURI();
  }

  /**
   * The prefix bound to the namespace at the element: "" when it is the default namespace there,
   * null when it is not bound.
   */
  public static String lookupPrefixForNamespace(Element element, String namespace) {
    return lookupPrefixForNamespace(null, element, namespace);
  }

  /**
   * As lookupPrefixForNamespace(Element, String), for an element that may not be attached yet: its
   * own declarations are read first, then those of parent and its ancestors.
   */
  public static String lookupPrefixForNamespace(Element parent, Element element, String namespace) {
    Set<String> shadowed = new HashSet<String>();
    Node node = element;
    while (node instanceof Element) {
      NamedNodeMap attrs = ((Element) node).getAttributes();
      for (int i = 0; i < attrs.getLength(); i++) {
        Attr attr = (Attr) attrs.item(i);
        String name = attr.getName();
        String prefix = name.equals("xmlns") ? "" : name.startsWith("xmlns:") ? name.substring(6) : null;
        if (prefix != null && shadowed.add(prefix) && attr.getValue().equals(namespace))
          return prefix;
      }
      node = node == element && parent != null && element.getParentNode() == null ? parent : node.getParentNode();
    }
    return null;
  }

  /**
   * A prefix for the namespace at the element without declaring anything: the bound one if there
   * is one, else the suggestion made unique among the prefixes in scope.
   */
  public static String suggestNamespacePrefix(Element element, String namespace, String suggestion) {
    String prefix = lookupPrefixForNamespace(element, namespace);
    return prefix != null ? prefix : freePrefix(element, namespace, suggestion);
  }

  private static String freePrefix(Element element, String namespace, String suggestion) {
    String prefix = suggestion;
    int i = 0;
    String bound;
    while ((bound = lookupNamespaceForPrefix(element, prefix)) != null && !bound.equals(namespace))
      prefix = suggestion + Integer.toString(++i);
    return prefix;
  }

  /**
   * Declares the namespace on the element under the suggested prefix, or a numbered variant of it
   * when that prefix is bound to something else; returns the prefix declared.
   */
  public static String addNamespacePrefix(Element element, String namespace, String suggestion) {
    String prefix = freePrefix(element, namespace, suggestion);
    element.setAttributeNS(NS_XMLNS, "xmlns:" + prefix, namespace);
    return prefix;
  }

  /**
   * Whether a comment may be added as a child of the node.
   */
  public static boolean isCommentAllowed(Node node) {
    short type = node.getNodeType();
    return type == Node.ELEMENT_NODE || type == Node.DOCUMENT_NODE || type == Node.DOCUMENT_FRAGMENT_NODE;
  }

  /**
   * The element and its content as XML text, without an XML declaration.
   */
  public static String generateXMLString(Element element) throws IOException {
    try {
      Transformer transformer = TransformerFactory.newInstance().newTransformer();
      transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
      StringWriter writer = new StringWriter();
      transformer.transform(new DOMSource(element), new StreamResult(writer));
      return writer.toString();
    } catch (TransformerException e) {
      throw new IOException(e.getMessage(), e);
    }
  }
}
