package org.eclipse.ohf.h3et.instanceeditor.examples.core.context;

import org.eclipse.ohf.h3et.instanceeditor.core.datatypes.InstanceDatatypeServices;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.service.IScenarioDOMBuilder;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.service.IScenarioInstanceQuery;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.validator.Validator;
import org.eclipse.ohf.h3et.repository.definitions.RepositoryContext;

/**
 * What the scenario editor needs for one scenario or parameter file: the services to query, build
 * and validate it, and those for the HL7 content its parameters hold.
 */
public interface IScenarioEditorContext {

  public IScenarioInstanceQuery getQueryService();

  public IScenarioDOMBuilder getDOMBuilder();

  public Validator getValidator();

  /**
   * The datatype services for the HL7 content of parameters.
   */
  public InstanceDatatypeServices getDatatypeService();

  /**
   * Works out the model attribute the HL7 content of a parameter stands for.
   */
  public ScenarioH3etParser getH3etParser();

  public RepositoryContext getRepositoryContext();
}
