/*
 * Holds the members of a bag in a list and compares two bags by size, then by how often each
 * member of this bag occurs in each. A non-null bag with no members is kept out of operations.
 * Members arrive through setAttribute, one per call, and setImmutable freezes the bag and then
 * each member it holds.
 */
package org.eclipse.ohf.h3et.datatypes.iso;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;

/**
 * An unordered collection that keeps duplicates. Two bags are equal when each member occurs as
 * often in one as in the other.
 */
public class IsoBAG<T extends IsoANY> extends IsoCOLL<T> {

  /**
   * Shares id 8 with ATTR_ID_BAG_MAX, so the bag registers one attribute of its own beyond those
   * of the collection.
   */
  public static final int ATTR_ID_ITEMS = 8;
  public static final int ATTR_ID_BAG_MAX = 8;

  /**
   * getItem returns this list itself, and its order is the order of the setAttribute calls that
   * filled it.
   */
  private List<T> item = new ArrayList<T>();

  public IsoBAG(DTFactory factory, Type paramType) {
    super(factory, paramType);
  }

  public IsoBAG(DTFactory factory, Type paramType, IsoNullFlavor nullFlavor) {
    super(factory, paramType, nullFlavor);
  }

  /**
   * The live list of members.
   */
  @Override
  public List<T> getItem() {
    return item;
  }

  @Override
  public boolean hasItem() {
    return !item.isEmpty();
  }

  @Override
  public void setImmutable() {
    super.setImmutable();
    for (T x : item)
      setImmutable(x);
  }

  /**
   * A non-null bag with no members cannot take part in an operation.
   */
  @Override
  protected IsoNullFlavor isoPrep() {
    if (isoNotNull() && item.size() == 0)
      return null;
    return super.isoPrep();
  }

  @Override
  protected IsoBL isoPreEquals(ANY other) {
    try {
      // Another type fails the cast, and that case yields NI rather than an exception.
      return super.isoPreEquals((IsoBAG<?>) other);
    } catch (ClassCastException e) {
      return new IsoBL(factory, IsoNullFlavor.NI);
    }
  }

  @Override
  public IsoBL isoEquals(IsoANY x) throws H3ETException {
    IsoBL result = isoPreEquals(x);
    if (result == null || result.isoIsNull())
      return result;
    @SuppressWarnings("unchecked")
    IsoBAG<T> other = (IsoBAG<T>) x;
    // Starts from whether the sizes match. With equal sizes, the same count for every member of
    // this bag means the other holds nothing else: for {a; a; b} against {a; b; b}, a counts 2
    // against 1, so the result is false.
    result.setValue(item.size() == other.item.size());
    for (T e : item) {
      // Stops at the first mismatch so that later members cannot set the value back to true.
      if (!result.isTrue())
        break;
      IsoINT mine = isoCount(e);
      IsoINT theirs = other.isoCount(e);
      // A count that cannot be had makes the whole answer unknown (NI).
      if (mine == null || theirs == null || mine.isoIsNull() || theirs.isoIsNull())
        return new IsoBL(factory, IsoNullFlavor.NI);
      result.setValue(mine.getValue().equals(theirs.getValue()));
    }
    return result;
  }

  @Override
  public Type datatype() {
    return new Type(factory, TypeId.BAG, new Type[] { paramType });
  }

  @Override
  protected void enumerateAttributes() {
    super.enumerateAttributes();
    attribute(ATTR_ID_ITEMS, "item", IsoKind.Bag);
  }

  @Override
  public Object getAttribute(IsoAttributeDetails details) throws H3ETException {
    if (details.getId() == ATTR_ID_ITEMS)
      return getItem();
    return super.getAttribute(details);
  }

  /**
   * Each call adds one member.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void setAttribute(IsoAttributeDetails details, Object value) throws H3ETException {
    if (details.getId() == ATTR_ID_ITEMS) {
      checkNotImmutable("item");
      item.add((T) value);
    } else
      super.setAttribute(details, value);
  }

  /**
   * {a; b; a}, or {} for an empty bag.
   */
  @Override
  public String asLiteral() {
    if (isnull())
      return super.asLiteral();
    StringBuilder b = new StringBuilder("{");
    for (int i = 0; i < item.size(); i++)
      b.append(i > 0 ? "; " : "").append(item.get(i).asLiteral());
    return b.append("}").toString();
  }
}
