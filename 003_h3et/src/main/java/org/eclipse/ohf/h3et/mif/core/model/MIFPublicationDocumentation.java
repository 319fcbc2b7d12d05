/*
 * Gathers the documentation of a publication: a description and a walkthrough annotation, plus
 * four lists of design comments, open issues, appendices and other annotations. Each list stays
 * null until its getter first runs, which is why the has methods check both null and size. copy
 * rebuilds every part from clones of the source parts, equals compares the parts one by one, and
 * hashCode mixes in only the list items. No property ids are added, so none of these parts appear
 * through the numbered property methods.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;
import java.util.List;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFPublicationDocumentation extends MIFBaseObject {

  /**
   * Zero: none of the fields below is exposed as a numbered property.
   */
  protected static final int PROPERTY_ID_LAST_MIFPUBLICATIONDOCUMENTATION = 0;

  private MIFCascadableAnnotation description;
  private List<MIFDesignComment> designCommentsList;
  private MIFContextAnnotation walkthrough;
  private List<MIFOpenIssue> openIssueList;
  private List<MIFAppendix> appendixList;
  private List<MIFOtherAnnotation> otherAnnotationList;

  public MIFPublicationDocumentation(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFPUBLICATION_DOCUMENTATION;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFPublicationDocumentation(owner);
  }

  public MIFPublicationDocumentation clonePublicationDocumentation() {
    return (MIFPublicationDocumentation) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFPublicationDocumentation src = (MIFPublicationDocumentation) source;
    // The annotation is cloned rather than shared, so editing the copy's description leaves the
    // source untouched.
    if (src.description != null)
      description = src.description.cloneCascadableAnnotation();
    else
      description = null;
    // A null source list makes this list null too; otherwise the list is rebuilt from a clone of
    // each source item, in the same order.
    if (src.designCommentsList != null) {
      // Going through the getter creates the list when this object had none, and clear drops any
      // items it held before the copy.
      getDesignCommentsList().clear();
      for (MIFDesignComment item : src.designCommentsList)
        getDesignCommentsList().add(item.cloneDesignComment());
    } else
      designCommentsList = null;
    if (src.walkthrough != null)
      walkthrough = src.walkthrough.cloneContextAnnotation();
    else
      walkthrough = null;
    // The other three lists follow the same rebuild-or-null pattern as the design comments.
    if (src.openIssueList != null) {
      getOpenIssueList().clear();
      for (MIFOpenIssue item : src.openIssueList)
        getOpenIssueList().add(item.cloneOpenIssue());
    } else
      openIssueList = null;
    if (src.appendixList != null) {
      getAppendixList().clear();
      for (MIFAppendix item : src.appendixList)
        getAppendixList().add(item.cloneAppendix());
    } else
      appendixList = null;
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
    // All lists go back to null, so the next getter call creates fresh empty ones.
    description = null;
    designCommentsList = null;
    walkthrough = null;
    openIssueList = null;
    appendixList = null;
    otherAnnotationList = null;
  }

  /**
   * Lists are compared item by item, in order; a missing list counts as empty.
   */
  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFPublicationDocumentation comp = (MIFPublicationDocumentation) other;
      // The two single annotations must both be null or be equal by their own equals.
      result = result && ((description == null && comp.description == null) || (description != null && description.equals(comp.description)));
      // When both lists exist, the sizes must match, and then items are compared pairwise; the
      // loop stops at the first mismatch, so [a, b] against [a, c] passes index 0 and fails at
      // index 1.
      if (designCommentsList != null && comp.designCommentsList != null) {
        result = result && designCommentsList.size() == comp.designCommentsList.size();
        for (int i = 0; result && i < designCommentsList.size(); i++)
          result = designCommentsList.get(i).equals(comp.designCommentsList.get(i));
      } else
        result = result && !hasDesignCommentses() && !comp.hasDesignCommentses();
      result = result && ((walkthrough == null && comp.walkthrough == null) || (walkthrough != null && walkthrough.equals(comp.walkthrough)));
      if (openIssueList != null && comp.openIssueList != null) {
        result = result && openIssueList.size() == comp.openIssueList.size();
        for (int i = 0; result && i < openIssueList.size(); i++)
          result = openIssueList.get(i).equals(comp.openIssueList.get(i));
      } else
        result = result && !hasOpenIssues() && !comp.hasOpenIssues();
      if (appendixList != null && comp.appendixList != null) {
        result = result && appendixList.size() == comp.appendixList.size();
        for (int i = 0; result && i < appendixList.size(); i++)
          result = appendixList.get(i).equals(comp.appendixList.get(i));
      } else
        result = result && !hasAppendixs() && !comp.hasAppendixs();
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
    // Only list items feed the hash, each XORed in; because XOR ignores order, [a, b] and [b, a]
    // give the same value, and a null list and an empty one both add nothing, which agrees with
    // equals.
    int result = super.hashCode();
    if (designCommentsList != null)
      for (MIFDesignComment item : designCommentsList)
        result = result ^ item.hashCode();
    if (openIssueList != null)
      for (MIFOpenIssue item : openIssueList)
        result = result ^ item.hashCode();
    if (appendixList != null)
      for (MIFAppendix item : appendixList)
        result = result ^ item.hashCode();
    if (otherAnnotationList != null)
      for (MIFOtherAnnotation item : otherAnnotationList)
        result = result ^ item.hashCode();
    return result;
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

  public boolean hasDesignCommentses() {
    // False both for a list that was never created and for one that was created but is empty.
    return designCommentsList != null && designCommentsList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public List<MIFDesignComment> getDesignCommentsList() {
    if (designCommentsList == null)
      designCommentsList = new ArrayList<MIFDesignComment>();
    // The live list is returned, so callers add and remove items on this object directly.
    return designCommentsList;
  }

  public boolean hasWalkthrough() {
    return walkthrough != null;
  }

  public MIFContextAnnotation getWalkthrough() {
    return walkthrough;
  }

  public void setWalkthrough(MIFContextAnnotation value) {
    // Stores the given annotation itself; only copy makes clones.
    walkthrough = value;
  }

  public void unsetWalkthrough() {
    walkthrough = null;
  }

  public boolean hasOpenIssues() {
    return openIssueList != null && openIssueList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public List<MIFOpenIssue> getOpenIssueList() {
    if (openIssueList == null)
      openIssueList = new ArrayList<MIFOpenIssue>();
    // Returns the live list, as the other list getters do.
    return openIssueList;
  }

  public boolean hasAppendixs() {
    return appendixList != null && appendixList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public List<MIFAppendix> getAppendixList() {
    if (appendixList == null)
      appendixList = new ArrayList<MIFAppendix>();
    return appendixList;
  }

  public boolean hasOtherAnnotations() {
    return otherAnnotationList != null && otherAnnotationList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public List<MIFOtherAnnotation> getOtherAnnotationList() {
    if (otherAnnotationList == null)
      otherAnnotationList = new ArrayList<MIFOtherAnnotation>();
    return otherAnnotationList;
  }
}
