/*
 * Describes an evenly sampled sequence through an origin, a scale and a list of integer digits
 * rather than stored items. Each item is made on demand by sample, which scales the digit and adds
 * it to the origin. isoEquals builds the items of both sides that way, or takes them from a list,
 * and compares them pair by pair. The origin and scale are set through their setters. Digits
 * arrive only through setAttribute, one per call, so their order is the order of the calls.
 */
package org.eclipse.ohf.h3et.datatypes.iso;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.abstrct.QTY;

/**
 * A sampled sequence: its items are origin + digit * scale for each of its digits. It equals a
 * list that holds those items in the same order.
 */
public class IsoSLIST<T extends IsoQTY> extends IsoANY {

  public static final int ATTR_ID_ORIGIN = 8;
  public static final int ATTR_ID_SCALE = 9;
  public static final int ATTR_ID_DIGITS = 10;
  public static final int ATTR_ID_SLIST_MAX = 10;

  private Type paramType;
  private T origin;
  private IsoQTY scale;
  /**
   * Digits in the order they were added; item i of the sequence is sample(digits.get(i)).
   */
  private List<Integer> digits = new ArrayList<Integer>();

  public IsoSLIST(DTFactory factory, Type paramType) {
    super(factory);
    this.paramType = paramType;
  }

  public IsoSLIST(DTFactory factory, Type paramType, IsoNullFlavor nullFlavor) {
    super(factory, nullFlavor);
    this.paramType = paramType;
  }

  public void setOrigin(T origin) throws H3ETException {
    checkNotImmutable("origin");
    this.origin = origin;
  }

  public void setScale(IsoQTY scale) throws H3ETException {
    checkNotImmutable("scale");
    this.scale = scale;
  }

  /**
   * Freezes the origin and scale along with the sequence, so its items cannot change through those
   * objects afterwards.
   */
  @Override
  public void setImmutable() {
    super.setImmutable();
    setImmutable(origin);
    setImmutable(scale);
  }

  /**
   * A sequence marked as not null but lacking a usable origin or scale cannot produce items, so it
   * reports null and cannot take part in operations.
   */
  @Override
  protected IsoNullFlavor isoPrep() {
    if (isoNotNull() && (origin == null || scale == null || origin.isoIsNull() || scale.isoIsNull()))
      return null;
    return super.isoPrep();
  }

  /**
   * The item for one digit: scale times the digit, added to the origin. Null when the scale is
   * not a number or a PQ.
   */
  private QTY sample(int digit) {
    // Multiplies by the digit in the scale's own type. For origin 10, scale 5 and digit 2, the
    // step is 10 and the item is 20.
    QTY step;
    if (scale instanceof IsoPQ)
      step = ((IsoPQ) scale).times(factory.newINT(digit));
    else if (scale instanceof IsoREAL)
      step = ((IsoREAL) scale).isoTimes(new IsoREAL(factory, digit));
    else if (scale instanceof IsoINT)
      step = ((IsoINT) scale).isoTimes(new IsoINT(factory, digit));
    else
      return null;
    return origin.plus(step);
  }

  /**
   * Equal to another sampled sequence or a list when the items are equal one by one.
   */
  @Override
  public IsoBL isoEquals(IsoANY other) throws H3ETException {
    // A null or null-flavored answer from the shared pre-check ends the comparison at once.
    IsoBL result = isoPreEquals(other);
    if (result == null || result.isoIsNull())
      return result;
    List<? extends ANY> items;
    if (other instanceof IsoLIST)
      items = ((IsoLIST<?>) other).getItem();
    else if (other instanceof IsoSLIST) {
      IsoSLIST<?> o = (IsoSLIST<?>) other;
      // Another sampled sequence is expanded into its items from its own origin, scale and digits.
      List<QTY> samples = new ArrayList<QTY>();
      for (Integer d : o.digits)
        samples.add(o.sample(d.intValue()));
      items = samples;
    } else
      return new IsoBL(factory, IsoNullFlavor.NI);
    // Sequences of different lengths stay false, and the loop below never runs.
    result.setValue(items.size() == digits.size());
    // Stops at the first pair that does not compare true, so that pair's result is the answer.
    for (int i = 0; i < digits.size() && result.isTrue(); i++) {
      QTY s = sample(digits.get(i).intValue());
      // An item that cannot be produced or is missing makes the whole answer NI, not false.
      if (s == null || items.get(i) == null)
        return new IsoBL(factory, IsoNullFlavor.NI);
      result = factory.toIsoBL(s.equal(items.get(i)));
    }
    return result;
  }

  @Override
  public Type datatype() {
    return new Type(factory, TypeId.SLIST, new Type[] { paramType });
  }

  @Override
  protected void enumerateAttributes() {
    super.enumerateAttributes();
    attribute(ATTR_ID_ORIGIN, "origin", IsoKind.IsoType);
    attribute(ATTR_ID_SCALE, "scale", IsoKind.IsoType);
    attribute(ATTR_ID_DIGITS, "digits", IsoKind.List);
  }

  @Override
  public Object getAttribute(IsoAttributeDetails details) throws H3ETException {
    switch (details.getId()) {
      case ATTR_ID_ORIGIN: return origin;
      case ATTR_ID_SCALE: return scale;
      case ATTR_ID_DIGITS: return digits;
    }
    return super.getAttribute(details);
  }

  /**
   * A digit is added one at a time.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void setAttribute(IsoAttributeDetails details, Object value) throws H3ETException {
    switch (details.getId()) {
      case ATTR_ID_ORIGIN: setOrigin((T) value); return;
      case ATTR_ID_SCALE: setScale((IsoQTY) value); return;
      // Each call appends a single Integer rather than replacing the list, after the immutability
      // check.
      case ATTR_ID_DIGITS: checkNotImmutable("digits"); digits.add((Integer) value); return;
    }
    super.setAttribute(details, value);
  }
}
