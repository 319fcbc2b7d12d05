package org.eclipse.ohf.h3et.datatypes.dom;

import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.PQR;
import org.eclipse.ohf.h3et.datatypes.abstrct.REAL;
import org.w3c.dom.Element;

/**
 * A quantity in a coded unit read from an element: the code attributes of a CD and a value
 * attribute.
 */
public class DomPQR extends DomCD implements PQR {

  public DomPQR(DTFactory factory, Element element) {
    super(factory, element);
  }

  @Override
  public REAL value() {
    return new DomREAL(factory, node);
  }

  @Override
  public Type datatype() {
    return new Type(factory, TypeId.PQR);
  }
}
