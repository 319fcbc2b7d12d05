/*
 * Builds simplified static models through CloneClassFactory.createSSM from the sample repository
 * and checks what comes out. For a normal build it checks feature order, data types,
 * cardinalities, fixed values, choices, the CMET association and RIM categorisation. It also
 * covers reshaping by business names, a stub for an unbound template parameter, and the error for
 * a root class that is not in the model. reshapesByBusinessNames edits a static model loaded into
 * the context before it builds. This only works because the context hands back the same document
 * for the same reference, as RepositoryContextTest checks.
 */
package org.eclipse.ohf.h3et.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFLoadScope;
import org.eclipse.ohf.h3et.mif.core.RIMClassCategorization;
import org.eclipse.ohf.h3et.mif.core.model.MIFBusinessName;
import org.eclipse.ohf.h3et.mif.core.model.MIFBusinessNameList;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;
import org.eclipse.ohf.h3et.repository.definitions.RepositoryContext;
import org.eclipse.ohf.h3et.ssm.Association;
import org.eclipse.ohf.h3et.ssm.Attribute;
import org.eclipse.ohf.h3et.ssm.CloneClass;
import org.eclipse.ohf.h3et.ssm.EntryPoint;
import org.eclipse.ohf.h3et.ssm.Feature;
import org.eclipse.ohf.h3et.ssm.RimAssociation;
import org.eclipse.ohf.h3et.ssm.SSMMode;
import org.eclipse.ohf.h3et.ssm.impl.MIFNavigationHelper;
import org.eclipse.ohf.h3et.ssm.impl.StubImpl;
import org.junit.Test;

/**
 * Builds the SSM of the sample model (src/test/resources/repository/PRPA_MT101001UV.mif).
 */
public class CloneClassFactoryTest {

  /**
   * A null root class makes the model's entry point the root, which is why the sample builds to
   * Patient.
   */
  private static EntryPoint build(RepositoryContext ctx, String id, boolean reshaping) throws Exception {
    return CloneClassFactory.createSSM(ctx, id, SSMMode.NORMAL, null, reshaping, false);
  }

  /**
   * Returns instance names when instance is true and plain names otherwise, in List.toString form,
   * for example "[realmCode, typeId]".
   */
  private static String names(List<? extends Feature> features, boolean instance) throws H3ETException {
    List<String> result = new ArrayList<String>();
    for (Feature f : features)
      result.add(instance ? f.getInstanceName() : f.getName());
    return result.toString();
  }

  /**
   * Appends one business name with the given name to the list.
   */
  private static void addBusinessName(MIFBusinessNameList list, String name) {
    MIFBusinessName bn = new MIFBusinessName(null);
    bn.setName(name);
    list.add(bn);
  }

  @Test
  public void buildsTheSampleModel() throws Exception {
    EntryPoint ep = build(RepositoryContextTest.open(), "PRPA_MT101001UV", false);
    assertEquals("Patient", ep.getName());
    // Expected order of the built features: the attributes first, then the choice association,
    // then the CMET association.
    assertEquals("[realmCode, typeId, templateId, classCode, id, statusCode, effectiveTime, patientEntityChoice, providerOrganization]", names(ep.getFeatures(), false));
    // realmCode, the first attribute, is expected to be implicit.
    assertTrue(ep.getAttributes().get(0).isImplicit());
    Attribute id = (Attribute) ep.getFeatureByName("id");
    assertEquals("SET<II>", id.getDataType().getFullName());
    assertEquals("[1..*]", id.getCardinality().toString());
    assertEquals("IVL<TS>", ((Attribute) ep.getFeatureByName("effectiveTime")).getDataType().getFullName());
    Attribute classCode = (Attribute) ep.getFeatureByName("classCode");
    assertEquals("PAT", classCode.getFixedValue());
    assertTrue(classCode.isStructural()); // Role.classCode of the RIM is immutable

    // The choice association's target is abstract and stands for its choices.
    Association choice = (Association) ep.getFeatureByName("patientEntityChoice");
    assertEquals(3, choice.getAssociationType());
    assertTrue(choice.getTarget().isAbstract());
    // Picks one choice of the association by its name, which the RIM path check below then uses.
    CloneClass person = MIFNavigationHelper.findChosenDefnInAssoc(choice, "patientPerson");
    assertEquals("[patientPerson, patientNonPersonLivingSubject]", names(MIFNavigationHelper.listDefnChoiceInAssoc(choice)));
    assertEquals("Patient.Entity.Person.name", person.getFeatureByName("name").getRimPath());

    Association cmet = (Association) ep.getFeatureByName("providerOrganization");
    assertEquals(1, cmet.getAssociationType());
    assertTrue(cmet.doesTargetCrossBoundary());
    assertEquals("COCT_MT150000UV.Organization", cmet.getTarget().getTypeName());
    assertEquals("[0..1]", cmet.getCardinality().toString());

    assertEquals("Patient", ep.getRimClass().getName());
    assertEquals(RIMClassCategorization.ROLE, ep.getRimClassCategorisation());
    assertEquals(RIMClassCategorization.ENTITY, cmet.getTarget().getRimClassCategorisation());
    // The player association is read twice from the RIM superclass of Patient; isSameNode must
    // hold between the two reads.
    RimAssociation player = ep.getRimClass().getSuperClass().getRimAssociations().get(0);
    assertEquals("player", player.getName());
    assertTrue(player.isSameNode(ep.getRimClass().getSuperClass().getRimAssociations().get(0)));
    // A clean build of the sample model records no errors on the entry point.
    assertTrue(ep.getErrors().isEmpty());
  }

