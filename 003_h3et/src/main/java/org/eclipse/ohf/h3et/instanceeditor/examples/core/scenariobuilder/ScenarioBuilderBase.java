/*
 * Shared helpers for the scenario builders: resolving the scenario and fragment folders under a
 * project root, loading and saving parameter documents, and adding parameters and includes to a
 * document's lists. Subclasses call loadExistingDocument, then the define methods, then store.
 * Most define methods look a parameter up by name first, so running over a reloaded document
 * updates entries instead of duplicating them.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.scenariobuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.core.context.InstanceEditorContext;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.ExampleDocument;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleBaseObject;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.formats.ExampleDocumentComposer;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.formats.ExampleDocumentParser;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleGenerateUtility;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleInclude;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleParameterType;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;
import org.eclipse.ohf.h3et.ssm.Association;
import org.eclipse.ohf.h3et.ssm.Attribute;
import org.eclipse.ohf.h3et.ssm.CloneClass;
import org.eclipse.ohf.utilities.OHFException;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Base scenario class that defines the basic scenario parameters. 
 * 
 *
 */
public class ScenarioBuilderBase {

  protected ScenarioModel model; 
  /**
   * Prefix-to-namespace map passed to the composer on every save; the fragment builder also uses
   * it when serializing elements.
   */
  protected Map<String, String> definedNamespaces;

  /**
   * Build a new base scenario object.
   * 
   * @param model
   */
  public ScenarioBuilderBase(ScenarioModel model)
  {
    this.model = model;
    definedNamespaces = new HashMap<String, String>();
    definedNamespaces.put("v3", "urn:hl7-org:v3");
    definedNamespaces.put("test", "urn:hl7-org/v3-testing");
  }
    
  protected File getScenarioFilePath(String projectRoot)
  {
    // With root /p and folder scen this gives /p/scen; an empty folder gives the root itself.
    return new File(projectRoot + File.separator + model.getFolder());
  }

  
  /**
   * Adds a subfolder named after the package's domain only when the model asks for it and a
   * package reference is given.
   */
  protected File getFragmentPath(String projectRoot, MIFPackageRef pkgRef) {
    File result = getScenarioFilePath(projectRoot);
    if (model.isFragmentInSubdir() && pkgRef != null) 
    	result = new File(result, File.separator + pkgRef.getDomain().toString());
    return result;
  }

  /**
   * Creates missing parent folders and fails if that creation fails. The stream is closed even
   * when composing throws, and any IO failure is wrapped in H3ETException.
   */
  protected void store(ExampleDocument doc, String name, File folder) throws H3ETException {
    try {
      File file = new File(folder, name);
      if (!file.getParentFile().exists()) {
        if (!file.getParentFile().mkdirs())
          throw new H3ETException("Error creating sub-dirs: "+file.toString());
      }
      OutputStream stream = openStream(file);
      try {
        ExampleDocumentComposer comp = new ExampleDocumentComposer();
        comp.saveDocument(stream, doc, true, null, definedNamespaces);
      }
      finally {
        stream.close();
      }
    } catch (IOException e) {
      throw new H3ETException(e);
    }
  }
  
  /**
   * Retries only once, after requesting garbage collection, and only for that exact message; any
   * other error, or a failure on the retry, reaches the caller.
   */
  private OutputStream openStream(File file) throws IOException {
    try {
      return new FileOutputStream(file);
    } catch (FileNotFoundException e) {
      if ("The requested operation cannot be performed on a file with a user-mapped section open".equals(e.getMessage())) {
        System.gc(); // make the user mapped bit go away
        return new FileOutputStream(file);
      }
      else
        throw e;
    }
  }

  /**
   * Returns null when the file is absent, which callers take as the cue to build a fresh document;
   * parse errors are thrown instead.
   */
  protected ExampleDocument loadExistingDocument(String name, File parent) throws H3ETException, XmlPullParserException, IOException, OHFException {
    File file = new File(parent, name);
    if (file.exists()) {
      InputStream stream = new FileInputStream(file);
      try {
        ExampleDocumentParser parser = new ExampleDocumentParser();
        return parser.parse(stream);
      }
      finally {
        stream.close();
      }
    }
    else
      return null;
  }
  
  
  /**
   * Returns the first match in list order; name must not be null, because equals is called on it.
   */
  protected ExampleParameterType getExistingParam(List<ExampleParameterType> parameterList, String name){
    for (ExampleParameterType p: parameterList){
      if (name.equals(p.getName())){
        return p;
      }
    }
    return null;
  }
  
  /**
   * A new parameter gets the given type; an existing one keeps its type and only has its value
   * replaced.
   */
  protected ExampleParameterType defineValueParam(List<ExampleParameterType> parameters, ExampleBaseObject owner, String name, String value, String type) {
    ExampleParameterType param = getExistingParam(parameters, name);
    if (param == null) {
      param = new ExampleParameterType(owner);
      param.setName(name);
      param.setType(type);
      parameters.add(param);
    }
    param.setValue(value);
    return param;
  }

  /**
   * Same lookup-or-create, but takes its value from another parameter and sets no type.
   */
  protected ExampleParameterType defineBaseParam(List<ExampleParameterType> parameters, ExampleBaseObject owner, String name, String value) {
    ExampleParameterType param = getExistingParam(parameters, name);
    if (param == null) {
      param = new ExampleParameterType(owner);
      param.setName(name);
      parameters.add(param);
    }
    param.setFromParameter(value);
    return param;
  }

  /**
   * Stores the rule as rendered by asAttributeContent; no type is set.
   */
  protected ExampleParameterType defineGenerateParam(List<ExampleParameterType> parameters, ExampleBaseObject owner, String name, ExampleGenerateUtility.ExampleGenerate value) {
    ExampleParameterType param = getExistingParam(parameters, name);
    if (param == null) {
      param = new ExampleParameterType(owner);
      param.setName(name);
      parameters.add(param);
    }
    param.setGenerate(value.asAttributeContent());
    return param;
  }

  /**
   * With ignoreExisting true it always appends, so two entries can share a name. Only the name is
   * set.
   */
  protected ExampleParameterType defineParam(List<ExampleParameterType> parameters, ExampleBaseObject owner, String name, boolean ignoreExisting) {
    ExampleParameterType param = null;
    if (!ignoreExisting)
      param = getExistingParam(parameters, name);
    if (param == null) {
      param = new ExampleParameterType(owner);
      param.setName(name);
      parameters.add(param);
    }
    return param;
  }

  protected void addInclude(List<ExampleInclude> list,  ExampleBaseObject owner, String filename) {
    ExampleInclude file = new ExampleInclude(owner);
    file.setFileName(filename);
    list.add(file);
  }

  protected void addInclude(List<ExampleInclude> list,  ExampleBaseObject owner, String filename, String prefix) {
    ExampleInclude file = new ExampleInclude(owner);
    file.setFileName(filename);
    file.setParameterPrefix(prefix);
    list.add(file);
  }

  // Carrier callbacks of the artifact builder's extensions: by default an association is built as
  // usual (true), and an attribute is neither claimed nor dropped (0).
  public boolean checkWriteAssociation(Association association, CloneClass choice) { return true; }
  public void writeAssociation(InstanceEditorContext context, Association association, CloneClass choice, Stack<Element> generationStack, Element root) throws H3ETException { }
  public int checkWriteAttribute(Attribute attribute) throws H3ETException { return 0; }
  /**
   * Returns an empty array, not null.
   */
  public Element[] writeAttribute(Attribute attribute, Element parent, Element root, int id) throws H3ETException { return new Element[0]; }
}
