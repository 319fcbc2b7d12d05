package org.eclipse.ohf.h3et.datatypes.abstrct;

/**
 * An ordered sequence; items are indexed from 0.
 */
public interface LIST<T extends ANY> extends COLL<T> {
  public T head();
  public LIST<T> tail();
  public T item(INT index);
  public INT length();
  public LIST<T> subList(INT start);
  /**
   * start is inclusive and end exclusive.
   */
  public LIST<T> subList(INT start, INT end);
}
