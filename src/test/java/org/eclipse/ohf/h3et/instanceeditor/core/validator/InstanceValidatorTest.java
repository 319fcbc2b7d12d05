/*
 * Validates instances of the sample repository's patient and observation models through each
 * context's validator, the template validator and the HTML report. Most tests start from a
 * generated skeleton whose id is given a valid root, make one fault through a function, and expect
 * exactly one problem on the node that function returns. Validation attaches MIF_TYPE,
 * MIF_DATATYPE and MIF_CONTEXT user data to the DOM, which the tests read back. The template tests
 * call the validator's parse before HL7TemplateValidator runs.
 */
package org.eclipse.ohf.h3et.instanceeditor.core.validator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.ohf.h3et.instanceeditor.core.context.InstanceEditorContext;
import org.eclipse.ohf.h3et.instanceeditor.core.problems.Problem;
import org.eclipse.ohf.h3et.instanceeditor.core.util.Report1;
import org.eclipse.ohf.h3et.instanceeditor.core.validator.extended.HL7TemplateValidator;
import org.eclipse.ohf.h3et.instanceeditor.core.validator.extended.IExtendedValidator;
import org.eclipse.ohf.h3et.instanceeditor.core.validator.extended.StaticValidatorManager;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;
import org.eclipse.ohf.h3et.mif.core.utilities.MIFDOMUtils;
import org.eclipse.ohf.h3et.repository.BaseRepositoryFactory;
import org.eclipse.ohf.h3et.repository.definitions.RepositoryContext;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Validates instances of the sample repository's models.
 */
public class InstanceValidatorTest {

  private static final String HL7 = "urn:hl7-org:v3";
  private static RepositoryContext repository;

  @BeforeClass
  public static void open() throws Exception {
    // The repository is found on the classpath as /repository, so the test does not depend on the
    // working directory.
    repository = BaseRepositoryFactory.getRepositoryContext(new File(InstanceValidatorTest.class.getResource("/repository").toURI()), null, null);
  }

  private static InstanceEditorContext context(String model) {
    // Each call gives a new context for the named model, so a fault made in one check does not
    // carry into another.
    return new InstanceEditorContext(repository, null, MIFPackageRef.fromFilename(model, false));
  }

  private static Element child(Element parent, String name) {
    // Returns the first HL7 child with the given name; it throws if there is none.
    return MIFDOMUtils.getHL7ChildrenByName(parent, name).get(0);
  }

  /**
   * The skeleton of the patient model, with a real identifier.
   */
  private static Document patient(InstanceEditorContext context) throws Exception {
    Document doc = context.getArtifactBuilder().generateMessageInstance(context, null, "");
    // Gives the id a fixed root so that the unchanged skeleton validates with no problems.
    child(doc.getDocumentElement(), "id").setAttribute("root", "2.16.840.1.113883.19.5");
    return doc;
  }

  private static List<Problem> validate(InstanceEditorContext context, Document doc) throws Exception {
    return context.getValidator().validate(doc, new ValidationOptions());
  }

  @Test
  public void goodSkeletonValidates() throws Exception {
    InstanceEditorContext context = context("PRPA_MT101001UV");
    Document doc = patient(context);
    List<Problem> problems = validate(context, doc);
    assertEquals(problems.toString(), 0, problems.size());
    Element root = doc.getDocumentElement();
    // After validation, the root carries the entry point as its MIF_TYPE user data, and the id
    // carries a datatype.
    assertSame(context.getModelServices().getEntryPoint(), root.getUserData("MIF_TYPE"));
    assertTrue(child(root, "id").getUserData("MIF_DATATYPE") != null);
  }

