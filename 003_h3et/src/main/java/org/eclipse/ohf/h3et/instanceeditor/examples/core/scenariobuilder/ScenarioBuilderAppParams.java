/*
 * Writes one parameter file for each application in the scenario and records which file each
 * application got. createApplicationParameters walks the model's applications and picks a file
 * name that no earlier application in the run has taken. It reuses the file on disk unless the
 * model says to overwrite parameters, fills in name, id and url values through the base class's
 * defineValueParam, and stores the file in the scenario folder. getNameForApplication reads from
 * the map that loop fills, so it returns null for an application until that method has run.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.scenariobuilder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.ohf.h3et.instanceeditor.examples.core.ExampleDocument;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleParameterFileType;
import org.eclipse.ohf.utilities.OHFException;
import org.xmlpull.v1.XmlPullParserException;

public class ScenarioBuilderAppParams extends ScenarioBuilderBase {

  // map from application to name of parameter file defining the app
  private Map<ApplicationModel, String> appParams = new HashMap<ApplicationModel, String>();  
  private String projectRoot;
  
  public ScenarioBuilderAppParams(ScenarioModel model, String projectRoot) {
    super(model);
    this.projectRoot = projectRoot;
  }

  /**
   * Each file is stored as soon as it is filled, so a failure part way through leaves the earlier
   * applications' files on disk and their map entries in place.
   */
  public void createApplicationParameters() throws XmlPullParserException, IOException, OHFException {
    ExampleDocument apps = null;
    for (ApplicationModel app : model.getApplications()) {
      String filename = makeFileNameFromApp(app); // names should ultimately be unique, but if they're not, rename
      if (!model.isOverwriteParameter())
        apps = loadExistingDocument(filename, getScenarioFilePath(projectRoot));
      if (apps == null) {
        apps = new ExampleDocument();
        apps.setContent(new ExampleParameterFileType(null));
      }
      defineAppParams(app, apps.getParameterFile());
      store(apps, filename, getScenarioFilePath(projectRoot));
      appParams.put(app, filename);
    }
  }
  
  public String getNameForApplication(ApplicationModel app) {
    return appParams.get(app);
  }
  
  /**
   * Example: if two applications are both named Lab, the first gets Lab.params and the second,
   * finding that taken, gets Lab0.params. A third would skip Lab0.params and get Lab1.params.
   */
  private String makeFileNameFromApp(ApplicationModel app) {
    String appName = app.getName();
    String result = appName+".params";
    int count = 0;
    while (appParams.containsValue(result)) {
      result = appName+
      count +
      ".params";
      count++;
    }
    return result;
  }

  /**
   * A missing id extension or url is written as an empty string, so every file carries the same
   * four parameters and a value left in a reused file is blanked.
   */
  private void defineAppParams(ApplicationModel app, ExampleParameterFileType parameterFile) {
    
    defineValueParam(parameterFile.getParameterList(), parameterFile, "name", app.getName(), "ST");
    defineValueParam(parameterFile.getParameterList(), parameterFile, "id.root", app.getId().root().asString(), "ST");
    if (app.hasIdExtension())
      defineValueParam(parameterFile.getParameterList(), parameterFile, "id.extension", app.getId().extension().asString(), "ST");
    else
      defineValueParam(parameterFile.getParameterList(), parameterFile, "id.extension", "", "ST");
      
    if (app.hasUrl())
      defineValueParam(parameterFile.getParameterList(), parameterFile, "url", app.getUrl(), "ST");
    else
      defineValueParam(parameterFile.getParameterList(), parameterFile, "url", "", "ST");
  }

  
}
