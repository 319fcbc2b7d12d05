/*
 * Parses sample repository files into DOM, edits some DOMs to plant faults, then parses the DOM
 * through MIFManager with an object-to-element map and runs MIFStaticModelValidator with the rule
 * manager from AbstractRuleManager.newInstance(null). Problems from the rules collect in problems
 * across validate calls; engine exceptions go to engineProblems, which must stay empty. Most tests
 * compare a sorted set of "severity class message" lines with the expected text, so the order of
 * reporting does not matter. The last test builds a StaticRuleManager from a temporary rules file
 * and checks which lines become rules and which become setup problems.
 */
package org.eclipse.ohf.h3et.mif.core.validator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.ohf.h3et.mif.core.MIFDocument;
import org.eclipse.ohf.h3et.mif.core.MIFManager;
import org.eclipse.ohf.h3et.mif.core.MIFProblem;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.model.MIFClassElement;
import org.eclipse.ohf.h3et.mif.core.model.MIFFlatClass;
import org.eclipse.ohf.h3et.mif.core.model.MIFGlobalStaticModel;
import org.eclipse.ohf.h3et.mif.core.validator.managers.AbstractRuleManager;
import org.eclipse.ohf.h3et.mif.core.validator.managers.RuleManager;
import org.eclipse.ohf.h3et.mif.core.validator.managers.StaticRuleManager;
import org.eclipse.ohf.h3et.repository.BaseRepositoryFactory;
import org.eclipse.ohf.h3et.repository.definitions.RepositoryContext;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Validates the sample repository's static models with the rules StaticRuleManager ships.
 */
public class MIFStaticModelValidatorTest {

  private static final String MIF = "urn:hl7-org:v3/mif2";

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * problems is never cleared, so a second validate call appends to the first call's results.
   */
  private List<MIFProblem> problems = new ArrayList<MIFProblem>();
  private List<Throwable> engineProblems = new ArrayList<Throwable>();
  /**
   * The static model from the latest validate call, which the RIM test walks to build its expected
   * objects.
   */
  private MIFGlobalStaticModel model;

  private Document sample(String name) throws Exception {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    return factory.newDocumentBuilder().parse(getClass().getResourceAsStream("/repository/" + name));
  }

  /** The first element of that name whose attribute has the value. */
  private Element find(Document doc, String name, String attribute, String value) {
    // Elements come in document order and the first match wins; no match throws with the name and
    // value, so a changed sample fails loudly.
    NodeList list = doc.getElementsByTagNameNS(MIF, name);
    for (int i = 0; i < list.getLength(); i++)
      if (value.equals(((Element) list.item(i)).getAttribute(attribute)))
        return (Element) list.item(i);
    throw new IllegalArgumentException(name + " " + value);
  }

  private void validate(Document doc) throws Exception {
    // The repository context is opened on the /repository folder of the test classpath.
    RepositoryContext context = BaseRepositoryFactory.getRepositoryContext(new File(getClass().getResource("/repository").toURI()), null, null);
    Map<MIFBaseObject, Element> map = new IdentityHashMap<MIFBaseObject, Element>();
    // The map from model objects to their DOM elements is handed to the validator along with the
    // model.
    MIFDocument document = new MIFManager().parse(doc, map);
    model = document.getStaticModel();
    new MIFStaticModelValidator(problems, engineProblems, context, AbstractRuleManager.newInstance(null), model, map).validate();
    // Comparing with an empty list makes a failure print the thrown engine problems.
    assertEquals(new ArrayList<Throwable>(), engineProblems);
  }

  private String describe(MIFProblem problem) {
    // A line reads, for example, "1 MIFAttribute Missing derivation for DEFN=UV=RIM=0226":
    // severity, class of the offending object, message.
    return problem.getSeverity() + " " + problem.getObject().getClass().getSimpleName() + " " + problem.getMessage();
  }

  @Test
  public void sampleModelHasNoProblems() throws Exception {
    validate(sample("PRPA_MT101001UV.mif"));
    assertEquals(new ArrayList<MIFProblem>(), problems);
  }

  @Test
  public void revalidatingAnEditedDiagramReadsItsNewShapes() throws Exception {
    Document doc = sample("PRPA_MT101001UV.mif");
    validate(doc);
    // Shape C2 is renamed C7 both on its graph element and on the anchor that connects to it, so
    // the edited diagram stays consistent.
    find(doc, "graphElement", "shapeId", "C2").setAttribute("shapeId", "C7");
    find(doc, "anchor", "connectToShapeId", "C2").setAttribute("connectToShapeId", "C7");
    // The second call parses the edited DOM again, and since problems carries over, both runs
    // together must report nothing.
    validate(doc);
    assertEquals(new ArrayList<MIFProblem>(), problems);
  }

