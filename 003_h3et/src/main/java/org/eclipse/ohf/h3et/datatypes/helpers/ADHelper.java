package org.eclipse.ohf.h3et.datatypes.helpers;

import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.abstrct.AD;
import org.eclipse.ohf.h3et.datatypes.abstrct.ADXP;
import org.eclipse.ohf.h3et.datatypes.abstrct.ST;
import org.eclipse.ohf.h3et.datatypes.iso.IsoNullFlavor;

/**
 * Operations on addresses.
 */
public class ADHelper {

  /**
   * The address as text: its parts in order, separated by a space, except that a delimiter part
   * (DEL) stands in for the separator, and an empty delimiter is a line break.
   */
  public static ST formatted(DTFactory factory, AD address) {
    if (address.isnull())
      return factory.newST(null, address.getNf());
    StringBuilder b = new StringBuilder();
    boolean separate = false;
    for (ADXP part : address) {
      if (part == null || part.isnull())
        continue;
      if ("DEL".equals(part.partType().code().asString())) {
        b.append(part.asString().length() == 0 ? "\n" : part.asString());
        separate = false;
      } else {
        b.append(separate ? " " : "").append(part.asString());
        separate = true;
      }
    }
    return b.length() == 0 ? factory.newST(IsoNullFlavor.NI) : factory.newST(b.toString());
  }
}
