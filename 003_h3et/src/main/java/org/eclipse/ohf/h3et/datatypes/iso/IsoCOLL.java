package org.eclipse.ohf.h3et.datatypes.iso;

import java.util.Collection;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.Type;

/**
 * Base for the ISO collection types. paramType records the element type, and each subclass
 * supplies its storage through getItem.
 */
public abstract class IsoCOLL<T extends IsoANY> extends IsoANY {
  protected Type paramType;

  public IsoCOLL(DTFactory factory, Type paramType) {
    super(factory);
    this.paramType = paramType;
  }

  public IsoCOLL(DTFactory factory, Type paramType, IsoNullFlavor nullFlavor) {
    super(factory, nullFlavor);
    this.paramType = paramType;
  }
  
  public abstract boolean hasItem();
  public abstract Collection<T> getItem();

  /**
   * Returns the number of times that x is contained in C.
   */
  public IsoINT isoCount(T x) throws H3ETException {
    // A null or null-flavoured result from isoPreOp is handed straight back. Only a non-null
    // result gets the count written into it.
    IsoINT res = (IsoINT) isoPreOp(x, new IsoINT(factory));
    if (res == null || res.isoIsNull())
      return res;
  
    int i = 0;
    for (T e : getItem()) {
      // An element whose comparison throws ends the count, and the exception is passed on to the
      // caller.
      if (x.isoEquals(e).isTrue())
        i++;
    }
    res.setValue(i);
    return res;
  }

  /**
   * Returns number of elements in the collection.
   */
  public IsoINT isoSize() throws H3ETException {
    IsoINT res = (IsoINT) isoPreOp(null, new IsoINT(factory));
    if (res == null || res.isoIsNull())
      return res;
    else {
      res.setValue(getItem().size());
      return res;
    }
  }
  
      
  /**
   * Returns true iff C has no members.
   */
  public IsoBL isoIsEmpty() throws H3ETException {
    IsoBL res = (IsoBL) isoPreOp(null, new IsoBL(factory));
    if (res == null || res.isoIsNull())
      return res;
    else {
      res.setValue(getItem().size() == 0);
      return res;
    }
  }

  
  /**
   * Returns true iff C has at least one member.
   */
  public IsoBL isoNotEmpty() throws H3ETException {
    IsoBL res = (IsoBL) isoPreOp(null, new IsoBL(factory));
    if (res == null || res.isoIsNull())
      return res;
    else {
      res.setValue(getItem().size() != 0);
      return res;
    }
  }

  
  /**
   * Returns true iff x is not a member of C.
   */
  public IsoBL isoExcludes(T x) throws H3ETException {
    // A count of zero means x is excluded. A null-flavoured count becomes a BL with the same null
    // flavour.
    IsoINT b = isoCount(x);
    if (b == null)
      return null;
    else if (b.isoIsNull())
      return new IsoBL(factory, b.getNullFlavor());
    else
      return new IsoBL(factory, (Boolean) (b.getValue() == 0));
  }

  
  /**
   * Returns true iff every element of X is not a member of C.
   */
  public IsoBL isoExcludesAll(Collection<T> X) throws H3ETException {
    IsoBL res = (IsoBL) isoPreOp(null, new IsoBL(factory));
    if (res == null || res.isoIsNull())
      return res;
    else {
      // Starting from true makes an empty X give true. Each step is combined with isoAnd, and the
      // loop stops at the first null or null-flavoured result.
      res.setValue(true);
      for (T e : X) {
        res = res.isoAnd(isoExcludes(e));
        if (res == null || res.isoIsNull())
          return res;
      }
      return res;
    }
  }

  
  /**
   * Returns true iff x is a member of C.
   */
  public IsoBL isoIncludes(T x) throws H3ETException {
    IsoINT b = isoCount(x);
    if (b == null)
      return null;
    else if (b.isoIsNull())
      return new IsoBL(factory, b.getNullFlavor());
    else
      return new IsoBL(factory, (Boolean) (b.getValue() > 0));
  }

  
  /**
   * Returns true iff every element of X is a member of C.
   */
  public IsoBL isoIncludesAll(Collection<T> X) throws H3ETException {
    IsoBL res = (IsoBL) isoPreOp(null, new IsoBL(factory));
    if (res == null || res.isoIsNull())
      return res;
    else {
      // Starting from true makes an empty X give true. The loop stops at the first null or
      // null-flavoured conjunction.
      res.setValue(true);
      for (T e : X) {
        res = res.isoAnd(isoIncludes(e));
        if (res == null || res.isoIsNull())
          return res;
      }
      return res;
    }
  }
  public Type getParamType() {
    return paramType;
  }
}
