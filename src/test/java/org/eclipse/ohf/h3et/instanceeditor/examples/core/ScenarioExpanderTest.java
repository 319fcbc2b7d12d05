/*
 * Expands scenario files with ScenarioExpander in a temporary folder and checks the written
 * instances. The first test copies the Lab scenario and checks both outputs. These checks cover
 * names, generated and parameter values, the stub named by its binding parameter, the
 * acknowledgement pointing back at the request's id, and the absence of example or testing
 * namespace elements. The other tests use expand to write a one-instance scenario and fragment
 * from a fixed base time stamp. They check date shifting and the errors for undefined parameters
 * and for circular parameter includes.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.core.tests.H3ETTestConfiguration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Expanding a scenario into its message instances (TestCases/expansion-tests/Lab.scenario: a group
 * of a registration request and its acknowledgement, laid out as the scenario builder writes them).
 */
public class ScenarioExpanderTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void expandsEachInstanceWithItsParameters() throws Exception {
    File source = new File(H3ETTestConfiguration.TEST_PROJECT + "/TestCases/expansion-tests");
    // The files are copied so that the expansion writes its out directory under the temporary
    // folder.
    for (File f : source.listFiles())
      Files.copy(f.toPath(), new File(folder.getRoot(), f.getName()).toPath());
    List<File> files = new ScenarioExpander(new File(folder.getRoot(), "Lab.scenario")).expand(null);

    assertEquals(2, files.size());
    // The output name joins the scenario name, the instance's number and the interaction, and the
    // file lands in out beside the scenario.
    assertEquals(new File(folder.getRoot(), "out/Lab - 1 - PRPA_IN101001UV.xml"), files.get(0));
    Document request = read(files.get(0));
    Element root = request.getDocumentElement();
    assertEquals(ScenarioExpander.NS_V3 + " PRPA_IN101001UV", root.getNamespaceURI() + " " + root.getLocalName());
    assertEquals("XML_1.0", root.getAttribute("ITSVersion"));
    // No element from the example namespace is left, so every ex: directive was consumed.
    assertEquals(0, request.getElementsByTagNameNS("urn:hl7-org/v3-example", "*").getLength());
    // attr counts elements by tag name across the whole document. id 0 is the message id; ids 1
    // and 2 come later in the instance.
    String messageId = attr(request, "id", 0, "root");
    assertTrue(messageId, messageId.matches("[0-9A-F]{8}(-[0-9A-F]{4}){3}-[0-9A-F]{12}"));
    assertEquals("20080101120000", attr(request, "creationTime", 0, "value"));
    assertEquals("2.16.840.1.113883.1.18", attr(request, "interactionId", 0, "root"));
    assertEquals("1.2.3.4.5", attr(request, "id", 1, "root"));
    assertEquals("Clinic", request.getElementsByTagName("name").item(0).getTextContent());
    assertEquals("PRPA_TE101001UV", attr(request, "code", 0, "code"));
    // the wrapper's stub is the payload fragment, named as its binding parameter says
    assertEquals("REG", attr(request, "registrationRequest", 0, "classCode"));
    assertEquals("PAT", attr(request, "patient", 0, "classCode"));
    assertEquals("P1", attr(request, "id", 2, "extension"));

    Document ack = read(files.get(1));
    assertEquals("2", attr(ack, "id", 0, "root"));
    assertEquals("20080101120130", attr(ack, "creationTime", 0, "value"));
    // The acknowledgement's second id carries the request's generated message id.
    assertEquals(messageId, attr(ack, "id", 1, "root"));
    assertEquals("P2", attr(ack, "id", 2, "extension"));
    assertEquals(0, ack.getElementsByTagNameNS("urn:hl7-org/v3-testing", "*").getLength());
  }

  @Test
  public void datesAreShiftedToTheirPrecision() throws Exception {
    // Every parameter is derived from base. d1 subtracts 40 years and keeps 8 digits. d2 adds 13
    // hours 1 minute, which crosses into the next day, and keeps 4 time digits plus the offset. d3
    // subtracts one month and half a second, so day 31 becomes the 29th of a leap February and .25
    // seconds borrows down to 59.75.
    Document doc = read(expand("<parameter name='d1' fromParameter='base'><modifyDate modification='subtract' years='40' datePrecision='8'/></parameter>"
        + "<parameter name='d2' fromParameter='base'><modifyTime modification='add' hours='13' minutes='1' timePrecision='4'/></parameter>"
        + "<parameter name='d3' fromParameter='base'><modifyTimestamp modification='subtract' months='1' seconds='0.5'/></parameter>",
        "<a><ex:content attributeName='v' fromParameter='d1'/></a><a><ex:content attributeName='v' fromParameter='d2'/></a>"
        + "<a><ex:content attributeName='v' fromParameter='d3'/></a>"));
    assertEquals("19680331", attr(doc, "a", 0, "v"));
    assertEquals("200804010101+0100", attr(doc, "a", 1, "v"));
    assertEquals("20080229115959.75+0100", attr(doc, "a", 2, "v"));
  }

  @Test
  public void undefinedParameterFails() throws Exception {
    try {
      expand("", "<a><ex:content attributeName='v' fromParameter='nothing'/></a>");
      fail();
    } catch (H3ETException e) {
      // The message names the missing parameter.
      assertEquals("Parameter nothing is not defined", e.getMessage());
    }
  }

  @Test
  public void parameterFilesIncludingEachOtherFail() throws Exception {
    // a.params and b.params include each other, so the error names a.params, the first file met a
    // second time.
    Files.write(folder.newFile("a.params").toPath(), "<parameterFile xmlns='urn:hl7-org/v3-example'><include fileName='b.params'/></parameterFile>".getBytes(StandardCharsets.UTF_8));
    Files.write(folder.newFile("b.params").toPath(), "<parameterFile xmlns='urn:hl7-org/v3-example'><include fileName='a.params'/></parameterFile>".getBytes(StandardCharsets.UTF_8));
    try {
      expand("<include fileName='a.params'/>", "<a/>");
      fail();
    } catch (H3ETException e) {
      assertEquals("Circular include of file: " + new File(folder.getRoot(), "a.params"), e.getMessage());
    }
  }

  /**
   * Writes s.scenario, which has a base time stamp and one instance with the given parameters
   * spliced in. It also writes f.xml, which holds the fragment with ex bound to the example
   * namespace. It then returns the first expanded file. newFile fails on an existing name, so this
   * may run only once per test.
   */
  private File expand(String parameters, String fragment) throws Exception {
    Files.write(folder.newFile("s.scenario").toPath(), ("<scenarioFile xmlns='urn:hl7-org/v3-example'>"
        + "<parameter name='base' value='20080331120000.25+0100'/><v3Instance outputFile='o.xml' fragmentLocation='f.xml'>"
        + parameters + "</v3Instance></scenarioFile>").getBytes(StandardCharsets.UTF_8));
    Files.write(folder.newFile("f.xml").toPath(), ("<x xmlns='urn:hl7-org:v3' xmlns:ex='urn:hl7-org/v3-example'>" + fragment + "</x>")
        .getBytes(StandardCharsets.UTF_8));
    return new ScenarioExpander(new File(folder.getRoot(), "s.scenario")).expand(null).get(0);
  }

  private static Document read(File file) throws Exception {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    return factory.newDocumentBuilder().parse(file);
  }

  private static String attr(Document doc, String element, int index, String name) {
    // Matches by tag name across the whole document and fails with an exception if there are fewer
    // than index+1 such elements.
    return ((Element) doc.getElementsByTagName(element).item(index)).getAttribute(name);
  }
}
