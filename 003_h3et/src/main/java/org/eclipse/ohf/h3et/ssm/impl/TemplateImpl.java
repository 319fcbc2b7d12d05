/*
 * Keeps template entries keyed by the id each entry reports, so setting an entry whose id is
 * already present replaces the old one while keeping its first position in iteration order.
 */
package org.eclipse.ohf.h3et.ssm.impl;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.ohf.h3et.ssm.Template;
import org.eclipse.ohf.h3et.ssm.TemplateEntry;

/**
 * Entries by template id, in the order they were first set.
 */
public class TemplateImpl implements Template {

  /**
   * getTemplateEntries hands out this map's live values view, so later sets and removes show
   * through it.
   */
  private Map<String, TemplateEntry> entries = new LinkedHashMap<String, TemplateEntry>();

  public Collection<TemplateEntry> getTemplateEntries() {
    return entries.values();
  }

  public TemplateEntry getTemplateEntryById(String id) {
    return entries.get(id);
  }

  public boolean hasTemplateEntryForId(String id) {
    return entries.containsKey(id);
  }

  public TemplateEntry removeTemplateEntryById(String id) {
    return entries.remove(id);
  }

  public void setTemplateEntry(TemplateEntry entry) {
    entries.put(entry.getTemplateId(), entry);
  }
}
