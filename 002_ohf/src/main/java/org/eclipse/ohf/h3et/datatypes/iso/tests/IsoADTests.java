/*
 * Exercises the ISO address type, which holds an ordered list of address parts, checking its
 * comparison and list-style operations. Each test builds addresses through the shared factory from
 * BaseTests. It fills them by adding IsoADXP parts to the list returned by getPart(), so the
 * assertions depend on the order in which parts are added.
 */
package org.eclipse.ohf.h3et.datatypes.iso.tests;

import org.eclipse.ohf.h3et.datatypes.abstrct.tests.BaseTests;
import org.eclipse.ohf.h3et.datatypes.iso.IsoAD;
import org.eclipse.ohf.h3et.datatypes.iso.IsoADXP;
import org.eclipse.ohf.h3et.datatypes.iso.IsoAddressPartType;
import org.junit.Assert;
import org.junit.Test;

public class IsoADTests extends BaseTests {
  @Test
  public void testIsoEquals() throws Exception {
    IsoAD src = new IsoAD(getFactory());
    IsoAD dest = new IsoAD(getFactory());
    // Comparing an empty address with itself is expected to return a Java null rather than a BL
    // value, so the reference is checked directly.
    Assert.assertTrue(src.isoEquals(src) == null);
    
    src.getPart().add(new IsoADXP(getFactory(), "test", IsoAddressPartType.ADL));
    // After one part is added, src differs from the still-empty dest, and isoEquals is expected to
    // give a definite false.
    Assert.assertTrue(src.isoEquals(dest).isFalse());
  }
  
  @Test
  public void testEqual() throws Exception {
    IsoADXP item1 = new IsoADXP(getFactory(), "test", IsoAddressPartType.ADL);
    IsoADXP item2 = new IsoADXP(getFactory(), "test2", IsoAddressPartType.AL);
    IsoADXP item3 = new IsoADXP(getFactory(), "tes3", IsoAddressPartType.POB);
    
    IsoAD src = new IsoAD(getFactory());
    src.getPart().add(item1);
    src.getPart().add(item2);
    src.getPart().add(item3);
    // Passing a single part rather than an address is expected to give a null-flavored BL, not
    // false.
    Assert.assertTrue(src.equal(item1).isnull());
    
    IsoAD dest = new IsoAD(getFactory());
    dest.getPart().add(item3);
    // dest holds only item3 at this point, so the part counts differ and the result is false.
    Assert.assertTrue(src.equal(dest).isFalse());
    dest.getPart().add(item2);
    dest.getPart().add(item1);
    // dest now holds the same three part instances as src, but in reverse order, and equal is
    // still expected to be true.
    Assert.assertTrue(src.equal(dest).isTrue());
  }
  
  @Test
  public void testAbstractOps() throws Exception {
    IsoAD src = new IsoAD(getFactory());
    IsoADXP item1 = new IsoADXP(getFactory(), "test", IsoAddressPartType.ADL);
    IsoADXP item2 = new IsoADXP(getFactory(), "test2", IsoAddressPartType.AL);
    IsoADXP item3 = new IsoADXP(getFactory(), "tes3", IsoAddressPartType.POB);
    src.getPart().add(item1);
    src.getPart().add(item2);
    src.getPart().add(item3);
    
    Assert.assertTrue(src.count().asInt() == 3);
    Assert.assertTrue(src.notEmpty().isTrue());
    Assert.assertTrue(src.isEmpty().isFalse());
    // head() is checked with ==, so it must return the stored first part itself.
    Assert.assertTrue(src.head() == item1);
    // Index 1 yields item2, the second part added, so item() counts from zero.
    Assert.assertTrue(src.item(getFactory().newINT(1)) == item2);
    Assert.assertTrue(src.contains(item3).isTrue());
    
    // containsNoType is expected to find item1 as well as contains does.
    Assert.assertTrue(src.containsNoType(item1).isTrue());
 
    
  }
  
  @Test
  public void testTail() throws Exception {
  }

  @Test
  public void testSubList() throws Exception {

  }
  
  @Test
  public void testIterator() throws Exception {
  }
  
  @Test
  public void testFormatted() throws Exception {
    
  }
  
  @Test
  public void testUse() throws Exception {
    
  }
  
  @Test
  public void testUsablePeriod() throws Exception {
    
  }
  
}
