package org.eclipse.ohf.h3et.datatypes.helpers;

import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.abstrct.BL;
import org.eclipse.ohf.h3et.datatypes.iso.IsoNullFlavor;

/**
 * Three-valued logic over BL values. A result that the known operands do not settle is null, with
 * the null flavors of the unknown operands mingled: true OR unknown is true, false AND unknown is
 * false, and XOR, IMPLIES and NOT need every operand known.
 */
public class BLHelper {

  private static boolean known(BL x) {
    return x.isTrue() || x.isFalse();
  }

  /**
   * NOT_NULL for a known value; a value that is neither null nor true nor false counts as NI.
   */
  private static IsoNullFlavor flavor(BL x) {
    if (known(x))
      return IsoNullFlavor.NOT_NULL;
    return x.isnull() ? IsoNullFlavor.fromNullFlavor(x.getNf()) : IsoNullFlavor.NI;
  }

  private static BL unknown(DTFactory factory, BL a, BL b) {
    return factory.newBL(IsoNullFlavor.isoMingle(flavor(a), flavor(b)));
  }

  public static BL and(DTFactory factory, BL a, BL b) {
    if (a.isFalse() || b.isFalse())
      return factory.newBL(false);
    if (a.isTrue() && b.isTrue())
      return factory.newBL(true);
    return unknown(factory, a, b);
  }

  public static BL or(DTFactory factory, BL a, BL b) {
    if (a.isTrue() || b.isTrue())
      return factory.newBL(true);
    if (a.isFalse() && b.isFalse())
      return factory.newBL(false);
    return unknown(factory, a, b);
  }

  public static BL xor(DTFactory factory, BL a, BL b) {
    if (known(a) && known(b))
      return factory.newBL(a.isTrue() != b.isTrue());
    return unknown(factory, a, b);
  }

  public static BL implies(DTFactory factory, BL a, BL b) {
    if (known(a) && known(b))
      return factory.newBL(a.isFalse() || b.isTrue());
    return unknown(factory, a, b);
  }

  public static BL not(DTFactory factory, BL a) {
    if (known(a))
      return factory.newBL(a.isFalse());
    return factory.newBL(flavor(a));
  }

  /**
   * Only another BL can be equal to a BL; anything else gives NI.
   */
  public static BL equal(DTFactory factory, BL a, ANY x) {
    if (!(x instanceof BL))
      return factory.newBL(IsoNullFlavor.NI);
    BL b = (BL) x;
    if (known(a) && known(b))
      return factory.newBL(a.isTrue() == b.isTrue());
    return unknown(factory, a, b);
  }
}
