/*
 * Loads the sample MIF files under the classpath folder /repository through MIFManager and checks
 * the object model built for each document kind: static model, RIM, datatype library, interaction,
 * common model element package and vocabulary. The helpers chain together: sample opens a resource
 * stream, load hands that stream to a new MIFManager's parse, and dom builds a namespace-aware DOM
 * for the DOM parse overload and for node counting. The round-trip test saves each sample, parses
 * the bytes again and compares both object equality and the count of elements plus attributes
 * against the source file. Other tests cover the object-to-element map of the DOM path, the
 * identity-only load scope, and the errors raised for an unknown root or a wrong namespace.
 */
package org.eclipse.ohf.h3et.mif.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.IdentityHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociationEnd;
import org.eclipse.ohf.h3et.mif.core.model.MIFAttribute;
import org.eclipse.ohf.h3et.mif.core.model.MIFCodeSystem;
import org.eclipse.ohf.h3et.mif.core.model.MIFCodingStrengthKind;
import org.eclipse.ohf.h3et.mif.core.model.MIFCommonModelElementDefinition;
import org.eclipse.ohf.h3et.mif.core.model.MIFDatatype;
import org.eclipse.ohf.h3et.mif.core.model.MIFDatatypeKind;
import org.eclipse.ohf.h3et.mif.core.model.MIFDerivationRelationshipKind;
import org.eclipse.ohf.h3et.mif.core.model.MIFFlatClass;
import org.eclipse.ohf.h3et.mif.core.model.MIFGlobalDatatypeModelLibrary;
import org.eclipse.ohf.h3et.mif.core.model.MIFGlobalInteraction;
import org.eclipse.ohf.h3et.mif.core.model.MIFGlobalStaticModel;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Loads and saves the sample repository's MIF files through MIFManager.
 */
public class MIFManagerTest {

  /**
   * Every name here goes through the save-and-reparse loop in savedDocumentsParseBackEqual, so
   * adding a sample file means adding it here as well.
   */
  private static final String[] SAMPLES = { "DEFN=UV=RIM=0226.coremif", "DEFN=UV=DT=1.0.coremif", "DEFN=UV=VO=1.coremif",
      "DEFN=UV=CO=1.coremif", "PRPA_MT101001UV.mif", "COCT_MT150000UV.mif", "PRPA_IN101001UV.mif" };

  private InputStream sample(String name) {
    // The leading slash makes the path absolute on the classpath rather than relative to this
    // class's package; a missing file gives a null stream.
    return getClass().getResourceAsStream("/repository/"+name);
  }

  private MIFDocument load(String name) throws Exception {
    return new MIFManager().parse(sample(name));
  }

  private Document dom(InputStream in) throws Exception {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // Namespace awareness gives elements their namespace URI and local name; without it
    // getLocalName returns null, and the check on doc.getContent() below depends on it.
    factory.setNamespaceAware(true);
    return factory.newDocumentBuilder().parse(in);
  }

