/*
 * Implements a discrete set of ISO datatype values kept in insertion order, with set algebra that
 * builds each result in the value returned by isoPreOp. Membership in these operations is decided
 * by isoIncludes, which counts elements with isoEquals, so distinct Java objects that compare
 * equal count as one member even though the backing Set uses Java equality. The abstract DSET
 * interface is partly answered through DSETHelper and partly returns null, and the items are
 * exposed as an attribute whose writes add one element at a time.
 */
package org.eclipse.ohf.h3et.datatypes.iso;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.abstrct.BL;
import org.eclipse.ohf.h3et.datatypes.abstrct.COMP;
import org.eclipse.ohf.h3et.datatypes.abstrct.DSET;
import org.eclipse.ohf.h3et.datatypes.abstrct.INT;
import org.eclipse.ohf.h3et.datatypes.abstrct.SET;
import org.eclipse.ohf.h3et.datatypes.helpers.DSETHelper;

public class IsoDSET<T extends IsoANY> extends IsoCOLL<T> implements DSET<ANY> {

  public static final int ATTR_ID_ITEMS = 8;
  public static final int ATTR_ID_DSET_MAX = 8;
  
  /**
   * LinkedHashSet keeps insertion order, which isoAsList passes on, and silently drops an element
   * that is Java-equal to one already held.
   */
  private Set<T> items = new LinkedHashSet<T>();
  
  public IsoDSET(DTFactory factory, Type paramType) {
    super(factory, paramType);
  }

  public IsoDSET(DTFactory factory, Type paramType, IsoNullFlavor nullFlavor) {
    super(factory, paramType, nullFlavor);
  }
   
  /**
   * Adds without the immutability check that setAttribute performs.
   */
  public void directAppend(T item) {
    items.add(item);
  }
  
  public Set<T> getItem() {
    return items;
  }
  

  public boolean hasItem() {
    return !items.isEmpty();
  }
  
  @Override
  public void setImmutable() {
    super.setImmutable();
    // Each element is passed to setImmutable as well, so the freeze covers the members and not
    // just the set.
    for (T i : items)
      setImmutable(i);
  }
  
  @Override
  protected IsoNullFlavor isoPrep() {
    // A set without a null flavor must have at least one item and no null or null-flavored item;
    // otherwise isoPrep yields null instead of the superclass result.
    if (isoNotNull() && (items == null || items.size() == 0))
      return null;
    for (T i : items) 
      if (i == null || i.isoIsNull())
        return null;
    
    return super.isoPrep();
  }
  
  protected IsoBL isoPreEquals(ANY other) {
    try {
      // The cast fails when other is not an IsoDSET; that, like any other exception here, turns
      // into an NI result instead of propagating.
      return super.isoPreEquals((IsoDSET<T>) other);
    } catch (Exception e) {
      return new IsoBL(factory, IsoNullFlavor.NI);      
    }
  }

  public IsoBL isoEquals(IsoANY x) throws H3ETException {
    // An interval operand is compared by the interval's own isoEquals, with this set as the
    // argument.
    if (x instanceof IsoIVL)
      return ((IsoIVL<?>) x).isoEquals(this);
    IsoBL res = isoPreEquals(x);
    if (res == null || res.isoIsNull()) 
      return res;

    IsoDSET<T> other = (IsoDSET<T>) x;
    
    // Sizes are compared first, and only equal sizes go on to check that other includes every
    // element here; for {a,b} against {a,c}, sizes match, a is included and b is not, so the
    // result is false.
    res.setValue(items.size() == other.items.size());
    if (!res.getValue())
      return res;
    
    for (T i : items) { 
      res = res.isoAnd(other.isoIncludes(i));
      if (res == null || res.isoIsNull() || res.getValue() == false)
        return res;
    }
    return res;
  }
  
  /**
   * Returns result of performing the set operation depicted by A \u222A B.
   */
  public IsoDSET<T> isoUnion(IsoDSET<T> s) throws H3ETException {
    IsoDSET<T> res = (IsoDSET<T>) isoPreOp(s, new IsoDSET<T>(factory, paramType));
    if (res == null || res.isoIsNull())
      return res;
    else {
      // Starts from all of this set's items, then adds each non-null-flavored element of s not
      // already included by isoEquals; an element whose test throws is skipped. {1,2} with {2,3}
      // gives {1,2,3}.
      res.getItem().addAll(getItem());
      for (T e : s.getItem()) {
        try {
          if (e.isoNotNull() && !res.isoIncludes(e).getValue())
            res.getItem().add(e);
        } catch (Exception ex) {
        }
      }
      return res;
    }
  }
 
