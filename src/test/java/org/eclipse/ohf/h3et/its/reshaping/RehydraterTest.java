/*
 * Builds small documents of the reshaped PRPA_MT101001UV model by hand and rehydrates them into
 * the normal model. setUp opens the sample repository, creates a datatype factory on its
 * vocabulary services, and builds the reshaped entry point that both tests fill. After rehydrate,
 * the tests walk the result with find and value. They check that each value is back in its
 * original class, that fixed class codes are filled in, and that of two unknown nodes only note
 * remains.
 */
package org.eclipse.ohf.h3et.its.reshaping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.ohf.h3et.datatypes.iso.IsoFactory;
import org.eclipse.ohf.h3et.datatypes.iso.IsoST;
import org.eclipse.ohf.h3et.its.objectmodel.RimAssociation;
import org.eclipse.ohf.h3et.its.objectmodel.RimAttribute;
import org.eclipse.ohf.h3et.its.objectmodel.RimClass;
import org.eclipse.ohf.h3et.its.objectmodel.RimDocument;
import org.eclipse.ohf.h3et.its.objectmodel.RimFeature;
import org.eclipse.ohf.h3et.its.objectmodel.RimNode;
import org.eclipse.ohf.h3et.its.objectmodel.RimUnknown;
import org.eclipse.ohf.h3et.repository.CloneClassFactory;
import org.eclipse.ohf.h3et.repository.RepositoryContextTest;
import org.eclipse.ohf.h3et.repository.definitions.RepositoryContext;
import org.eclipse.ohf.h3et.ssm.Association;
import org.eclipse.ohf.h3et.ssm.Attribute;
import org.eclipse.ohf.h3et.ssm.CloneClass;
import org.eclipse.ohf.h3et.ssm.EntryPoint;
import org.eclipse.ohf.h3et.ssm.SSMMode;
import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Document;

/**
 * Instances of the reshaped sample model (PRPA_MT101001UV: the E_Organization CMET collapses into
 * Patient, the patient entity choice becomes one association per choice) rehydrated into the
 * normal model.
 */
public class RehydraterTest {

  private RepositoryContext context;
  private IsoFactory factory;
  private EntryPoint reshaped;

  @Before
  public void setUp() throws Exception {
    context = RepositoryContextTest.open();
    factory = new IsoFactory(context.getVocabServices());
    // A fresh reshaped entry point is built before each test, and every feature and class the
    // tests create comes from it.
    reshaped = CloneClassFactory.createSSM(context, "PRPA_MT101001UV", SSMMode.NORMAL, null, true, false);
  }

  @Test
  public void rehydratesValuesIntoTheirOriginalPlaces() throws Exception {
    RimDocument doc = new RimDocument();
    doc.setRoot(new RimClass(reshaped));
    List<RimFeature> features = doc.getRoot().getFeatures();
    // statusCode stays a Patient attribute, so its value is built from that attribute's own
    // datatype.
    features.add(new RimAttribute((Attribute) reshaped.getFeatureByName("statusCode"), factory.newSimpleByType(type("statusCode"), "active", null)));
    // the organization's name, moved into Patient by collapsing providerOrganization
    Attribute orgName = (Attribute) reshaped.getFeatureByName("name");
    // An original path of two steps shows that name was moved into Patient from one level down.
    assertEquals(2, orgName.getOriginalPath().size());
    features.add(new RimAttribute(orgName, new IsoST(factory, "Acme")));

    // The rehydrated root is Patient of the normal model.
    RimClass patient = new Rehydrater(context, factory, false).rehydrate(doc).getRoot();
    assertEquals("Patient", patient.getDefinition().getName());
    // classCode PAT is filled in although the document never held it.
    assertEquals("PAT", value(patient, "classCode"));
    assertEquals("active", value(patient, "statusCode"));
    // name leaves Patient and reappears under providerOrganization, whose class also receives
    // classCode ORG.
    assertNull(find(patient, "name"));
    RimClass organization = ((RimAssociation) find(patient, "providerOrganization")).getTarget();
    assertEquals("Acme", value(organization, "name"));
    assertEquals("ORG", value(organization, "classCode"));
    // the mandatory choice comes back though the document holds none of it
    assertEquals("PatientEntityChoice", ((RimAssociation) find(patient, "patientEntityChoice")).getTarget().getDefinition().getName());
  }

  @Test
  public void rehydratesAChosenClassAndKeepsUnknownContent() throws Exception {
    // In the reshaped model each choice option has its own association, and patientPerson targets
    // Person.
    Association toPerson = (Association) reshaped.getFeatureByName("patientPerson");
    CloneClass personDefn = toPerson.getTarget();
    RimClass person = new RimClass(personDefn);
    person.getFeatures().add(new RimAttribute((Attribute) personDefn.getFeatureByName("name"), new IsoST(factory, "Ann")));
    RimDocument doc = new RimDocument();
    doc.setRoot(new RimClass(reshaped));
    // The person is attached through the per-choice association patientPerson, not through
    // patientEntityChoice.
    doc.getRoot().getFeatures().add(new RimAssociation(toPerson, person));
    Document dom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    // Two unknown nodes are added: an element named note and one named reshaped.
    doc.getRoot().getFeatures().add(new RimUnknown(new RimNode(dom.createElement("note"))));
    doc.getRoot().getFeatures().add(new RimUnknown(new RimNode(dom.createElement("reshaped"))));

    RimClass patient = new Rehydrater(context, factory, false).rehydrate(doc).getRoot();
    // Rehydration returns the person through patientEntityChoice, keeps its name and fills in
    // classCode PSN.
    RimClass chosen = ((RimAssociation) find(patient, "patientEntityChoice")).getTarget();
    assertEquals("Person", chosen.getDefinition().getName());
    assertEquals("Ann", value(chosen, "name"));
    assertEquals("PSN", value(chosen, "classCode"));
    List<String> unknowns = new ArrayList<String>();
    for (RimFeature f : patient.getFeatures())
      if (f instanceof RimUnknown)
        unknowns.add(((RimUnknown) f).getName());
    // Only note remains as unknown content; the element named reshaped is not among the unknown
    // features.
    assertEquals("[note]", unknowns.toString());
  }

  /**
   * Reads an attribute's datatype from its definition in the reshaped model.
   */
  private org.eclipse.ohf.h3et.datatypes.Type type(String attribute) throws Exception {
    return ((Attribute) reshaped.getFeatureByName(attribute)).getDataType().getType();
  }

  /**
   * Returns the first feature whose definition has this name, or null if none does. Features with
   * a null definition are skipped.
   */
  private static RimFeature find(RimClass c, String name) throws Exception {
    for (RimFeature f : c.getFeatures())
      if (f.getFeatureDefinition() != null && f.getFeatureDefinition().getName().equals(name))
        return f;
    return null;
  }

  /**
   * A missing feature gives a NullPointerException here, and a feature that is not an attribute
   * gives a ClassCastException.
   */
  private static String value(RimClass c, String name) throws Exception {
    return ((RimAttribute) find(c, name)).getValue().asLiteral();
  }
}
