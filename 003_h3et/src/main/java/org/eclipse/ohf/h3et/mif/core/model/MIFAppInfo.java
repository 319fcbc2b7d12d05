/*
 * Application information that holds four lists (mappings, formal constraints, static examples and
 * change requests) plus an optional deprecation note. Each list starts as null and is created by
 * its getter on first use, so additions go through getMappingList() and the like, while the has
 * methods test for a non-empty list. copy deep-clones every item, equals compares lists by
 * position, and hashCode XORs every list item into the superclass hash.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFAppInfo extends MIFBaseObject {

  protected static final int PROPERTY_ID_LAST_MIFAPPINFO = 0;

  private MIFMappingList mappingList;
  private MIFFormalConstraintList formalConstraintList;
  private MIFStaticExampleList staticExampleList;
  private MIFChangeRequestList changeRequestList;
  private MIFDeprecationInfo deprecationInfo;

  public MIFAppInfo(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFAPP_INFO;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFAppInfo(owner);
  }

  public MIFAppInfo cloneAppInfo() {
    return (MIFAppInfo) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    // For each list the source has, this object's list is created if needed, cleared and refilled
    // with clones of the source items. A missing source list sets this one to null, not to empty.
    MIFAppInfo src = (MIFAppInfo) source;
    if (src.mappingList != null) {
      getMappingList().clear();
      for (MIFMapping item : src.mappingList)
        getMappingList().add(item.cloneMapping());
    } else
      mappingList = null;
    if (src.formalConstraintList != null) {
      getFormalConstraintList().clear();
      for (MIFFormalConstraint item : src.formalConstraintList)
        getFormalConstraintList().add(item.cloneFormalConstraint());
    } else
      formalConstraintList = null;
    if (src.staticExampleList != null) {
      getStaticExampleList().clear();
      for (MIFStaticExample item : src.staticExampleList)
        getStaticExampleList().add(item.cloneStaticExample());
    } else
      staticExampleList = null;
    if (src.changeRequestList != null) {
      getChangeRequestList().clear();
      for (MIFChangeRequest item : src.changeRequestList)
        getChangeRequestList().add(item.cloneChangeRequest());
    } else
      changeRequestList = null;
    if (src.deprecationInfo != null)
      deprecationInfo = src.deprecationInfo.cloneDeprecationInfo();
    else
      deprecationInfo = null;
  }

  @Override
  public void defaults() {
    super.defaults();
    mappingList = null;
    formalConstraintList = null;
    staticExampleList = null;
    changeRequestList = null;
    deprecationInfo = null;
  }

  /**
   * Lists are compared item by item, in order; a missing list counts as empty.
   */
  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFAppInfo comp = (MIFAppInfo) other;
      // A list pair is checked only when either side has items. With mappingList null here and
      // empty in comp, neither side hasMappings, so the pair is skipped and counts as equal. With
      // one item here and null in comp, the null test sets result to false, and the loop condition
      // stops before size is read.
      if (hasMappings() || comp.hasMappings()) {
        result = result && mappingList != null && comp.mappingList != null && mappingList.size() == comp.mappingList.size();
        for (int i = 0; result && i < mappingList.size(); i++)
          result = mappingList.get(i).equals(comp.mappingList.get(i));
      }
      if (hasFormalConstraints() || comp.hasFormalConstraints()) {
        result = result && formalConstraintList != null && comp.formalConstraintList != null && formalConstraintList.size() == comp.formalConstraintList.size();
        for (int i = 0; result && i < formalConstraintList.size(); i++)
          result = formalConstraintList.get(i).equals(comp.formalConstraintList.get(i));
      }
      if (hasStaticExamples() || comp.hasStaticExamples()) {
        result = result && staticExampleList != null && comp.staticExampleList != null && staticExampleList.size() == comp.staticExampleList.size();
        for (int i = 0; result && i < staticExampleList.size(); i++)
          result = staticExampleList.get(i).equals(comp.staticExampleList.get(i));
      }
      if (hasChangeRequests() || comp.hasChangeRequests()) {
        result = result && changeRequestList != null && comp.changeRequestList != null && changeRequestList.size() == comp.changeRequestList.size();
        for (int i = 0; result && i < changeRequestList.size(); i++)
          result = changeRequestList.get(i).equals(comp.changeRequestList.get(i));
      }
      // The deprecation note must be null on both sides or equal.
      result = result && ((deprecationInfo == null && comp.deprecationInfo == null) || (deprecationInfo != null && deprecationInfo.equals(comp.deprecationInfo)));
    }
    return result;
  }

  @Override
  public int hashCode() {
    // XOR makes the hash ignore item order, and equal items cancel: a list [x, x] hashes the same
    // as an empty one. deprecationInfo is not mixed in.
    int result = super.hashCode();
    if (mappingList != null)
      for (MIFMapping item : mappingList)
        result = result ^ item.hashCode();
    if (formalConstraintList != null)
      for (MIFFormalConstraint item : formalConstraintList)
        result = result ^ item.hashCode();
    if (staticExampleList != null)
      for (MIFStaticExample item : staticExampleList)
        result = result ^ item.hashCode();
    if (changeRequestList != null)
      for (MIFChangeRequest item : changeRequestList)
        result = result ^ item.hashCode();
    return result;
  }

  /**
   * True only when the list exists and holds at least one item.
   */
  public boolean hasMappings() {
    return mappingList != null && mappingList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public MIFMappingList getMappingList() {
    // Creating the empty list here does not change hasMappings or equals, since both treat an
    // empty list like an absent one.
    if (mappingList == null)
      mappingList = new MIFMappingList();
    return mappingList;
  }

  public boolean hasFormalConstraints() {
    return formalConstraintList != null && formalConstraintList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public MIFFormalConstraintList getFormalConstraintList() {
    if (formalConstraintList == null)
      formalConstraintList = new MIFFormalConstraintList();
    return formalConstraintList;
  }

  public boolean hasStaticExamples() {
    return staticExampleList != null && staticExampleList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public MIFStaticExampleList getStaticExampleList() {
    if (staticExampleList == null)
      staticExampleList = new MIFStaticExampleList();
    return staticExampleList;
  }

  public boolean hasChangeRequests() {
    return changeRequestList != null && changeRequestList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public MIFChangeRequestList getChangeRequestList() {
    if (changeRequestList == null)
      changeRequestList = new MIFChangeRequestList();
    return changeRequestList;
  }

  public boolean hasDeprecationInfo() {
    return deprecationInfo != null;
  }

  public MIFDeprecationInfo getDeprecationInfo() {
    return deprecationInfo;
  }

  public void setDeprecationInfo(MIFDeprecationInfo value) {
    deprecationInfo = value;
  }

  public void unsetDeprecationInfo() {
    deprecationInfo = null;
  }
}
