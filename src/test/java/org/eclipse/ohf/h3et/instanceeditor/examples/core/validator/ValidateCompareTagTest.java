/*
 * Loads the sample repository from the test classpath and opens an editor context for
 * PRPA_MT101001UV. It then parses a test instance with namespace awareness and checks that the
 * context's validator reports exactly two compare-tag problems.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.validator;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.ohf.h3et.instanceeditor.core.context.InstanceEditorContext;
import org.eclipse.ohf.h3et.instanceeditor.core.problems.Problem;
import org.eclipse.ohf.h3et.instanceeditor.core.validator.ValidationOptions;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;
import org.eclipse.ohf.h3et.repository.BaseRepositoryFactory;
import org.junit.Test;
import org.w3c.dom.Document;

/**
 * The default validation (DefaultValidatorConfiguration.xml) checks the compare tags of a testing
 * instance.
 */
public class ValidateCompareTagTest {

  @Test
  public void defaultValidationChecksCompareTags() throws Exception {
    // new File(URI) accepts only a file: URI, so the resource folder must exist as a directory on
    // disk and not inside a jar.
    InstanceEditorContext context = new InstanceEditorContext(BaseRepositoryFactory.getRepositoryContext(
        new File(getClass().getResource("/repository").toURI()), null, null), null, MIFPackageRef.fromFilename("PRPA_MT101001UV", false));
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // Without namespace awareness the DOM nodes carry no namespace URI, and getLocalName returns
    // null.
    factory.setNamespaceAware(true);
    Document doc = factory.newDocumentBuilder().parse(getClass().getResourceAsStream("/TestProject/TestCases/validate-compare-tags/patient-compare-tags.xml"));
    List<String> messages = new ArrayList<String>();
    for (Problem problem : context.getValidator().validate(doc, new ValidationOptions()))
      messages.add(problem.getMessage());
    // Comparing the list's toString checks the wording of both messages and their order in one
    // assertion, and any extra problem also fails it.
    assertEquals("[Compare tag names the attribute assigningAuthorityName, which id does not have, Unknown compare match: sometimes]", messages.toString());
  }
}
