package org.eclipse.ohf.h3et.ssm.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.eclipse.ohf.h3et.mif.core.MIFManager;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociationEnd;
import org.eclipse.ohf.h3et.mif.core.model.MIFFlatClass;
import org.eclipse.ohf.h3et.mif.core.model.MIFGlobalStaticModel;
import org.eclipse.ohf.h3et.repository.CloneClassFactory;
import org.eclipse.ohf.h3et.repository.RepositoryContextTest;
import org.eclipse.ohf.h3et.ssm.SSMMode;
import org.junit.Test;

public class CollapsedSSMToMIFTransformerTest {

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

    assertEquals("PRPA_MT101001UV01", model.getPackageLocation().asId() + model.getPackageLocation().getVersion());
    MIFFlatClass patient = model.getEntryPointClass();
    assertEquals("Patient", patient.getName());
    // E_Organization is collapsed into Patient; its name keeps its type and its derivation
    assertEquals("ClassCode,Id,StatusCode,EffectiveTime,ProviderOrganizationClassCode,ProviderOrganizationId,Name,", patient.getAttributeList().listNames());
    assertEquals("ST", patient.getAttributeList().getByName("Name").getType().getName());
    assertNull(model.getClassByName("Organization"));
    // the choice of PatientEntityChoice became one association per choice
    assertNull(model.getClassByName("PatientEntityChoice"));
    assertEquals(2, model.getAssociationList().size());
    MIFAssociationEnd toPerson = model.getAssociationList().get(0).getTraversableConnectionList().get(0);
    assertEquals("patientPerson", toPerson.getName());
    assertEquals("Person", toPerson.getParticipantClassName());
    assertEquals("Patient", model.getAssociationList().get(0).getNonTraversableConnectionList().get(0).getParticipantClassName());
    assertEquals("ClassCode,Name,BirthTime,", model.getClassByName("Person").getAttributeList().listNames());
  }

  @Test
  public void keepsChoicesAndBringsInCmetClassesOfANormalModel() throws Exception {
    MIFGlobalStaticModel model = roundTrip(false);
    MIFFlatClass choice = model.getClassByName("PatientEntityChoice");
    assertTrue(choice.getIsAbstract());
    assertEquals("Person", choice.getChildClassList().get(0).getName());
    assertEquals("PatientEntityChoice", model.getClassByName("NonPersonLivingSubject").getParentClassList().get(0).getName());
    MIFAssociationEnd toOrganization = model.getAssociationList().get(1).getTraversableConnectionList().get(0);
    assertEquals("providerOrganization", toOrganization.getName());
    assertEquals("ORG", model.getClassByName(toOrganization.getParticipantClassName()).getAttributeList().getByName("classCode").getFixedValue());
  }
}