  public IsoBAG<T> isoUnion(IsoBAG<T> s) throws H3ETException {
    IsoBAG<T> res = (IsoBAG<T>) isoPreOp(s, new IsoBAG<T>(factory, paramType));
    if (res != null && this.isoNotNull()) {
      res.getItem().addAll(getItem());
    }
    if (res==null || res.isoIsNull())
      return res;
    else {
      // Unlike the DSET union, null-flavored elements of s are not screened out, and each element
      // is checked against the growing bag, so repeats within s are added once.
      for (T e : s.getItem()) {
        try {
          if (!res.isoIncludes(e).getValue())
            res.getItem().add(e);
        } catch (Exception ex) {
        }
      }
      return res;
    }
  }
  
  /**
   * Returns result of performing the set operation depicted by A \u2229 B.
   */
  public IsoDSET<T> isoIntersection(IsoDSET<T> s) throws H3ETException {
    IsoDSET<T> res = (IsoDSET<T>) isoPreOp(s, new IsoDSET<T>(factory, paramType));
    
    if (res != null) {
      // Keeps each element of this set that s includes by isoEquals, in this set's order; elements
      // whose test throws are left out. {1,2} with {2,3} gives {2}.
      for (T e : items) {
        try {
          if (s.isoIncludes(e).getValue())
            res.getItem().add(e);
        } catch (Exception ex) {
        }
      }
    }
    return res;
  }
  
  public IsoDSET<T> isoIntersection(IsoBAG<T> s) throws H3ETException {
    IsoDSET<T> res = (IsoDSET<T>) isoPreOp(s, new IsoDSET<T>(factory, paramType));
    if (res != null) {
      for (T e : items) {
        try {
          if (s.isoIncludes(e).getValue())
            res.getItem().add(e);
        } catch (Exception ex) {
        }
      }
    }
    return res;
  }
  
  /**
   * Returns result of performing the set operation depicted by A - B.
   */
  public IsoDSET<T> isoMinus(IsoDSET<T> s) throws H3ETException {
    IsoDSET<T> res = (IsoDSET<T>) isoPreOp(s, new IsoDSET<T>(factory, paramType));
    if (res != null) {
      // Keeps the elements of this set that s does not include; {1,2} minus {2,3} gives {1}.
      for (T e : items) {
        try {
          if (!s.isoIncludes(e).getValue())
            res.getItem().add(e);
        } catch (Exception ex) {
        }
      }
    }
    return res;
  }
  
  /**
   * Returns result of performing the set operation depicted by C u {x}.
   */
  public IsoDSET<T> isoIncluding(T x) throws H3ETException {
    IsoDSET<T> res = (IsoDSET<T>) isoPreOp(x, new IsoDSET<T>(factory, paramType));
    if (res != null) {
      if (res.isoNotNull())
        res.getItem().addAll(getItem());
      try {
        // x is appended only when no existing item is isoEquals-equal to it, so adding a duplicate
        // leaves the set unchanged.
        if (!res.isoIncludes(x).getValue())
        res.getItem().add(x);
      } catch (Exception ex) {
      }
    }      
    return res;
  }
 
  public IsoDSET<T> isoIncluding(IsoDSET<T> s) throws H3ETException {
    IsoDSET<T> res = (IsoDSET<T>) isoPreOp(s, new IsoDSET<T>(factory, paramType));
    if (res != null) {
      if (res.isoNotNull())
        res.getItem().addAll(getItem());
      // Each element of s is tested against the growing result, so repeats within s are added
      // once.
      for (T e : s.items) {
        try {
          if (!res.isoIncludes(e).getValue())
            res.getItem().add(e);
        } catch (Exception ex) {
        }
      }
    }      
    return res;
  }
  
  /**
   * Returns result of performing the set operation depicted by C - {x}.
   */ 
  public IsoDSET<T> isoExcluding(T x) throws H3ETException {
    IsoDSET<T> res = (IsoDSET<T>) isoPreOp(x, new IsoDSET<T>(factory, paramType));
    if (res != null) {
      if (res.isoNotNull())
        res.getItem().addAll(getItem());
      // Iterates this set's own items while removing from the result's collection, so no
      // collection is modified during its own iteration; every item equal to x by isoEquals is
      // removed.
      for (T e : items) {
        try {
          if (e.isoEquals(x).getValue())
            res.getItem().remove(e);
        } catch (Exception ex) {
        }
      }
    }
    return res;
  }

