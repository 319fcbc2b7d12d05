package org.eclipse.ohf.h3et.instanceeditor.examples.core.scenariobuilder;

import java.util.Stack;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleParameterType;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Turns the content of one generated fragment into parameters of the fragment's parameter file.
 */
public interface IParamService {

  public ScenarioBuilderFragmentParams getFragmentParams();

  /**
   * Defines a parameter of the given type whose content is the fragment at relativePath (relative
   * to the parameter file) and makes element take its content from it.
   */
  public ExampleParameterType newFragmentReference(Stack<Element> generationStack, Element element, String typeName, String relativePath) throws H3ETException;

  /**
   * Replaces the simple datatype values of the document with parameters defined in the parameter
   * file, each holding the value it replaces.
   */
  public void parameteriseDocumentAttributes(Document doc) throws H3ETException;
}
