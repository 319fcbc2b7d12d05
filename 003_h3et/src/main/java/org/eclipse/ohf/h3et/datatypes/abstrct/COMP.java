package org.eclipse.ohf.h3et.datatypes.abstrct;

/**
 * Decides whether two members of a collection are the same member.
 */
public interface COMP<T extends ANY> {
  public BL equal(T x, T y);
}
