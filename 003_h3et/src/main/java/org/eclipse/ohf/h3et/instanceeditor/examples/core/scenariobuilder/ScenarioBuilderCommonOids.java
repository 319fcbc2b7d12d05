/*
 * Maintains one scenario-wide parameter file of shared OID values. init loads that file from the
 * scenario folder unless parameters are to be overwritten, or creates an empty one, then sets the
 * built-in entries. save writes it back under the same name. init must run before define or save,
 * because both use the document it sets up.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.scenariobuilder;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.ExampleDocument;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleParameterFileType;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleParameterType;
import org.eclipse.ohf.utilities.OHFException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Defines the common oids for the scenario 
 * 
 *  
 *
 */
public class ScenarioBuilderCommonOids extends ScenarioBuilderBase 
{
  
  /**
   * Parameter name under which the interactions OID is stored.
   */
  public static final String COMMON_INTERACTIONS = "oid.hl7.interactions";

  private ExampleDocument params = null;
  private String projectRoot;
  
  public ScenarioBuilderCommonOids(ScenarioModel model, String projectRoot)
  {
    super(model);
    this.projectRoot = projectRoot;
  }

  public void init() throws XmlPullParserException, IOException, OHFException {
    params = null;
    if (!model.isOverwriteParameter())
      params = loadExistingDocument(filename(), getScenarioFilePath(projectRoot));
    if (params == null) {
      params = new ExampleDocument();
      params.setContent(new ExampleParameterFileType(null));
    }
    define();
  }

  private void define() throws H3ETException {
    define(COMMON_INTERACTIONS, "ST", "2.16.840.1.113883.1.18");
    // insert additional common oids here
  }

  public String filename() {
    return "commonOids.params";
  }

  public void save() throws FileNotFoundException, H3ETException
  {
    store(params, filename(), getScenarioFilePath(projectRoot));
  }

  /**
   * The name is looked up first, so a repeat call for the same name overwrites its type and value
   * instead of adding a second entry.
   */
  public void define(String name, String type, String value) throws H3ETException
  {    
    ExampleParameterType param = 
      defineParam(params.getParameterFile().getParameterList(), params.getParameterFile(), name, false);
    param.setType(type);
    param.setValue(value);
  }



}
