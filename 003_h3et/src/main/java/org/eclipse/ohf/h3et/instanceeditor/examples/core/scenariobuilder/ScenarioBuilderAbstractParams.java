package org.eclipse.ohf.h3et.instanceeditor.examples.core.scenariobuilder;

import java.io.IOException;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.ExampleDocument;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleAbstractParameterType;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleAbstractParameterTypeList;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleParameterFileType;
import org.eclipse.ohf.utilities.OHFException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The parameter file declaring, as external parameters, the parameters every interaction of the
 * scenario defines and its fragments use, so fragments can name them before a scenario gives them
 * values.
 */
public class ScenarioBuilderAbstractParams extends ScenarioBuilderBase {

  private ExampleDocument params = null;
  private String projectRoot;

  public ScenarioBuilderAbstractParams(ScenarioModel model, String projectRoot) {
    super(model);
    this.projectRoot = projectRoot;
  }

  /**
   * Must run before define or save. An existing file is reloaded unless overwriting is requested.
   */
  public void init() throws XmlPullParserException, IOException, OHFException {
    params = null;
    if (!model.isOverwriteParameter())
      params = loadExistingDocument(filename(), getScenarioFilePath(projectRoot));
    if (params == null) {
      params = new ExampleDocument();
      params.setContent(new ExampleParameterFileType(null));
    }
  }

  public String filename() {
    return "abstractParams.params";
  }

  public void save() throws H3ETException {
    store(params, filename(), getScenarioFilePath(projectRoot));
  }

  /**
   * Declares the parameter once; a later definition of the same name only replaces its type.
   */
  public void define(String name, String type) throws H3ETException {
    ExampleAbstractParameterTypeList list = params.getParameterFile().getExternalParameterList();
    ExampleAbstractParameterType param = list.getByName(name);
    if (param == null) {
      param = new ExampleAbstractParameterType(params.getParameterFile());
      param.setName(name);
      list.add(param);
    }
    param.setType(type);
  }
}
