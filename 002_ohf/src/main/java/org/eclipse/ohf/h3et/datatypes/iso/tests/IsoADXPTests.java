/*
 * Runs the inherited address-part tests against IsoADXP and adds ISO-specific checks for equality
 * and for the code and language values a part derives from its own fields. The newADXP override is
 * the hook through which ADXPTests creates the instances it tests, so each inherited case
 * exercises this class.
 */
package org.eclipse.ohf.h3et.datatypes.iso.tests;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.abstrct.CD;
import org.eclipse.ohf.h3et.datatypes.abstrct.CS;
import org.eclipse.ohf.h3et.datatypes.abstrct.tests.ADXPTests;
import org.eclipse.ohf.h3et.datatypes.iso.IsoADXP;
import org.eclipse.ohf.h3et.datatypes.iso.IsoAddressPartType;
import org.eclipse.ohf.h3et.datatypes.iso.IsoBL;
import org.junit.Assert;
import org.junit.Test;

public class IsoADXPTests extends ADXPTests {
  @Override
  public IsoADXP newADXP(String value, IsoAddressPartType addrType) throws H3ETException {
    return new IsoADXP(getFactory(), value, addrType);
  }

  
  @Test
  public void testIsoEquals() throws Exception {
    IsoADXP src = newADXP("test", IsoAddressPartType.AL);
    
    IsoBL result = src.isoEquals(src);
    Assert.assertTrue(result.nonnull() && result.isTrue());
    
    result = src.isoEquals(newADXP("test", IsoAddressPartType.AL));
    Assert.assertTrue(result.nonnull() && result.isTrue());

    result = src.isoEquals(newADXP("test2", IsoAddressPartType.AL));
    Assert.assertTrue(result.nonnull() && result.isFalse());

    result = src.isoEquals(newADXP("test", IsoAddressPartType.CPA));
    // The same text with a different part type still gives false, so the type takes part in the
    // comparison.
    Assert.assertTrue(result.nonnull() && result.isFalse());
    
    result = src.isoEquals(null);
    // A null argument may yield either a Java null or a null-flavored BL, and both are accepted.
    Assert.assertTrue(result == null || result.isnull());
  }
  
  @Test
  public void testIsoImplicitValues() throws Exception {
    IsoADXP src = newADXP("test", IsoAddressPartType.AL);
    
    src.setCode("test");
    CD code = src.code(); 
    // A code alone is not enough: code() stays null-flavored until a code system is also set.
    Assert.assertTrue(code.isnull());
    
    src.setCodeSystem("TestSystem");
    code = src.code(); 
    Assert.assertTrue(code.nonnull());
    Assert.assertTrue("test".equals(code.code().asString()));
    Assert.assertTrue("TestSystem".equals(code.codeSystem().asString()));
    // No code-system name was given, so that field of the composed CD stays null-flavored.
    Assert.assertTrue(code.codeSystemName().isnull());
    
    src.setLanguage("EN");
    CS cs = src.language();
    // Setting a language yields a CS whose code is the given text and whose code system is this
    // fixed identifier.
    Assert.assertTrue("2.16.840.1.113883.6.121".equals(cs.codeSystem().asString()));
    Assert.assertTrue("EN".equals(cs.code().asString()));
  }
}
