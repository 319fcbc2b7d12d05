package org.eclipse.ohf.h3et.datatypes.helpers;

import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.abstrct.BL;
import org.eclipse.ohf.h3et.datatypes.abstrct.COMP;

/**
 * The comparator of sets whose members are told apart by their own equality.
 */
public class CEQHelper<T extends ANY> implements COMP<T> {

  @Override
  public BL equal(T x, T y) {
    return x.equal(y);
  }
}
