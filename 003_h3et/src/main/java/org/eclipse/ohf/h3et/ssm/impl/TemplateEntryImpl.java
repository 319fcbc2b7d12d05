package org.eclipse.ohf.h3et.ssm.impl;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.ssm.Association;
import org.eclipse.ohf.h3et.ssm.Attribute;
import org.eclipse.ohf.h3et.ssm.CloneClass;
import org.eclipse.ohf.h3et.ssm.TemplateEntry;

/**
 * The template id is the oid, and the model name after " - " when there is one, as in
 * "2.16.840.1.113883.10.20.1 - POCD_MT000040".
 */
public class TemplateEntryImpl implements TemplateEntry {

  private String oid;
  private String modelName;
  private boolean templateEntryPoint;
  private boolean provisional = true;
  private CloneClass cloneClass;
  private Association association;
  private Attribute attribute;
  private Object information;

  /**
   * An entry point entry stands for the class the template is rooted at.
   */
  public TemplateEntryImpl(String oid, String modelName, boolean templateEntryPoint, CloneClass cloneClass) {
    this.oid = oid;
    this.modelName = modelName;
    this.templateEntryPoint = templateEntryPoint;
    this.cloneClass = cloneClass;
  }

  /**
   * An entry for an attribute, with the information on its datatype content.
   */
  public TemplateEntryImpl(String oid, String modelName, Attribute attribute, Object information) {
    this(oid, modelName, false, null);
    this.attribute = attribute;
    this.information = information;
  }

  public void confirm() {
    provisional = false;
  }

  public boolean isProvisional() {
    return provisional;
  }

  public boolean isTemplateEntryPoint() {
    return templateEntryPoint;
  }

  public String getOid() {
    return oid;
  }

  public String getModelName() {
    return modelName;
  }

  public String getTemplateId() {
    return modelName == null ? oid : oid + " - " + modelName;
  }

  public Association getAssociation() {
    return association;
  }

  public void setAssociation(Association association) {
    this.association = association;
  }

  public Attribute getAttribute() {
    return attribute;
  }

  public CloneClass getCloneClass() {
    return cloneClass;
  }

  public void setCloneClass(CloneClass cloneClass) {
    this.cloneClass = cloneClass;
  }

  public Object getInformation() {
    return information;
  }

  /**
   * The name of the attribute, else of the class, the entry stands for; null for neither.
   */
  public String getFeatureName() {
    try {
      return attribute != null ? attribute.getName() : cloneClass != null ? cloneClass.getName() : null;
    } catch (H3ETException e) {
      return null;
    }
  }

  /**
   * The model name and the feature name, as in "POCD_MT000040#Section".
   */
  public String getDisplayableText() {
    return getFeatureName() == null ? modelName : modelName + "#" + getFeatureName();
  }
}
