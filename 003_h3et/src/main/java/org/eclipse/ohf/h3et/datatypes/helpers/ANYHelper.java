package org.eclipse.ohf.h3et.datatypes.helpers;

import java.util.Set;

import org.eclipse.ohf.h3et.datatypes.Type;

/**
 * Flavor tests shared by the value classes.
 */
public class ANYHelper {

  /**
   * A value has the flavor of its own type name (full or flavored), and each flavor among its
   * explicit and implicit flavor ids, with the flavors those refine: TS.DATE.FULL also has TS.DATE.
   * Either set may be null.
   */
  public static boolean hasFlavor(String flavor, Type datatype, Set<String> explicit, Set<String> implicit) {
    if (flavor == null)
      return false;
    if (datatype != null && (flavor.equals(datatype.getFullName()) || flavor.equals(datatype.getFlavor()) || refines(datatype.getFlavor(), flavor)))
      return true;
    return hasFlavor(flavor, explicit) || hasFlavor(flavor, implicit);
  }

  private static boolean hasFlavor(String flavor, Set<String> ids) {
    if (ids != null)
      for (String id : ids)
        if (id.equals(flavor) || refines(id, flavor))
          return true;
    return false;
  }

  private static boolean refines(String id, String flavor) {
    return id != null && id.startsWith(flavor + ".");
  }
}
