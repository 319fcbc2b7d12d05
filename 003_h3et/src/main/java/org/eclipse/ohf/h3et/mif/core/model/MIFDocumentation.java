/*
 * Groups the documentation parts of a model element: three single cascadable annotations
 * (definition, description and rationale) and three lists of design comments, open issues and
 * other annotations. A single part is either held or absent. The lists start absent and are
 * created by their getters on first use, so callers add items through getXList(). copy deep-clones
 * every part through the items' typed clone methods, equals treats an absent list like an empty
 * one, and defaults resets all six parts to absent. No property ids are added, so these parts are
 * reached only through the typed accessors.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFDocumentation extends MIFBaseObject {

  /**
   * Zero: this class declares no numbered properties.
   */
  protected static final int PROPERTY_ID_LAST_MIFDOCUMENTATION = 0;

  private MIFCascadableAnnotation definition;
  private MIFCascadableAnnotation description;
  private MIFCascadableAnnotation rationale;
  /**
   * Null until its getter or copy() creates it; the same applies to the other two lists.
   */
  private MIFDesignCommentList designCommentsList;
  private MIFOpenIssueList openIssueList;
  private MIFOtherAnnotationList otherAnnotationList;

  public MIFDocumentation(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFDOCUMENTATION;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFDocumentation(owner);
  }

  public MIFDocumentation cloneDocumentation() {
    return (MIFDocumentation) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFDocumentation src = (MIFDocumentation) source;
    // Each single annotation is deep-cloned, so later edits to src's parts do not reach this
    // object; a part absent in src clears the one here.
    if (src.definition != null)
      definition = src.definition.cloneCascadableAnnotation();
    else
      definition = null;
    if (src.description != null)
      description = src.description.cloneCascadableAnnotation();
    else
      description = null;
    if (src.rationale != null)
      rationale = src.rationale.cloneCascadableAnnotation();
    else
      rationale = null;
    // Reuses this object's list if it exists and clears it first, so none of its old items
    // survive, then adds a clone of each source item in order. A source list that is present but
    // empty leaves an empty, non-null list here.
    if (src.designCommentsList != null) {
      getDesignCommentsList().clear();
      for (MIFDesignComment item : src.designCommentsList)
        getDesignCommentsList().add(item.cloneDesignComment());
    } else
      designCommentsList = null;
    if (src.openIssueList != null) {
      getOpenIssueList().clear();
      for (MIFOpenIssue item : src.openIssueList)
        getOpenIssueList().add(item.cloneOpenIssue());
    } else
      openIssueList = null;
    if (src.otherAnnotationList != null) {
      getOtherAnnotationList().clear();
      for (MIFOtherAnnotation item : src.otherAnnotationList)
        getOtherAnnotationList().add(item.cloneOtherAnnotation());
    } else
      otherAnnotationList = null;
  }

  @Override
  public void defaults() {
    super.defaults();
    // Lists are set to null rather than cleared, so the has-methods report false and the getters
    // build new lists.
    definition = null;
    description = null;
    rationale = null;
    designCommentsList = null;
    openIssueList = null;
    otherAnnotationList = null;
  }

  /**
   * Lists are compared item by item, in order; a missing list counts as empty.
   */
  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFDocumentation comp = (MIFDocumentation) other;
      // Single annotations match when both are null or both are set and equal; one null and one
      // set gives false.
      result = result && ((definition == null && comp.definition == null) || (definition != null && definition.equals(comp.definition)));
      result = result && ((description == null && comp.description == null) || (description != null && description.equals(comp.description)));
      result = result && ((rationale == null && comp.rationale == null) || (rationale != null && rationale.equals(comp.rationale)));
      // When both lists exist, sizes must match, then items are compared pairwise and the loop
      // stops at the first mismatch. Otherwise both must be empty or absent: null against an empty
      // list is equal, null against a one-item list is not.
      if (designCommentsList != null && comp.designCommentsList != null) {
        result = result && designCommentsList.size() == comp.designCommentsList.size();
        for (int i = 0; result && i < designCommentsList.size(); i++)
          result = designCommentsList.get(i).equals(comp.designCommentsList.get(i));
      } else
        result = result && !hasDesignCommentses() && !comp.hasDesignCommentses();
      if (openIssueList != null && comp.openIssueList != null) {
        result = result && openIssueList.size() == comp.openIssueList.size();
        for (int i = 0; result && i < openIssueList.size(); i++)
          result = openIssueList.get(i).equals(comp.openIssueList.get(i));
      } else
        result = result && !hasOpenIssues() && !comp.hasOpenIssues();
      if (otherAnnotationList != null && comp.otherAnnotationList != null) {
        result = result && otherAnnotationList.size() == comp.otherAnnotationList.size();
        for (int i = 0; result && i < otherAnnotationList.size(); i++)
          result = otherAnnotationList.get(i).equals(comp.otherAnnotationList.get(i));
      } else
        result = result && !hasOtherAnnotations() && !comp.hasOtherAnnotations();
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Only list items feed the hash, and the three single annotations are left out, so objects
    // that differ only there share a hash. XOR ignores order, and two items with the same hash
    // cancel each other.
    if (designCommentsList != null)
      for (MIFDesignComment item : designCommentsList)
        result = result ^ item.hashCode();
    if (openIssueList != null)
      for (MIFOpenIssue item : openIssueList)
        result = result ^ item.hashCode();
    if (otherAnnotationList != null)
      for (MIFOtherAnnotation item : otherAnnotationList)
        result = result ^ item.hashCode();
    return result;
  }

  public boolean hasDefinition() {
    // Checks presence only, with no emptiness test as the list has-methods have.
    return definition != null;
  }

  public MIFCascadableAnnotation getDefinition() {
    return definition;
  }

  public void setDefinition(MIFCascadableAnnotation value) {
    definition = value;
  }

  public void unsetDefinition() {
    definition = null;
  }

  public boolean hasDescription() {
    return description != null;
  }

  public MIFCascadableAnnotation getDescription() {
    return description;
  }

  public void setDescription(MIFCascadableAnnotation value) {
    description = value;
  }

  public void unsetDescription() {
    description = null;
  }

  public boolean hasRationale() {
    return rationale != null;
  }

  public MIFCascadableAnnotation getRationale() {
    return rationale;
  }

  public void setRationale(MIFCascadableAnnotation value) {
    rationale = value;
  }

  public void unsetRationale() {
    rationale = null;
  }

  public boolean hasDesignCommentses() {
    // False both for an absent list and for an empty one.
    return designCommentsList != null && designCommentsList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public MIFDesignCommentList getDesignCommentsList() {
    // Later calls return the same list object, so items added to it stay in this object.
    if (designCommentsList == null)
      designCommentsList = new MIFDesignCommentList();
    return designCommentsList;
  }

  public boolean hasOpenIssues() {
    return openIssueList != null && openIssueList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public MIFOpenIssueList getOpenIssueList() {
    if (openIssueList == null)
      openIssueList = new MIFOpenIssueList();
    return openIssueList;
  }

  public boolean hasOtherAnnotations() {
    return otherAnnotationList != null && otherAnnotationList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public MIFOtherAnnotationList getOtherAnnotationList() {
    if (otherAnnotationList == null)
      otherAnnotationList = new MIFOtherAnnotationList();
    return otherAnnotationList;
  }
}
