/*
 * Collects the parameters for one fragment file at a given folder and name. init loads the
 * existing file unless parameters are to be overwritten, falling back to an empty document, and
 * must run before any method that reads the document. save writes it back to the same place. The
 * define methods always append without looking for an existing parameter of the same name; on any
 * exception they print the stack trace and return null instead of throwing.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.scenariobuilder;

import java.io.File;
import java.io.FileNotFoundException;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.core.util.DOMBuilderUtils;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.ExampleDocument;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleXmlContent;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleParameterFileType;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleParameterType;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleParameterTypeList;
import org.w3c.dom.Element;

public class ScenarioBuilderFragmentParams extends ScenarioBuilderBase 
{
  private File parentFolder;
  private String fileName;
  private ExampleDocument params = null;

  public ScenarioBuilderFragmentParams(ScenarioModel model, File parentFolder,  String fileName)
  {
    super(model);
    this.parentFolder = parentFolder;
    this.fileName = fileName;
  }

  /**
   * Every failure while loading or parsing, checked or unchecked, is wrapped in H3ETException.
   */
  public void init() throws H3ETException {
    params = null;
    try {
      if (!model.isOverwriteParameter()) {
      	params = loadExistingDocument(fileName, parentFolder);
      }
      if (params == null) {
        params = new ExampleDocument();
        params.setContent(new ExampleParameterFileType(null));
      }
    }
    catch (Exception e) {
      throw new H3ETException(e);
    }
  }

  public File getFile() {
	  return new File(parentFolder, fileName);
  }

  public String getFileName() {
    return fileName;
  }
  
  public ExampleParameterTypeList getParams() throws H3ETException {
    return params.getParameterFile().getParameterList();
  }

  /**
   * True when at least one parameter is present, whether loaded from disk or added by define.
   */
  public boolean hasParams() throws H3ETException {
  	if (params.getParameterFile().getParameterList().size()>0)
      return true;
    return false;
  }

  public void save() throws FileNotFoundException, H3ETException
  {
    store(params, fileName, parentFolder);
  }

  /**
   * The parameter's owner is the document's content, and it joins the list before its type is set;
   * a null result means one of these steps threw.
   */
  public ExampleParameterType define(String name, String value, String type)
  {    
    try {
      ExampleParameterType param = new ExampleParameterType(params.getContent());
  	param.setName(name);
  	param.setValue(value);
  	params.getParameterFile().getParameterList().add(param);
  	param.setType(type);
  	return param;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  public ExampleParameterType define(String name, String value, String type, String attributeName, String className, String modelName) 
  {    
      try {
      	ExampleParameterType param = new ExampleParameterType(params.getContent());
    	param.setName(name);
    	param.setValue(value);
    	params.getParameterFile().getParameterList().add(param);
    	param.setType(type);
    	param.setAttributeName(attributeName);
    	param.setModelName(modelName);
    	param.setClassName(className);
    	return param;
      } catch (Exception e) {
        e.printStackTrace();
        return null;
      }
  }

  /**
   * The element is serialized with the shared namespace prefixes and every CR and LF is removed. A
   * multi-line element is therefore stored as one line of XML content, not as a plain value.
   */
  public ExampleParameterType defineWithXMLContent(String name, Element node, String type, String attributeName, String className, String modelName)
  {    
    try {
      String content = DOMBuilderUtils.convertElementToString(node, definedNamespaces);
      if (content!=null) {
    	content = content.replaceAll("\n", "").replaceAll("\r", "");
      }
      ExampleParameterType param = new ExampleParameterType(params.getContent());
      param.setName(name);
      param.setContent(new ExampleXmlContent(param, content.getBytes()));
      params.getParameterFile().getParameterList().add(param);
      param.setType(type);
      param.setAttributeName(attributeName);
      param.setModelName(modelName);
      param.setClassName(className);
      return param;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }
  
}
