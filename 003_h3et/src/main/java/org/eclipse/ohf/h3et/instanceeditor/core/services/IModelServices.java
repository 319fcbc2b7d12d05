package org.eclipse.ohf.h3et.instanceeditor.core.services;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;
import org.eclipse.ohf.h3et.ssm.CloneClass;
import org.eclipse.ohf.h3et.ssm.EntryPoint;
import org.eclipse.ohf.h3et.ssm.SSMMode;
import org.eclipse.ohf.h3et.ssm.annotation.Annotation;
import org.w3c.dom.Node;

/**
 * Model-level facts about the instance being edited: its entry point (SSM) and the artefact,
 * root name and mode it comes from. Implemented by ModelServices.
 */
public interface IModelServices {

  public EntryPoint getEntryPoint() throws H3ETException;

  public CloneClass getTemplateEntryPoint(String root, String extension, String className, boolean templatedExampleMode) throws H3ETException;

  public void setArtefact(MIFPackageRef artefact);

  public void setArtefact(String model) throws H3ETException;

  public MIFPackageRef getArtefact();

  public String getRootName();

  public void setRootName(String name);

  public String getModelName() throws H3ETException;

  public boolean isCDA();

  public SSMMode getMode();

  public void setMode(SSMMode mode);

  public boolean isReshaping();

  public List<Annotation> getAnnotations(Node node);
}