  @Test
  public void faultsOfTheCopyGiveTheirRulesProblems() throws Exception {
    Document doc = sample("PRPA_MT101001UV.mif");
    // Renaming an end to the reserved word typeId gives the severity 4 problem; the edits below
    // raise statusCode's maximum above its parent's 1 and lower classCode's minimum below its
    // parent's 1.
    find(doc, "traversableConnection", "name", "providerOrganization").setAttribute("name", "typeId");
    find(doc, "attribute", "name", "statusCode").setAttribute("maximumMultiplicity", "5");
    find(doc, "attribute", "name", "classCode").setAttribute("minimumMultiplicity", "0");
    ((Element) find(doc, "attribute", "name", "birthTime").getElementsByTagNameNS(MIF, "derivedFrom").item(0)).setAttribute("staticModelDerivationId", "9");
    // Removing the imported datatype package gives the model-level No datatype model is imported
    // problem.
    doc.getDocumentElement().removeChild(doc.getElementsByTagNameNS(MIF, "importedDatatypeModelPackage").item(0));
    validate(doc);
    TreeSet<String> found = new TreeSet<String>();
    for (MIFProblem problem : problems)
      found.add(describe(problem));
    assertEquals("[1 MIFAttribute Attribute maximum multiplicity is not a valid constraint on the parent attribute.[Parent 'statusCode' max-multiplicity (1) vs. Child (5)], "
        + "1 MIFAttribute Attribute minimum multiplicity is not a valid constraint on the parent attribute.[Parent 'classCode' min-multiplicity (1) vs. Child (0)], "
        + "1 MIFAttribute Missing derivation for DEFN=UV=RIM=0226, "
        + "1 MIFAttributeDerivation Derivation \"9\" not found, "
        + "1 MIFGlobalStaticModel No datatype model is imported, "
        + "4 MIFAssociationEnd Association name: typeId is reserved]", found.toString());
    // Six problems against six distinct lines means no description repeats.
    assertEquals(6, problems.size());
  }

  @Test
  public void attributesOfAClassWithoutThatDerivationAreStillChecked() throws Exception {
    Document doc = sample("PRPA_MT101001UV.mif");
    Element person = find(doc, "class", "name", "Person");
    // With Person's derivedFrom removed the class reports the missing derivation, and birthTime's
    // multiplicity is still compared with its parent's.
    person.removeChild(person.getElementsByTagNameNS(MIF, "derivedFrom").item(0));
    find(doc, "attribute", "name", "birthTime").setAttribute("maximumMultiplicity", "5");
    validate(doc);
    TreeSet<String> found = new TreeSet<String>();
    for (MIFProblem problem : problems)
      found.add(describe(problem));
    assertEquals("[1 MIFAttribute Attribute maximum multiplicity is not a valid constraint on the parent attribute.[Parent 'birthTime' max-multiplicity (1) vs. Child (5)], "
        + "1 MIFFlatClass Missing derivation for DEFN=UV=RIM=0226]", found.toString());
  }

  @Test
  public void associationEndWithoutCardinalityIsReported() throws Exception {
    Document doc = sample("PRPA_MT101001UV.mif");
    // One end without a minimum multiplicity gives one problem, reported on the MIFAssociation.
    find(doc, "traversableConnection", "name", "providerOrganization").removeAttribute("minimumMultiplicity");
    validate(doc);
    TreeSet<String> found = new TreeSet<String>();
    for (MIFProblem problem : problems)
      found.add(describe(problem));
    assertEquals("[1 MIFAssociation Association must have cardinality set]", found.toString());
  }

  @Test
  public void rimObjectsWithoutDefinitionAreReported() throws Exception {
    Document doc = sample("DEFN=UV=RIM=0226.coremif");
    Element act = find(doc, "class", "name", "Act");
    // Only Act gets a definition, inserted as its first child as annotations, documentation,
    // definition, text.
    Element annotations = (Element) act.insertBefore(doc.createElementNS(MIF, "annotations"), act.getFirstChild());
    annotations.appendChild(doc.createElementNS(MIF, "documentation")).appendChild(doc.createElementNS(MIF, "definition"))
        .appendChild(doc.createElementNS(MIF, "text")).setTextContent("An intentional action.");
    validate(doc);
    // Expected are every association, every class but Act, and every attribute of every class,
    // Act's included.
    List<MIFBaseObject> expected = new ArrayList<MIFBaseObject>(model.getAssociationList());
    for (MIFClassElement element : model.getContainedClassList()) {
      MIFFlatClass class_ = element.getClass_();
      if (!class_.getName().equals("Act"))
        expected.add(class_);
      expected.addAll(class_.getAttributeList());
    }
    // The counts must match, and each problem's object must be among the expected ones with
    // severity 2.
    assertEquals(expected.size(), problems.size());
    for (MIFProblem problem : problems) {
      assertTrue(expected.contains(problem.getObject()));
      assertEquals("2 A Definition should be provided for classes, attributes, and associations!", problem.getSeverity() + " " + problem.getMessage());
    }
  }

  @Test
  public void ruleThatCannotBeMadeIsASetupProblem() throws Exception {
    File config = folder.newFile("rules.txt");
    try (FileWriter writer = new FileWriter(config)) {
      // The file holds a comment line, one rule class, a blank line, an indented java.lang.String
      // and no.such.Rule; that gives one association end rule and two setup problems.
      writer.write("# two rules\norg.eclipse.ohf.h3et.mif.validators.impl.AssociationReservedWordsValidationRule\n\n  java.lang.String\nno.such.Rule\n");
    }
    RuleManager manager = new StaticRuleManager() { };
    ((StaticRuleManager) manager).setConfigFile(config.getPath());
    // setConfigFile must come before refreshRules, which reads the rules from that file.
    manager.refreshRules();
    assertEquals(1, manager.getAssociationEndRules().size());
    assertEquals(2, ((StaticRuleManager) manager).getRuleSetupProblems().size());
  }
}
