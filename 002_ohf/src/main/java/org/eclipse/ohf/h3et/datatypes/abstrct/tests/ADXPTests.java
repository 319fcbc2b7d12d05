/*
 * Abstract JUnit tests of address parts. A subclass supplies newADXP, and each test builds its
 * parts through it. The tests assert that equality weighs the part type as well as the text, and
 * that a part reads back its type's code and its text as given.
 */
package org.eclipse.ohf.h3et.datatypes.abstrct.tests;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.abstrct.ADXP;
import org.eclipse.ohf.h3et.datatypes.iso.IsoAddressPartType;
import org.junit.Assert;
import org.junit.Test;

/**
 * Address parts, run against each implementation through newADXP.
 */
public abstract class ADXPTests extends BaseTests {

  /**
   * Each subclass implements this factory, and both tests build every value through it, so one
   * test class covers any implementation.
   */
  public abstract ADXP newADXP(String value, IsoAddressPartType addrType) throws H3ETException;

  @Test
  public void testEqual() throws Exception {
    ADXP src = newADXP("12 High St", IsoAddressPartType.SAL);
    Assert.assertTrue(src.equal(newADXP("12 High St", IsoAddressPartType.SAL)).isTrue());
    Assert.assertTrue(src.equal(newADXP("14 High St", IsoAddressPartType.SAL)).isFalse());
    // the part type counts as well as the text
    Assert.assertTrue(src.equal(newADXP("12 High St", IsoAddressPartType.AL)).isFalse());
  }

  @Test
  public void testPartType() throws Exception {
    ADXP src = newADXP("Springfield", IsoAddressPartType.CTY);
    Assert.assertEquals("CTY", src.partType().code().asString());
    Assert.assertEquals("Springfield", src.asString());
  }
}
