/*
 * Runs the scenario validator on inline scenarios parsed into a namespace-aware DOM, with includes
 * resolved from the validator test folder. validate takes the model, the model-to-element map and
 * the DOM, and reports each problem against a DOM node. The first test turns the problems into
 * message-plus-node-name strings and compares the whole list, so their order matters. That test
 * also calls loadContext on an element before asking getTypeForParam about the parameter in it.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.validator;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.ohf.h3et.core.tests.H3ETTestConfiguration;
import org.eclipse.ohf.h3et.instanceeditor.core.problems.Problem;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.ExampleDocument;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleBaseObject;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.formats.ExampleDocumentParser;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleParameterType;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.utilities.SimpleIncludeFinder;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The include and parameter rules of the scenario validator, on a scenario beside people.params
 * (which declares message.id as ST and name = "Lab").
 */
public class ScenarioParameterValidatorTest {

  /**
   * Expected findings: missing.params does not exist; a refers to b, which comes after it, and
   * this is reported as undefined; and c, an INT, takes sender.name, which through the sender
   * prefix is the ST name of people.params. message.id, declared again without a type, gets no
   * problem.
   */
  private static final String SCENARIO = "<scenarioFile xmlns='urn:hl7-org/v3-example'>"
      + "<include fileName='missing.params'/><include fileName='people.params'/>"
      + "<parameter name='a' fromParameter='b'/><parameter name='b' type='TS' fromParameter='currentTimestamp'/>"
      + "<v3Instance outputFile='o.xml'><include fileName='people.params' parameterPrefix='sender'/>"
      + "<parameter name='c' type='INT' fromParameter='sender.name'/><parameter name='message.id' fromParameter='b'/></v3Instance>"
      + "</scenarioFile>";

  /**
   * Include file names are resolved in the validator-tests folder, where people.params and the
   * loop files are.
   */
  private final Validator validator = new Validator(new SimpleIncludeFinder(H3ETTestConfiguration.TEST_PROJECT + "/TestCases/validator-tests/"), null);

  @Test
  public void includesAndParameterReferencesAreChecked() throws Exception {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    Document dom = factory.newDocumentBuilder().parse(new ByteArrayInputStream(SCENARIO.getBytes(StandardCharsets.UTF_8)));
    Map<ExampleBaseObject, Element> map = new HashMap<ExampleBaseObject, Element>();
    ExampleDocument doc = new ExampleDocumentParser().parse(dom, map);

    List<String> messages = new ArrayList<String>();
    for (Problem p : validator.validate(doc, map, dom))
      messages.add(p.getMessage() + " @" + p.getNode().getNodeName());
    assertEquals("[Include file not found: missing.params @include, Reference to undefined parameter: b @parameter, "
        + "Parameter c of type INT cannot take its value from sender.name of type ST @parameter]", messages.toString());

    // message.id keeps the type people.params declares for it, though its value is a TS
    Element instance = (Element) dom.getElementsByTagName("v3Instance").item(0);
    // Index 1 among the instance's parameters is message.id, after c.
    Element messageId = (Element) instance.getElementsByTagName("parameter").item(1);
    validator.loadContext(messageId);
    // The model object is read back from the node's EXAMPLE_DOM user data set during parsing.
    assertEquals("ST", validator.getTypeForParam((ExampleParameterType) messageId.getUserData("EXAMPLE_DOM")));
    // Index 0 is a, which has no type of its own; its type comes from b, which declares TS.
    assertEquals("TS", validator.getTypeForParam(doc.getScenarioFile().getParameterList().get(0)));
  }

  /**
   * loop-a.params and loop-b.params include each other; the parameters of both are still seen.
   */
  @Test
  public void parameterFilesIncludingEachOtherAreValidated() throws Exception {
    String scenario = "<scenarioFile xmlns='urn:hl7-org/v3-example'><include fileName='loop-a.params'/>"
        + "<parameter name='c' type='INT' fromParameter='b'/><parameter name='d' type='ST' fromParameter='a'/></scenarioFile>";
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    Document dom = factory.newDocumentBuilder().parse(new ByteArrayInputStream(scenario.getBytes(StandardCharsets.UTF_8)));
    Map<ExampleBaseObject, Element> map = new HashMap<ExampleBaseObject, Element>();
    ExampleDocument doc = new ExampleDocumentParser().parse(dom, map);

    // The include cycle must not hide parameters: a and b are found through the two files, no
    // problem is reported, and so their types fit ST and INT.
    assertEquals("[]", validator.validate(doc, map, dom).toString());
  }
}
