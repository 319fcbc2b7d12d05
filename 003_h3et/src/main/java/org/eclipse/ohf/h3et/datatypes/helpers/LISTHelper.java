package org.eclipse.ohf.h3et.datatypes.helpers;

import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.abstrct.BL;
import org.eclipse.ohf.h3et.datatypes.abstrct.LIST;
import org.eclipse.ohf.h3et.datatypes.iso.IsoLIST;

/**
 * Membership in lists.
 */
public class LISTHelper {

  /**
   * The ISO list holds its items itself.
   */
  static Iterable<? extends ANY> items(LIST<?> list) {
    return list instanceof IsoLIST ? ((IsoLIST<?>) list).getItem() : list;
  }

  public static <T extends ANY> BL contains(DTFactory factory, LIST<T> list, ANY item) {
    return DSETHelper.contains(factory, list, items(list), item);
  }

  /**
   * The same test for an item of any type: one of another type is not in the list.
   */
  public static <T extends ANY> BL containsNoType(DTFactory factory, LIST<T> list, ANY item) {
    return DSETHelper.contains(factory, list, items(list), item);
  }
}
