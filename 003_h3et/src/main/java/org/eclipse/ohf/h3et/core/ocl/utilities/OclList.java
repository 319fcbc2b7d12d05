package org.eclipse.ohf.h3et.core.ocl.utilities;

import java.util.List;

/**
 * The ordered lists of the OCL model.
 */
public interface OclList<T> extends List<T> {

  /**
   * Whether index names an item of the list.
   */
  boolean isValid(int index);
}
