/*
 * Holds the settings and content of one scenario: name, folders, overwrite and sharing flags,
 * build policy, and the ordered lists of applications and interactions. The builders read these
 * flags; for example, overwriteParameter decides whether existing parameter files are reloaded.
 * The validator numbers the interactions in place. The copy constructor fills its lists with new
 * ApplicationModel and InteractionModel objects, while the list getters return the live lists that
 * callers change directly.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.scenariobuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.core.services.BuildPolicy;

/**
 * Scenario Model. 
 * 
 *  
 *
 */
public class ScenarioModel implements Serializable {

  private static final long serialVersionUID = 7332109167173714182L;
  private String name = "ScenarioName";
  private String folder = "";
  private String outputFolder = "";
  /**
   * Every boolean flag starts false, so a new model overwrites nothing, keeps fragments in the
   * scenario folder and reuses existing parameter files.
   */
  private boolean overwriteFragments;
  private boolean overwriteParameter;
  private boolean generate;
  private boolean shareWrappers;
  private boolean shareCMETS;
  private boolean paramSimpleData;
  /**
   * Each model starts with its own BuildPolicy; setBuildPolicy replaces it by reference.
   */
  private BuildPolicy buildPolicy = new BuildPolicy();
  private boolean fragmentInSubdir;
  private ArrayList<ApplicationModel> applications = new ArrayList<ApplicationModel>();
  private ArrayList<InteractionModel> interactions = new ArrayList<InteractionModel>();

  /**
   * Leaves the name as ScenarioName and both folders empty.
   */
  public ScenarioModel()
  {
    super();
  }
  
  public ScenarioModel(String name) {
    this.name = name;
  }

  /**
   * The build policy is rebuilt from its policy value, not shared with the source.
   */
  public ScenarioModel(ScenarioModel o) throws H3ETException {
    super();
    name = o.name;
    folder = o.folder;
    outputFolder = o.outputFolder;
    overwriteFragments = o.overwriteFragments;
    overwriteParameter = o.overwriteParameter;
    generate = o.generate;
    shareCMETS = o.shareCMETS;
    shareWrappers = o.shareWrappers;
    paramSimpleData = o.paramSimpleData;
    buildPolicy = new BuildPolicy(o.buildPolicy.getPolicy());
    fragmentInSubdir = o.fragmentInSubdir;
    
    // Maps each original application to its copy so that each interaction copy can be given this
    // mapping.
    Map<ApplicationModel, ApplicationModel> appMap = new HashMap<ApplicationModel, ApplicationModel>(o.applications.size());
    applications = new ArrayList<ApplicationModel>(appMap.size());
    for (ApplicationModel model : o.applications) {
      ApplicationModel newAppModel = new ApplicationModel(model);
      appMap.put(model, newAppModel);
      applications.add(newAppModel);
    }
    
    Map<InteractionModel, InteractionModel> interMap = new HashMap<InteractionModel, InteractionModel>(o.interactions.size());
    interactions = new ArrayList<InteractionModel>(interMap.size());
    // Interactions are copied in list order and each copy receives both maps. When an interaction
    // is copied, interMap holds only the interactions that come before it in the list.
    for (InteractionModel model : o.interactions) {
      InteractionModel newInterModel = new InteractionModel(model, appMap, interMap);
      interMap.put(model, newInterModel);
      interactions.add(newInterModel);
    }
  }

  
  public BuildPolicy getBuildPolicy() {
    return buildPolicy;
  }

  public void setBuildPolicy(BuildPolicy buildPolicy) {
    this.buildPolicy = buildPolicy;
  }

  public String getFolder() {
    return folder;
  }

  public void setFolder(String folder) {
    this.folder = folder;
  }

  public boolean isGenerate() {
    return generate;
  }

  public void setGenerate(boolean generate) {
    this.generate = generate;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getOutputFolder() {
    return outputFolder;
  }

  public void setOutputFolder(String outputFolder) {
    this.outputFolder = outputFolder;
  }

  public boolean isOverwriteFragments() {
    return overwriteFragments;
  }

  public void setOverwriteFragments(boolean overwriteFragments) {
    this.overwriteFragments = overwriteFragments;
  }

  public boolean isOverwriteParameter() {
    return overwriteParameter;
  }

  public void setOverwriteParameter(boolean overwriteParameter) {
    this.overwriteParameter = overwriteParameter;
  }

  public boolean isShareCMETS() {
    return shareCMETS;
  }

  public void setShareCMETS(boolean shareCMETS) {
    this.shareCMETS = shareCMETS;
  }

  public boolean isShareWrappers() {
    return shareWrappers;
  }

  public void setShareWrappers(boolean shareWrappers) {
    this.shareWrappers = shareWrappers;
  }

  public boolean isParamSimpleData() {
    return paramSimpleData;
  }

  public void setParamSimpleData(boolean paramSimpleData) {
    this.paramSimpleData = paramSimpleData;
  }

  public boolean isFragmentInSubdir() {
    return fragmentInSubdir;
  }

  public void setFragmentInSubdir(boolean fragmentInSubdir) {
    this.fragmentInSubdir = fragmentInSubdir;
  }

  /**
   * Returns the stored list itself, not a copy.
   */
  public List<ApplicationModel> getApplications() {
    return applications;
  }

  public List<InteractionModel> getInteractions() {
    return interactions;
  }
  
}
