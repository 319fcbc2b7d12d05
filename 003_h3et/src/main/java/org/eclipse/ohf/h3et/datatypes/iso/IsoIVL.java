/*
 * Models an interval of quantities in one of three forms: a low and high bound, each with an
 * optional closed flag, or a width, or a single "any" value. Every setter first calls
 * checkNotImmutable, and setImmutable passes the freeze on to the contained quantities. isoPrep
 * decides which combinations of forms count as usable. isoEquals compares with another interval
 * bound by bound, or with a discrete set of integers. isoContains tests membership against the
 * bounds. The generic interface accessors such as low(), high() and contains() return null, so the
 * working logic is in the iso-prefixed methods.
 */
package org.eclipse.ohf.h3et.datatypes.iso;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.abstrct.BL;
import org.eclipse.ohf.h3et.datatypes.abstrct.COMP;
import org.eclipse.ohf.h3et.datatypes.abstrct.ED;
import org.eclipse.ohf.h3et.datatypes.abstrct.INT;
import org.eclipse.ohf.h3et.datatypes.abstrct.IVL;
import org.eclipse.ohf.h3et.datatypes.abstrct.QSET;
import org.eclipse.ohf.h3et.datatypes.abstrct.QTZ;
import org.eclipse.ohf.h3et.datatypes.abstrct.SET;
import org.eclipse.ohf.h3et.datatypes.helpers.IVLHelper;

public class IsoIVL<T extends IsoQTY> extends IsoQSET<T> implements IVL<T> {
  /**
   * Keys for the switches in getAttribute and setAttribute, registered in enumerateAttributes; an
   * id here must differ from any id handled by super.getAttribute, or the local case would shadow
   * it.
   */
  public static final int ATTR_ID_LOW = 0x09;
  public static final int ATTR_ID_LOWCLOSED = 0x0a;
  public static final int ATTR_ID_HIGH = 0x0b;
  public static final int ATTR_ID_HIGHCLOSED = 0x0c;
  public static final int ATTR_ID_WIDTH = 0x0d;
  public static final int ATTR_ID_ANY = 0x0e;

  private T low;
  /**
   * A null Boolean means the flag was never set, which hasLowClosed reports; the same convention
   * holds for highClosed.
   */
  private Boolean lowClosed;
  private T high;
  private Boolean highClosed;
  /**
   * Held as a plain IsoQTY rather than T, so setWidth accepts any quantity type regardless of the
   * interval's parameter.
   */
  private IsoQTY width;
  private T any;

  public IsoIVL(DTFactory factory, Type paramType) {
    super(factory, paramType);
  }

  public IsoIVL(DTFactory factory, IsoNullFlavor nullFlavor) {
    super(factory, nullFlavor);
  }

  public boolean hasLow() {
    if (low != null)
      return true;
    else
      return false;
  }

  public T getLow() {
    return low;
  }

  public void setLow(T low) throws H3ETException {
    checkNotImmutable("low");
    this.low = low;
  }

  public boolean hasLowClosed() {
    if (lowClosed != null)
      return true;
    else
      return false;
  }

  public Boolean getLowClosed() {
    return lowClosed;
  }

  public void setLowClosed(Boolean lowClosed) throws H3ETException {
    checkNotImmutable("lowClosed");
    this.lowClosed = lowClosed;
  }

  public boolean hasHigh() {
    if (high != null)
      return true;
    else
      return false;
  }

  public T getHigh() {
    return high;
  }

  public void setHigh(T high) throws H3ETException {
    checkNotImmutable("high");
    this.high = high;
  }

  public boolean hasHighClosed() {
    if (highClosed != null)
      return true;
    else
      return false;
  }

  public Boolean getHighClosed() {
    return highClosed;
  }

  public void setHighClosed(Boolean highClosed) throws H3ETException {
    checkNotImmutable("highClosed");
    this.highClosed = highClosed;
  }

  public boolean hasWidth() {
    if (width != null)
      return true;
    else
      return false;
  }

  public IsoQTY getWidth() {
    return width;
  }

  public void setWidth(IsoQTY width) throws H3ETException {
    checkNotImmutable("width");
    this.width = width;
  }

  public boolean hasAny() {
    if (any != null)
      return true;
    else
      return false;
  }

  public T getAny() {
    return any;
  }

  public void setAny(T any) throws H3ETException {
    checkNotImmutable("any");
    this.any = any;
  }

  /**
   * Freezes this object through super, then each quantity component; the closed flags are Boolean
   * values and are not passed on.
   */
  public void setImmutable() {
    super.setImmutable();

    setImmutable(low);
    setImmutable(high);
    setImmutable(width);
    setImmutable(any);
  }

