/*
 * Models one change set as eight optional lists: attributes to add, remove and replace; elements
 * to add, remove and replace; element changes; and nested group changes of this same class, so
 * change sets can nest to any depth. Each list stays null until its getter first asks for it, and
 * the matching has-method reports whether it exists and holds items without creating it. copy
 * rebuilds every list from a source of this class by cloning each item, while defaults drops all
 * eight lists back to null.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

/**
 * This group contains a set of changes to apply to the group this is a part of:
 * added, removed and replaced attributes and elements, element changes and
 * nested group changes.
 */
public class MIFGroupChange extends MIFChange {
  
  /**
   * Zero, because this class declares no numbered properties of its own.
   */
  protected static final int PROPERTY_ID_LAST_MIFGROUPCHANGE = 0;
  private MIFAttributeContentList addAttributeList;
  private MIFAddElementContentList addElementList;
  private MIFAttributeRefList removeAttributeList;
  private MIFAttributeContentList replaceAttributeList;
  private MIFElementRefList removeElementList;
  private MIFReplaceElementContentList replaceElementList;
  private MIFElementChangeList changeElementList;
  /**
   * Unlike the other seven, this is a plain ArrayList whose items are MIFGroupChange objects,
   * which is what allows the recursive nesting.
   */
  private List<MIFGroupChange> changeGroupList;

  public MIFGroupChange(MIFBaseObject owner) {
    super(owner);
  }
  
  public MIFElementType elementType() {
    return MIFElementType.MIFGROUP_CHANGE;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFGroupChange(owner);
  }

  /**
   * Casts the result of clone, so the copy has this class's type and callers need no cast of their
   * own.
   */
  public  MIFGroupChange cloneGroupChange() {
    return (MIFGroupChange) clone(); 
  }  
  

