package org.eclipse.ohf.h3et.datatypes.abstrct;

/**
 * A null flavor, or the flavor of a value that is not null.
 */
public interface NullFlavor {
  public String getCode();
  /**
   * True for the flavor that marks a value as present.
   */
  public boolean isNotNull();
  /**
   * True when this flavor is the given one or one of its specializations (e.g. ASKU implies UNK).
   */
  public boolean implies(NullFlavor flavor);
}