  /**
   * Each fault, made on a fresh skeleton, gives one error on the node the function returns, whose
   * message holds the text.
   */
  private void assertOneProblem(Function<Element, Node> fault, String text) throws Exception {
    InstanceEditorContext context = context("PRPA_MT101001UV");
    Document doc = patient(context);
    // The fault is made before validation runs, and the node returned here is the one the single
    // problem must point at.
    Node node = fault.apply(doc.getDocumentElement());
    List<Problem> problems = validate(context, doc);
    assertEquals(problems.toString(), 1, problems.size());
    assertSame(node, problems.get(0).getNode());
    assertEquals(1, problems.get(0).getSeverity());
    assertTrue(problems.get(0).getMessage(), problems.get(0).getMessage().contains(text));
  }

  @Test
  public void eachFaultGivesOneProblem() throws Exception {
    assertOneProblem(root -> {
      // Removing the required id makes the root itself the problem node.
      root.removeChild(child(root, "id"));
      return root;
    }, "id is required");
    assertOneProblem(root -> {
      Element id = child(root, "id");
      // appendChild moves the existing id to the end, after patientPerson, so the id is reported
      // as out of order.
      root.appendChild(id);
      return id;
    }, "out of order");
    // Adds a deep copy of patientPerson. appendChild returns the copy, which is the node reported.
    assertOneProblem(root -> root.appendChild(child(root, "patientPerson").cloneNode(true)), "may only occur once");
    assertOneProblem(root -> {
      child(root, "id").setAttribute("root", "not an oid");
      // The bad root value is echoed in the message, and the problem sits on the root attribute
      // node.
      return child(root, "id").getAttributeNode("root");
    }, "not an oid");
    assertOneProblem(root -> {
      // The unknown classCode is reported on its attribute node, and the message names the value.
      root.setAttribute("classCode", "XXX");
      return root.getAttributeNode("classCode");
    }, "XXX");
  }

  // a day needs the month before it
  @Test
  public void timeStampWithDayButNoMonthIsReported() throws Exception {
    assertOneProblem(root -> {
      Element time = root.getOwnerDocument().createElementNS(HL7, "birthTime");
      // The attribute is set without a namespace, and the new birthTime goes under patientPerson,
      // where the optional build places it.
      time.setAttributeNS(null, "value", "200025");
      child(root, "patientPerson").appendChild(time);
      return time.getAttributeNode("value");
    }, "not a valid time stamp");
  }

  // the template's person must state a determinerCode, which this one does not
  private static final String TEMPLATED = "<PRPA_MT101001UV xmlns='urn:hl7-org:v3' classCode='PAT'>"
      + "<templateId root='2.16.840.1.113883.1.3' extension='PRPA_MT101002UV'/><id root='2.16.840.1.113883.19.5'/>"
      + "<patientPerson classCode='PSN'><templateId root='2.16.840.1.113883.1.3' extension='PRPA_MT101002UV#Person'/></patientPerson>"
      + "</PRPA_MT101001UV>";

  @Test
  public void templateValidatorReportsUnmetTemplate() throws Exception {
    // The manager built with null lists the template validator first.
    IExtendedValidator validator = new StaticValidatorManager(null).getExtendedValidators().get(0);
    assertTrue(validator instanceof HL7TemplateValidator);
    InstanceEditorContext context = context("PRPA_MT101001UV");
    Element root = parse(TEMPLATED).getDocumentElement();
    // parse runs first on the freshly parsed instance. The template validator is then given the
    // root, the context, an empty list to fill and default options.
    context.getValidator().parse(root);
    List<Problem> problems = validator.validate(root, context, new ArrayList<Problem>(), new ValidationOptions());
    assertEquals(problems.toString(), 1, problems.size());
    // The single problem sits on the element that carries the templateId.
    assertSame(child(root, "patientPerson"), problems.get(0).getNode());
    assertTrue(problems.get(0).getMessage().contains("determinerCode"));
  }

  // the same instance meeting the template: its datatype children are no classes of it
  @Test
  public void templateValidatorAcceptsMetTemplate() throws Exception {
    InstanceEditorContext context = context("PRPA_MT101001UV");
    // Adding determinerCode to the person's start tag is the only change from the failing
    // instance.
    Element root = parse(TEMPLATED.replace("classCode='PSN'", "classCode='PSN' determinerCode='INSTANCE'")).getDocumentElement();
    context.getValidator().parse(root);
    List<Problem> problems = new HL7TemplateValidator().validate(root, context, new ArrayList<Problem>(), new ValidationOptions());
    assertEquals(problems.toString(), 0, problems.size());
  }

