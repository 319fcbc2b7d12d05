package org.eclipse.ohf.h3et.instanceeditor.examples.core.context;

import java.net.URI;

import org.eclipse.ohf.h3et.instanceeditor.core.context.InstanceEditorContext;
import org.eclipse.ohf.h3et.instanceeditor.core.datatypes.InstanceDatatypeServices;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.service.IScenarioDOMBuilder;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.service.IScenarioInstanceQuery;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.service.ScenarioDOMBuilder;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.service.ScenarioInstanceQuery;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.utilities.IncludeFinder;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.validator.Validator;
import org.eclipse.ohf.h3et.repository.definitions.RepositoryContext;

/**
 * The scenario editor context over a repository, finding included files through a finder. Its
 * services are made on first use; the datatype services are those of an instance editor context
 * of no model.
 */
public class ScenarioEditorContext implements IScenarioEditorContext {

  private final RepositoryContext repository;
  private final IncludeFinder finder;
  private final URI document;
  private IScenarioInstanceQuery queryService;
  private IScenarioDOMBuilder domBuilder;
  private InstanceDatatypeServices datatypeService;
  private ScenarioH3etParser parser;

  public ScenarioEditorContext(RepositoryContext repository, IncludeFinder finder, URI document) {
    this.repository = repository;
    this.finder = finder;
    this.document = document;
  }

  public synchronized IScenarioInstanceQuery getQueryService() {
    if (queryService == null)
      queryService = new ScenarioInstanceQuery(this);
    return queryService;
  }

  public synchronized IScenarioDOMBuilder getDOMBuilder() {
    if (domBuilder == null)
      domBuilder = new ScenarioDOMBuilder(this);
    return domBuilder;
  }

  /**
   * A new validator each time, since one keeps the parameters of the context it last loaded.
   */
  public Validator getValidator() {
    return new Validator(finder, repository);
  }

  public synchronized InstanceDatatypeServices getDatatypeService() {
    if (datatypeService == null)
      datatypeService = new InstanceEditorContext(repository, document, null).getDataTypeService();
    return datatypeService;
  }

  public synchronized ScenarioH3etParser getH3etParser() {
    if (parser == null)
      parser = new ScenarioH3etParser(this);
    return parser;
  }

  public RepositoryContext getRepositoryContext() {
    return repository;
  }
}
