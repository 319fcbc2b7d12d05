package org.eclipse.ohf.h3et.datatypes.helpers;

import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.abstrct.BL;
import org.eclipse.ohf.h3et.datatypes.abstrct.CD;
import org.eclipse.ohf.h3et.datatypes.abstrct.ST;
import org.eclipse.ohf.h3et.datatypes.iso.IsoNullFlavor;

/**
 * Operations on coded values (CD and its specializations).
 */
public class CSHelper {

  public static final String OID_NULL_FLAVOR = "2.16.840.1.113883.5.1008";
  public static final String OID_SNOMED = "2.16.840.1.113883.6.96";
  public static final String OID_UCUM = "2.16.840.1.113883.6.8";

  private static IsoNullFlavor flavor(ANY a, ANY b) {
    return IsoNullFlavor.isoMingle(flavor(a), flavor(b));
  }

  /**
   * NOT_NULL for a present code; a code that is not null but has no code counts as NI.
   */
  private static IsoNullFlavor flavor(ANY x) {
    if (x.isnull())
      return IsoNullFlavor.fromNullFlavor(x.getNf());
    if (x instanceof CD && ((CD) x).code().isnull())
      return IsoNullFlavor.NI;
    return IsoNullFlavor.NOT_NULL;
  }

  private static String text(ST s) {
    return s == null || s.isnull() ? "" : s.asString();
  }

  private static String system(CD x) {
    return x.codeSystem() == null || x.codeSystem().isnull() ? "" : x.codeSystem().asString();
  }

  /**
   * Codes are equal when the code and the code system both are.
   */
  public static BL equal(DTFactory factory, CD a, ANY x) {
    if (!(x instanceof CD))
      return factory.newBL(IsoNullFlavor.NI);
    IsoNullFlavor nf = flavor(a, x);
    if (!nf.isNotNull())
      return factory.newBL(nf);
    CD b = (CD) x;
    return factory.newBL(text(a.code()).equals(text(b.code())) && system(a).equals(system(b)));
  }

  /**
   * A code carries no display name of its own.
   */
  public static ST displayName(DTFactory factory, CD a) {
    return factory.newST(IsoNullFlavor.NI);
  }

  /**
   * Whether a subsumes x: a code subsumes itself and never a code of another code system. Within
   * the null flavor code system the flavor hierarchy decides (UNK subsumes ASKU); elsewhere there
   * is no vocabulary to ask, so the answer is NI.
   */
  public static BL subsumes(DTFactory factory, CD a, CD x) {
    IsoNullFlavor nf = flavor(a, x);
    if (!nf.isNotNull())
      return factory.newBL(nf);
    if (!system(a).equals(system(x)))
      return factory.newBL(false);
    if (text(a.code()).equals(text(x.code())))
      return factory.newBL(true);
    if (system(a).equals(OID_NULL_FLAVOR)) {
      IsoNullFlavor parent = IsoNullFlavor.getForCode(text(a.code()));
      IsoNullFlavor child = IsoNullFlavor.getForCode(text(x.code()));
      if (parent != null && child != null)
        return factory.newBL(child.implies(parent));
    }
    return factory.newBL(IsoNullFlavor.NI);
  }

  /**
   * A SNOMED CT expression with a refinement (:) or a term (|) is compositional; a UCUM code is
   * unless it is one unit atom with no prefix (g is not, mg is).
   */
  public static BL isCompositional(DTFactory factory, CD a) {
    IsoNullFlavor nf = flavor(a);
    if (!nf.isNotNull())
      return factory.newBL(nf);
    String code = text(a.code());
    if (system(a).equals(OID_SNOMED))
      return factory.newBL(code.indexOf(':') >= 0 || code.indexOf('|') >= 0);
    if (system(a).equals(OID_UCUM))
      return factory.newBL(!PQHelper.isUnitAtom(code));
    return factory.newBL(false);
  }
}
