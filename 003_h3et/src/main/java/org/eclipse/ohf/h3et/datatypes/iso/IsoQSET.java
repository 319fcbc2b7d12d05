package org.eclipse.ohf.h3et.datatypes.iso;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.abstrct.BL;
import org.eclipse.ohf.h3et.datatypes.abstrct.ED;
import org.eclipse.ohf.h3et.datatypes.abstrct.INT;
import org.eclipse.ohf.h3et.datatypes.abstrct.IVL;
import org.eclipse.ohf.h3et.datatypes.abstrct.QSET;
import org.eclipse.ohf.h3et.datatypes.abstrct.SET;

/**
 * Base of the sets of quantities, given by a rule rather than by their members; paramType is the
 * type of the members. What holds for every kind of set is answered through its hull, the
 * smallest interval that holds it.
 */
public abstract class IsoQSET<T extends IsoQTY> extends IsoANY implements QSET<T> {

  public static final int ATTR_ID_QSET_MAX = 8;

  protected Type paramType;

  public IsoQSET(DTFactory factory, Type paramType) {
    super(factory);
    this.paramType = paramType;
  }

  public IsoQSET(DTFactory factory, IsoNullFlavor nullFlavor) {
    super(factory, nullFlavor);
  }

  public Type getParamType() {
    return paramType;
  }

  public abstract IsoBL isoContains(T x) throws H3ETException;

  /**
   * The smallest interval holding both this set and x.
   */
  public abstract IsoIVL<T> isoHull(IsoQSET<T> x);

  public IVL<T> hull() {
    return isoHull(this);
  }

  /**
   * A set given by a rule holds no original text here.
   */
  public ED originalText() {
    return factory.newST(IsoNullFlavor.NI);
  }

  /**
   * The members of a set over continuous quantities cannot be counted, so the count is only known
   * to be none for a null set.
   */
  public INT cardinality() {
    return factory.newINT(isnull() ? getNf() : IsoNullFlavor.NI);
  }

  public BL isEmpty() {
    return factory.newBL(isnull() ? getNf() : IsoNullFlavor.NI);
  }

  public BL notEmpty() {
    return factory.newBL(isnull() ? getNf() : IsoNullFlavor.NI);
  }

  /**
   * A union of sets given by rules is itself no single rule of these kinds, so it is NI.
   */
  public SET<T> union(SET<T> otherset) {
    return new IsoIVL<T>(factory, IsoNullFlavor.NI);
  }
}
