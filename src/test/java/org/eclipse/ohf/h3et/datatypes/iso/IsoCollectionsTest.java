/*
 * Tests build their operands with three helpers: dset and list append IsoINT values directly in
 * the order given, and ivl sets both bounds and whether each end is closed. Results are compared
 * with isoEquals or equal and read through isTrue or isFalse. One test uses the DSET and SET
 * interfaces built through IsoFactory instead of the Iso classes.
 */
package org.eclipse.ohf.h3et.datatypes.iso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.DSET;
import org.eclipse.ohf.h3et.datatypes.abstrct.SET;
import org.eclipse.ohf.h3et.datatypes.abstrct.ST;
import org.eclipse.ohf.h3et.datatypes.simple.STSimple;
import org.junit.Test;

/**
 * Set and list algebra of the ISO collections and of DSET values, and the hull of intervals.
 */
public class IsoCollectionsTest {

  /**
   * Both fields are shared by every helper: the factory is built with null, and every collection
   * has intType as its element type.
   */
  private final IsoFactory f = new IsoFactory(null);
  private final Type intType = new Type(f, TypeId.INT);

  private IsoDSET<IsoINT> dset(int... values) {
    IsoDSET<IsoINT> s = new IsoDSET<IsoINT>(f, intType);
    for (int v : values)
      s.directAppend(new IsoINT(f, v));
    return s;
  }

  private IsoLIST<IsoINT> list(int... values) {
    IsoLIST<IsoINT> l = new IsoLIST<IsoINT>(f, intType);
    for (int v : values)
      l.directAppend(new IsoINT(f, v));
    return l;
  }

  private IsoIVL<IsoINT> ivl(IsoINT low, boolean lowClosed, IsoINT high, boolean highClosed) throws Exception {
    IsoIVL<IsoINT> i = new IsoIVL<IsoINT>(f, intType);
    i.setLow(low);
    i.setLowClosed(lowClosed);
    i.setHigh(high);
    i.setHighClosed(highClosed);
    return i;
  }

  @Test
  public void testDsetAlgebra() throws Exception {
    IsoDSET<IsoINT> a = dset(1, 2, 3);
    IsoDSET<IsoINT> b = dset(3, 2, 4);
    // With a = {1, 2, 3} and b = {3, 2, 4}: union {1, 2, 3, 4}, intersection {2, 3}, a minus b
    // {1}, and symmetric difference {1, 4}, written as dset(4, 1) since set order does not count.
    assertTrue(a.isoUnion(b).isoEquals(dset(1, 2, 3, 4)).isTrue());
    assertTrue(a.isoIntersection(b).isoEquals(dset(2, 3)).isTrue());
    assertTrue(a.isoMinus(b).isoEquals(dset(1)).isTrue());
    assertTrue(a.isoSymmetricDifference(b).isoEquals(dset(4, 1)).isTrue());
    // a null operand passes its flavor on
    assertEquals(IsoNullFlavor.UNK, a.isoUnion(new IsoDSET<IsoINT>(f, intType, IsoNullFlavor.UNK)).getNullFlavor());
  }

  @Test
  public void testDsetIncludingExcludingAndListAsSet() throws Exception {
    IsoDSET<IsoINT> a = dset(1, 2, 3);
    assertTrue(a.isoIncluding(new IsoINT(f, 4)).isoEquals(dset(1, 2, 3, 4)).isTrue());
    // a is still {1, 2, 3} here because the previous isoIncluding returned a new set, so adding
    // {3, 5} gives {1, 2, 3, 5} with 3 once.
    assertTrue(a.isoIncluding(dset(3, 5)).isoEquals(dset(1, 2, 3, 5)).isTrue());
    assertTrue(a.isoExcluding(new IsoINT(f, 2)).isoEquals(dset(1, 3)).isTrue());
    // Converting the list drops the duplicate 3 and its order.
    assertTrue(list(3, 1, 3).isoAsSet().isoEquals(dset(1, 3)).isTrue());
  }

