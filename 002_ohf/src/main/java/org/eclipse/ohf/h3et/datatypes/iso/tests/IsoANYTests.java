/*
 * Checks three behaviours of the root ISO type: its literal form, identity comparison and the
 * datatype it reports.
 */
package org.eclipse.ohf.h3et.datatypes.iso.tests;

import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.BL;
import org.eclipse.ohf.h3et.datatypes.abstrct.tests.BaseTests;
import org.eclipse.ohf.h3et.datatypes.iso.IsoANY;
import org.eclipse.ohf.h3et.datatypes.iso.IsoNullFlavor;
import org.junit.Assert;
import org.junit.Test;

public class IsoANYTests extends BaseTests {

  @Test
  public final void testAsLiteral() {
    IsoANY v = new IsoANY(getFactory());
    // An instance with neither a null flavor nor a value has no literal form.
    Assert.assertTrue(v.asLiteral() == null);
    
    v = new IsoANY(getFactory(), IsoNullFlavor.NI);
    // A null-flavored instance renders as the prefix NullFlavor. followed by the flavor's
    // toString().
    Assert.assertEquals("NullFlavor." + IsoNullFlavor.NI.toString(), v.asLiteral());
    
  }

  @Test
  public final void testIdentical() {
    IsoANY v = new IsoANY(getFactory());
    
    BL result = v.identical(v);
    Assert.assertTrue(result.isTrue());
    
    result = v.identical(new IsoANY(getFactory(), v));
    // A copy built from v is a separate object, so identical gives false even though the content
    // matches.
    Assert.assertTrue(result.isFalse());
  }
  
  @Test
  public final void testDatatype() {
    IsoANY v = new IsoANY(getFactory());
    
    Type t = v.datatype();
    Assert.assertEquals(TypeId.ANY, t.getId());
  }

}
