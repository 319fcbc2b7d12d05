package org.eclipse.ohf.h3et.datatypes.dom;

import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.NullFlavor;
import org.eclipse.ohf.h3et.datatypes.abstrct.TS;
import org.eclipse.ohf.h3et.datatypes.utilities.QTYCollectionFactory;
import org.w3c.dom.Node;

/**
 * Makes TS members from XML nodes: the node's value text, or its null flavor, made into a TS by
 * the factory.
 */
public class DomTSFactory implements QTYCollectionFactory<TS> {

  private DTFactory factory;

  public DomTSFactory(DTFactory factory) {
    this.factory = factory;
  }

  @Override
  public TypeId datatype() {
    return TypeId.TS;
  }

  @Override
  public TS makeNull(NullFlavor nullFlavor) {
    return factory.newTS(nullFlavor);
  }

  /**
   * Takes a TS as it is, reads a node and parses a String; anything else gives null.
   */
  @Override
  public TS makeValue(Object value) {
    if (value instanceof TS)
      return (TS) value;
    else if (value instanceof String)
      return factory.newTS((String) value);
    else if (value instanceof Node) {
      DomANY node = new DomANY(factory, (Node) value);
      if (node.isnull())
        return factory.newTS(node.getNf());
      return factory.newTS(node.getValueText());
    } else
      return null;
  }
}
