/*
 * Exercises the example document reader and writer. Documents are parsed from sample files or
 * inline XML, checked field by field, composed back to bytes, reparsed and compared with the first
 * parse. The helpers parse and save form the round-trip path most tests use: parse always closes
 * the stream it is given, and save always binds the v3 prefix in the same way, so composed output
 * can be compared byte for byte. One test parses through a namespace-aware DOM instead, and checks
 * that model objects and DOM nodes are linked in both directions.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.formats;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.ohf.h3et.core.tests.H3ETTestConfiguration;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.ExampleDocument;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.ExampleDocumentKind;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleBaseObject;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleModification;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleParameterFileType;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleScenarioFile;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParserException;

public class ExampleDocumentFormatsTest {

  /**
   * Relative to the shared test project; the tests open sample.params or sample.scenario from
   * here.
   */
  private static final String FOLDER = H3ETTestConfiguration.TEST_PROJECT + "/TestCases/example-files/";

  /**
   * Closes the stream in finally so that a failing parse still releases the file handle; callers
   * hand ownership of the stream to this method.
   */
  private ExampleDocument parse(InputStream stream) throws Exception {
    try {
      return new ExampleDocumentParser().parse(stream);
    } finally {
      stream.close();
    }
  }

  /**
   * Output goes to memory, so the bytes can be fed straight back to parse or compared with
   * assertArrayEquals; the prefix map makes v3 the prefix of the HL7 namespace in the output.
   */
  private byte[] save(ExampleDocument doc) throws Exception {
    Map<String, String> namespaces = new HashMap<String, String>();
    namespaces.put("v3", "urn:hl7-org:v3");
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    new ExampleDocumentComposer().saveDocument(out, doc, true, null, namespaces);
    return out.toByteArray();
  }

  @Test
  public void parameterFileIsReadAndWrittenBackEqual() throws Exception {
    ExampleDocument doc = parse(new FileInputStream(FOLDER + "sample.params"));
    ExampleParameterFileType file = doc.getParameterFile();
    assertEquals("commonOids.params", file.getIncludeList().get(0).getFileName());
    assertEquals("ST", file.getExternalParameterList().getByName("message.id").getType());
    assertEquals("guid", file.getParameterList().getByName("sender.id").getGenerate());
    // Element content is kept as raw UTF-8 bytes of the XML fragment. The bytes include the
    // namespace declaration the fragment needs in order to stand alone, and the whitespace text
    // between its children.
    assertEquals("<name xmlns=\"urn:hl7-org:v3\" use=\"L\"><given>Alfred</given> <family>Name</family></name>",
        new String(file.getParameterList().getByName("patient.name").getContent().getContent(), StandardCharsets.UTF_8));
    assertEquals(ExampleModification.SUBTRACT, file.getParameterList().getByName("birth.time").getModifyDate().getModification());
    assertEquals(Integer.valueOf(40), file.getParameterList().getByName("birth.time").getModifyDate().getYears());

    // The round trip compares model lists with equals, so it depends on value equality of the
    // model classes.
    byte[] saved = save(doc);
    ExampleParameterFileType again = parse(new ByteArrayInputStream(saved)).getParameterFile();
    assertEquals(file.getIncludeList(), again.getIncludeList());
    assertEquals(file.getExternalParameterList(), again.getExternalParameterList());
    assertEquals(file.getParameterList(), again.getParameterList());
  }

  @Test
  public void scenarioFileIsReadAndWrittenBackEqual() throws Exception {
    ExampleDocument doc = parse(new FileInputStream(FOLDER + "sample.scenario"));
    ExampleScenarioFile scenario = doc.getScenarioFile();
    assertEquals("people", scenario.getDatabase().getName());
    assertEquals("SELECT * FROM person", scenario.getDataQueryList().getByName("persons").getSelect());
    assertEquals("20080101120000", scenario.getParameterList().getByName("baseTime").getValue());
    assertEquals("healthnum", scenario.getV3InstanceList().get(0).getParameterList().get(0).getDataColumn());
    assertEquals("PRPA_IN101104CA", scenario.getGroupList().get(0).getV3InstanceList().get(0).getElementName());

    byte[] saved = save(doc);
    ExampleDocument again = parse(new ByteArrayInputStream(saved));
    ExampleScenarioFile scenario2 = again.getScenarioFile();
    assertEquals(scenario.getDatabase(), scenario2.getDatabase());
    assertEquals(scenario.getDataQueryList(), scenario2.getDataQueryList());
    assertEquals(scenario.getV3InstanceList(), scenario2.getV3InstanceList());
    assertEquals(scenario.getGroupList().get(0).getParameterList(), scenario2.getGroupList().get(0).getParameterList());
    // Composing the reparsed document must give the same bytes again: after one round trip the
    // composer's output no longer changes.
    assertArrayEquals(saved, save(again));
  }

  /**
   * The DOM parser gives the model the pull parser gives, and tags each example element with it.
   */
  @Test
  public void domParseTagsElementsWithTheirModel() throws Exception {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // The DOM is built namespace-aware because the sample's elements are namespaced.
    factory.setNamespaceAware(true);
    Document dom = factory.newDocumentBuilder().parse(new File(FOLDER + "sample.scenario"));
    Map<ExampleBaseObject, Element> map = new HashMap<ExampleBaseObject, Element>();
    // Besides filling map from each model object to its element, this stores each model object on
    // its node under the user-data key EXAMPLE_DOM, as the asserts below check.
    ExampleDocument doc = new ExampleDocumentParser().parse(dom, map);

    ExampleScenarioFile scenario = doc.getScenarioFile();
    Element group = (Element) dom.getDocumentElement().getElementsByTagName("group").item(0);
    assertSame(scenario.getGroupList().get(0), group.getUserData("EXAMPLE_DOM"));
    assertSame(group, map.get(scenario.getGroupList().get(0)));
    // Attribute nodes carry the tag too: the database model is attached to its dsn attribute.
    assertSame(scenario.getDatabase(), dom.getDocumentElement().getElementsByTagName("database").item(0).getAttributes().getNamedItem("dsn").getUserData("EXAMPLE_DOM"));
    // The DOM path and the pull-parser path must give models that compose to identical bytes.
    assertArrayEquals(save(parse(new FileInputStream(FOLDER + "sample.scenario"))), save(doc));
  }

  /**
   * Two attributes of one foreign namespace on a content element declare its prefix once, so the
   * stored content is read back.
   */
  @Test
  public void contentWithTwoAttributesOfOneNamespaceIsWellFormed() throws Exception {
    // Both xl attributes share one prefix. Declaring xmlns:xl twice on the stored element would
    // make the bytes not well-formed, and the reparse below would then throw.
    String file = "<parameterFile xmlns=\"urn:hl7-org/v3-example\" xmlns:v3=\"urn:hl7-org:v3\" xmlns:xl=\"http://www.w3.org/1999/xlink\">"
        + "<parameter name=\"link\" type=\"ED\"><v3:reference xl:type=\"simple\" xl:href=\"a.html\"/></parameter></parameterFile>";
    ExampleParameterFileType params = parse(new ByteArrayInputStream(file.getBytes(StandardCharsets.UTF_8))).getParameterFile();
    byte[] content = params.getParameterList().getByName("link").getContent().getContent();
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    // Reparsing the stored bytes on their own checks that they form a standalone,
    // namespace-well-formed element.
    Element reference = factory.newDocumentBuilder().parse(new ByteArrayInputStream(content)).getDocumentElement();
    assertEquals("a.html", reference.getAttributeNS("http://www.w3.org/1999/xlink", "href"));
  }

  @Test
  public void kindIsTakenFromTheRootAndOtherNamespacesAreRefused() throws Exception {
    InputStream stream = new FileInputStream(FOLDER + "sample.params");
    try {
      // The kind is decided from the root element: here parameterFile gives PARAMETER_FILE.
      assertEquals(ExampleDocumentKind.PARAMETER_FILE, new ExampleDocumentParser().determineType(stream));
    } finally {
      stream.close();
    }
    try {
      // The element name is right, but it is in the HL7 namespace instead of the example
      // namespace. Parsing must fail with an XmlPullParserException whose message begins with the
      // wrong namespace.
      parse(new ByteArrayInputStream("<parameterFile xmlns=\"urn:hl7-org:v3\"/>".getBytes(StandardCharsets.UTF_8)));
      fail("a root in another namespace was read");
    } catch (XmlPullParserException e) {
      assertTrue(e.getMessage(), e.getMessage().startsWith("Example Document error: Wrong namespace urn:hl7-org:v3"));
    }
  }
}
