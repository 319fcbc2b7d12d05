package org.eclipse.ohf.h3et.instanceeditor.core.services;

import java.util.List;

import org.eclipse.ohf.h3et.ssm.TemplateEntry;

/**
 * What parsing an instance found out about one node.
 */
public class ModelNodeInfo {

  private final List<TemplateEntry> templateInfo;

  public ModelNodeInfo(List<TemplateEntry> templateInfo) {
    this.templateInfo = templateInfo;
  }

  /**
   * The entries of the templates that apply to the node; null when none does.
   */
  public List<TemplateEntry> getTemplateInfo() {
    return templateInfo;
  }
}
