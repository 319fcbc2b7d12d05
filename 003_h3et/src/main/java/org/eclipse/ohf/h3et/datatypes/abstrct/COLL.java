package org.eclipse.ohf.h3et.datatypes.abstrct;

/**
 * A collection whose members can be enumerated.
 */
public interface COLL<T extends ANY> extends ANY, Iterable<T> {
  public BL contains(T item);
  /**
   * As contains, for an item of any type.
   */
  public BL containsNoType(ANY item);
  public BL isEmpty();
  public BL notEmpty();
  public INT count();
}
