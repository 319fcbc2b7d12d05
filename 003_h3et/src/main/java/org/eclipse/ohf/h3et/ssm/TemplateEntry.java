package org.eclipse.ohf.h3et.ssm;

/**
 * What one template says about a node: the template (id, oid and model name), and the class,
 * association or attribute of the template model the node stands for. An entry is provisional
 * until confirmed.
 */
public interface TemplateEntry {

  void confirm();
  Association getAssociation();
  void setAssociation(Association association);
  Attribute getAttribute();
  CloneClass getCloneClass();
  void setCloneClass(CloneClass cloneClass);
  String getDisplayableText();
  String getFeatureName();
  Object getInformation();
  String getModelName();
  String getOid();
  String getTemplateId();
  boolean isProvisional();
  boolean isTemplateEntryPoint();
}
