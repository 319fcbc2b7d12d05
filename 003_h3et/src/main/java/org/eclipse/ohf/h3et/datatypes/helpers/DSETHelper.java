package org.eclipse.ohf.h3et.datatypes.helpers;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.abstrct.BL;
import org.eclipse.ohf.h3et.datatypes.abstrct.DSET;
import org.eclipse.ohf.h3et.datatypes.abstrct.SET;
import org.eclipse.ohf.h3et.datatypes.iso.IsoCOLL;
import org.eclipse.ohf.h3et.datatypes.iso.IsoNullFlavor;
import org.eclipse.ohf.h3et.datatypes.utilities.CollectionFactory;

/**
 * Set algebra over DSET values. Members are told apart by their equal(); a null set or operand
 * gives a null result of the mingled flavor, and a set whose members cannot be listed gives NI.
 */
public class DSETHelper {

  /**
   * The members of a collection: the ISO collections hold them themselves; null when the value
   * cannot list its members.
   */
  @SuppressWarnings("unchecked")
  static <T extends ANY> Iterable<T> items(ANY coll) {
    if (coll instanceof IsoCOLL)
      return (Iterable<T>) ((IsoCOLL<?>) coll).getItem();
    if (coll instanceof Iterable)
      return (Iterable<T>) coll;
    return null;
  }

  private static IsoNullFlavor flavor(ANY a, ANY b) {
    return IsoNullFlavor.isoMingle(IsoNullFlavor.fromNullFlavor(a.getNf()), b == null ? IsoNullFlavor.NI : IsoNullFlavor.fromNullFlavor(b.getNf()));
  }

  /**
   * Whether one of the items equals the item; a null collection or item gives its flavor.
   */
  static BL contains(DTFactory factory, ANY coll, Iterable<? extends ANY> items, ANY item) {
    IsoNullFlavor nf = flavor(coll, item);
    if (!nf.isNotNull())
      return factory.newBL(nf);
    if (items == null)
      return factory.newBL(IsoNullFlavor.NI);
    for (ANY e : items)
      if (e != null && e.equal(item).isTrue())
        return factory.newBL(true);
    return factory.newBL(false);
  }

  private static boolean has(DTFactory factory, ANY coll, ANY item) {
    return contains(factory, coll, items(coll), item).isTrue();
  }

  public static <T extends ANY> BL contains(DTFactory factory, DSET<T> set, T element) {
    return contains(factory, set, items(set), element);
  }

  public static <T extends ANY> BL containsNoType(DTFactory factory, DSET<T> set, ANY element) {
    return contains(factory, set, items(set), element);
  }

  /**
   * Whether every member of subset is in set.
   */
  public static <T extends ANY> BL containsSubset(DTFactory factory, DSET<T> set, SET<T> subset) {
    IsoNullFlavor nf = flavor(set, subset);
    if (!nf.isNotNull())
      return factory.newBL(nf);
    Iterable<T> sub = items(subset);
    if (sub == null)
      return factory.newBL(IsoNullFlavor.NI);
    for (T e : sub)
      if (!has(factory, set, e))
        return factory.newBL(false);
    return factory.newBL(true);
  }

  /**
   * Two sets are equal when each holds every member of the other.
   */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  public static <T extends ANY> BL equal(DTFactory factory, DSET<T> set, ANY x) {
    if (x != null && !(x instanceof DSET))
      return factory.newBL(IsoNullFlavor.NI);
    BL one = containsSubset(factory, set, (SET<T>) x);
    if (!one.isTrue())
      return one;
    return containsSubset(factory, (DSET) x, set);
  }

  /**
   * The members of set that are (inOther) or are not in the other set, or equal to the other
   * element; a null operand gives its flavor.
   */
  private static <T extends ANY> SET<T> filter(DTFactory factory, DSET<T> set, ANY other, CollectionFactory<T> fact, boolean inOther) {
    IsoNullFlavor nf = flavor(set, other);
    if (nf.isNotNull() && items(set) == null)
      nf = IsoNullFlavor.NI;
    if (!nf.isNotNull())
      return factory.newDSET(nf, fact);
    Set<T> result = new LinkedHashSet<T>();
    for (T e : DSETHelper.<T>items(set))
      if ((other instanceof SET ? has(factory, other, e) : e.equal(other).isTrue()) == inOther)
        result.add(e);
    return factory.newDSET(result, fact);
  }

  public static <T extends ANY> SET<T> except(DTFactory factory, DSET<T> set, T element, CollectionFactory<T> fact) {
    return filter(factory, set, element, fact, false);
  }

  public static <T extends ANY> SET<T> except(DTFactory factory, DSET<T> set, SET<T> otherset, CollectionFactory<T> fact) {
    return filter(factory, set, otherset, fact, false);
  }

  public static <T extends ANY> SET<T> intersection(DTFactory factory, DSET<T> set, SET<T> otherset, CollectionFactory<T> fact) {
    return filter(factory, set, otherset, fact, true);
  }

  /**
   * The members of set, then those of the other set that set does not hold.
   */
  public static <T extends ANY> SET<T> union(DTFactory factory, DSET<T> set, DSET<T> otherset, CollectionFactory<T> fact) {
    IsoNullFlavor nf = flavor(set, otherset);
    if (!nf.isNotNull())
      return factory.newDSET(nf, fact);
    Set<T> result = new LinkedHashSet<T>();
    for (T e : DSETHelper.<T>items(set))
      result.add(e);
    for (T e : DSETHelper.<T>items(otherset))
      if (!has(factory, set, e))
        result.add(e);
    return factory.newDSET(result, fact);
  }

  public static <T extends ANY> SET<T> union(DTFactory factory, DSET<T> set, T element, CollectionFactory<T> fact) {
    IsoNullFlavor nf = flavor(set, element);
    if (!nf.isNotNull())
      return factory.newDSET(nf, fact);
    Set<T> result = new LinkedHashSet<T>();
    for (T e : DSETHelper.<T>items(set))
      result.add(e);
    if (!has(factory, set, element))
      result.add(element);
    return factory.newDSET(result, fact);
  }

  /**
   * {a; b; c}, or the null flavor literal of a null set.
   */
  public static String asLiteral(DSET<?> set) {
    if (set.isnull())
      return "NullFlavor." + set.getNf().getCode();
    StringBuilder b = new StringBuilder("{");
    Iterator<? extends ANY> i = DSETHelper.<ANY>items(set).iterator();
    while (i.hasNext())
      b.append(i.next().asLiteral()).append(i.hasNext() ? "; " : "");
    return b.append("}").toString();
  }
}