  /**
   * For each list, a non-null source list replaces this list's contents with clones of its items,
   * and a null source list sets this one to null. A present but empty source list therefore yields
   * an empty, non-null list here, for which the has-method still returns false. Each cast assumes
   * source is a MIFGroupChange, so any other type throws ClassCastException.
   */
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    if (((MIFGroupChange) source).addAttributeList != null) {
      // The getter creates the list if needed, and clearing it stops items that are already held
      // from surviving alongside the copied ones when this object is reused.
      getAddAttributeList().clear();
      for (MIFAttributeContent item : ((MIFGroupChange) source).addAttributeList) {
        getAddAttributeList().add(item.cloneAttributeContent());
      }
    } else
      addAttributeList = null;
    if (((MIFGroupChange) source).addElementList != null) {
      getAddElementList().clear();
      for (MIFAddElementContent item : ((MIFGroupChange) source).addElementList) {
        getAddElementList().add(item.cloneAddElementContent());
      }
    } else
      addElementList = null;
    if (((MIFGroupChange) source).removeAttributeList != null) {
      getRemoveAttributeList().clear();
      for (MIFAttributeRef item : ((MIFGroupChange) source).removeAttributeList) {
        getRemoveAttributeList().add(item.cloneAttributeRef());
      }
    } else
      removeAttributeList = null;
    if (((MIFGroupChange) source).replaceAttributeList != null) {
      getReplaceAttributeList().clear();
      for (MIFAttributeContent item : ((MIFGroupChange) source).replaceAttributeList) {
        getReplaceAttributeList().add(item.cloneAttributeContent());
      }
    } else
      replaceAttributeList = null;
    if (((MIFGroupChange) source).removeElementList != null) {
      getRemoveElementList().clear();
      for (MIFElementRef item : ((MIFGroupChange) source).removeElementList) {
        getRemoveElementList().add(item.cloneElementRef());
      }
    } else
      removeElementList = null;
    if (((MIFGroupChange) source).replaceElementList != null) {
      getReplaceElementList().clear();
      for (MIFReplaceElementContent item : ((MIFGroupChange) source).replaceElementList) {
        getReplaceElementList().add(item.cloneReplaceElementContent());
      }
    } else
      replaceElementList = null;
    if (((MIFGroupChange) source).changeElementList != null) {
      getChangeElementList().clear();
      for (MIFElementChange item : ((MIFGroupChange) source).changeElementList) {
        getChangeElementList().add(item.cloneElementChange());
      }
    } else
      changeElementList = null;
    // Each nested item is copied with cloneGroupChange, so the whole tree of nested changes is
    // duplicated, not just the top level.
    if (((MIFGroupChange) source).changeGroupList != null) {
      getChangeGroupList().clear();
      for (MIFGroupChange item : ((MIFGroupChange) source).changeGroupList) {
        getChangeGroupList().add(item.cloneGroupChange());
      }
    } else
      changeGroupList = null;
  }

  /**
   * Resetting to null rather than clearing discards any list a caller still holds a reference to,
   * and later getters hand out fresh lists.
   */
  public void defaults() {
    super.defaults();
    addAttributeList = null;
    addElementList = null;
    removeAttributeList = null;
    replaceAttributeList = null;
    removeElementList = null;
    replaceElementList = null;
    changeElementList = null;
    changeGroupList = null;    
  }

  /**
   * Returns false for both a null list and an empty one, and never allocates. The seven other
   * has-methods follow the same rule.
   */
  public boolean hasAddAttributes() {
    if (addAttributeList != null && addAttributeList.size() > 0)
      return true;
    return false;
  }  

  /**
   * Lazily creates the list on first call and returns the same instance afterwards. Callers add
   * and remove items directly on it, since there is no setter.
   */
  public MIFAttributeContentList getAddAttributeList() {
    if (addAttributeList == null) 
      addAttributeList = new MIFAttributeContentList();
    return addAttributeList;
  }  

  public boolean hasAddElements() {
    if (addElementList != null && addElementList.size() > 0)
      return true;
    return false;
  }  

  public MIFAddElementContentList getAddElementList() {
    if (addElementList == null) 
      addElementList = new MIFAddElementContentList();
    return addElementList;
  }  

  public boolean hasRemoveAttributes() {
    if (removeAttributeList != null && removeAttributeList.size() > 0)
      return true;
    return false; 
  }  

  public MIFAttributeRefList getRemoveAttributeList() {
    if (removeAttributeList == null) 
      removeAttributeList = new MIFAttributeRefList();
    return removeAttributeList;
  }  

  public boolean hasReplaceAttributes() {
    if (replaceAttributeList != null && replaceAttributeList.size() > 0)
      return true;
    return false; 
  }  

  public MIFAttributeContentList getReplaceAttributeList() {
    if (replaceAttributeList == null) 
      replaceAttributeList = new MIFAttributeContentList();
    return replaceAttributeList;
  }  

  public boolean hasRemoveElements() {
    if (removeElementList != null && removeElementList.size() > 0)
      return true;
    return false;
  }  

  public MIFElementRefList getRemoveElementList() {
    if (removeElementList == null) 
      removeElementList = new MIFElementRefList();
    return removeElementList;
  }  

  public boolean hasReplaceElements() {
    if (replaceElementList != null && replaceElementList.size() > 0)
      return true;
    return false;
  }  

  public MIFReplaceElementContentList getReplaceElementList() {
    if (replaceElementList == null) 
      replaceElementList = new MIFReplaceElementContentList();
    return replaceElementList;
  }  

  public boolean hasChangeElements() {
    if (changeElementList != null && changeElementList.size() > 0)
      return true;
    return false; 
  }  

  public MIFElementChangeList getChangeElementList() {
    if (changeElementList == null) 
      changeElementList = new MIFElementChangeList();
    return changeElementList;
  }  

  public boolean hasChangeGroups() {
    if (changeGroupList != null && changeGroupList.size() > 0)
      return true;
    return false;
  }  

  public List<MIFGroupChange> getChangeGroupList() {
    if (changeGroupList == null) 
      changeGroupList = new ArrayList<MIFGroupChange>();
    return changeGroupList;
  }  

}