  /**
   * Overload for clone classes, by instance name, in the same "[a, b]" form.
   */
  private static String names(List<CloneClass> classes) throws H3ETException {
    List<String> result = new ArrayList<String>();
    for (CloneClass c : classes)
      result.add(c.getInstanceName());
    return result.toString();
  }

  @Test
  public void buildsTheMessageModelOfAnInteraction() throws Exception {
    // Built from an interaction id, the entry point takes the interaction's id as its instance
    // name and the message type's class as its type.
    EntryPoint ep = build(RepositoryContextTest.open(), "PRPA_IN101001UV", false);
    assertEquals("PRPA_IN101001UV", ep.getInstanceName());
    assertEquals("PRPA_MT101001UV.Patient", ep.getTypeName());
  }

  @Test
  public void reshapesByBusinessNames() throws Exception {
    RepositoryContext ctx = RepositoryContextTest.open();
    // The business name is added to the statusCode attribute of the cached model, so the build
    // below sees it as PatientStatus.
    MIFStaticModel model = ctx.load(RepositoryContextTest.ref("PRPA_MT101001UV"), MIFLoadScope.DATA, null).getStaticModel();
    addBusinessName(model.getClassByName("Patient").getAttributeList().getByName("statusCode").getBusinessNameList(), "Patient status");
    EntryPoint ep = build(ctx, "PRPA_MT101001UV", true);
    // a business name sorts after the sort keys; choices become associations of their own; the CMET
    // class, named for no business, collapses
    assertEquals("[RealmCode, TypeId, TemplateId, ClassCode, Id, EffectiveTime, PatientStatus, patientPerson, patientNonPersonLivingSubject, "
        + "ProviderOrganizationClassCode, ProviderOrganizationId, Name]", names(ep.getFeatures(), true));
    // Name was moved up from the CMET, so its original path goes through providerOrganization to
    // name.
    assertEquals("[providerOrganization, name]", names(ep.getFeatureByName("Name").getOriginalPath(), false));
    // Id was not moved, so it has no original path.
    assertNull(ep.getFeatureByName("Id").getOriginalPath());

    // "*" in an association's business name keeps it
    ctx = RepositoryContextTest.open();
    model = ctx.load(RepositoryContextTest.ref("PRPA_MT101001UV"), MIFLoadScope.DATA, null).getStaticModel();
    // The business name goes on the first traversable end of the model's second association; with
    // the leading "*" the feature named Provider stays an association, and it has no original
    // path.
    addBusinessName(model.getAssociationList().get(1).getTraversableConnectionList().get(0).getBusinessNameList(), "*Provider");
    Feature provider = build(ctx, "PRPA_MT101001UV", true).getFeatureByName("Provider");
    assertTrue(provider instanceof Association && provider.getOriginalPath() == null);
  }

  @Test
  public void buildsAStubForAnUnboundTemplateParameter() throws Exception {
    // src/test/resources/ssm-stubs/POOB_MT300003UV.mif: Batch -item-> template parameter SignPayload
    RepositoryContext ctx = BaseRepositoryFactory.getRepositoryContext(new File(getClass().getResource("/ssm-stubs").toURI()), null, null);
    // The stub must appear both with and without reshaping.
    for (boolean reshaping : new boolean[] { false, true }) {
      // Unlike build, this call passes true as the last flag.
      Association item = (Association) CloneClassFactory.createSSM(ctx, "POOB_MT300003UV", SSMMode.NORMAL, null, reshaping, true).getFeatureByName("item");
      assertTrue(item.getTarget() instanceof StubImpl);
      assertTrue(item.getTarget().getFeatures().isEmpty());
    }
  }

  @Test
  public void refusesAClassThatIsNotInTheModel() throws Exception {
    try {
      // "Nobody" is passed as the root class; the factory must throw with the message below rather
      // than build.
      CloneClassFactory.createSSM(RepositoryContextTest.open(), "PRPA_MT101001UV", SSMMode.NORMAL, "Nobody", false, false);
      fail();
    } catch (H3ETException e) {
      assertEquals("The class Nobody is not in the static model PRPA_MT101001UV", e.getMessage());
    }
  }
}
