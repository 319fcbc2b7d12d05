/*
 * Compares binary values by their full byte content, once null flavors have been checked.
 */
package org.eclipse.ohf.h3et.datatypes.helpers;

import java.io.IOException;
import java.util.Arrays;

import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.abstrct.BIN;
import org.eclipse.ohf.h3et.datatypes.abstrct.BL;
import org.eclipse.ohf.h3et.datatypes.iso.IsoNullFlavor;

/**
 * Operations on binary data.
 */
public class BINHelper {

  /**
   * Equal when the bytes are; data that cannot be read gives NI.
   */
  public static BL equal(DTFactory factory, BIN a, ANY x) {
    // A null x also fails this test and so gives NI.
    if (!(x instanceof BIN))
      return factory.newBL(IsoNullFlavor.NI);
    // The two flavors are combined, so a null on either side makes the result null.
    IsoNullFlavor nf = IsoNullFlavor.isoMingle(IsoNullFlavor.fromNullFlavor(a.getNf()), IsoNullFlavor.fromNullFlavor(x.getNf()));
    if (!nf.isNotNull())
      return factory.newBL(nf);
    try {
      // Arrays.equals needs the same length and the same byte at each index.
      return factory.newBL(Arrays.equals(a.toBytes(), ((BIN) x).toBytes()));
    } catch (IOException e) {
      return factory.newBL(IsoNullFlavor.NI);
    }
  }
}
