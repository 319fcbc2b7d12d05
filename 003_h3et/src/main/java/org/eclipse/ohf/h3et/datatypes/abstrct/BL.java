package org.eclipse.ohf.h3et.datatypes.abstrct;

/**
 * Boolean with three-valued logic: a null BL is neither true nor false.
 */
public interface BL extends ANY {
  public boolean isTrue();
  public boolean isFalse();
  public BL and(BL x);
  public BL or(BL x);
  public BL xor(BL x);
  public BL implies(BL x);
  public BL not();
}
