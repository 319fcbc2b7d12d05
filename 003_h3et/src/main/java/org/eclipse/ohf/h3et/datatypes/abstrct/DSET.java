package org.eclipse.ohf.h3et.datatypes.abstrct;

/**
 * A set of distinct values; the comparator decides what counts as the same member.
 */
public interface DSET<T extends ANY> extends SET<T>, COLL<T> {
  public BL contains(SET<T> subset);
  public SET<T> except(T element);
  public SET<T> except(SET<T> otherset);
  public SET<T> intersection(SET<T> otherset);
  public SET<T> union(T element);
  public COMP<T> comparator();
}