  /** Elements plus attributes (namespace declarations left out) under e. */
  private int countNodes(Element e) {
    // The count starts at 1 for e itself, adds one for each attribute whose name does not start
    // with xmlns, then adds each child element's own recursive count; for <a x="1"
    // xmlns="u"><b/></a> that is 1 + 1 + 1 = 3.
    int n = 1;
    for (int i = 0; i < e.getAttributes().getLength(); i++)
      if (!e.getAttributes().item(i).getNodeName().startsWith("xmlns"))
        n++;
    // Only Element children recurse, so text, comments and processing instructions never add to
    // the count.
    for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling())
      if (c instanceof Element)
        n += countNodes((Element) c);
    return n;
  }

  @Test
  public void loadsStaticModel() throws Exception {
    MIFDocument doc = load("PRPA_MT101001UV.mif");
    assertEquals(MIFDocumentKind.STATIC_MODEL, doc.getKind());
    MIFGlobalStaticModel model = doc.getStaticModel();
    assertEquals("PRPA_MT101001UV", model.getIdentity().asId());
    MIFFlatClass patient = model.getEntryPointClass();
    assertEquals("Patient", patient.getName());
    MIFAttribute id = patient.getAttributeList().getByName("id");
    assertEquals("SET", id.getType().getName());
    // The id attribute's type is a parameterised SET whose first argument datatype is II.
    assertEquals("II", id.getType().getArgumentDatatypeList().get(0).getName());
    assertEquals("TS", patient.getAttributeList().getByName("effectiveTime").getType().getArgumentDatatypeList().get(0).getName());
    MIFAttribute classCode = patient.getAttributeList().getByName("classCode");
    assertEquals("PAT", classCode.getVocabulary().getCode().getCode());
    assertEquals(MIFCodingStrengthKind.CNE, classCode.getVocabulary().getCodingStrength());

    // The first traversable connection of the first association is the end leading from Patient to
    // the PatientEntityChoice choice.
    MIFAssociationEnd end = model.getAssociationList().get(0).getTraversableConnectionList().get(0);
    assertEquals("patientEntityChoice", end.getName());
    assertEquals("PatientEntityChoice", end.getParticipantClassName());
    assertEquals("patientNonPersonLivingSubject", end.getChoiceItemList().get(1).getTraversalName());
    // Here getGeneralizationClass takes a class object; the RIM test passes a class name instead.
    assertEquals("PatientEntityChoice", model.getGeneralizationClass(model.getClassByName("Person")).getName());
    assertEquals("COCT_MT150000UV02", model.getCmetRefByName("E_Organization").getCmetName());
    // assertSame checks identity: the class element found through its graphic link id must hold
    // the same reference object that the lookup by name returns, not just an equal one.
    assertSame(model.getCmetRefByName("E_Organization"), model.getClassElementByGraphicLinkId("E_Organization").getCommonModelElementRef());
    // Index 3 picks the fourth class shape of the first graphic representation.
    assertEquals("C4", model.getGraphicRepresentationList().get(0).getClass_List().get(3).getGraphElement().getShapeId());
  }

  @Test
  public void loadsRim() throws Exception {
    MIFGlobalStaticModel rim = load("DEFN=UV=RIM=0226.coremif").getStaticModel();
    assertEquals("DEFN=UV=RIM=0226", rim.getIdentity().asFilename());
    // These two lookups trace the generalisation chain Person to LivingSubject to Entity.
    assertEquals("LivingSubject", rim.getGeneralizationClass("Person").getName());
    assertEquals("Entity", rim.getGeneralizationClass("LivingSubject").getName());
    MIFAssociationEnd player = rim.getAssociationList().get(0).getTraversableConnectionList().get(0);
    assertEquals("player", player.getName());
    assertEquals("Entity", player.getParticipantClassName());
    assertEquals("Role", rim.getAssociationList().get(0).getTraversableConnectionList().get(1).getParticipantClassName());
  }

  @Test
  public void loadsDatatypeLibrary() throws Exception {
    MIFDocument doc = load("DEFN=UV=DT=1.0.coremif");
    assertEquals(MIFDocumentKind.DATATYPE_MODEL_LIBRARY, doc.getKind());
    MIFGlobalDatatypeModelLibrary library = doc.getDatatypeModelLibrary();
    MIFDatatype ivl = library.getByCode("IVL");
    assertEquals("T", ivl.getParameterList().get(0).getName());
    // IVL derives from SET<QTY>: the target datatype is SET and its first argument is QTY.
    assertEquals("SET", ivl.getDerivedFromList().get(0).getTargetDatatype().getName());
    assertEquals("QTY", ivl.getDerivedFromList().get(0).getTargetDatatype().getArgumentDatatypeList().get(0).getName());
    MIFDatatype cs = library.getByCode("CS");
    assertEquals(MIFDatatypeKind.FLAVOR, cs.getDatatypeKind());
    assertEquals(MIFDerivationRelationshipKind.RESTRICTION, cs.getDerivedFromList().get(0).getRelationship());
  }

  @Test
  public void loadsInteraction() throws Exception {
    MIFDocument doc = load("PRPA_IN101001UV.mif");
    assertEquals(MIFDocumentKind.INTERACTION, doc.getKind());
    MIFGlobalInteraction interaction = doc.getInteraction();
    assertEquals("PRPA_MT101001UV", interaction.getArgumentMessage().asId());
    assertEquals("PRPA_TE101001UV", interaction.getInvokingTriggerEvent().asFilename());
    assertEquals("Patient Activate", interaction.getBusinessNameList().get(0).getName());
    assertEquals("PRPA_IN101002UV", interaction.getReceiverResponsibilitiesList().get(0).getInvokeInteraction().asId());
  }

  @Test
  public void loadsCmetAndItsDefinition() throws Exception {
    MIFDocument doc = load("DEFN=UV=CO=1.coremif");
    assertEquals(MIFDocumentKind.PACKAGE__, doc.getKind());
    MIFCommonModelElementDefinition defn = doc.getPackage_().getCommonModelElementList().getByName("E_Organization");
    assertEquals("ORG", defn.getDefiningVocabulary().getCode().getCode());
    // The definition's bound static model id is compared below with the identity of the separately
    // loaded COCT file, linking the CMET to its model.
    assertEquals("COCT_MT150000UV", defn.getBoundStaticModel().asId());
    MIFGlobalStaticModel cmet = load("COCT_MT150000UV.mif").getStaticModel();
    assertEquals(defn.getBoundStaticModel().asId(), cmet.getIdentity().asId());
    assertEquals("Organization", cmet.getEntryPointClass().getName());
  }

  @Test
  public void loadsVocabulary() throws Exception {
    MIFDocument doc = load("DEFN=UV=VO=1.coremif");
    assertEquals(MIFDocumentKind.VOCABULARY_MODEL, doc.getKind());
    // Index 1 is the second code system in the vocabulary model; index 2 on the next lines is the
    // third concept of its first released version.
    MIFCodeSystem entityClass = doc.getVocabularyModel().getCodeSystemList().get(1);
    assertEquals("2.16.840.1.113883.5.41", entityClass.getCodeSystemId());
    assertEquals("NLIV", entityClass.getReleasedVersionList().get(0).getConceptList().get(2).getCodeList().get(0).getCode());
    assertEquals("active", entityClass.getReleasedVersionList().get(0).getConceptList().get(2).getCodeList().get(0).getStatus());
  }

  /**
   * What is saved parses back to an equal document, and nothing of the file is dropped on the way:
   * the saved file has as many elements and attributes as the sample. The DOM path reads the same.
   */
  @Test
  public void savedDocumentsParseBackEqual() throws Exception {
    for (String name : SAMPLES) {
      MIFDocument doc = load(name);
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      // Each sample is parsed, saved to memory, and parsed again from the saved bytes by another
      // MIFManager.
      new MIFManager().saveDocument(out, doc, true);
      MIFDocument again = new MIFManager().parse(new ByteArrayInputStream(out.toByteArray()));
      // The sample name is the assertion message, so a failure names the file that did not
      // round-trip.
      assertTrue(name, again.equals(doc));
      int saved = countNodes(dom(new ByteArrayInputStream(out.toByteArray())).getDocumentElement());
      // Equality alone would miss content the model never reads; comparing the count of elements
      // plus attributes with the source file shows any element or attribute lost on load or save.
      assertEquals(name, countNodes(dom(sample(name)).getDocumentElement()), saved);
      // The DOM parse with a null map must produce a document equal to the stream-parsed one.
      assertTrue(name, new MIFManager().parse(dom(sample(name)), null).equals(doc));
    }
  }

  @Test
  public void domParseMapsObjectsToTheirElements() throws Exception {
    // An IdentityHashMap keys by reference, so distinct model objects that are equal still keep
    // their own elements.
    Map<MIFBaseObject, Element> map = new IdentityHashMap<MIFBaseObject, Element>();
    MIFDocument doc = new MIFManager().parse(dom(sample("PRPA_MT101001UV.mif")), map);
    MIFFlatClass person = doc.getStaticModel().getClassByName("Person");
    assertEquals("Person", map.get(person).getAttribute("name"));
    // The document's content object, the root of the model, maps to the staticModel root element.
    assertEquals("staticModel", map.get(doc.getContent()).getLocalName());
  }

  @Test
  public void identityScopeReturnsThePartialDocument() throws Exception {
    MIFDocument doc = new MIFManager().parse(sample("PRPA_MT101001UV.mif"), MIFLoadScope.IDENTITY);
    assertEquals(MIFDocumentKind.STATIC_MODEL, doc.getKind());
    assertEquals("PRPA_MT101001UV", doc.getStaticModel().getIdentity().asId());
    // In IDENTITY scope the kind and identity are still read, but no contained classes are loaded.
    assertFalse(doc.getStaticModel().hasContainedClasses());
  }

  @Test
  public void refusesOtherRootsAndNamespaces() throws Exception {
    // Each case pairs an input with the exact message both parse paths must give: an unknown root
    // element in the mif2 namespace, and a known root element in the mif namespace.
    String[][] cases = { { "<staticModels2 xmlns='urn:hl7-org:v3/mif2'/>", "unknown MIF element staticModels2" },
        { "<staticModel xmlns='urn:hl7-org:v3/mif'/>", "MIF Document error: Wrong namespace urn:hl7-org:v3/mif" } };
    for (String[] c : cases) {
      try {
        // The stream path reports the error as an XmlPullParserException and the DOM path as a
        // MIFDOMParserException, each with the same message.
        new MIFManager().parse(new ByteArrayInputStream(c[0].getBytes("UTF-8")));
        fail(c[0]);
      } catch (XmlPullParserException e) {
        assertEquals(c[1], e.getMessage());
      }
      try {
        new MIFManager().parse(dom(new ByteArrayInputStream(c[0].getBytes("UTF-8"))), null);
        fail(c[0]);
      } catch (MIFDOMParserException e) {
        assertEquals(c[1], e.getMessage());
      }
    }
    // determineType reports the document kind straight from a stream.
    assertEquals(MIFDocumentKind.INTERACTION, new MIFManager().determineType(sample("PRPA_IN101001UV.mif")));
  }
}
