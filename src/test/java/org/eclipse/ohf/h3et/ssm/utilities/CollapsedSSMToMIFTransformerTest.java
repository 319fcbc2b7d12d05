/*
 * Turns SSMs back into MIF static models with CollapsedSSMToMIFTransformer and checks the result.
 * For the reshaped sample it checks the collapsed CMET attributes and one association per choice.
 * For the normal sample it checks the abstract choice class and the CMET class brought into the
 * model. It also checks rooting at a named class and a round trip through a copy of the stub
 * repository. roundTrip saves the produced document with MIFManager and parses it back. The
 * assertions therefore see what a reader of the saved file would see, not the objects in memory.
 */
package org.eclipse.ohf.h3et.ssm.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import org.eclipse.ohf.h3et.mif.core.MIFManager;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociationEnd;
import org.eclipse.ohf.h3et.mif.core.model.MIFFlatClass;
import org.eclipse.ohf.h3et.mif.core.model.MIFGlobalStaticModel;
import org.eclipse.ohf.h3et.repository.BaseRepositoryFactory;
import org.eclipse.ohf.h3et.repository.CloneClassFactory;
import org.eclipse.ohf.h3et.repository.RepositoryContextTest;
import org.eclipse.ohf.h3et.ssm.Association;
import org.eclipse.ohf.h3et.ssm.CloneClass;
import org.eclipse.ohf.h3et.ssm.EntryPoint;
import org.eclipse.ohf.h3et.ssm.ExtendingClass;
import org.eclipse.ohf.h3et.ssm.Feature;
import org.eclipse.ohf.h3et.ssm.SSMMode;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CollapsedSSMToMIFTransformerTest {

  /**
   * JUnit gives each test a fresh folder and deletes it afterwards.
   */
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * Each call opens a new repository context, so nothing is shared between calls.
   */
  private static MIFGlobalStaticModel roundTrip(boolean reshaping) throws Exception {
    MIFManager manager = new MIFManager();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    manager.saveDocument(out, new CollapsedSSMToMIFTransformer().produce(
        CloneClassFactory.createSSM(RepositoryContextTest.open(), "PRPA_MT101001UV", SSMMode.NORMAL, null, reshaping, false)), true);
    return manager.parse(new ByteArrayInputStream(out.toByteArray())).getStaticModel();
  }

  @Test
  public void writesTheReshapedSampleModel() throws Exception {
    MIFGlobalStaticModel model = roundTrip(true);

    // The id and the version are joined, so "PRPA_MT101001UV" followed by "01" is expected.
    assertEquals("PRPA_MT101001UV01", model.getPackageLocation().asId() + model.getPackageLocation().getVersion());
    MIFFlatClass patient = model.getEntryPointClass();
    assertEquals("Patient", patient.getName());
    // E_Organization is collapsed into Patient; its name keeps its type and its derivation
    assertEquals("ClassCode,Id,StatusCode,EffectiveTime,ProviderOrganizationClassCode,ProviderOrganizationId,Name,", patient.getAttributeList().listNames());
    assertEquals("ST", patient.getAttributeList().getByName("Name").getType().getName());
    assertNull(model.getClassByName("Organization"));
    // the choice of PatientEntityChoice became one association per choice
    assertNull(model.getClassByName("PatientEntityChoice"));
    // Without the choice class there are two associations, one to each choice.
    assertEquals(2, model.getAssociationList().size());
    MIFAssociationEnd toPerson = model.getAssociationList().get(0).getTraversableConnectionList().get(0);
    assertEquals("patientPerson", toPerson.getName());
    assertEquals("Person", toPerson.getParticipantClassName());
    // The non-traversable end of that association is held by Patient, the class that owned the
    // choice.
    assertEquals("Patient", model.getAssociationList().get(0).getNonTraversableConnectionList().get(0).getParticipantClassName());
    assertEquals("ClassCode,Name,BirthTime,", model.getClassByName("Person").getAttributeList().listNames());
  }

  @Test
  public void keepsChoicesAndBringsInCmetClassesOfANormalModel() throws Exception {
    // Without reshaping, the choice class and the CMET class are written out as classes of their
    // own.
    MIFGlobalStaticModel model = roundTrip(false);
    MIFFlatClass choice = model.getClassByName("PatientEntityChoice");
    assertTrue(choice.getIsAbstract());
    assertEquals("Person", choice.getChildClassList().get(0).getName());
    assertEquals("PatientEntityChoice", model.getClassByName("NonPersonLivingSubject").getParentClassList().get(0).getName());
    // The second association leads to the CMET class, whose classCode keeps its fixed value ORG.
    MIFAssociationEnd toOrganization = model.getAssociationList().get(1).getTraversableConnectionList().get(0);
    assertEquals("providerOrganization", toOrganization.getName());
    assertEquals("ORG", model.getClassByName(toOrganization.getParticipantClassName()).getAttributeList().getByName("classCode").getFixedValue());
  }

  /**
   * The vital sign model of src/test/resources/ssm-stubs (or its folder), as built with that root
   * class and reshaping.
   */
  private static EntryPoint vitalSign(File repository, String root, boolean reshaping) throws Exception {
    // A null root keeps the model's entry point as the root.
    return CloneClassFactory.createSSM(BaseRepositoryFactory.getRepositoryContext(repository, null, null), "POOB_MT300001UV", SSMMode.NORMAL, root, reshaping, false);
  }

  /**
   * The stub repository folder as a File, taken from the class path.
   */
  private static File stubs() throws Exception {
    return new File(CollapsedSSMToMIFTransformerTest.class.getResource("/ssm-stubs").toURI());
  }

  /**
   * The instance names of the class's features, each association followed by what its target
   * (or each choice, named) holds.
   */
  private static String tree(CloneClass clss) throws Exception {
    // Example: a class with attribute a and association b to a class holding c gives "a b (c ) ".
    StringBuilder result = new StringBuilder();
    for (Feature f : clss.getFeatures()) {
      // Implicit features are left out of the tree.
      if (f.isImplicit())
        continue;
      result.append(f.getInstanceName()).append(' ');
      // Abstract targets are checked first, so a choice target lists each choice by name with its
      // own subtree instead of being walked as one class.
      if (f instanceof Association && ((Association) f).getTarget().isAbstract())
        for (ExtendingClass choice : ((Association) f).getTarget().getChoices())
          result.append(choice.getInstanceName()).append('(').append(tree(choice)).append(") ");
      else if (f instanceof Association)
        result.append('(').append(tree(((Association) f).getTarget())).append(") ");
    }
    return result.toString();
  }

  @Test
  public void writesAModelRootedAtTheNamedClass() throws Exception {
    // The entry point of the produced model, without any save, must be the named root Performer.
    assertEquals("Performer", new CollapsedSSMToMIFTransformer().produce(vitalSign(stubs(), "Performer", false)).getStaticModel().getEntryPointClass().getName());
  }

  @Test
  public void readsBackAsTheSameSSM() throws Exception {
    // Copies the stubs once, outside the loop, because Files.copy throws if the target already
    // exists; the written model later replaces only its own copy.
    for (File f : stubs().listFiles())
      Files.copy(f.toPath(), new File(folder.getRoot(), f.getName()).toPath());
    for (boolean reshaping : new boolean[] { true, false }) {
      // The model is built from the untouched stubs each time, with reshaping true and then false.
      EntryPoint ep = vitalSign(stubs(), null, reshaping);
      // Overwrites the copied POOB_MT300001UV.mif, so the read below finds the written model.
      OutputStream out = new FileOutputStream(new File(folder.getRoot(), "POOB_MT300001UV.mif"));
      new MIFManager().saveDocument(out, new CollapsedSSMToMIFTransformer().produce(ep), true);
      // The stream is closed before the model is read back.
      out.close();
      // The written model is read back without reshaping and must give the same feature tree, even
      // when it was written from a reshaped build.
      assertEquals(tree(ep), tree(vitalSign(folder.getRoot(), null, false)));
    }
  }
}