  @Test
  public void testDsetValues() {
    STSimple.STSimpleFactory fact = new STSimple.STSimpleFactory(f);
    Set<ST> ab = new HashSet<ST>();
    ab.add(f.newST("a"));
    ab.add(f.newST("b"));
    DSET<ST> s = f.newDSET(ab, fact);
    SET<ST> more = s.union(f.newST("c"));
    // The cast back to DSET is needed because union is declared to return SET.
    assertEquals(3, ((DSET<ST>) more).cardinality().asInt().intValue());
    assertTrue(s.union(f.newST("a")).equal(s).isTrue());
    assertTrue(((DSET<ST>) more).except(f.newST("c")).equal(s).isTrue());
    assertTrue(((DSET<ST>) more).intersection(s).equal(s).isTrue());
    assertTrue(s.contains(f.newST("b")).isTrue());
    assertFalse(s.contains(f.newST("z")).isTrue());
    assertTrue(s.union(f.newDSET(IsoNullFlavor.NA, fact)).isNull().isTrue());
  }

  @Test
  public void testListAlgebra() throws Exception {
    IsoLIST<IsoINT> l = list(1, 2, 2);
    assertTrue(l.isoUnion(list(3)).isoEquals(list(1, 2, 2, 3)).isTrue());
    // l stays [1, 2, 2] after each operation, which is why isoAppend below yields [1, 2, 2, 7]
    // without the 0 prepended here.
    assertTrue(l.isoPrepend(new IsoINT(f, 0)).isoEquals(list(0, 1, 2, 2)).isTrue());
    assertTrue(l.isoAppend(new IsoINT(f, 7)).isoEquals(list(1, 2, 2, 7)).isTrue());
    // order and duplicates count for lists
    assertTrue(l.isoEquals(list(2, 1, 2)).isFalse());
    assertTrue(l.isoEquals(list(1, 2)).isFalse());
    assertTrue(l.contains(new IsoINT(f, 2)).isTrue());
    assertFalse(l.contains(new IsoINT(f, 5)).isTrue());
  }

  @Test
  public void testIvlEqualsDset() throws Exception {
    IsoIVL<IsoINT> ivl = ivl(new IsoINT(f, 3), true, new IsoINT(f, 7), true);
    // A closed interval from 3 to 7 equals the set of every integer it covers; replacing 7 with 8
    // makes it unequal.
    assertTrue(ivl.isoEquals(dset(3, 4, 5, 6, 7)).isTrue());
    assertTrue(ivl.isoEquals(dset(3, 4, 5, 6, 8)).isFalse());
  }

  @Test
  public void testIvlHull() throws Exception {
    // Low 1 and closed come from [1, 5], and high 9 and open come from (3, 9): each end is taken
    // from the operand that reaches further.
    IsoIVL<IsoINT> hull = ivl(new IsoINT(f, 1), true, new IsoINT(f, 5), true).isoHull(ivl(new IsoINT(f, 3), false, new IsoINT(f, 9), false));
    assertEquals(Integer.valueOf(1), hull.getLow().getValue());
    assertTrue(hull.getLowClosed());
    assertEquals(Integer.valueOf(9), hull.getHigh().getValue());
    assertFalse(hull.getHighClosed());
    // an unbounded low end stays unbounded
    hull = ivl(new IsoINT(f, IsoNullFlavor.NINF), false, new IsoINT(f, 2), true).isoHull(ivl(new IsoINT(f, 3), true, new IsoINT(f, 4), true));
    assertEquals(IsoNullFlavor.NINF, hull.getLow().getNullFlavor());
    assertEquals(Integer.valueOf(4), hull.getHigh().getValue());
    // A hull with an interval of null flavor NI is itself null.
    assertTrue(ivl(new IsoINT(f, 1), true, new IsoINT(f, 2), true).isoHull(new IsoIVL<IsoINT>(f, IsoNullFlavor.NI)).isnull());
  }
}
