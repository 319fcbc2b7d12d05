/*
 * Drives the scenario builder end to end. build() assembles a scenario model with two applications
 * and two interactions, then generates it into a temporary folder from the test repository. The
 * tests read the generated scenario, parameter files and fragments back through the example
 * parser, and the second test also runs ScenarioExpander on that output and checks the messages it
 * writes. Before the tests, class-level setup adds the bundle's plugin.xml contribution to an
 * Eclipse extension registry, and it removes the contribution afterwards. The static registry and
 * createdHere fields and the two constants carry state between those two hooks.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.scenariobuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.internal.registry.RegistryProviderFactory;
import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IContributor;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.spi.IDynamicExtensionRegistry;
import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.ExampleDocument;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.ScenarioExpander;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.formats.ExampleDocumentParser;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleExampleDefinition;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleParameterType;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleScenarioFile;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;
import org.eclipse.ohf.h3et.repository.BaseRepositoryFactory;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;

public class ScenarioBuilderTest {

  /**
   * Each test gets its own empty root, so both tests call build() and generate afresh.
   */
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * One key object, used to create the registry and to add and remove the contribution, so that
   * setup and teardown use the same key.
   */
  private static final Object TOKEN = new Object();
  /**
   * The contributor under which plugin.xml is added; removing this contributor takes out what was
   * added under it.
   */
  private static final IContributor EXAMPLES = ContributorFactorySimple.createContributor("org.eclipse.ohf.h3et.instanceeditor.examples.core");
  private static IExtensionRegistry registry;
  /**
   * True only when this class created the registry, so that teardown releases only a registry it
   * made and leaves an existing one in place.
   */
  private static boolean createdHere;

  /**
   * The instance editor finds the example builder through the extension registry, as in Eclipse:
   * the bundle's plugin.xml declares the extension point and registers the examples with it.
   */
  @BeforeClass
  public static void registerExampleExtensions() throws Exception {
    // Reuses a default registry if the run already has one, so contributions made elsewhere stay
    // visible.
    registry = RegistryFactory.getRegistry();
    if (registry == null) {
      IExtensionRegistry created = RegistryFactory.createRegistry(null, TOKEN, null);
      // Installs the new registry as the default so that RegistryFactory.getRegistry() finds it
      // during the tests.
      RegistryFactory.setDefaultRegistryProvider(() -> created);
      registry = created;
      createdHere = true;
    }
    // Reads plugin.xml from the classpath root; the false argument adds the contribution without
    // persisting it.
    registry.addContribution(ScenarioBuilderTest.class.getResourceAsStream("/plugin.xml"), EXAMPLES, false, null, null, TOKEN);
  }

  /**
   * Later tests of the same run see the editor without the examples again.
   */
  @AfterClass
  public static void removeExampleExtensions() {
    ((IDynamicExtensionRegistry) registry).removeContributor(EXAMPLES, TOKEN);
    if (createdHere) // with its extension points gone, a registry of its own would fail the editor
      RegistryProviderFactory.releaseDefault();
  }

  /**
   * Two applications and two interactions, the second answering the first 30 seconds later, with
   * simple values parameterised.
   */
  @Test
  public void buildsScenarioParametersAndFragments() throws Exception {
    File dir = build();
    ExampleScenarioFile group = parse(new File(dir, "Activation.scenario")).getScenarioFile().getGroupList().get(0);
    // Index 1 is the answer, the second interaction added to the model.
    ExampleExampleDefinition second = group.getV3InstanceList().get(1);
    assertEquals("PRPA_IN101002UV - Patient Activated.xml", second.getFragmentLocation());
    // Output paths are relative to the scenarios folder, so the model's out folder is reached
    // through ../. The name is built from the scenario name, the 1-based position and the
    // interaction id.
    assertEquals("../out/Activation - 2 - PRPA_IN101002UV.xml", second.getOutputFile());
    // Each instance includes per-application parameter files; for the answer, the one at index 1
    // is Clinic's.
    assertEquals("Clinic.params", second.getIncludeList().get(1).getFileName());
    assertEquals("message.id.0", second.getParameterList().get(1).getFromParameter());
    // Parameter 3 holds a timestamp shifted by the answer's 30 seconds, read back as a Float.
    assertEquals(Float.valueOf(30), second.getParameterList().get(3).getModifyTimestamp().getSeconds());
    // The id extension clinic given in build() becomes the value of id.extension in Clinic's
    // parameter file.
    assertEquals("clinic", parse(new File(dir, "Clinic.params")).getParameterFile().getParameterList().getByName("id.extension").getValue());
    assertEquals("TS", parse(new File(dir, "abstractParams.params")).getParameterFile().getExternalParameterList().getByName("interaction.instant").getType());
    // the fragment's simple values became parameters of its parameter file
    ExampleParameterType idRoot = parse(new File(dir, "PRPA_IN101002UV - Patient Activated.params")).getParameterFile().getParameterList().getByName("Patient.id.root");
    assertEquals("root", idRoot.getAttributeName());
    // The fragment refers to the parameter through a content element with attributeName and
    // fromParameter, instead of holding the value itself.
    String fragment = new String(Files.readAllBytes(new File(dir, second.getFragmentLocation()).toPath()), StandardCharsets.UTF_8);
    assertTrue(fragment, fragment.contains("<ex:content attributeName=\"root\" fromParameter=\"Patient.id.root\"/>"));
  }

  /**
   * Expanding the built scenario writes one message per interaction with the parameters' values;
   * the fragments are given a time from interaction.instant, which the answer has 30 s later.
   */
  @Test
  public void builtScenarioExpandsIntoItsMessages() throws Exception {
    File dir = build();
    for (String name : new String[] { "PRPA_IN101001UV - Patient Activate.xml", "PRPA_IN101002UV - Patient Activated.xml" }) {
      Path fragment = new File(dir, name).toPath();
      // Puts an effectiveTime fed from interaction.instant before patientPerson in each fragment,
      // so the expanded messages carry times that can be compared. This uses the ex prefix the
      // generated fragments already contain.
      Files.write(fragment, new String(Files.readAllBytes(fragment), StandardCharsets.UTF_8).replace("<patientPerson",
          "<effectiveTime><ex:content attributeName=\"value\" fromParameter=\"interaction.instant\"/></effectiveTime><patientPerson").getBytes(StandardCharsets.UTF_8));
    }
    // The returned list holds the written files in interaction order.
    List<File> files = new ScenarioExpander(new File(dir, "Activation.scenario")).expand(null);

    assertEquals(Arrays.asList(new File(dir, "../out/Activation - 1 - PRPA_IN101001UV.xml"), new File(dir, "../out/Activation - 2 - PRPA_IN101002UV.xml")), files);
    Element request = read(files.get(0));
    Element answer = read(files.get(1));
    assertEquals("PRPA_IN101002UV", answer.getLocalName());
    // The namespace-plus-wildcard query finds no element of the example namespace, so every
    // ex:content reference was resolved in the output.
    assertEquals(0, answer.getElementsByTagNameNS("urn:hl7-org/v3-example", "*").getLength());
    String id = parse(new File(dir, "PRPA_IN101002UV - Patient Activated.params")).getParameterFile().getParameterList().getByName("Patient.id.root").getValue();
    // The id root written into the answer equals the value generated into its parameter file.
    assertEquals(id, ((Element) answer.getElementsByTagName("id").item(0)).getAttribute("root"));
    String sent = ((Element) request.getElementsByTagName("effectiveTime").item(0)).getAttribute("value");
    String answered = ((Element) answer.getElementsByTagName("effectiveTime").item(0)).getAttribute("value");
    DateTimeFormatter ts = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    // Only the first 14 characters, matching yyyyMMddHHmmss, are parsed, so any suffix after the
    // seconds is ignored. The two times must be exactly 30 s apart, as set with setSeconds(30).
    assertEquals(30, Duration.between(LocalDateTime.parse(sent.substring(0, 14), ts), LocalDateTime.parse(answered.substring(0, 14), ts)).getSeconds());
  }

  /**
   * Builds the scenario into the temporary folder.
   *
   * @return its folder
   */
  private File build() throws Exception {
    DTFactory f = new DTFactory(null);
    ScenarioModel model = new ScenarioModel("Activation");
    model.setFolder("scenarios");
    model.setOutputFolder("out");
    // Turns simple values in the fragments into parameters, which the first test sees as
    // Patient.id.root.
    model.setParamSimpleData(true);
    // Clinic has an id with root and extension plus a URL, while Registry has only a root and no
    // URL, so both shapes of application are built.
    ApplicationModel clinic = new ApplicationModel("Clinic", f.newII("1.2.3", "clinic"), "http://clinic");
    ApplicationModel registry = new ApplicationModel("Registry", f.newII("1.2.4"), null);
    model.getApplications().addAll(Arrays.asList(clinic, registry));
    InteractionModel request = new InteractionModel();
    // Interactions are given only by package name; false is passed through to fromFilename
    // unchanged.
    request.setInteraction(MIFPackageRef.fromFilename("PRPA_IN101001UV", false));
    request.setSender(clinic);
    request.setReceiver(registry);
    InteractionModel answer = new InteractionModel();
    answer.setInteraction(MIFPackageRef.fromFilename("PRPA_IN101002UV", false));
    answer.setSender(registry);
    answer.setReceiver(clinic);
    // Links the answer to the request and delays it 30 s, the offset both tests check.
    answer.setInResponseTo(request);
    answer.setSeconds(30);
    model.getInteractions().addAll(Arrays.asList(request, answer));

    // The builder writes the model's scenarios and out folders under this root, which is given as
    // a path string ending in the separator.
    String root = folder.getRoot().getPath() + File.separator;
    // Uses the sample repository under the test resources.
    new ScenarioBuilder(BaseRepositoryFactory.getRepositoryContext(new File("src/test/resources/repository"), null, null), null, model).generate(root);

    // The scenarios folder named by setFolder; the ../out paths in the scenario are relative to
    // it.
    return new File(root, "scenarios");
  }

  /**
   * Namespace-aware, so getLocalName and getElementsByTagNameNS return namespace results.
   */
  private static Element read(File file) throws Exception {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    return factory.newDocumentBuilder().parse(file).getDocumentElement();
  }

  /**
   * try-with-resources closes the file even when parsing throws.
   */
  private static ExampleDocument parse(File file) throws Exception {
    try (FileInputStream in = new FileInputStream(file)) {
      return new ExampleDocumentParser().parse(in);
    }
  }
}
