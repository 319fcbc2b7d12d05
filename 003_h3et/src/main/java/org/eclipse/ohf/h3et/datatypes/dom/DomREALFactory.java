package org.eclipse.ohf.h3et.datatypes.dom;

import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.NullFlavor;
import org.eclipse.ohf.h3et.datatypes.abstrct.REAL;
import org.eclipse.ohf.h3et.datatypes.utilities.QTYCollectionFactory;
import org.w3c.dom.Node;

/**
 * Makes REAL members from XML nodes.
 */
public class DomREALFactory implements QTYCollectionFactory<REAL> {

  private DTFactory factory;

  public DomREALFactory(DTFactory factory) {
    this.factory = factory;
  }

  @Override
  public TypeId datatype() {
    return TypeId.REAL;
  }

  @Override
  public REAL makeNull(NullFlavor nullFlavor) {
    return factory.newREAL(nullFlavor);
  }

  /**
   * Takes a REAL as it is and reads a node; anything else gives null.
   */
  @Override
  public REAL makeValue(Object value) {
    if (value instanceof REAL)
      return (REAL) value;
    else if (value instanceof Node)
      return new DomREAL(factory, (Node) value);
    else
      return null;
  }
}