  /**
   * hasBound needs both low and high present and non-null-flavoured, so a single bound counts as
   * no bound. Returns null when a non-null interval has none of the three forms, or when two or
   * more are present, e.g. low, high and width all set; exactly one form falls through to
   * super.isoPrep().
   */
  protected IsoNullFlavor isoPrep() {
    boolean hasBound = ((low != null) && low.isoNotNull())
        && ((high != null) && high.isoNotNull());
    boolean hasWidth = (width != null) && width.isoNotNull();
    boolean hasAny = (any != null) && any.isoNotNull();
    if ((isoNotNull() && !hasBound && !hasWidth && !hasAny)
        || (hasBound && (hasWidth || hasAny))
        || (hasWidth && (hasBound || hasAny))
        || (hasAny && (hasBound || hasWidth)))
     return null;
    else
      return super.isoPrep();
  }

  /**
   * Compares against a set of integers by counting the integers this interval covers, then
   * checking that every set item lies inside. Proceeds only when super.isoPreEquals gives a
   * non-null-flavoured result. Example: low 2, high 5, both closed: size = 5-2-1 = 2, plus 1 for
   * each closed bound = 4, which matches {2,3,4,5}.
   */
  private IsoBL isoEqualsDSET(IsoDSET<IsoINT> other) throws Exception {
    IsoBL result = super.isoPreEquals(other);
    if (result != null && result.isoNotNull()) {
      // A low that is not an IsoINT, including a null low, makes the comparison false before any
      // arithmetic.
      if (!(low instanceof IsoINT) || low.isoIsNull() || high.isoIsNull())
        return new IsoBL(factory, false);
      IsoINT lValue = (IsoINT) low;
      IsoINT hValue = (IsoINT) high;

      // number of integers strictly between the bounds, plus each closed bound
      int size = (hValue.getValue() - lValue.getValue() - 1);
      if (lowClosed)
        size++;
      if (highClosed)
        size++;

      // A matching count alone is not enough, because a set of the right size may hold values
      // outside the bounds, so each item is tested with isoContains and the results are combined
      // with isoAnd.
      result.setValue(size == other.isoSize().getValue());
      if (result.isTrue()) {
        for (IsoINT aItem : other.getItem())
            result = result.isoAnd(isoContains((T) aItem));
      }
    }
    return result;
  }


  /**
   * A non-interval argument fails the cast with ClassCastException, which becomes an NI-flavoured
   * result; isoEquals intercepts IsoDSET before this is reached.
   */
  protected IsoBL isoPreEquals(ANY other) {
    try {
      return super.isoPreEquals((IsoIVL) other);
    } catch (Exception e) {
      return new IsoBL(factory, IsoNullFlavor.NI);
    }
  }

  /**
   * Routes discrete sets to isoEqualsDSET; any exception thrown on either path yields an
   * NI-flavoured result.
   */
  public IsoBL isoEquals(IsoANY other) {
    try {
      if (other instanceof IsoDSET)
        return isoEqualsDSET((IsoDSET) other);
      IsoBL result = isoPreEquals(other);
      if (result == null || !result.isoNotNull())
        return result;

      IsoIVL<T> x = (IsoIVL) other;

      if (low == null || x.low == null || high == null || x.high == null) {
        result.setValue(false); // ontologically different ranges cannot be equal
      } else {
        // Both closed flags must match before the bounds are examined. For each pair of bounds,
        // two real values are combined through isoAnd; otherwise differing null flavors are
        // mingled into the result. This mingling is skipped when this side's low is NINF or its
        // high is PINF.
        result.setValue(lowClosed == x.lowClosed
            && highClosed == x.highClosed);
        if (low.isoNotNull() && x.low.isoNotNull())
          result = result.isoAnd(low.isoEquals(x.low));
        else if (low.getNullFlavor() != x.low.getNullFlavor()
            && low.getNullFlavor() != IsoNullFlavor.NINF)
          result.setNullFlavor(IsoNullFlavor.isoMingle(low.getNullFlavor(),
              x.low.getNullFlavor()));

        if (high.isoNotNull() && x.high.isoNotNull())
          result = result.isoAnd(high.isoEquals(x.high));
        else if (high.getNullFlavor() != x.high.getNullFlavor()
            && high.getNullFlavor() != IsoNullFlavor.PINF)
          result.setNullFlavor(IsoNullFlavor.isoMingle(high.getNullFlavor(),
              x.high.getNullFlavor()));
      }
      return result;
    } catch (Exception e) {
      return new IsoBL(factory, IsoNullFlavor.NI);
    }
  }

  /**
   * The isoPrep(x) check runs first: null passes through, and a null flavor other than NOT_NULL
   * becomes a BL of that flavor. A set width, or an any that differs from x, throws and is caught
   * as NI. Bound example, low 1 closed, high 5 open: x=1 is true, x=5 is false because high is
   * open and not greater, x=3 is true.
   */
  public IsoBL isoContains(T x) throws H3ETException {
    IsoNullFlavor flavor = isoPrep(x);
    if (flavor == null)
      return null;
    if (flavor != IsoNullFlavor.NOT_NULL)
      return new IsoBL(factory, flavor);

    IsoBL result = new IsoBL(factory);
    try {
      if (width != null) {
        throw new Exception(); // not supported
      } else if (any != null) {
        if (!any.isoEquals(x).getValue())
          throw new Exception(); // not supported
        result.setValue(true);
      } else {
        result.setValue((low.isoEquals(x).getValue() && lowClosed)
              || (high.isoEquals(x).getValue() && highClosed)
              || (low.isoLessThan(x).getValue() && high.isoGreaterThan(x).getValue()));
      }
    } catch (Exception e) {
      result.setNullFlavor(IsoNullFlavor.NI);
    }
    return result;
  }

