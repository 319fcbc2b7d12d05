/*
 * Holds three separate lists of MIFContentDefinition children, named union, intersection and
 * exclusion, and has no scalar fields or numbered properties. Each list starts null and is created
 * by its getter on first access. The matching has method is true only for a non-empty list, so
 * callers can test it without creating the list. copy rebuilds each list from clones of the source
 * items, and defaults sets all three back to null.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFCombinedContentDefinition extends MIFBaseObject {

  
  // total number of properties register for the superclasses of MIFCombinedContentDefinition
  protected static final int PROPERTY_ID_LAST_MIFCOMBINEDCONTENTDEFINITION = 0;

  // base
  private List<MIFContentDefinition> unionWithContentList;  // List
  /**
   * Like the union list, this stays null until its getter is first called.
   */
  private List<MIFContentDefinition> intersectionWithContentList;  // List
  /**
   * Follows the same lazy pattern; copy and defaults handle it the same way as the other two
   * lists.
   */
  private List<MIFContentDefinition> excludeContentList;  // List

  public MIFCombinedContentDefinition(MIFBaseObject owner) {
    super(owner);
  }
  
  public MIFElementType elementType() {
    return MIFElementType.MIFCOMBINED_CONTENT_DEFINITION;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFCombinedContentDefinition(owner);
  }
  
  /**
   * Typed version of clone
   */
  public MIFCombinedContentDefinition cloneCombinedContentDefinition() {
    return (MIFCombinedContentDefinition) clone();
  }
  
  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    if (((MIFCombinedContentDefinition) source).unionWithContentList != null) {
      // Clearing before refilling keeps this object's earlier items out of the copy. A null source
      // list leaves this list null rather than empty, so has and get behave as they do on the
      // source.
      getUnionWithContentList().clear();
      for (MIFContentDefinition item : ((MIFCombinedContentDefinition) source).unionWithContentList)
        getUnionWithContentList().add(item.cloneContentDefinition());
    } else
      this.unionWithContentList = null;
    if (((MIFCombinedContentDefinition) source).intersectionWithContentList != null) {
      // Same clear-and-clone step, applied to the intersection list.
      getIntersectionWithContentList().clear();
      for (MIFContentDefinition item : ((MIFCombinedContentDefinition) source).intersectionWithContentList)
        getIntersectionWithContentList().add(item.cloneContentDefinition());
    } else
      this.intersectionWithContentList = null;
    if (((MIFCombinedContentDefinition) source).excludeContentList != null) {
      getExcludeContentList().clear();
      for (MIFContentDefinition item : ((MIFCombinedContentDefinition) source).excludeContentList)
        getExcludeContentList().add(item.cloneContentDefinition());
    } else
      this.excludeContentList = null;
  }
  
  @Override
  public void defaults() {
    super.defaults();
    this.unionWithContentList = null;
    this.intersectionWithContentList = null;
    this.excludeContentList = null;
  }
  
  /**
   * False when the list is null or empty; it reads the field directly, so calling it never creates
   * the list.
   */
  public boolean hasUnionWithContents() {
    if (this.unionWithContentList == null || this.unionWithContentList.size() <= 0)
      return false;
    else
      return true;
  }
  
  /**
   * Creates the list on first use and returns the stored instance, so callers add items directly
   * to it.
   */
  public List<MIFContentDefinition> getUnionWithContentList() {
    if (this.unionWithContentList == null)
      this.unionWithContentList = new ArrayList<MIFContentDefinition>();
    return this.unionWithContentList;
  }

  public boolean hasIntersectionWithContents() {
    if (this.intersectionWithContentList == null || this.intersectionWithContentList.size() <= 0)
      return false;
    else
      return true;
  }
  
  public List<MIFContentDefinition> getIntersectionWithContentList() {
    if (this.intersectionWithContentList == null)
      this.intersectionWithContentList = new ArrayList<MIFContentDefinition>();
    return this.intersectionWithContentList;
  }

  public boolean hasExcludeContents() {
    if (this.excludeContentList == null || this.excludeContentList.size() <= 0)
      return false;
    else
      return true;
  }
  
  public List<MIFContentDefinition> getExcludeContentList() {
    if (this.excludeContentList == null)
      this.excludeContentList = new ArrayList<MIFContentDefinition>();
    return this.excludeContentList;
  }

  

  
  
}
