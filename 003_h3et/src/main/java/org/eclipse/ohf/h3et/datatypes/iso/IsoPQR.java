/*
 * Holds a coded value, with the code and code system handled by the IsoCD superclass, together
 * with a BigDecimal number. IsoPQ keeps these as translation elements. It implements ANYCloneable
 * so that a collection factory holding a prototype instance can create null-flavored copies or
 * converted copies. Setting a value is refused once the object is immutable, and attribute id 19
 * adds the value to the superclass's attributes.
 */
package org.eclipse.ohf.h3et.datatypes.iso;

import java.math.BigDecimal;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.abstrct.NullFlavor;
import org.eclipse.ohf.h3et.datatypes.abstrct.PQR;
import org.eclipse.ohf.h3et.datatypes.abstrct.REAL;
import org.eclipse.ohf.h3et.datatypes.simple.ANYCloneable;

public class IsoPQR extends IsoCD implements PQR, ANYCloneable {

  public static final int ATTR_ID_VALUE = 19;
  public static final int ATTR_ID_PQR_MAX =19;
  
  private BigDecimal value;

  public IsoPQR(DTFactory factory) {
    super(factory);
  }

  public IsoPQR(DTFactory factory, IsoNullFlavor nf) {
    super(factory, nf);
  }

  public IsoPQR(DTFactory factory, double v, String c, String cs) {
    super(factory, c, cs);
    value = BigDecimal.valueOf(v);
  }

  public IsoPQR(IsoFactory factory, PQR v) {
    super(factory, v);
    value = v.value().asBigDecimal();
  }

  public ANY cloneNull(NullFlavor nullFlavor) {
    // A null flavor argument becomes NI; any other flavor is converted with
    // IsoNullFlavor.fromNullFlavor.
    return new IsoPQR (factory, nullFlavor != null ? IsoNullFlavor.fromNullFlavor(nullFlavor) : IsoNullFlavor.NI);
  }

  public ANY cloneValue(Object value) {
    // Only PQR inputs are converted, by copying through the conversion constructor. Any other
    // object gives null.
    if (value instanceof PQR)
      return new IsoPQR(factory, (PQR) value);
    else
      return null;
  }

  public boolean hasValue() {
    if (value != null)
      return true;
    return false;
  }

  public BigDecimal getValue() {
    return value;
  }

  public void setValue(BigDecimal v) throws H3ETException {
    checkNotImmutable("value");
    this.value = v;
  }

  @Override
  protected IsoNullFlavor isoPrep() {
    // A non-null object with no value returns null here instead of the superclass's result.
    if (isoNotNull() && !hasValue()) {
      return null;
    }
    return super.isoPrep();
  }

  @Override
  protected IsoBL isoPreEquals(ANY x) {
    try {
      return super.isoPreEquals((IsoPQR) x);
    } catch (Exception e) {
    }
    return new IsoBL(factory, IsoNullFlavor.NI);
  }

  @Override
  public IsoBL isoEquals(IsoANY x) throws H3ETException {
    // The result is computed only when the pre-check gives a non-null BL. The values are then
    // compared with BigDecimal.equals, which also compares scale, so 2.0 and 2.00 are not equal.
    IsoBL result = isoPreEquals(x);
    if (result != null && result.isoNotNull()) {
      IsoPQR o = (IsoPQR) x;
      result.setValue(getValue().equals(o.getValue()));
      if (result.getValue())
        result = new IsoBL(factory, Boolean.valueOf(value.equals(o.value)));
    }
    return result;
  }

  public REAL value() {
    return factory.newREAL(value);
  }

  @Override
  protected void enumerateAttributes() {
    super.enumerateAttributes();
    attribute(ATTR_ID_VALUE, "value", IsoKind.Float);

  }

  @Override
  public Object getAttribute(IsoAttributeDetails details) throws H3ETException {
    switch (details.getId()) {
    case ATTR_ID_VALUE:
      return getValue();

    default:
      return super.getAttribute(details);
    }
  }

  @Override
  public void setAttribute(IsoAttributeDetails details, Object value) throws H3ETException {
    switch (details.getId()) {
    case ATTR_ID_VALUE:
      setValue((BigDecimal)value);
      break;

    default:
      super.setAttribute(details, value);
      break;
    }
  }
  
}