  /**
   * A non-interval argument is first turned into an interval through its own isoHull before
   * IVLHelper combines the two; any failure returns an NI-flavoured interval.
   */
  public IsoIVL<T> isoHull(IsoQSET<T> x) {
    try {
    IsoIVL<T> other;
    if (x instanceof IsoIVL)
      other = (IsoIVL) x;
    else
      other = x.isoHull(x);
    return IVLHelper.isoIntervalHull(factory, this, other);
    } catch (Exception e) {
      return new IsoIVL<T>(factory, IsoNullFlavor.NI);
    }
  }

  public T center() {
    return null;
  }

  public T high() {
    return null;
  }

  /**
   * Builds the BL from the stored flag through the factory; lowClosed() does the same for the low
   * flag.
   */
  public BL highClosed() {
    return factory.newBL(highClosed);
  }

  public IVL<T> hull() {
    return null;
  }

  public IVL<T> hull(IVL<T> x) {
    return null;
  }

  public T low() {
    return null;
  }

  public BL lowClosed() {
    return factory.newBL(lowClosed);
  }

  public QTZ width() {
    return null;
  }

  public INT cardinality() {
    return null;
  }

  public COMP<T> comparator() {
    return null;
  }

  public BL contains(T element) {
    return null;
  }

  public BL contains(SET<T> subset) {
    return null;
  }

  public BL containsNoType(ANY element) {
    return null;
  }

  public SET<T> except(T element) {
    return null;
  }

  public SET<T> except(SET<T> otherset) {
    return null;
  }

  public SET<T> intersection(SET<T> otherset) {
    return null;
  }

  public BL isEmpty() {
    return null;
  }

  public BL notEmpty() {
    return null;
  }

  public SET<T> union(SET<T> otherset) {
    return null;
  }

  public SET<T> union(T element) {
    return null;
  }

  /**
   * Reports IVL parameterised by the paramType given at construction.
   */
  public Type datatype() {
    return new Type(factory, TypeId.IVL, new Type[] { paramType });
  }

  public BL interleaves(QSET<T> x) {
    return null;
  }

  public IVL<T> intervalAfter(T x) {
    return null;
  }

  public IVL<T> intervalAt(T x) {
    return null;
  }

  public IVL<T> intervalAtOrAfter(T x) {
    return null;
  }

  public ED originalText() {
    return null;
  }

  public QSET<T> periodicHull(QSET<T> x) {
    return null;
  }

  public T any() {
    return null;
  }

  /**
   * Registers the six attributes after the superclass ones: the bounds, width and any as IsoType,
   * and the closed flags as Boolean, matching what getAttribute returns for each id.
   */
  protected void enumerateAttributes() {
    super.enumerateAttributes();

    attribute(ATTR_ID_LOW, "low", IsoKind.IsoType);
    attribute(ATTR_ID_LOWCLOSED, "lowClosed", IsoKind.Boolean);
    attribute(ATTR_ID_HIGH, "high", IsoKind.IsoType);
    attribute(ATTR_ID_HIGHCLOSED, "highClosed", IsoKind.Boolean);
    attribute(ATTR_ID_WIDTH, "width", IsoKind.IsoType);
    attribute(ATTR_ID_ANY, "any", IsoKind.IsoType);
  }

  public Object getAttribute(IsoAttributeDetails details) throws H3ETException {
    switch (details.getId()) {
      case ATTR_ID_LOW: return getLow();
      case ATTR_ID_LOWCLOSED: return getLowClosed();
      case ATTR_ID_HIGH: return getHigh();
      case ATTR_ID_HIGHCLOSED: return getHighClosed();
      case ATTR_ID_WIDTH: return getWidth();
      case ATTR_ID_ANY: return getAny();
      default: return super.getAttribute(details);
    }
  }

  /**
   * Each case goes through its setter, so the immutability check still applies. A value that is
   * not an IsoQTY throws ClassCastException here, while the cast to T is unchecked and does not
   * verify the parameter type.
   */
  public void setAttribute(IsoAttributeDetails details, Object value) throws H3ETException {
    switch (details.getId()) {
      case ATTR_ID_LOW: setLow((T) (IsoQTY) value); break;
      case ATTR_ID_LOWCLOSED: setLowClosed((Boolean) value); break;
      case ATTR_ID_HIGH: setHigh((T) (IsoQTY) value); break;
      case ATTR_ID_HIGHCLOSED: setHighClosed((Boolean) value); break;
      case ATTR_ID_WIDTH: setWidth((IsoQTY)value); break;
      case ATTR_ID_ANY: setAny((T) (IsoQTY) value); break;
      default: super.setAttribute(details, value);
    }
  }

  public String asLiteral() {
    return isnull() ? super.asLiteral() : "[TODO]";
  }
}
