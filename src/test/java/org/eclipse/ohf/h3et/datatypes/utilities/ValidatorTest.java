/*
 * Checks Validator's datatype rules on II and TEL values built by DTFactory. Each call returns a
 * DatatypeProblems list, which is empty when the value is valid. Otherwise it holds ERROR or
 * WARNING entries, and noErrors disregards the warnings.
 */
package org.eclipse.ohf.h3et.datatypes.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.junit.Test;

public class ValidatorTest {

  private DTFactory factory = new DTFactory(null);
  private Validator validator = new Validator(factory);

  @Test
  public void testIIRoots() {
    assertTrue(validator.validate(factory.newII("2.16.840.1.113883.19.5"), null, TypeId.II).isEmpty());
    assertTrue(validator.validate(factory.newII("0123ABCD-4567-89AB-CDEF-0123456789AB", "7"), null, TypeId.II).isEmpty());
    // A malformed root gives exactly one ERROR, and its message is prefixed with the path "id"
    // passed as the second argument.
    DatatypeProblems p = validator.validate(factory.newII("2.16.840.01.abc"), "id", TypeId.II);
    assertEquals(1, p.size());
    assertEquals(DatatypeProblem.ERROR, p.get(0).getLevel());
    assertTrue(p.get(0).getMessage().startsWith("id: "));
    assertFalse(p.noErrors());
    // An II that has an extension but no root counts as an error.
    assertFalse(validator.validate(factory.newII(null, "7"), null, TypeId.II).noErrors());
  }

  @Test
  public void testTELs() {
    assertTrue(validator.validate(factory.newTEL("mailto:info@example.org"), null, TypeId.TEL).isEmpty());
    DatatypeProblems p = validator.validate(factory.newTEL("www.example.org"), null, TypeId.TEL);
    assertEquals(1, p.size());
    assertFalse(p.noErrors());
    // An unrecognised scheme is only a warning, so noErrors still holds. By contrast, a missing
    // scheme and an empty tel: address are errors.
    p = validator.validate(factory.newTEL("gopher:example.org"), null, TypeId.TEL);
    assertEquals(DatatypeProblem.WARNING, p.get(0).getLevel());
    assertTrue(p.noErrors());
    assertFalse(validator.validate(factory.newTEL("tel:"), null, TypeId.TEL).noErrors());
  }

  @Test
  public void testWrongType() {
    // Checking a TEL value against TypeId.II yields an error.
    assertFalse(validator.validate(factory.newTEL("tel:+1 555 0100"), null, TypeId.II).noErrors());
  }
}
