package org.eclipse.ohf.h3et.mif.core.utilities;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ohf.utilities.DOMUtils;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * DOM helpers for HL7 v3 instances.
 */
public class MIFDOMUtils {

  public static final String NS_HL7 = "urn:hl7-org:v3";
  public static final String NS_XSI = "http://www.w3.org/2001/XMLSchema-instance";

  public static boolean isHL7Element(Element element) {
    return NS_HL7.equals(DOMUtils.lookupNamespaceForElement(element));
  }

  /**
   * True for the attributes of the XML schema instance namespace (xsi:type, xsi:nil...).
   */
  public static boolean isSpecialXMLAttribute(Attr attr) {
    return NS_XSI.equals(DOMUtils.lookupNamespaceForNode(attr));
  }

  /**
   * The child elements, in document order.
   */
  public static List<Element> getAllElements(Element element) {
    List<Element> result = new ArrayList<Element>();
    for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling())
      if (n.getNodeType() == Node.ELEMENT_NODE)
        result.add((Element) n);
    return result;
  }

  /**
   * The child elements in the HL7 namespace with that local name.
   */
  public static List<Element> getHL7ChildrenByName(Element element, String name) {
    List<Element> result = new ArrayList<Element>();
    for (Element e : getAllElements(element))
      if (isHL7Element(e) && name.equals(DOMUtils.getNodeLocalName(e)))
        result.add(e);
    return result;
  }

  /**
   * The first of getHL7ChildrenByName, or null.
   */
  public static Element getHL7ChildByName(Element element, String name) {
    List<Element> list = getHL7ChildrenByName(element, name);
    return list.isEmpty() ? null : list.get(0);
  }

  /**
   * The nodes a selection stands for: with textAsElement, a selected text stands for the element
   * that holds it. A node is left out when it is already in the list or inside another node of
   * the list, which stands for it; the order is kept.
   */
  public static List<Node> getSelectedNodes(List<Node> selection, boolean textAsElement) {
    List<Node> nodes = new ArrayList<Node>();
    for (Node n : selection) {
      if (textAsElement && n.getNodeType() == Node.TEXT_NODE && n.getParentNode() != null)
        n = n.getParentNode();
      if (!nodes.contains(n))
        nodes.add(n);
    }
    List<Node> result = new ArrayList<Node>();
    for (Node n : nodes) {
      boolean inside = false;
      for (Node p = parent(n); p != null && !inside; p = parent(p))
        inside = nodes.contains(p);
      if (!inside)
        result.add(n);
    }
    return result;
  }

  private static Node parent(Node n) {
    return n.getNodeType() == Node.ATTRIBUTE_NODE ? ((Attr) n).getOwnerElement() : n.getParentNode();
  }
}