  // an association's element is named by its traversal name, not by its class
  @Test
  public void elementNamedAfterItsClassIsUnrecognised() throws Exception {
    // The problem sits on the appended Organization element, which appendChild returns.
    assertOneProblem(root -> root.appendChild(root.getOwnerDocument().createElementNS(HL7, "Organization")), "Unrecognised element Organization");
  }

  private static Document parse(String xml) throws Exception {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    // Parses namespace-aware from UTF-8 bytes, so elements match by local name in the HL7
    // namespace.
    return factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
  }

  /**
   * The root author sets contextControlCode OP, and bogus is the one unrecognised element. The
   * three components differ: the first conducts context, the second states nothing, and the third
   * conducts but holds its own author.
   */
  private static final String OBSERVATION = "<POOB_HD210000UV01 xmlns='urn:hl7-org:v3' classCode='OBS' moodCode='EVN'>"
      + "<author typeCode='AUT' contextControlCode='OP'/><bogus/>"
      + "<component contextConductionInd='true'><observation classCode='OBS' moodCode='EVN'/></component>"
      + "<component><observation classCode='OBS' moodCode='EVN'/></component>"
      + "<component contextConductionInd='true'><observation classCode='OBS' moodCode='EVN'><author contextControlCode='OP'/></observation></component>"
      + "</POOB_HD210000UV01>";

  @Test
  public void reportShowsProblemsAndContext() throws Exception {
    Document doc = parse(OBSERVATION);
    InstanceEditorContext context = context("POOB_MT210000UV");
    List<Problem> problems = validate(context, doc);
    // Only bogus is reported.
    assertEquals(problems.toString(), 1, problems.size());

    // the author conducts to the first component, maybe to the second, and is overridden in the third
    List<Element> components = MIFDOMUtils.getHL7ChildrenByName(doc.getDocumentElement(), "component");
    Element author = child(doc.getDocumentElement(), "author");
    // Row i holds, for component i's observation, the participations declared there, those surely
    // conducted (flag false) and those maybe conducted (flag true). For example, the second row
    // {0,0,1} has the author only as maybe conducted, because that component lacks
    // contextConductionInd.
    int[][] expected = { { 0, 1, 0 }, { 0, 0, 1 }, { 1, 0, 0 } };
    for (int i = 0; i < 3; i++) {
      Element act = child(components.get(i), "observation");
      ClassContext ctx = (ClassContext) act.getUserData("MIF_CONTEXT");
      assertEquals(expected[i][0], ctx.getDeclaredHere(act).size());
      assertEquals(expected[i][1], ctx.getConductedHere(act, false).size());
      assertEquals(expected[i][2], ctx.getConductedHere(act, true).size());
      // For the first two components, the conducted entry points back to the root's author. Index
      // 1 asks with true because there the author is only maybe conducted.
      if (i < 2)
        assertSame(author, ctx.getConductedHere(act, i == 1).get(0).getDeclaringElement());
    }

    // The report is written to a temporary file that is deleted when the JVM exits, then read back
    // as UTF-8.
    File file = File.createTempFile("report", ".html");
    file.deleteOnExit();
    new Report1(repository.getVocabServices(), file.getPath()).createHTML(doc.getDocumentElement(), problems);
    String html = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    // The HTML must hold the error, the conduction section, the author's type code and the
    // maybe-conducted case.
    assertTrue(html, html.contains("Error: Unrecognised element bogus"));
    assertTrue(html, html.contains("Context Conduction Report"));
    assertTrue(html, html.contains("Participation: AUT"));
    assertTrue(html, html.contains("Maybe Conducted Here"));
  }
}
