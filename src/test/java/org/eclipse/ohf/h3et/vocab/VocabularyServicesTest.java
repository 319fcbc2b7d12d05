/*
 * Exercises the repository's vocabulary services in three ways: checking coded values against a
 * named domain, applying the constraint a loaded static model puts on an attribute, and checking
 * unit strings against UCUM. Each test opens the sample repository through
 * RepositoryContextTest.open() and takes its VocabularyServices. Where values are needed, they are
 * built with a DTFactory bound to those same services. No state is shared between the tests.
 */
package org.eclipse.ohf.h3et.vocab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.List;

import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.VocabularyValidationMessage;
import org.eclipse.ohf.h3et.datatypes.VocabularyValidationMessageType;
import org.eclipse.ohf.h3et.mif.core.MIFLoadScope;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;
import org.eclipse.ohf.h3et.mif.core.utilities.VocabInfoImpl;
import org.eclipse.ohf.h3et.repository.RepositoryContextTest;
import org.eclipse.ohf.h3et.repository.definitions.RepositoryContext;
import org.eclipse.ohf.h3et.vocab.service.definitions.VocabInfoSimpleDomain;
import org.eclipse.ohf.h3et.vocab.service.definitions.VocabularyServices;
import org.junit.Test;

/**
 * Checks codes against the sample repository's vocabulary and units against UCUM.
 */
public class VocabularyServicesTest {

  /**
   * Code system passed with every coded value built in validatesCodes, except one check that swaps
   * in "1.2.3" to show a mismatched system.
   */
  private static final String ROLE_CLASS = "2.16.840.1.113883.5.110";

  @Test
  public void validatesCodes() throws Exception {
    VocabularyServices vocab = RepositoryContextTest.open().getVocabServices();
    DTFactory f = new DTFactory(vocab);
    VocabInfoSimpleDomain domain = new VocabInfoSimpleDomain("RoleClass");
    // An empty message list means the code was accepted; "PAT" belongs to RoleClass in the sample
    // repository.
    assertTrue(vocab.validateCD(domain, f.newCS(ROLE_CLASS, "PAT")).isEmpty());
    List<VocabularyValidationMessage> msgs = vocab.validateCD(domain, f.newCS(ROLE_CLASS, "XXX"));
    assertEquals(VocabularyValidationMessageType.ERROR, msgs.get(0).getType());
    assertEquals("The code \"XXX\" is not in RoleClass", msgs.get(0).getMessage());
    // The code is known but the system is "1.2.3", and exactly one message comes back for that
    // mismatch.
    assertEquals(1, vocab.validateCD(domain, f.newCS("1.2.3", "PAT")).size());
    // A domain the repository does not know ("Nothing") yields a HINT rather than an ERROR.
    assertEquals(VocabularyValidationMessageType.HINT, vocab.validateCS(new VocabInfoSimpleDomain("Nothing"), "A").get(0).getType());
    assertEquals("[patient]", vocab.lookupDisplayNames(domain, "PAT").toString());
    assertTrue(vocab.lookupDisplayNames(new VocabInfoSimpleDomain("Nothing"), "A").isEmpty());
    // The codes come back as a list whose order is fixed by the service; the expected string pins
    // that order.
    assertEquals("[PAT, ASSIGNED]", vocab.lookupCodes(domain).toString());
  }

  @Test
  public void takesTheModelsConstraints() throws Exception {
    RepositoryContext ctx = RepositoryContextTest.open();
    MIFStaticModel model = ctx.load(RepositoryContextTest.ref("PRPA_MT101001UV"), MIFLoadScope.DATA, null).getStaticModel();
    // Takes the vocabulary of the first attribute of the Patient class in PRPA_MT101001UV; the
    // second constructor argument is left null.
    VocabInfoImpl fixed = new VocabInfoImpl(model.getClassByName("Patient").getAttributeList().get(0).getVocabulary(), null);
    // Has no vocabulary at all, so validation against it accepts any code, as the last assertion
    // shows.
    VocabInfoImpl none = new VocabInfoImpl(null, null);
    VocabularyServices vocab = ctx.getVocabServices();
    // Given no value information and the fixed vocabulary, inspectOnLoading yields a value whose
    // code is the fixed code "PAT".
    assertEquals("PAT", vocab.inspectOnLoading(none, fixed).getCode().getCode());
    assertEquals("The code \"ASSIGNED\" is not the fixed code \"PAT\"", vocab.validateCS(fixed, "ASSIGNED").get(0).getMessage());
    assertTrue(vocab.validateCS(none, "ASSIGNED").isEmpty());
  }

  @Test
  public void validatesUnits() throws Exception {
    VocabularyServices vocab = RepositoryContextTest.open().getVocabServices();
    DTFactory f = new DTFactory(vocab);
    // The quantity's unit and the unit checked are the same string, so a recognised UCUM unit
    // gives no messages.
    assertTrue(vocab.validateUcum(f.newPQ(BigDecimal.ONE, "mg"), "mg").isEmpty());
    assertEquals(1, vocab.validateUcum(f.newPQ(BigDecimal.ONE, "xyz"), "xyz").size());
    // "mg" reduces to the canonical unit "g"; an unrecognised unit gives null rather than an
    // exception.
    assertEquals("g", vocab.ucumCanonicalUnits("mg"));
    assertNull(vocab.ucumCanonicalUnits("xyz"));
  }
}
