/*
 * Holds an identifier as a plain string on an ANYSimple value of type OID. asString, asLiteral and
 * toString all render from that one string, and a null flavor takes precedence over it. equal
 * compares the strings against any UID and answers a null-flavored BL when a comparison can't be
 * made.
 */
package org.eclipse.ohf.h3et.datatypes.simple;

import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.abstrct.BL;
import org.eclipse.ohf.h3et.datatypes.abstrct.NullFlavor;
import org.eclipse.ohf.h3et.datatypes.abstrct.UID;

/**
 * A unique identifier held as its string. The string is kept as given; Validator checks its
 * syntax.
 */
public class OIDSimple extends ANYSimple implements UID {

  private String value;

  public OIDSimple(DTFactory factory, NullFlavor nullFlavor, String value) {
    super(factory, nullFlavor);
    this.value = value;
  }

  @Override
  public String asString() {
    // A null-flavored value or a missing string gives "", so equal never compares against null.
    return isnull() || value == null ? "" : value;
  }

  @Override
  public String asLiteral() {
    return isnull() ? super.asLiteral() : asString();
  }

  /**
   * Identifiers are equal when their strings are.
   */
  @Override
  public BL equal(ANY x) {
    // A null side or an operand that is not a UID gives a BL flavored NI rather than false.
    if (isnull() || x == null || x.isnull() || !(x instanceof UID))
      return factory.newBL(factory.getNI());
    return factory.newBL(asString().equals(((UID) x).asString()));
  }

  @Override
  public Type datatype() {
    return new Type(factory, TypeId.OID);
  }

  public String toString() {
    return asLiteral();
  }
}
