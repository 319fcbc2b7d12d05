/*
 * Wraps a nullable Boolean with a null flavor and sends its logic and equality to BLHelper. The
 * iso-prefixed variants turn each BL result back into an IsoBL through the factory. The value may
 * be absent while the flavor is not null, as right after the one-argument constructor. In that
 * state isTrue and isFalse both answer false, and isoPrep reports the value as unusable until
 * setValue supplies one.
 */
package org.eclipse.ohf.h3et.datatypes.iso;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.abstrct.BL;
import org.eclipse.ohf.h3et.datatypes.helpers.BLHelper;

/**
 * A Boolean with a null flavor; its operations follow the three-valued logic of BLHelper.
 */
public class IsoBL extends IsoANY implements BL {

  public static final int ATTR_ID_VALUE = 8;
  public static final int ATTR_ID_BL_MAX = 8;

  /**
   * Null both under a null flavor and for a not-null value still waiting for setValue or
   * setAttribute.
   */
  private Boolean value;

  /**
   * Not null, with no value yet; the operations that build results set it.
   */
  public IsoBL(DTFactory factory) {
    super(factory);
  }

  public IsoBL(DTFactory factory, IsoNullFlavor nullFlavor) {
    super(factory, nullFlavor);
  }

  /**
   * A missing value gives NI.
   */
  public IsoBL(DTFactory factory, Boolean value) {
    // new IsoBL(factory, (Boolean) null) therefore carries NI, not NOT_NULL with no value.
    super(factory, value == null ? IsoNullFlavor.NI : IsoNullFlavor.NOT_NULL);
    this.value = value;
  }

  public IsoBL(IsoFactory factory, BL src) {
    super(factory, src);
    // A null source leaves value null.
    if (src.nonnull())
      value = Boolean.valueOf(src.isTrue());
  }

  public boolean hasValue() {
    return value != null;
  }

  public Boolean getValue() {
    return value;
  }

  public void setValue(boolean value) throws H3ETException {
    checkNotImmutable("value");
    this.value = Boolean.valueOf(value);
  }

  /**
   * A value that is not null but has no value cannot take part in an operation.
   */
  @Override
  protected IsoNullFlavor isoPrep() {
    if (isoNotNull() && value == null)
      return null;
    return super.isoPrep();
  }

  @Override
  public IsoBL isoEquals(IsoANY x) throws H3ETException {
    return factory.toIsoBL(equal(x));
  }

  /**
   * A missing operand, as the collection operations may pass on, gives a missing result.
   */
  public IsoBL isoAnd(IsoBL x) {
    // Only a missing operand gives null. Any null flavor in x goes through BLHelper's three-valued
    // rules instead.
    return x == null ? null : factory.toIsoBL(and(x));
  }

  public IsoBL isoOr(IsoBL x) {
    return x == null ? null : factory.toIsoBL(or(x));
  }

  public IsoBL isoXor(IsoBL x) {
    return x == null ? null : factory.toIsoBL(xor(x));
  }

  public IsoBL isoImplies(IsoBL x) {
    return x == null ? null : factory.toIsoBL(implies(x));
  }

  public IsoBL isoNot() {
    return factory.toIsoBL(not());
  }

  @Override
  public boolean isTrue() {
    // Both checks matter: a null flavor and a missing value each make isTrue false, and isFalse
    // likewise, so a value that is neither true nor false answers false to both.
    return nonnull() && value != null && value.booleanValue();
  }

  @Override
  public boolean isFalse() {
    return nonnull() && value != null && !value.booleanValue();
  }

  @Override
  public BL and(BL x) {
    return BLHelper.and(factory, this, x);
  }

  @Override
  public BL or(BL x) {
    return BLHelper.or(factory, this, x);
  }

  @Override
  public BL xor(BL x) {
    return BLHelper.xor(factory, this, x);
  }

  @Override
  public BL implies(BL x) {
    return BLHelper.implies(factory, this, x);
  }

  @Override
  public BL not() {
    return BLHelper.not(factory, this);
  }

  @Override
  public BL equal(ANY x) {
    return BLHelper.equal(factory, this, x);
  }

  @Override
  public Type datatype() {
    return new Type(factory, TypeId.BL);
  }

  @Override
  protected void enumerateAttributes() {
    super.enumerateAttributes();
    attribute(ATTR_ID_VALUE, "value", IsoKind.Boolean);
  }

  @Override
  public Object getAttribute(IsoAttributeDetails details) throws H3ETException {
    if (details.getId() == ATTR_ID_VALUE)
      return getValue();
    return super.getAttribute(details);
  }

  @Override
  public void setAttribute(IsoAttributeDetails details, Object value) throws H3ETException {
    if (details.getId() == ATTR_ID_VALUE) {
      checkNotImmutable("value");
      // Unlike setValue, this accepts a null Boolean, which leaves the value missing.
      this.value = (Boolean) value;
    } else
      super.setAttribute(details, value);
  }

  @Override
  public String asLiteral() {
    // A value that is not null prints as true or false.
    return isnull() ? super.asLiteral() : String.valueOf(value);
  }
}
