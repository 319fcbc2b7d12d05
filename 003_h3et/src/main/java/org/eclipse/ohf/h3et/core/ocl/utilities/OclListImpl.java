/*
 * An ArrayList with isValid, a bounds check on an index; for an empty list, every index is
 * invalid.
 */
package org.eclipse.ohf.h3et.core.ocl.utilities;

import java.util.ArrayList;

public class OclListImpl<T> extends ArrayList<T> implements OclList<T> {

  private static final long serialVersionUID = 1L;

  public boolean isValid(int index) {
    return index >= 0 && index < size();
  }
}
