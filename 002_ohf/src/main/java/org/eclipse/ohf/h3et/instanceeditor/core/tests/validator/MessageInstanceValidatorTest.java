package org.eclipse.ohf.h3et.instanceeditor.core.tests.validator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.ohf.h3et.core.tests.H3ETTestConfiguration;
import org.eclipse.ohf.h3et.instanceeditor.core.context.ContextManager;
import org.eclipse.ohf.h3et.instanceeditor.core.context.InstanceEditorContext;
import org.eclipse.ohf.h3et.instanceeditor.core.problems.Problem;
import org.eclipse.ohf.h3et.instanceeditor.core.validator.ValidationOptions;
import org.eclipse.ohf.h3et.repository.BaseRepositoryFactory;
import org.eclipse.ohf.h3et.repository.definitions.RepositoryContext;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Base of the parameterised validation tests: each run validates one message file in the editor
 * context worked out from its root element, over the repository of the test project, and compares
 * the problems found with the expected results.
 */
public abstract class MessageInstanceValidatorTest implements H3ETTestConfiguration {

  private final File testMsg;
  private final ExpectedValidationResults expectedResult;
  protected RepositoryContext repositoryContext;

  public MessageInstanceValidatorTest(File testMsg, ExpectedValidationResults expectedResult) {
    this.testMsg = testMsg;
    this.expectedResult = expectedResult;
  }

  /**
   * Opens the repository the test project's h3et.properties names.
   */
  @Before
  public void setUp() throws Exception {
    repositoryContext = BaseRepositoryFactory.getRepositoryContext(new File(TEST_PROJECT), null, null);
  }

  @Test
  public void validateMessage() throws Exception {
    Document doc = loadDocument(testMsg);
    InstanceEditorContext context = ContextManager.createEditorContext(testMsg.toURI(), doc.getDocumentElement(), repositoryContext);
    expectedResult.check(testMsg.getName(), context.getValidator().validate(doc, new ValidationOptions()));
  }

  public static Document loadDocument(File file) throws Exception {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    return factory.newDocumentBuilder().parse(file);
  }

  /**
   * Reads a test case element: its attributes errors, warnings and hints give how many problems of
   * each severity are expected (none when absent), and each child "message" element a text one of
   * the problems' messages must contain.
   */
  public static ExpectedValidationResults parseExpectedResults(Element testCase) {
    ExpectedValidationResults result = new ExpectedValidationResults();
    String[] names = { "errors", "warnings", "hints" };
    for (int i = 0; i < names.length; i++)
      if (testCase.hasAttribute(names[i]))
        result.counts[i] = Integer.parseInt(testCase.getAttribute(names[i]).trim());
    for (Node n = testCase.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element && "message".equals(n.getLocalName() == null ? n.getNodeName() : n.getLocalName()))
        result.messages.add(n.getTextContent().trim());
    return result;
  }

  public static class ExpectedValidationResults {

    // errors, warnings and hints: severities 1, 2 and 4
    private final int[] counts = new int[3];
    private final List<String> messages = new ArrayList<String>();

    public void check(String name, List<Problem> problems) {
      int[] found = new int[3];
      for (Problem p : problems)
        found[p.getSeverity() == 1 ? 0 : p.getSeverity() == 2 ? 1 : 2]++;
      String all = problems.toString();
      Assert.assertEquals(name + " errors: " + all, counts[0], found[0]);
      Assert.assertEquals(name + " warnings: " + all, counts[1], found[1]);
      Assert.assertEquals(name + " hints: " + all, counts[2], found[2]);
      for (String m : messages) {
        boolean ok = false;
        for (Problem p : problems)
          ok = ok || (p.getMessage() != null && p.getMessage().contains(m));
        Assert.assertTrue(name + ": no problem says \"" + m + "\": " + all, ok);
      }
    }
  }
}
