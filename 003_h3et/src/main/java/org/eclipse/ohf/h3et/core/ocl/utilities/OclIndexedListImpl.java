/*
 * Stores each item in list order and also in a key map for direct lookup. A repeated key maps to
 * the latest item, while the list keeps both.
 */
package org.eclipse.ohf.h3et.core.ocl.utilities;

import java.util.HashMap;
import java.util.Map;

public class OclIndexedListImpl<T, K> extends OclListImpl<T> implements OclIndexedList<T, K> {

  private static final long serialVersionUID = 1L;

  private final Map<K, T> index = new HashMap<K, T>();

  public void add(T item, K key) {
    add(item);
    index.put(key, item);
  }

  public boolean existsByKey(K key) {
    return index.containsKey(key);
  }

  public T getByKey(K key) {
    return index.get(key);
  }
}
