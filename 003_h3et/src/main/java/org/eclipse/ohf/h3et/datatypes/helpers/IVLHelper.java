package org.eclipse.ohf.h3et.datatypes.helpers;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.iso.IsoBL;
import org.eclipse.ohf.h3et.datatypes.iso.IsoIVL;
import org.eclipse.ohf.h3et.datatypes.iso.IsoNullFlavor;
import org.eclipse.ohf.h3et.datatypes.iso.IsoQTY;

/**
 * Operations on intervals.
 */
public class IVLHelper {

  /**
   * The smallest interval holding both: the lower of the low bounds and the higher of the high
   * ones, each closed when the bound chosen is (or when both bounds are equal and either is). A
   * NINF low or PINF high bound always wins. An interval not given by its bounds, or bounds that
   * do not compare, give NI.
   */
  public static <T extends IsoQTY> IsoIVL<T> isoIntervalHull(DTFactory factory, IsoIVL<T> a, IsoIVL<T> b) throws H3ETException {
    IsoNullFlavor nf = IsoNullFlavor.isoMingle(a.getNullFlavor(), b.getNullFlavor());
    if (nf.isNotNull() && (!a.hasLow() || !a.hasHigh() || !b.hasLow() || !b.hasHigh()))
      nf = IsoNullFlavor.NI;
    if (!nf.isNotNull())
      return new IsoIVL<T>(factory, nf);
    IsoIVL<T> result = new IsoIVL<T>(factory, a.getParamType());
    int low = pick(a.getLow(), b.getLow(), IsoNullFlavor.NINF, false);
    int high = pick(a.getHigh(), b.getHigh(), IsoNullFlavor.PINF, true);
    if (low == 2 || high == 2)
      return new IsoIVL<T>(factory, IsoNullFlavor.NI);
    result.setLow(low > 0 ? b.getLow() : a.getLow());
    result.setLowClosed(closed(low, a.getLowClosed(), b.getLowClosed()));
    result.setHigh(high > 0 ? b.getHigh() : a.getHigh());
    result.setHighClosed(closed(high, a.getHighClosed(), b.getHighClosed()));
    return result;
  }

  /**
   * -1 to take x, 1 to take y, 0 when they are equal, 2 when they do not compare.
   */
  private static int pick(IsoQTY x, IsoQTY y, IsoNullFlavor infinite, boolean higher) throws H3ETException {
    if (x.getNullFlavor() == infinite)
      return y.getNullFlavor() == infinite ? 0 : -1;
    if (y.getNullFlavor() == infinite)
      return 1;
    IsoBL less = x.isoLessThan(y);
    IsoBL greater = x.isoGreaterThan(y);
    if (less == null || greater == null || less.isnull() || greater.isnull())
      return 2;
    if (!less.isTrue() && !greater.isTrue())
      return 0;
    return less.isTrue() != higher ? -1 : 1;
  }

  private static Boolean closed(int pick, Boolean x, Boolean y) {
    if (pick == 0)
      return Boolean.valueOf(Boolean.TRUE.equals(x) || Boolean.TRUE.equals(y));
    return pick < 0 ? x : y;
  }
}
