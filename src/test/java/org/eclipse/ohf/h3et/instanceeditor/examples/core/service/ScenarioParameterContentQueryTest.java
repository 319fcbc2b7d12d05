/*
 * Creates an editor context over the sample project and repository, and parses a scenario with two
 * parameters into a namespace-aware DOM. Through the query service and DOM builder, it queries the
 * first parameter, the element inside it and the second parameter. The period parameter has type
 * IVL<TS>, so its content follows that datatype's children and attributes. The patient parameter
 * names a RIM class and gets no datatype context.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.ohf.h3et.instanceeditor.core.datatypes.InstanceDatatypeServices;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.context.BaseScenarioContextFactory;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.context.IScenarioEditorContext;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.formats.ExampleDocumentParser;
import org.eclipse.ohf.h3et.repository.BaseRepositoryFactory;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The HL7 content of a parameter is queried and built as a value of the parameter's datatype, from
 * the datatypes of the sample repository.
 */
public class ScenarioParameterContentQueryTest {

  private static final String V3 = "urn:hl7-org:v3";

  @Test
  public void parameterContentIsAValueOfItsType() throws Exception {
    IScenarioEditorContext context = BaseScenarioContextFactory.createEditorContext("src/test/resources/TestProject",
        BaseRepositoryFactory.getRepositoryContext(new File("src/test/resources/repository"), null, null));
    // The escaped brackets make the type attribute read IVL<TS>, and the v3 prefix puts low in the
    // HL7 namespace.
    String xml = "<scenarioFile xmlns='urn:hl7-org/v3-example' xmlns:v3='urn:hl7-org:v3'><parameter name='period' type='IVL&lt;TS&gt;'><v3:low value='2008'/></parameter>"
        + "<parameter name='patient' type='Patient'/></scenarioFile>";
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    Document dom = factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    new ExampleDocumentParser().parse(dom, new HashMap<>());
    // The source has no whitespace, so the first child is the period parameter and its first child
    // is low.
    Element period = (Element) dom.getDocumentElement().getFirstChild();
    Node low = period.getFirstChild();

    // high is offered as a child of the parameter itself, the other bound of the interval beside
    // low.
    assertTrue(context.getQueryService().getPossibleChildElements(period).containsKey(new QName(V3, "high")));
    assertTrue(context.getQueryService().getHL7Context(low) instanceof InstanceDatatypeServices);
    // The attributes offered on low include inclusive.
    assertTrue(context.getQueryService().getPossibleAttributes((Element) low).toString().contains("inclusive"));
    // build returns an array of nodes; the first one is the new element under the requested name.
    assertEquals("high", context.getDOMBuilder().build(period, new QName(V3, "high"))[0].getLocalName());
    // a RIM class is no datatype: its content has no datatype services
    assertNull(context.getQueryService().getHL7Context(dom.getDocumentElement().getLastChild()));
  }
}
