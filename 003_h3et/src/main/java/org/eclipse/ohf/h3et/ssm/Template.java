package org.eclipse.ohf.h3et.ssm;

import java.util.Collection;

/**
 * The template entries that apply to one node of an instance, by template id.
 */
public interface Template {

  Collection<TemplateEntry> getTemplateEntries();
  TemplateEntry getTemplateEntryById(String id);
  boolean hasTemplateEntryForId(String id);
  TemplateEntry removeTemplateEntryById(String id);
  /**
   * Adds the entry, replacing any entry with the same template id.
   */
  void setTemplateEntry(TemplateEntry entry);
}
