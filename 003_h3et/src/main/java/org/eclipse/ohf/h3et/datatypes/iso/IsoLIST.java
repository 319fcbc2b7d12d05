/*
 * Keeps an ordered, duplicate-allowing list of iso values in an ArrayList. The iso operations
 * (union, append, prepend, insert, including, excluding, asBag, asSet) get a result from isoPreOp,
 * given the argument and a fresh empty collection. They copy this list's items into that result,
 * then add the argument's contribution only when the result has no null flavor. Equality is
 * element-wise in order, with IsoSLIST comparisons handed to the other side. Items are reached by
 * attribute id, and setting the id appends one item per call.
 */
package org.eclipse.ohf.h3et.datatypes.iso;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.abstrct.BL;
import org.eclipse.ohf.h3et.datatypes.abstrct.INT;
import org.eclipse.ohf.h3et.datatypes.abstrct.LIST;
import org.eclipse.ohf.h3et.datatypes.helpers.LISTHelper;

public class IsoLIST<T extends IsoANY> extends IsoCOLL<T> implements LIST<ANY> {
  /**
   * Id under which the item list is registered in enumerateAttributes and looked up in
   * getAttribute and setAttribute.
   */
  public static final int ATTR_ID_ITEMS = 0x08;
  public static final int ATTR_ID_LIST_MAX = 0x08;
  
  /**
   * Never reassigned, so it is never null; getItem returns this same list, and the operations here
   * change their results through it in place.
   */
  private List<T> item = new ArrayList<T>();

  public IsoLIST(DTFactory factory, Type paramType) {
    super(factory, paramType);
  }

  public IsoLIST(DTFactory factory, Type paramType, IsoNullFlavor nullFlavor) {
    super(factory, paramType, nullFlavor);
  } 
  
  /**
   * Adds straight to the list with no checkNotImmutable call, unlike the item case in
   * setAttribute.
   */
  public void directAppend(T any) {
    item.add(any);
  }
  
  @Override
  public List<T> getItem() {
    return item;
  }

  public boolean hasItem() {
    return !item.isEmpty();
  }

  public void setImmutable() {
    super.setImmutable();
    for (T x : item)
      setImmutable(x);
  }

  /**
   * A non-null list with no items returns null; any other state is left to the superclass.
   */
  protected IsoNullFlavor isoPrep() {
    if (isoNotNull() && item.size() == 0)
      return null;

    return super.isoPrep();
  }

