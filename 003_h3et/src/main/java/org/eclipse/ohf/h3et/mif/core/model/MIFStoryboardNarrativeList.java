/*
 * A list of storyboard narratives with lookup and listing by title. Each method scans in list
 * order, so lookups are linear.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;

public class MIFStoryboardNarrativeList extends ArrayList<MIFStoryboardNarrative> {

  private static final long serialVersionUID = 1L;

  /**
   * First match wins; null when none matches.
   */
  public MIFStoryboardNarrative getByTitle(String value) {
    for (MIFStoryboardNarrative item : this)
      if (item.getTitle() != null && item.getTitle().equals(value))
        return item;
    return null;
  }

  /**
   * Each value followed by a comma: "A,B,".
   */
  public String listTitles() {
    StringBuilder s = new StringBuilder();
    for (MIFStoryboardNarrative item : this)
      s.append(item.getTitle()).append(",");
    return s.toString();
  }

  public boolean containsByTitle(String value) {
    return getByTitle(value) != null;
  }
}
