/*
 * Checks that dividing 3 m by a zero INT or a zero REAL through PQHelper gives a result with null
 * flavor NI instead of throwing.
 */
package org.eclipse.ohf.h3et.datatypes.helpers;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.abstrct.PQ;
import org.junit.Test;

public class PQHelperTest {

  private DTFactory factory = new DTFactory(null);

  @Test
  public void testDividedByZero() {
    PQ pq = factory.newPQ(new BigDecimal(3), "m");
    assertEquals("NI", PQHelper.dividedByINT(factory, pq, factory.newINT(0)).getNf().getCode());
    assertEquals("NI", PQHelper.dividedByREAL(factory, pq, factory.newREAL(0.0)).getNf().getCode());
  }
}
