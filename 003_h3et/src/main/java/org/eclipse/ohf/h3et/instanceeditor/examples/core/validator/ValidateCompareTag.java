package org.eclipse.ohf.h3et.instanceeditor.examples.core.validator;

import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.eclipse.ohf.h3et.instanceeditor.core.context.InstanceEditorContext;
import org.eclipse.ohf.h3et.instanceeditor.core.problems.Problem;
import org.eclipse.ohf.h3et.instanceeditor.core.problems.ProblemImpl;
import org.eclipse.ohf.h3et.instanceeditor.core.validator.ValidationOptions;
import org.eclipse.ohf.h3et.instanceeditor.core.validator.extended.IExtendedValidator;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Checks the compare tags of an instance used in testing. A compare tag is a "compare" element of
 * the testing namespace inside the "testing" element of the HL7 element it concerns; it tells how
 * that element, or with "attribute" one of its attributes, is compared with a received instance:
 * "match" is exact, ignore, present or pattern (a regular expression in "value", which the
 * element's own value must meet). A tag naming an attribute the element does not have is an error.
 */
public class ValidateCompareTag implements IExtendedValidator {

  private static final String NS_TESTING = "urn:hl7-org/v3-testing";
  private static final int SOURCE = 11;

  public boolean isValidatorApplicable(InstanceEditorContext context) {
    return true;
  }

  public List<Problem> validate(Element element, InstanceEditorContext context, List<Problem> problems, ValidationOptions options) {
    for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element) {
        Element child = (Element) n;
        if (NS_TESTING.equals(child.getNamespaceURI()) && "compare".equals(child.getLocalName()))
          check(child, (Element) element.getParentNode(), problems);
        else
          validate(child, context, problems, options);
      }
    return problems;
  }

  /**
   * target is the element the testing element holding the tag sits in.
   */
  private void check(Element tag, Element target, List<Problem> problems) {
    String match = tag.getAttribute("match");
    String attribute = tag.getAttribute("attribute");
    String value = attribute.length() == 0 ? target.getTextContent() : target.getAttribute(attribute);
    if (attribute.length() > 0 && !target.hasAttribute(attribute))
      error(problems, tag, "Compare tag names the attribute " + attribute + ", which " + target.getLocalName() + " does not have");
    else if ("pattern".equals(match)) {
      try {
        if (!Pattern.matches(tag.getAttribute("value"), value))
          error(problems, tag, "The value '" + value + "' does not match the compare pattern '" + tag.getAttribute("value") + "'");
      } catch (PatternSyntaxException e) {
        error(problems, tag, "Compare pattern is not a valid regular expression: " + tag.getAttribute("value"));
      }
    } else if (!"exact".equals(match) && !"ignore".equals(match) && !"present".equals(match))
      error(problems, tag, "Unknown compare match: " + match);
  }

  private void error(List<Problem> problems, Node node, String message) {
    problems.add(new ProblemImpl(SOURCE, message, 1, node, 1));
  }
}
