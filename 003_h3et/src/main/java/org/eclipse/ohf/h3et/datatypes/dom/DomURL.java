package org.eclipse.ohf.h3et.datatypes.dom;

import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.abstrct.BL;
import org.eclipse.ohf.h3et.datatypes.abstrct.CS;
import org.eclipse.ohf.h3et.datatypes.abstrct.NullFlavor;
import org.eclipse.ohf.h3et.datatypes.abstrct.ST;
import org.eclipse.ohf.h3et.datatypes.abstrct.URL;
import org.w3c.dom.Node;

/**
 * A URL read from the value text; the scheme and address are split as the factory's TEL splits
 * them. A value without text is NI.
 */
public class DomURL extends DomANY implements URL {

  public DomURL(DTFactory factory, Node node) {
    super(factory, node);
  }

  @Override
  public NullFlavor getNf() {
    NullFlavor nf = super.getNf();
    return nf.isNotNull() && getValueText() == null ? factory.getNI() : nf;
  }

  protected URL asURL() {
    return isnull() ? factory.newTEL(null) : factory.newTEL(getValueText());
  }

  @Override
  public CS scheme() {
    return asURL().scheme();
  }

  @Override
  public ST address() {
    return asURL().address();
  }

  @Override
  public BL equal(ANY x) {
    return asURL().equal(x);
  }

  @Override
  public Type datatype() {
    return new Type(factory, TypeId.URL);
  }
}
