package org.eclipse.ohf.h3et.instanceeditor.core.services;

import javax.xml.namespace.QName;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.core.context.InstanceEditorContext;
import org.eclipse.ohf.h3et.ssm.CloneClass;
import org.eclipse.ohf.h3et.ssm.SSMMode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Builds instance content from the model: whole documents, the subtree of a template, and the
 * nodes the editor inserts. Implemented by DOMArtifactBuilder.
 */
public interface IDOMArtifactBuilder {

  public Node[] build(Element parent, QName nodeToInsert) throws H3ETException;

  /**
   * A new instance of the context's model, with its schema location under pathToProjectRoot.
   */
  public Document generateMessageInstance(InstanceEditorContext context, String documentDesc, String pathToProjectRoot) throws H3ETException;

  public Document generateMessageInstance(InstanceEditorContext context, String schemaLocation, CloneClass entry, String rootName, String documentDesc, SSMMode mode) throws H3ETException;

  public boolean rebuildElementOrder(Element parent) throws H3ETException;

  public BuildPolicy getBuildPolicy();

  public void setBuildPolicy(BuildPolicy buildPolicy);

  public BuildOptions getBuildOptions();

  public void setBuildOptions(BuildOptions buildOptions);

  public void setCarrier(Object carrier);

  public void setOverrideName(String name);
}
