package org.eclipse.ohf.h3et.datatypes.iso;

import org.eclipse.ohf.h3et.datatypes.abstrct.NullFlavor;

/**
 * The null flavors, each under the flavor it specializes (NI at the top), plus NOT_NULL, which
 * marks a value that is present. The name of each flavor is its code.
 */
public enum IsoNullFlavor implements NullFlavor {
  NOT_NULL(null),
  NI(null),
  INV(NI),
  DER(INV),
  OTH(INV),
  NINF(OTH),
  PINF(OTH),
  UNC(INV),
  MSK(NI),
  NA(NI),
  UNK(NI),
  ASKU(UNK),
  NAV(ASKU),
  NASK(UNK),
  QS(UNK),
  TRC(UNK),
  NP(NI);

  private final IsoNullFlavor parent;

  private IsoNullFlavor(IsoNullFlavor parent) {
    this.parent = parent;
  }

  /**
   * NOT_NULL has no code.
   */
  public String getCode() {
    return this == NOT_NULL ? null : name();
  }

  public boolean isNotNull() {
    return this == NOT_NULL;
  }

  /**
   * True when this flavor is the given one or lies under it: ASKU implies UNK and NI.
   */
  public boolean implies(NullFlavor flavor) {
    IsoNullFlavor other = fromNullFlavor(flavor);
    for (IsoNullFlavor f = this; f != null; f = f.parent)
      if (f == other)
        return true;
    return false;
  }

  /**
   * Case-sensitive; null or an unknown code gives null.
   */
  public static IsoNullFlavor getForCode(String code) {
    if (code == null)
      return null;
    for (IsoNullFlavor f : values())
      if (code.equals(f.getCode()))
        return f;
    return null;
  }

  /**
   * The ISO flavor of any null flavor, found by its code; a flavor that is not null gives NOT_NULL
   * and null gives null.
   */
  public static IsoNullFlavor fromNullFlavor(NullFlavor flavor) {
    if (flavor == null || flavor instanceof IsoNullFlavor)
      return (IsoNullFlavor) flavor;
    if (flavor.isNotNull())
      return NOT_NULL;
    IsoNullFlavor result = getForCode(flavor.getCode());
    return result == null ? NI : result;
  }

  /**
   * The flavor of a result made from two operands: the closest flavor both imply, NI at worst. A
   * present operand adds nothing, so two present ones give NOT_NULL.
   */
  public static IsoNullFlavor isoMingle(IsoNullFlavor a, IsoNullFlavor b) {
    if (a == null || a == NOT_NULL)
      return b == null ? NOT_NULL : b;
    if (b == null || b == NOT_NULL)
      return a;
    for (IsoNullFlavor f = a; f != null; f = f.parent)
      if (b.implies(f))
        return f;
    return NI;
  }
}