  /**
   * A non-list argument fails the cast, and the caught exception becomes null, which isoEquals
   * returns unchanged.
   */
  protected IsoBL isoPreEquals(ANY other) {
    try {
      return super.isoPreEquals((IsoLIST) other);
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Sizes are compared first, then items pairwise in order. The loop stops at the first pair
   * giving null, a null flavor or false. Example: {1; 2} against {2; 1} has equal sizes, but 1 vs
   * 2 is false, so false returns at once.
   */
  public IsoBL isoEquals(IsoANY other) throws H3ETException {
    if (other instanceof IsoSLIST)
      return other.isoEquals(this);
    else {
      IsoBL result = isoPreEquals(other);
      if (result == null || !result.isoNotNull())
        return result;

      IsoLIST x = (IsoLIST) other;

      result.setValue(item.size() == x.item.size());
      if (result.getValue()) {
        for (int i = 0; i < item.size(); i++) {
          result = result.isoAnd(item.get(i).isoEquals((IsoANY) x.getItem().get(i)));
          if (result == null || result.isoIsNull() || !result.getValue())
            return result;
        }
      }
      return result;
    }
  }

  // APPEND
  public IsoLIST<T> isoUnion(IsoLIST<T> s) throws H3ETException {
    // Concatenates with this list's items first and duplicates kept: {a; b} with {b} gives {a; b;
    // b}. When the result is null-flavoured, only this list's items are copied.
    IsoLIST<T> result = (IsoLIST<T>) isoPreOp(s, new IsoLIST(factory, paramType));
    if (result != null) {
      result.getItem().addAll(getItem());
      if (result.isoNotNull())
        result.getItem().addAll(s.getItem());
    }
    return result;
  }

  // APPEND
  public IsoLIST<T> isoUnion(IsoDSET<T> s) throws H3ETException {
    // Appends the set's items in the order its item list holds them.
    IsoLIST<T> result = (IsoLIST<T>) isoPreOp(s, new IsoLIST(factory, paramType));
    if (result != null) {
      result.getItem().addAll(getItem());
      if (result.isoNotNull())
        result.getItem().addAll(s.getItem());
    }
    return result;
  }

  // APPEND
  public IsoLIST<T> isoAppend(T object) throws H3ETException {
    // Copies this list and adds the object at the end only when the result has no null flavor.
    IsoLIST<T> result = (IsoLIST<T>) isoPreOp(object, new IsoLIST(factory, paramType));
    if (result != null) {
      result.getItem().addAll(getItem());
      if (result.isoNotNull())
        result.getItem().add(object);
    }
    return result;
  }

  // PREPEND
  public IsoLIST<T> isoPrepend(T object) throws H3ETException {
    // The copy is made first so that index 0 puts the object ahead of every existing item.
    IsoLIST<T> result = (IsoLIST<T>) isoPreOp(object, new IsoLIST(factory, paramType));
    if (result != null) {
      result.getItem().addAll(getItem());
      if (result.isoNotNull())
        result.getItem().add(0, object);
    }
    return result;
  }

  /**
   * Valid indexes run from 0 to size inclusive. For a 3-item list, index 3 appends, while index 4
   * or -1 returns null instead of throwing.
   */
  public IsoLIST<T> isoInsertAt(T object, int index) throws H3ETException {
    IsoLIST<T> result = (IsoLIST<T>) isoPreOp(object, new IsoLIST(factory, paramType));
    if (result != null) {
      result.getItem().addAll(getItem());
      if (result.isoNotNull())
        try {
          result.getItem().add(index, object);
        } catch (IndexOutOfBoundsException e) {
          return null;
        }
    }
    return result;
  }

  public IsoLIST<T> isoSubList(int lower, int upper) {
    // Bypasses isoPreOp and takes this list's null flavor directly. The range is lower inclusive
    // and upper exclusive, as in List.subList, and a negative, reversed or too-large range gives
    // null.
    IsoLIST<T> result = new IsoLIST<T>(factory, paramType, getNullFlavor());
    try {
      result.getItem().addAll(item.subList(lower, upper));
      return result;
    } catch (IndexOutOfBoundsException e) {
      return null;
    }
  }

  public T isoAt(int i) {
    try {
      // An out-of-range index gives null, which cannot be told apart from a stored null item.
      return item.get(i);
    } catch (IndexOutOfBoundsException e) {
      return null;
    }
  }

  public IsoINT isoIndexOf(T object) throws H3ETException {
    // Takes this list's null flavor. The position is found with equals() rather than isoEquals,
    // giving the first match or -1 when absent.
    IsoINT result = new IsoINT(factory, getNullFlavor());
    if (result.isoNotNull())
      try {
        result.setValue(item.indexOf(object));
      } catch (Exception e) {
        return null;
      }
    return result;
  }

  public T isoFirst() {
    if (item.size() > 0)
      return item.get(0);
    else
      return null;
  }

  public T isoLast() {
    if (item.size() > 0)
      return item.get(item.size() - 1);
    else
      return null;
  }

  public IsoLIST<T> isoTail() throws H3ETException {
    // An empty list returns null before isoPreOp is called; otherwise the first item is dropped
    // from a full copy.
    if (item.size() <= 0)
      return null;

    IsoLIST<T> result = (IsoLIST<T>) isoPreOp(null, new IsoLIST(factory, paramType));
    result.getItem().addAll(getItem());
    result.getItem().remove(0);
    return result;
  }

  public IsoLIST<T> isoIncluding(T object) throws H3ETException {
    // Adds the object at the end through the same steps as isoAppend, so duplicates are kept.
    IsoLIST<T> result = (IsoLIST<T>) isoPreOp(object, new IsoLIST(factory, paramType));
    if (result != null) {
      result.getItem().addAll(getItem());
      if (result.isoNotNull())
        result.getItem().add(object);
    }
    return result;
  }

  public IsoLIST<T> isoExcluding(T object) throws H3ETException {
    // Removes every occurrence, matched by equals(), by looping until remove returns false: {a; b;
    // a} excluding a gives {b}.
    IsoLIST<T> result = (IsoLIST<T>) isoPreOp(object, new IsoLIST(factory, paramType));
    if (result != null) {
      result.getItem().addAll(getItem());
      if (result.isoNotNull())
        while (result.getItem().remove(object))
          ;
    }
    return result;
  }

  public IsoBAG<T> isoAsBag() throws H3ETException {
    // Copies every item, duplicates included, into the bag's item list in list order.
    IsoBAG<T> result = (IsoBAG<T>) isoPreOp(null, new IsoBAG(factory, paramType));
    if (result != null) {
      result.getItem().addAll(getItem());
    }
    return result;
  }

  public IsoDSET<T> isoAsSet() throws H3ETException {
    // Keeps the first occurrence of each value as judged by isoIncludes: {1; 2; 1} gives {1; 2}.
    // While the set is empty, the item is added without consulting isoIncludes. An exception
    // during the check, including a null result from isoIncludes, leaves that item out.
    IsoDSET<T> result = (IsoDSET<T>) isoPreOp(null, new IsoDSET(factory, paramType));
    if (result != null) {
      for (T t : item) {
        try {
          if (!result.hasItem() || !result.isoIncludes(t).getValue()) 
            result.getItem().add(t);
        } catch (Exception e) { 
          // nothing
        }
      }
      return result;
    }
    return result;
  }

  public Type datatype() {
    // Reports LIST parameterised by the paramType given at construction.
    return new Type(factory, TypeId.LIST, new Type[] { paramType });
  }

  public BL contains(ANY item) {
    // Delegates to LISTHelper, which receives the factory and this list.
    return LISTHelper.contains(factory, this, item);
  }

  public BL containsNoType(ANY item) {
    return LISTHelper.containsNoType(factory, this, item);
  }

  public ANY head() {
    return null;
  }

  public BL isEmpty() {
    return null;
  }

  public ANY item(INT index) {
    return null;
  }

  public INT length() {
    return null;
  }

  public BL notEmpty() {
    return null;
  }

  public LIST<ANY> subList(INT start, INT end) {
    return null;
  }

  public LIST<ANY> tail() {
    return null;
  }

  public Iterator<ANY> iterator() {
    return null;
  }

  public LIST<ANY> subList(INT start) {
    return null;
  }

  public INT count() {
    return null;
  }
  
  protected void enumerateAttributes() {
    super.enumerateAttributes();
    
    // Registers one attribute, "item", of kind List.
    attribute(ATTR_ID_ITEMS, "item", IsoKind.List);
  }
  
  @SuppressWarnings("unchecked")
  public Object getAttribute(IsoAttributeDetails details) throws H3ETException {
    switch (details.getId()) {
    case ATTR_ID_ITEMS: return getItem();
    default: return super.getAttribute(details);
    }
  }

  @SuppressWarnings("unchecked")
  public void setAttribute(IsoAttributeDetails details, Object value) throws H3ETException {
    switch (details.getId()) {
    // Appends the single value after the immutability check, so repeated calls build the list in
    // call order; the value must be an IsoANY.
    case ATTR_ID_ITEMS: checkNotImmutable("item"); ((List) getItem()).add((IsoANY) value); break;
    default: super.setAttribute(details, value);
    }
  }

  /**
   * Joins each item's literal with "; " inside braces: items 1 and 2 give "{1; 2}", and an empty
   * non-null list gives "{}".
   */
  public String asLiteral() {
    if (isnull())
      return super.asLiteral();
    StringBuilder bldr = new StringBuilder();
    bldr.append("{");
    boolean first = true;
    for (T t : item) {
      if (!first)
        bldr.append("; ");
      bldr.append(t.asLiteral());
      first = false;
    }
    bldr.append("}");
    return bldr.toString();
  }
}
