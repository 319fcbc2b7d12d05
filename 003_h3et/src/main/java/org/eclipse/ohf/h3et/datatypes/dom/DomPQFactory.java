package org.eclipse.ohf.h3et.datatypes.dom;

import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.NullFlavor;
import org.eclipse.ohf.h3et.datatypes.abstrct.PQ;
import org.eclipse.ohf.h3et.datatypes.utilities.QTYCollectionFactory;
import org.w3c.dom.Node;

/**
 * Makes PQ members from XML nodes.
 */
public class DomPQFactory implements QTYCollectionFactory<PQ> {

  private DTFactory factory;

  public DomPQFactory(DTFactory factory) {
    this.factory = factory;
  }

  @Override
  public TypeId datatype() {
    return TypeId.PQ;
  }

  @Override
  public PQ makeNull(NullFlavor nullFlavor) {
    return factory.newPQ(nullFlavor);
  }

  /**
   * Takes a PQ as it is and reads a node; anything else gives null.
   */
  @Override
  public PQ makeValue(Object value) {
    if (value instanceof PQ)
      return (PQ) value;
    else if (value instanceof Node)
      return new DomPQ(factory, (Node) value);
    else
      return null;
  }
}
