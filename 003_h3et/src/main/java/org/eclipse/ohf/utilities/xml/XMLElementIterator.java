/*
 * Walks the child elements of one element in document order, skipping text, comments and other
 * nodes; call more before current, and call next only while more is true, since next reads the
 * current node's sibling.
 */
package org.eclipse.ohf.utilities.xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Steps through the child elements of an element, skipping other nodes.
 */
public class XMLElementIterator {

  private Node current;

  public XMLElementIterator(Element parent) {
    current = skip(parent.getFirstChild());
  }

  public boolean more() {
    return current != null;
  }

  public Element current() {
    return (Element) current;
  }

  public void next() {
    current = skip(current.getNextSibling());
  }

  private static Node skip(Node node) {
    while (node != null && node.getNodeType() != Node.ELEMENT_NODE)
      node = node.getNextSibling();
    return node;
  }
}