  /**
   * Returns result of performing the set operation depicted by C - S.
   */
  public IsoDSET<T> isoExcluding(IsoDSET<T> s) throws H3ETException {
    IsoDSET<T> res = (IsoDSET<T>) isoPreOp(s, new IsoDSET<T>(factory, paramType));
    if (res != null) {
      if (res.isoNotNull())
        res.getItem().addAll(getItem());
      // Removes from the copy every item of this set that s includes; elements whose test throws
      // stay.
      for (T e : items) {
        try {
          if (s.isoIncludes(e).getValue())
            res.getItem().remove(e);
        } catch (Exception ex) {
        }
      }
    }
    return res;
  }
  
  
  // symmetric difference = (A u B) - (A n B)
  
  public IsoDSET<T> isoSymmetricDifference(IsoDSET<T> s) throws H3ETException {
    // Computed as union minus intersection: {1,2} and {2,3} give {1,2,3} minus {2}, which is
    // {1,3}.
    IsoDSET<T> union = this.isoUnion(s);
    IsoDSET<T> intersection = this.isoIntersection(s);
    return union.isoMinus(intersection);
  }
  
  /**
   * Convert to IsoLIST
   * Returns the corresponding GTS sequence in some constant sort 
   * order of the elements. The sort order may vary between 
   * implementations and across object states in the same 
   * implementation. For the purpose of a particular implementation, 
   * the sort order must be stable. If the collection is unordered, 
   * then the resulting sequence can be assumed to be in no particular 
   * order.   
   */
  public IsoLIST<T> isoAsList() throws H3ETException {
    IsoLIST<T> res = (IsoLIST<T>) isoPreOp(null, new IsoLIST<T>(factory, paramType));
    if (res != null && isoNotNull()) {
      // The list takes the set's insertion order from the LinkedHashSet.
      res.getItem().addAll(getItem());
    }
    return res;
  }
 
  public IsoBAG<T> isoAsBag() throws H3ETException {
    IsoBAG<T> res = (IsoBAG<T>) isoPreOp(null, new IsoBAG<T>(factory, paramType));
    if (res != null && isoNotNull()) {
      res.getItem().addAll(getItem());
    }
    return res;
  }
  
  // -----------------------------------------------------
  
  public INT cardinality() {
    // no translation
    return null;
  }

  public COMP<ANY> comparator() {
    // no translation
    return null;
  }

  public BL contains(ANY single) {
    // Membership, subset, untyped membership and equality through the DSET interface are answered
    // by DSETHelper rather than by the iso operations above.
    return DSETHelper.contains(factory, this, single);
  }

  public BL contains(SET<ANY> subset) {
    return DSETHelper.containsSubset(factory, this, subset);
  }

  public BL containsNoType(ANY element) {
    return DSETHelper.containsNoType(factory, this, element);
  }

  public BL equal(ANY x) {
    return DSETHelper.equal(factory, this, x);
  }

  public SET<ANY> except(ANY single) {
    // no translation
    return null;
  }

  public SET<ANY> except(SET<ANY> other) {
    // no translation
    return null;
  }

  public SET<ANY> intersection(SET<ANY> other) {
    // no translation
    return null;
  }

  public BL isEmpty() {
    // no translation
    return null;
  }

  public BL notEmpty() {
    // no translation
    return null;
  }

  public SET<ANY> union(SET<ANY> other) {
    // no translation
    return null;
  }

  public SET<ANY> union(ANY other) {
    // no translation
    return null;
  }

  public Type datatype() {
    return new Type(factory, TypeId.DSET, new Type[] { paramType });
  }

  public Iterator<ANY> iterator() {
    // no translation
    return null;
  }

  public INT count() {
    // no translation
    return null;
  }

  @Override
  protected void enumerateAttributes() {
    super.enumerateAttributes();
    // Exposes the items as a set-kind attribute under the id used by getAttribute and
    // setAttribute.
    attribute(ATTR_ID_ITEMS, "items", IsoKind.Set);
  }

  @Override
  public Object getAttribute(IsoAttributeDetails attr) throws H3ETException {
    switch (attr.getId()) {
    case ATTR_ID_ITEMS: return getItem();
    default:
      return super.getAttribute(attr);
    }
  }

  @Override
  public void setAttribute(IsoAttributeDetails attr, Object value) throws H3ETException {
    switch (attr.getId()) {
    case ATTR_ID_ITEMS : 
      // Each write adds one element instead of replacing the contents; a value Java-equal to an
      // existing item is ignored by the set.
      checkNotImmutable("items");
      getItem().add((T) value); 
      break;
    default:
      super.setAttribute(attr, value);
    }
  }

  public String asLiteral() {
    return DSETHelper.asLiteral(this);
  }

}
