package org.eclipse.ohf.h3et.core.ocl.utilities;

/**
 * An ordered list whose items can also be found by a key, such as the name of a class in a
 * package.
 */
public interface OclIndexedList<T, K> extends OclList<T> {

  void add(T item, K key);

  boolean existsByKey(K key);

  /**
   * The item added under key, or null.
   */
  T getByKey(K key);
}
