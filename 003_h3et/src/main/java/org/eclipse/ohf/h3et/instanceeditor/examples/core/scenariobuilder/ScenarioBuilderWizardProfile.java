/*
 * Serializable holder for one named wizard profile: a profile name, a project and a scenario
 * model. The copying constructors give the profile its own ScenarioModel copy, while setModel and
 * getModel pass the stored reference as is, so changes made through them are shared.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.scenariobuilder;

import java.io.Serializable;

import org.eclipse.ohf.h3et.core.H3ETException;

/**
 * Object to wrap the contents of a Wizard Page. 
 * 
 *  
 *
 */
public class ScenarioBuilderWizardProfile implements Serializable{
  
  private static final long serialVersionUID = -6197095119585450094L;

  public static final String DEFAULT_PROFILE_NAME = "=== Default ===";

  private String profileName;
  private ScenarioModel model;
  private String project;
  
  /**
   * Starts as the default profile, with a new model named ScenarioName and an empty project.
   */
  public ScenarioBuilderWizardProfile() {
    super();
    profileName = DEFAULT_PROFILE_NAME;
    model = new ScenarioModel("ScenarioName");
    project = "";
  }
  
  public ScenarioBuilderWizardProfile(String profileName, ScenarioModel model, String project) throws H3ETException {
    super();
    this.profileName = profileName;
    this.project = project;
    this.model = new ScenarioModel(model);
  }
  
  /**
   * Copies the other profile's name and project and makes a new copy of its model.
   */
  public ScenarioBuilderWizardProfile(ScenarioBuilderWizardProfile o) throws H3ETException {
    super();
    this.profileName = o.profileName;
    this.project = o.project;
    this.model = new ScenarioModel(o.model);
  }
  
  public String getProfileName() {
    return profileName;
  }

  public void setProfileName(String profileName) {
    this.profileName = profileName;
  }

  public ScenarioModel getModel() {
    return model;
  }

  public void setModel(ScenarioModel model) {
    this.model = model;
  }

  public String getProject() {
    return project;
  }

  public void setProject(String project) {
    this.project = project;
  }

  
}
