/*
 * Creates a scenario editor context over the sample project and repository, and parses a one-group
 * scenario into a namespace-aware DOM. The test then asks the query service which children the
 * group may have, builds each offered v3Instance through the DOM builder and appends the built
 * nodes under the group. It does this twice, then compares the serialized document with the exact
 * expected text.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.service;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.ohf.h3et.instanceeditor.examples.core.context.BaseScenarioContextFactory;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.context.IScenarioEditorContext;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.formats.ExampleDocumentParser;
import org.eclipse.ohf.h3et.repository.BaseRepositoryFactory;
import org.eclipse.ohf.utilities.DOMUtils;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Elements the scenario design view adds, as its menu does: a name the query service offers, built
 * by the DOM builder and inserted under the parent.
 */
public class ScenarioDOMBuilderTest {

  @Test
  public void addedElementsUseTheNamespaceInScopeAndDeclareNothing() throws Exception {
    IScenarioEditorContext context = BaseScenarioContextFactory.createEditorContext("src/test/resources/TestProject",
        BaseRepositoryFactory.getRepositoryContext(new File("src/test/resources/repository"), null, null));
    String xml = "<scenarioFile xmlns='urn:hl7-org/v3-example'><group/></scenarioFile>";
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    Document dom = factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    // Links the DOM nodes to model objects; the map is not kept.
    new ExampleDocumentParser().parse(dom, new HashMap<>());
    Element group = (Element) dom.getDocumentElement().getFirstChild();

    // Two passes, so that a second insertion would show any namespace declaration repeated on a
    // new element. Both v3Instance elements must appear with no xmlns of their own and an empty
    // outputFile.
    for (int i = 0; i < 2; i++)
      for (QName name : context.getQueryService().getPossibleChildElements(group).keySet())
        if (name.getLocalPart().equals("v3Instance"))
          for (Node node : context.getDOMBuilder().build(group, name))
            group.appendChild(node);
    assertEquals("<scenarioFile xmlns=\"urn:hl7-org/v3-example\"><group><v3Instance outputFile=\"\"/><v3Instance outputFile=\"\"/></group></scenarioFile>",
        DOMUtils.generateXMLString(dom.getDocumentElement()));
  }
}
