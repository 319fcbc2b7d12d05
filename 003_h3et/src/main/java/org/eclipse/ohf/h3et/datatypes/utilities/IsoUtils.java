package org.eclipse.ohf.h3et.datatypes.utilities;

import java.util.Collection;

import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.abstrct.BL;
import org.eclipse.ohf.h3et.datatypes.abstrct.CS;
import org.eclipse.ohf.h3et.datatypes.abstrct.DSET;
import org.eclipse.ohf.h3et.datatypes.iso.IsoAddressPartType;
import org.eclipse.ohf.h3et.datatypes.iso.IsoUpdateMode;

/**
 * Turns abstract values into the plain Java values and ISO enumerations the ISO classes hold. A
 * missing or null-flavored value gives null.
 */
public class IsoUtils {

  /**
   * Turns one member of a collection into its ISO counterpart.
   */
  public interface Conversion<S, D> {
    public D convert(S source);
  }

  private static boolean absent(ANY value) {
    return value == null || value.isnull();
  }

  public static Boolean toBoolean(BL value) {
    return absent(value) ? null : Boolean.valueOf(value.isTrue());
  }

  /**
   * The literal of the value: the characters of an ST, the code of a CS.
   */
  public static String toString(ANY value) {
    return absent(value) ? null : value.asLiteral();
  }

  public static IsoAddressPartType toIsoAddressPartType(CS value) {
    return absent(value) ? null : IsoAddressPartType.getForCode(value.code().asString());
  }

  public static IsoUpdateMode toIsoUpdateMode(CS value) {
    return absent(value) ? null : IsoUpdateMode.getForCode(value.code().asString());
  }

  /**
   * Adds the converted non-null members of the source to the destination. A missing or
   * null-flavored source adds nothing.
   */
  public static <S extends ANY, D> void toCollection(DSET<? extends S> source, Collection<D> destination, Conversion<S, D> conversion) {
    if (absent(source))
      return;
    for (S item : source) {
      D d = conversion.convert(item);
      if (d != null)
        destination.add(d);
    }
  }
}
