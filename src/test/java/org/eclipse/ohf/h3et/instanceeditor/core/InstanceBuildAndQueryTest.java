/*
 * Builds skeleton instances of the PRPA_MT101001UV model from the sample repository through an
 * InstanceEditorContext and checks their content. It also checks the query service's answers about
 * what may be added, chosen or removed, the ContextManager's choice of model from a root element,
 * and the loading of extended services. The repository is opened once for the class and shared.
 * Each test gets a fresh context, whose artifact builder takes a BuildPolicy deciding whether
 * optional content or all choices are built. Elements are compared by local name within the HL7
 * namespace.
 */
package org.eclipse.ohf.h3et.instanceeditor.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.core.context.ContextManager;
import org.eclipse.ohf.h3et.instanceeditor.core.context.InstanceEditorContext;
import org.eclipse.ohf.h3et.instanceeditor.core.services.BuildPolicy;
import org.eclipse.ohf.h3et.instanceeditor.core.services.IDOMArtifactBuilder;
import org.eclipse.ohf.h3et.instanceeditor.core.services.IInstanceModelQuery;
import org.eclipse.ohf.h3et.instanceeditor.core.services.extended.AbstractServiceManager;
import org.eclipse.ohf.h3et.instanceeditor.core.services.extended.CDAQueryService;
import org.eclipse.ohf.h3et.instanceeditor.core.util.DOMBuilderUtils;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;
import org.eclipse.ohf.h3et.repository.BaseRepositoryFactory;
import org.eclipse.ohf.h3et.repository.definitions.RepositoryContext;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Builds a skeleton instance of the sample repository's patient model and queries it.
 */
public class InstanceBuildAndQueryTest {

  private static final String HL7 = "urn:hl7-org:v3";
  /**
   * Shared by every test in the class.
   */
  private static RepositoryContext repository;
  private InstanceEditorContext context;

  @BeforeClass
  public static void openRepository() throws H3ETException {
    repository = BaseRepositoryFactory.getRepositoryContext(new File("src/test/resources/repository"), null, null);
  }

  @Before
  public void createContext() {
    // A new context for each test, so a build policy set in one test does not carry into the next.
    context = new InstanceEditorContext(repository, new File("target/patient.xml").toURI(), MIFPackageRef.fromFilename("PRPA_MT101001UV", false));
  }

  /**
   * Sets the policy on the context's builder before generating. The "../" argument reappears as
   * the prefix of the root's schema location.
   */
  private Document build(BuildPolicy policy) throws H3ETException {
    IDOMArtifactBuilder builder = context.getArtifactBuilder();
    builder.setBuildPolicy(policy);
    return builder.generateMessageInstance(context, "skeleton", "../");
  }

