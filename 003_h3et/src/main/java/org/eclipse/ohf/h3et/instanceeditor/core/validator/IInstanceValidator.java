package org.eclipse.ohf.h3et.instanceeditor.core.validator;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.core.problems.Problem;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Checks an instance against the model of its editor context, leaving the model markup (MIF_*
 * user data) on its nodes.
 */
public interface IInstanceValidator {

  /**
   * Validates a document, or the instance rooted at an element, and returns what was found.
   */
  public List<Problem> validate(Node node, ValidationOptions options) throws H3ETException;

  /**
   * Marks the instance up with its model, without reporting on it.
   */
  public void parse(Element element) throws H3ETException;
}
