package org.eclipse.ohf.h3et.datatypes.helpers;

import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.abstrct.BL;
import org.eclipse.ohf.h3et.datatypes.abstrct.II;
import org.eclipse.ohf.h3et.datatypes.abstrct.ST;
import org.eclipse.ohf.h3et.datatypes.iso.IsoNullFlavor;

/**
 * Operations on instance identifiers.
 */
public class IIHelper {

  private static String extension(II x) {
    ST ext = x.extension();
    return ext == null || ext.isnull() ? null : ext.asString();
  }

  /**
   * The root, followed by ":" and the extension when there is one.
   */
  public static String asLiteral(II x) {
    if (x.isnull())
      return "NullFlavor." + x.getNf().getCode();
    String ext = extension(x);
    return x.root().asString() + (ext == null ? "" : ":" + ext);
  }

  /**
   * Identifiers are equal when their roots and extensions are; a missing extension only equals a
   * missing one.
   */
  public static BL equal(DTFactory factory, II a, ANY x) {
    if (!(x instanceof II))
      return factory.newBL(IsoNullFlavor.NI);
    IsoNullFlavor nf = IsoNullFlavor.isoMingle(IsoNullFlavor.fromNullFlavor(a.getNf()), IsoNullFlavor.fromNullFlavor(x.getNf()));
    if (!nf.isNotNull())
      return factory.newBL(nf);
    II b = (II) x;
    String ea = extension(a);
    String eb = extension(b);
    return factory.newBL(a.root().asString().equals(b.root().asString()) && (ea == null ? eb == null : ea.equals(eb)));
  }
}