  /**
   * Only direct element children, in document order, skipping text and comment nodes; several
   * assertions rely on that order.
   */
  private static List<Element> children(Element parent) {
    List<Element> result = new ArrayList<Element>();
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element)
        result.add((Element) n);
    return result;
  }

  @Test
  public void generateMessageInstanceGivesRequiredContentInModelOrder() throws Exception {
    StringWriter xml = new StringWriter();
    // The built document is serialized and reparsed namespace-aware, so the assertions see what a
    // file reader would see rather than the in-memory DOM.
    TransformerFactory.newInstance().newTransformer().transform(new DOMSource(build(new BuildPolicy())), new StreamResult(xml));
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    Element root = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml.toString()))).getDocumentElement();

    assertEquals(HL7, root.getNamespaceURI());
    assertEquals("PRPA_MT101001UV", root.getLocalName());
    assertEquals("urn:hl7-org:v3 ../Schemas/PRPA_MT101001UV.xsd", root.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "schemaLocation"));
    assertEquals("PAT", root.getAttribute("classCode"));
    List<Element> children = children(root);
    // The default policy builds only required content, which here is the id and patientPerson.
    assertEquals(2, children.size());
    assertEquals("id", children.get(0).getLocalName());
    // The required id gets a generated root in uppercase UUID form.
    assertTrue(children.get(0).getAttribute("root").matches("[0-9A-F]{8}(-[0-9A-F]{4}){3}-[0-9A-F]{12}"));
    assertEquals("patientPerson", children.get(1).getLocalName());
    assertEquals("PSN", children.get(1).getAttribute("classCode"));
  }

  @Test
  public void queryServiceTellsWhatMayBeAddedChosenAndRemoved() throws H3ETException {
    Element root = build(new BuildPolicy()).getDocumentElement();
    Element id = children(root).get(0);
    Element person = children(root).get(1);
    IInstanceModelQuery query = context.getQueryService();

    // The map's keys are the elements that may be added under the root; the integer values are not
    // checked here. patientPerson, which is already present, is not offered.
    Map<QName, Integer> elements = query.getPossibleChildElements(root);
    assertTrue(elements.keySet().containsAll(Arrays.asList(new QName(HL7, "id"), new QName(HL7, "statusCode"), new QName(HL7, "effectiveTime"), new QName(HL7, "providerOrganization"))));
    assertFalse(elements.containsKey(new QName(HL7, "patientPerson")));
    // root, which is already set on the id, is not offered among its possible attributes.
    List<String> attributes = new ArrayList<String>();
    for (Attr attr : query.getPossibleAttributes(id))
      attributes.add(attr.getName());
    assertTrue(attributes.containsAll(Arrays.asList("extension", "assigningAuthorityName", "nullFlavor")));
    assertFalse(attributes.contains("root"));
    // PAT is the only allowed value of classCode.
    assertEquals(Arrays.asList("PAT"), query.getContentChoice(root.getAttributeNode("classCode")));

    // Required elements cannot be removed, whereas a statusCode added below can be.
    assertFalse(query.canRemove(Arrays.asList(id)));
    assertFalse(query.canRemove(Arrays.asList(person)));
    // Adds a statusCode under the root and returns the created nodes, which are then checked for
    // removability.
    Node[] status = context.getArtifactBuilder().build(root, new QName(HL7, "statusCode"));
    assertTrue(query.canRemove(Arrays.asList(status)));
  }

  @Test
  public void optionalContentIsBuiltAndDatatypeChildrenQueried() throws H3ETException {
    BuildPolicy optional = new BuildPolicy();
    // With optional content on, statusCode and effectiveTime appear in model order between id and
    // patientPerson, and the person gets name and birthTime.
    optional.setBuildOptional(true);
    Element root = build(optional).getDocumentElement();
    List<Element> children = children(root);
    assertEquals(Arrays.asList("id", "statusCode", "effectiveTime", "patientPerson"), names(children));
    assertEquals(Arrays.asList("name", "birthTime"), names(children(children.get(3))));
    Element time = children.get(2);
    // The interval is built with low and high. The query then offers center and width under it,
    // but not another low.
    assertEquals(Arrays.asList("low", "high"), names(children(time)));
    assertEquals("20000101", children(time).get(0).getAttribute("value"));
    Map<QName, Integer> more = context.getQueryService().getPossibleChildElements(time);
    assertTrue(more.containsKey(new QName(HL7, "center")) && more.containsKey(new QName(HL7, "width")));
    assertFalse(more.containsKey(new QName(HL7, "low")));
    assertTrue(context.getQueryService().canRemove(Arrays.asList(time)));
  }

  @Test
  public void redundantChoicesAreCommentedOut() throws H3ETException {
    BuildPolicy all = new BuildPolicy();
    // Building all choices yields both patientPerson and patientNonPersonLivingSubject.
    // commentRedundantHL7Elements then turns the second into a comment, which ends up as the
    // root's last child and holds the element's name.
    all.setBuildAllChoices();
    Element root = build(all).getDocumentElement();
    assertEquals(Arrays.asList("id", "patientPerson", "patientNonPersonLivingSubject"), names(children(root)));
    DOMBuilderUtils.commentRedundantHL7Elements(root);
    assertEquals(Arrays.asList("id", "patientPerson"), names(children(root)));
    assertTrue(root.getLastChild().getNodeValue().contains("patientNonPersonLivingSubject"));
  }

  private static List<String> names(List<Element> elements) {
    List<String> result = new ArrayList<String>();
    for (Element e : elements)
      result.add(e.getLocalName());
    return result;
  }

  @Test
  public void contextManagerWorksOutTheModelFromTheRootElement() throws Exception {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    Document doc = factory.newDocumentBuilder().newDocument();
    // The model is taken from the root element's name: the part before the dot names the artefact,
    // and the whole name is the root name.
    InstanceEditorContext patient = ContextManager.createEditorContext(null, doc.createElementNS(HL7, "PRPA_MT101001UV.Patient"), repository);
    assertEquals("PRPA_MT101001UV", patient.getModelServices().getArtefact().asFilename());
    assertEquals("PRPA_MT101001UV.Patient", patient.getModelServices().getRootName());
    // A ClinicalDocument root is recognised as CDA.
    assertTrue(ContextManager.createEditorContext(null, doc.createElementNS(HL7, "ClinicalDocument"), repository).getModelServices().isCDA());
    try {
      ContextManager.createEditorContext(null, doc.createElementNS(HL7, "patient"), repository);
      // Fails if no exception was thrown; the exception's message must name the refused root.
      assertTrue("a root that names no model is refused", false);
    } catch (H3ETException e) {
      assertTrue(e.getMessage().contains("patient"));
    }
  }

  @Test
  public void staticServiceManagerLoadsTheConfiguredServicesAndSkipsUnknownOnes() {
    // The config lists one loadable service class and one that cannot be loaded. The manager keeps
    // only the loadable one and has no builders.
    String config = "<extendedServices><service class=\"" + CDAQueryService.class.getName() + "\"/><service class=\"no.such.Service\"/></extendedServices>";
    AbstractServiceManager manager = AbstractServiceManager.getExtendedServiceManager(context, new ByteArrayInputStream(config.getBytes()), true);
    assertEquals(1, manager.getServices().size());
    assertTrue(manager.getServices().get(0) instanceof CDAQueryService);
    assertTrue(manager.getBuilders().isEmpty());
  }
}
