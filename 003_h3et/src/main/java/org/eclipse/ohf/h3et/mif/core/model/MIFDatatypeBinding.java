/*
 * Model node that holds an optional target datatype reference and a lazily created list of
 * argument datatype references, all of type MIFDatatypeRef. copy runs the inherited copy first,
 * then replaces both fields with clones made by cloneDatatypeRef from a source of the same class.
 * defaults resets both fields to null. Callers reach the list through getArgumentDatatypeList,
 * which creates it on first use, so hasArgumentDatatypes is the way to test for content without
 * allocating.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFDatatypeBinding extends MIFBaseObject {

  protected static final int PROPERTY_ID_LAST_MIFDATATYPEBINDING = 0;
 
  private MIFDatatypeRef targetDatatype = null;
  private MIFDatatypeRefList argumentDatatypeList;
 
  public MIFDatatypeBinding(MIFBaseObject owner) {
    super(owner);
  }

  public MIFElementType elementType() {
    return MIFElementType.MIFDATATYPE_BINDING;
  }


  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFDatatypeBinding(owner);
  }

 
  public MIFDatatypeBinding  cloneDatatypeBinding() {
    return (MIFDatatypeBinding) clone();
  }

 
  /**
   * Casts _source to this class, so any other type throws ClassCastException. When the source has
   * no target, ours is cleared rather than kept.
   */
  public void copy(MIFBaseObject _source, MIFBaseObject _owner) {
    super.copy(_source, _owner);
   
    if (((MIFDatatypeBinding) _source).hasTargetDatatype()) {
      targetDatatype = ((MIFDatatypeBinding) _source).targetDatatype.cloneDatatypeRef();
    } else 
      targetDatatype = null;
    if (((MIFDatatypeBinding) _source).argumentDatatypeList != null) {
      // getArgumentDatatypeList is used so that a null list here is created before clearing. A
      // source list of three refs leaves exactly three fresh clones in a new or emptied list.
      getArgumentDatatypeList().clear();
      for (MIFDatatypeRef e : ((MIFDatatypeBinding) _source).argumentDatatypeList)
        getArgumentDatatypeList().add(e.cloneDatatypeRef());
    } else 
      argumentDatatypeList = null;
  }

  /**
   * Runs after the inherited defaults and leaves both fields null, so both presence tests report
   * false until a value is set.
   */
  public void defaults() {
    super.defaults();
    targetDatatype = null;
    argumentDatatypeList = null;
  }

  // Class Properties
  // --- TargetDatatype ------------------------------------------------------------------------
  public boolean hasTargetDatatype() {
    if (targetDatatype != null)
      return true;
    return false;
  }
  public MIFDatatypeRef getTargetDatatype() {
    return targetDatatype;
  }
  public void setTargetDatatype(MIFDatatypeRef value) {
    targetDatatype = value;
  }
  public void unsetTargetDatatype() {
    targetDatatype = null;
  }
 
  // --- ArgumentDatatypeList ------------------------------------------------------------------------
  public boolean hasArgumentDatatypes() {
    // Reports false for a null list and for an empty one alike, and unlike getArgumentDatatypeList
    // it never allocates.
    if (argumentDatatypeList != null &&  argumentDatatypeList.size() > 0)
      return true;
    return false;
  }
 
  /**
   * Creates the list lazily, so the result is never null and anything added to it is stored in
   * this object.
   */
  public MIFDatatypeRefList getArgumentDatatypeList() {
    if (argumentDatatypeList == null)
      argumentDatatypeList = new MIFDatatypeRefList();
    return argumentDatatypeList;
  }
 
 
 
}
